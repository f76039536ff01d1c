/*
 * Singleton parser that reads a point from Lottie JSON and multiplies both coordinates by scale.
 * An array or an object is handed to FloatCalculator.parsePoint. If the reader is already on a
 * number, two numbers are read as x then y, and the rest of the enclosing container is skipped.
 * Any other token throws IllegalArgumentException.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class PointFParser implements ValueCalculator {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public Object parse(JsonReader reader, final float scale) {
        JsonReader.Token token = reader.peek();

        PointF point;
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            point = FloatCalculator.parsePoint(reader, scale);
        } else if (token == JsonReader.Token.BEGIN_OBJECT) {
            point = FloatCalculator.parsePoint(reader, scale);
        } else {
            if (token != JsonReader.Token.NUMBER) {
                throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
            }

            point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
        }

        return point;
    }
}

/*
 * Stateless value reader: FloatCalculator reads a float from the JSON reader, and the result is
 * multiplied by scale.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class FloatScaler implements ValueCalculator<Float> {
    public static final FloatScaler INSTANCE = new FloatScaler();

    @Override public Float calculate(JsonReader reader, float scale) {
        return FloatCalculator.calculate(reader) * scale;
    }
}

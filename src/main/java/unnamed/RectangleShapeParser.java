/*
 * JSON keys for a rectangle; selectName returns each key's index in this order.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class RectangleShapeParser {

    public static JsonReader.Options propertyNames = JsonReader.Options.of("nm", "p", "s", "hd", "d");

}

package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Each key's match index is its position in propertyNames: nm is 0 and hd is 3.
 */
public class ShapePathParser {

    /**
     * Keys recognised for a shape path. They are matched by this exact order.
     */
    public static JsonReader.Options propertyNames =
            JsonReader.Options.of("nm", "ind", "ks", "hd");

}

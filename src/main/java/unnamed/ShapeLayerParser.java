package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ShapeLayerParser {

    /**
     * Keys recognised for a shape layer. They are matched by this exact order.
     */
    public static JsonReader.Options propertyNames =
            JsonReader.Options.of("nm", "ind", "ks", "hd");

}

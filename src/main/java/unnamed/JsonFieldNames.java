/*
 * Holds precompiled JSON key options for a Lottie JsonReader.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class JsonFieldNames {

    /**
     * selectName returns the index of the matching key, 0 for "nm" through 4 for "hd", so parsers
     * must keep their index checks in this order.
     */
    public static JsonReader.Options fieldNames = JsonReader.Options.of("nm", "p", "s", "r", "hd");

}

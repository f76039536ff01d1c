/*
 * Holds the JSON key names that Lottie's reader matches when parsing font entries.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class FontConstants {
    public static final JsonReader.Options fontKeys = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}

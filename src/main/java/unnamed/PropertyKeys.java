/*
 * Precomputed Lottie JsonReader key options: a single "a" key and four further keys.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class PropertyKeys {

  public static JsonReader.Options primaryKey = JsonReader.Options.of("a");

  public static JsonReader.Options secondaryKeys =
      JsonReader.Options.of("fc", "sc", "sw", "t");
}

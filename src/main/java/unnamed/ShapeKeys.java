/*
 * Precomputed Lottie JsonReader key options for reading six shape properties.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ShapeKeys {

  public static final JsonReader.Options shapeKeys =
      JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}

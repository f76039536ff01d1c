package unnamed;

public class PropertyKeys {

  /**
   * JSON keys this reader matches, looked up by name.
   */
  public static KeyReader.FontFamilyBuilder primaryKey = KeyReader.FontFamilyBuilder.of("a");

  public static KeyReader.FontFamilyBuilder secondaryKeys =
      KeyReader.FontFamilyBuilder.of("fc", "sc", "sw", "t");
}

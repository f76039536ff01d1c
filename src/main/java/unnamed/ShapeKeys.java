package unnamed;

public class ShapeKeys {

  /**
   * Shape property keys, matched by position in this list.
   */
  public static final KeyReader.FontFamilyBuilder shapeKeys =
      KeyReader.FontFamilyBuilder.of("nm", "c", "o", "fillEnabled", "r", "hd");
}

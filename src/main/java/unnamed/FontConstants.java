package unnamed;

public class FontConstants {
    /**
     * Key order passed to the builder: family, name, style, ascent.
     */
    public static final JsonKeyReader.FontFamilyBuilder fontKeys = JsonKeyReader.FontFamilyBuilder.of("fFamily", "fName", "fStyle", "ascent");
}

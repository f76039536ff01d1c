package unnamed;

public class RectangleShapeParser {

    /**
     * Keys recognised for a rectangle shape. They are matched by this exact order.
     */
    public static vz.a propertyNames = vz.a.a("nm", "p", "s", "hd", "d");

}

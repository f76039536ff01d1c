package unnamed;

public class ShapeLayerParser {

    /**
     * Keys recognised for a shape layer. They are matched by this exact order.
     */
    public static vz.a propertyNames =
            vz.a.a("nm", "ind", "ks", "hd");

}

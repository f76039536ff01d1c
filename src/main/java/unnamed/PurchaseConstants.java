package unnamed;

/**
 * Fixed ids of the premium screen's purchase actions.
 */
public class PurchaseConstants {
    /**
     * The product the consume action works on: the one-time (lifetime) product.
     */
    public static final String consumeSku = "premium_lifetime";
}

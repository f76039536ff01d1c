// Stand-in for Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge.
package unnamed;

/**
 * A null token is accepted here; Play Billing's builder throws when no token is set.
 */
public class AcknowledgePurchaseParams {
    /**
     * The purchase token.
     */
    public String a;
}

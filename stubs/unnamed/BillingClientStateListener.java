// Stand-in for Play Billing's BillingClientStateListener: gets the result of a connection attempt.
package unnamed;

/**
 * Unlike Play Billing's listener, this one has no callback for a lost connection.
 */
public interface BillingClientStateListener {
    void onResult(BillingResult billingResult);
}

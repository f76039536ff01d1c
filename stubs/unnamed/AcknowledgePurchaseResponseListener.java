// Stand-in for Play Billing's AcknowledgePurchaseResponseListener: answers an acknowledge request.
package unnamed;

public interface AcknowledgePurchaseResponseListener {
    void a(BillingResult billingResult);
}

package unnamed;

/**
 * Gets the result of an in-app message request: 1 means the message changed a subscription, so
 * the purchases are queried again.
 */
public class InAppMessageListener implements InAppMessageResponseListener {
    public final BillingManager billingManager;

    public InAppMessageListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void a(int responseCode) {
        if (responseCode == 1) {
            billingManager.queryPurchases(false);
        }
    }
}

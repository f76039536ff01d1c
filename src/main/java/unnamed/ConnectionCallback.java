package unnamed;

/**
 * Gets the result of one connection attempt. Once connected it runs the request that asked for
 * the connection (NONE queries both product details and purchases); a failed attempt goes back to
 * BillingManager.retryConnection, which retries with a growing delay and finally reports
 * onBillingClientRetryFailed.
 */
public class ConnectionCallback implements BillingClientStateListener {
    public final BillingManager billingManager;
    public final boolean showProgress;
    public final BillingManager.BillingStatus requestType;

    public ConnectionCallback(BillingManager billingManager, boolean showProgress, BillingManager.BillingStatus requestType) {
        this.billingManager = billingManager;
        this.showProgress = showProgress;
        this.requestType = requestType;
    }

    @Override
    public void onResult(BillingResult billingResult) {
        // Any nonzero a counts as a failed attempt and goes back for another try.
        if (billingResult.a != 0) {
            billingManager.retryConnection(showProgress, requestType);
            return;
        }
        // Reset so the next failure series starts again at one second.
        billingManager.retryDelay = 1000L;
        if (billingManager.listener != null) {
            // Setup is reported before any query starts.
            billingManager.listener.onBillingClientSetupFinished();
        }
        // Product details are skipped only for QUERY_PURCHASE, and purchases only for
        // QUERY_INVENTORY, so NONE runs both.
        if (requestType != BillingManager.BillingStatus.QUERY_PURCHASE) {
            billingManager.queryProductDetails(showProgress);
        }
        if (requestType != BillingManager.BillingStatus.QUERY_INVENTORY) {
            billingManager.queryPurchases(showProgress);
        }
    }
}

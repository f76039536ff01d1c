package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Gets the outcome of a purchase flow. A completed purchase is handled like queried purchases
 * (acknowledged, then reported through onQueryPurchasesResponse); any other outcome is reported
 * through onQueryPurchasesFailed at stage 0 (connection / purchase flow).
 */
public class ServiceCallbacks implements PurchasesUpdatedListener {
    public final BillingManager billingManager;

    public ServiceCallbacks(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void a(BillingResult billingResult, List<Purchase> purchases) {
        // Cleared first, on every outcome, so another purchase flow can be launched.
        billingManager.launchingPurchase = false;
        if (billingResult.a == 0 && purchases != null) {
            // This path returns early, which leaves the progress dialog and the busy flag to
            // handleQueryResults.
            billingManager.handleQueryResults(billingResult, purchases, null, null);
            return;
        }
        billingManager.dismissProgressDialog();
        billingManager.busy = false;
        if (billingManager.listener != null) {
            // Stage 0 separates a failure here from failures at later query stages.
            billingManager.listener.onQueryPurchasesFailed(billingResult.a, billingManager.getErrorMessage(billingResult.a), 0);
        }
    }
}

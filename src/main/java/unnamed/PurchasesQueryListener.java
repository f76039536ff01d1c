package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Gets the in-app purchases that BillingManager.queryPurchases asked for, then asks for the
 * subscriptions and hands both answers to handleQueryResults.
 */
public class PurchasesQueryListener implements PurchasesResponseListener {
    public final BillingManager billingManager;
    public final boolean showProgress;

    public PurchasesQueryListener(BillingManager billingManager, boolean showProgress) {
        this.billingManager = billingManager;
        this.showProgress = showProgress;
    }

    @Override
    public void a(final BillingResult inAppResult, final List<Purchase> inAppPurchases) {
        // Without a ready client the subscription query is skipped; handleQueryResults then gets
        // null for the subscription result and list.
        if (!billingManager.isReady()) {
            billingManager.handleQueryResults(inAppResult, inAppPurchases, null, null);
            return;
        }
        QueryPurchasesParams.QueryPurchasesParamsBuilder params = new QueryPurchasesParams.QueryPurchasesParamsBuilder();
        params.a = "subs";
        billingManager.billingClient.e(new QueryPurchasesParams(params), new PurchasesResponseListener() {
            @Override
            public void a(BillingResult subsResult, List<Purchase> subsPurchases) {
                // Both answers arrive together, so handleQueryResults sees in-app and subscription
                // purchases in one call.
                billingManager.handleQueryResults(inAppResult, inAppPurchases, subsResult, subsPurchases);
            }
        });
    }
}

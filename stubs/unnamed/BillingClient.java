// Stand-in for Play Billing's BillingClient: the calls the app makes on the store (BillingClientImpl answers them).
package unnamed;

import android.app.Activity;

public abstract class BillingClient {

    /**
     * Acknowledges a purchase; the listener gets the result on the main thread.
     */
    public abstract void a(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    /**
     * Whether the client is connected.
     */
    public abstract boolean b();

    /**
     * Launches the purchase flow; its outcome goes to the PurchasesUpdatedListener on the main thread.
     */
    public abstract void c(Activity activity, BillingFlowParams params);

    /**
     * Queries product details; the listener gets them on the main thread.
     */
    public abstract void d(BillingQueryParams params, ProductDetailsResponseListener listener);

    /**
     * Queries the user's purchases of one product type; the listener gets them on the main thread.
     */
    public abstract void e(QueryPurchasesParams params, PurchasesResponseListener listener);
}

// Stand-in for Play Billing's PurchasesResponseListener: answers a purchases query.
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {
    void a(BillingResult billingResult, List<Purchase> purchases);
}

// Stand-in for Play Billing's PurchasesUpdatedListener: gets the outcome of a purchase flow: OK with the purchases, or an error with null.
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void a(BillingResult billingResult, List<Purchase> purchases);
}

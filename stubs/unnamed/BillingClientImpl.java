// Stand-in for the Play Billing client: an in-process store that sells nothing; only a test may put a purchase in it.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    /**
     * The store's products by id, with their prices in US dollars.
     */
    private static final Map<String, ProductDetails> CATALOG = new LinkedHashMap<>();
    /**
     * Purchases put in by a test; empty unless a test calls addTestPurchase.
     */
    private static final List<Purchase> PURCHASES = Collections.synchronizedList(new ArrayList<>());

    static {
        // A fixed catalog, unlike Play Billing, which fetches product details from Google Play.
        // Amounts are in micros: 49_990_000 is 49.99.
        addPlan(new ProductDetails("premium_lifetime", "inapp", "Premium lifetime", 49_990_000L, null));
        addPlan(new ProductDetails("premium_weekly", "subs", "Premium weekly", 2_990_000L, "P1W"));
        addPlan(new ProductDetails("premium_monthly", "subs", "Premium monthly", 5_990_000L, "P1M"));
        addPlan(new ProductDetails("premium_six_months", "subs", "Premium 6 months", 19_990_000L, "P6M"));
        addPlan(new ProductDetails("premium_yearly", "subs", "Premium yearly", 29_990_000L, "P1Y"));
        addPlan(new ProductDetails("premium_weekly_old", "subs", "Premium weekly", 1_990_000L, "P1W"));
        addPlan(new ProductDetails("premium_monthly_old", "subs", "Premium monthly", 3_990_000L, "P1M"));
        addPlan(new ProductDetails("premium_six_months_old", "subs", "Premium 6 months", 14_990_000L, "P6M"));
        addPlan(new ProductDetails("premium_yearly_old", "subs", "Premium yearly", 24_990_000L, "P1Y"));
    }

    /**
     * Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed.
     */
    public int a;
    /**
     * The billing library version.
     */
    public String b = "stand-in";
    /**
     * Delivers every answer on the main thread.
     */
    public final Handler c = new Handler(Looper.getMainLooper());
    public BroadcastManager d;
    /**
     * The application context.
     */
    public Context e;
    public EventLogger f = new EventLogger();
    /**
     * The bound store service, when there is one.
     */
    public IBinder g;
    public BillingServiceConnection h;
    /**
     * Whether subscriptions are supported.
     */
    public boolean i = true;
    /**
     * Whether in-app messages are supported: the stand-in store has none.
     */
    public boolean o = false;
    public ExecutorService x;
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    /**
     * The store runs in this process, so there is no service to bind: the client is connected as
     * soon as it exists. alternativeBillingListener is not used (the store offers no alternative
     * billing).
     */
    public BillingClientImpl(Dependencies dependencies, Context context, PurchasesUpdatedListener listener, Object alternativeBillingListener) {
        this.e = context.getApplicationContext();
        this.d = new BroadcastManager(this.e);
        this.purchasesUpdatedListener = listener;
        this.a = 2;
    }

    /**
     * Test hook: puts a purchase in the store. Purchase queries of its product's type list it, and a
     * purchase flow for its product completes with it.
     */
    public static void addTestPurchase(Purchase purchase) {
        PURCHASES.add(purchase);
    }

    /**
     * Test hook: takes every purchase out of the store again.
     */
    public static void clearTestPurchases() {
        PURCHASES.clear();
    }

    private static void addPlan(ProductDetails productDetails) {
        CATALOG.put(productDetails.c, productDetails);
    }

    @Override
    public boolean b() {
        return a == 2;
    }

    @Override
    public void a(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = BillingResults.ITEM_NOT_OWNED;
        if (!b()) {
            result = BillingResults.SERVICE_DISCONNECTED;
        } else {
            synchronized (PURCHASES) {
                for (int index = 0; index < PURCHASES.size(); index++) {
                    Purchase purchase = PURCHASES.get(index);
                    if (purchase.d().equals(params.a)) {
                        PURCHASES.set(index, acknowledged(purchase));
                        result = BillingResults.OK;
                        break;
                    }
                }
            }
        }
        BillingResult answer = result;
        c.post(() -> listener.a(answer));
    }

    /**
     * Ends with the purchase a test put in for the product, or else with ITEM_UNAVAILABLE: the
     * store takes no payment.
     */
    @Override
    public void c(Activity activity, BillingFlowParams params) {
        // Play Billing returns a result at once and uses every product and its offer token. This
        // stub answers only through the listener, reads just the first product (an empty list
        // throws here) and ignores the offer token.
        String productId = params.productDetailsParamsList.get(0).productDetails.c;
        BillingResult result = BillingResults.ITEM_UNAVAILABLE;
        List<Purchase> purchases = null;
        if (!b()) {
            result = BillingResults.SERVICE_DISCONNECTED;
        } else {
            synchronized (PURCHASES) {
                for (Purchase purchase : PURCHASES) {
                    if (purchase.a().contains(productId)) {
                        result = BillingResults.OK;
                        purchases = Collections.singletonList(purchase);
                        break;
                    }
                }
            }
        }
        BillingResult answer = result;
        List<Purchase> updated = purchases;
        c.post(() -> purchasesUpdatedListener.a(answer, updated));
    }

    /**
     * Answers the details of the asked products that the store sells as the asked type; others
     * are left out.
     */
    @Override
    public void d(BillingQueryParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        BillingResult result = BillingResults.SERVICE_DISCONNECTED;
        if (b()) {
            result = BillingResults.OK;
            for (BillingQueryParams.ProductParams product : params.productList) {
                ProductDetails details = CATALOG.get(product.a);
                if (details != null && details.productType.equals(product.b)) {
                    found.add(details);
                }
            }
        }
        BillingResult answer = result;
        c.post(() -> listener.a(answer, found));
    }

    @Override
    public void e(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        BillingResult result = BillingResults.SERVICE_DISCONNECTED;
        if (b()) {
            result = BillingResults.OK;
            synchronized (PURCHASES) {
                for (Purchase purchase : PURCHASES) {
                    List<String> products = purchase.a();
                    ProductDetails details = products.isEmpty() ? null : CATALOG.get(products.get(0));
                    if (details != null && details.productType.equals(params.productType)) {
                        owned.add(purchase);
                    }
                }
            }
        }
        BillingResult answer = result;
        c.post(() -> listener.a(answer, owned));
    }

    /**
     * Logs the result of a feature check.
     */
    public void k(BillingResult result, int feature) {
        f.logEvent("Feature " + feature + " check: " + result.a);
    }

    /**
     * Runs the task off the main thread; when it has not finished after timeoutMillis it is
     * cancelled and onTimeout runs on the handler.
     */
    public Future<?> j(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (x == null) {
            x = Executors.newSingleThreadExecutor();
        }
        Future<?> future = x.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    private static Purchase acknowledged(Purchase purchase) {
        try {
            JSONObject json = new JSONObject(purchase.a);
            json.put("acknowledged", true);
            return new Purchase(json.toString());
        } catch (JSONException e) {
            return purchase;
        }
    }
}

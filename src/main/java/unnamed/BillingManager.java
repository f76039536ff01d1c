/*
 * Keeps one shared billing session for the app's screens: it holds the billing client, the product
 * lists to query, the loaded product details and the purchases, and reports each outcome to a
 * single BillingListener. A screen calls init to reset state and load texts, then startConnection.
 * Queries and the purchase flow first check isReady; when it fails, retryConnection schedules
 * reconnect attempts with a doubling delay. For the both-type setting, product queries run in-app
 * first and start the subscription round from the callback. Purchase results go through
 * handleQueryResults into handlePurchasesQueried, which acknowledges pending purchases one at a
 * time before handing the full list to the listener, while a shared progress dialog is shown and
 * dismissed on the activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.resumebuilder.cvmaker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * All state lives in public fields of the shared instance, and the runnables and query listener it
 * creates receive this instance when they are constructed.
 */
public class BillingManager {
    /**
     * Set to null by endConnection after the shutdown steps; while null, getConnectionState
     * returns -1 and isReady is false, which makes retryConnection schedule a fresh connect.
     */
    public BillingClient billingClient;
    /**
     * The one receiver of results; reset and removeListener set it to null, and each callback site
     * checks for null first, so results arriving after a screen has let go are dropped.
     */
    public BillingManager.BillingListener listener;
    public Activity activity;
    public Context context;
    public String progressMessage;
    public String appName;
    public ProgressDialog progressDialog;
    /**
     * Set when a purchase launch, dialog or query starts and cleared on its finishing or failing
     * branches and by reset; nothing in this class refuses work while it is set.
     */
    public boolean busy;
    /**
     * Set just before the purchase flow is launched; within this class only reset sets it back to
     * false.
     */
    public boolean launchingPurchase;
    /**
     * Collects details across the in-app and subscription rounds of one query; once the query
     * finishes it is copied into productDetailsMap and into a fresh list for the listener.
     */
    public List<ProductDetails> productDetailsList;

    /**
     * Products to query, filled by setProductParams; null until init creates the synchronized
     * lists, and setProductParams stores nothing while they are null.
     */
    public List<BillingQueryParams.ProductParams> inAppProducts;
    public List<BillingQueryParams.ProductParams> subsProducts;

    /**
     * Loaded from resources by loadStrings; queryProductDetails compares queryType with the
     * in-app, subscription and both-type strings to decide which product lists to query.
     */
    public String inAppType;
    public String subsType;
    public String bothType;
    public String queryType;
    public String restoreTryAgainMessage;
    /**
     * Marks that the subscription round of a both-type query has started, so the callback of that
     * round reports instead of chaining again; queryProductDetails sets it back to false.
     */
    public Boolean subsQueried;
    public String pendingDialogTitle;
    public String pendingDialogMsg;
    public String priceChangeTitle;
    public String priceChangeMsg;
    /**
     * Product details keyed by their c field; setProductDetails fills it and launchPurchaseFlow
     * reads it to find the product to buy.
     */
    public HashMap<String,ProductDetails> productDetailsMap;
    /**
     * Wait in milliseconds before the next reconnect attempt; each scheduled attempt doubles it
     * and reset restores 1000.
     */
    public long retryDelay;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * first calls getInstance, and that thread must have a looper.
     */
    public final Handler handler;
    /**
     * Only reset writes this flag in this class.
     */
    public boolean pendingRetry;
    /**
     * Set when the user asks to restore purchases; the screen clears it when it reports the
     * outcome.
     */
    public boolean isRestorePurchaseRequested;
    public boolean connectionRequested;
    public boolean purchasesQueried;
    /**
     * Written through setProductsLoaded.
     */
    public boolean productsLoaded;

    /**
     * State of the acknowledgement chain: the purchases still to acknowledge, how many there are,
     * how many succeeded and the index of the one in progress; handlePurchasesQueried zeroes all
     * of them before each chain.
     */
    public List<Purchase> unacknowledgedPurchases;
    public int pendingAckCount;
    public int acknowledgedCount;
    public int ackIndex;

    /**
     * Shared instance, created lazily by getInstance.
     */
    public static BillingManager instance;

    /**
     * Sets English fallback texts and empty type strings that loadStrings later replaces from
     * resources. The lists stay null until init, so methods reached before init either create the
     * list they need or skip their work.
     */
    public BillingManager() {
        this.billingClient = null;
        this.progressMessage = "Please wait...";
        this.appName = "Video Effect Maker";
        busy = false;
        launchingPurchase = false;
        productDetailsList=null;
        inAppProducts = null;
        subsProducts = null;
        inAppType = "";
        subsType = "";
        bothType = "";
        queryType = "";
        restoreTryAgainMessage = "";
        subsQueried = false;
        pendingDialogTitle = "";
        pendingDialogMsg = "";
        priceChangeTitle = "";
        priceChangeMsg = "";
        productDetailsMap=new HashMap<>();
        retryDelay = 1000L;
        handler = new Handler();
        pendingRetry = false;
        inAppPurchases=null;
        subsPurchases=null;
        allPurchases=null;
        inAppResult = null;
        subsResult = null;
        pendingAckCount = 0;
        acknowledgedCount = 0;
        ackIndex = 0;
        unacknowledgedPurchases = null;
    }

    /**
     * A null context counts as dead, and an activity counts only while it is neither destroyed nor
     * finishing; any other context, such as an application context, counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        } else {
            if (context instanceof Activity) {
                return !((Activity)context).isDestroyed() && !((Activity)context).isFinishing();
            } else {
                return true;
            }
        }
    }

    /**
     * Creates the shared manager on the first call and returns that same object afterwards; the
     * null check runs without any locking.
     */
    public static BillingManager getInstance() {
        if (instance == null || instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * True only when a client exists and its connection state equals 2, the state the query,
     * purchase and acknowledgement paths require before calling into the client.
     */
    public boolean isReady() {
        return this.billingClient != null && this.getConnectionState() == 2;
    }

    /**
     * When the client is not ready it schedules a reconnect without a progress dialog and returns
     * false at once rather than waiting. Otherwise it returns true only when the client's b()
     * check passes and its i flag is set, and in each branch the chosen result is handed to the
     * client's k method before its code is compared with 0.
     */
    public boolean isSubscriptionSupported() {
        if (!isReady()) {
            retryConnection(false, BillingStatus.NONE);
            return false;
        }

        BillingResult billingResult;
        BillingClientImpl impl = (BillingClientImpl) billingClient;
        if (!impl.b()) {
            billingResult = BillingResults.SERVICE_DISCONNECTED;
            impl.k(billingResult, 2);
            return billingResult.a == 0;
        }
        if (impl.i) {
            billingResult = BillingResults.OK;
        } else {
            billingResult = BillingResults.FEATURE_NOT_SUPPORTED;
        }

        impl.k(billingResult, 9);
        return billingResult.a == 0;
    }

    /**
     * Acts only when the client's b() returns true. The shutdown steps run inside a try, so a step
     * that throws is logged and the steps after it are skipped, while the finally block writes 3
     * into the state field in every case. Afterwards billingClient is null, so a later
     * getConnectionState returns -1.
     */
    public void endConnection(){
        if (this.billingClient != null) {
            if (this.billingClient.b()) {
                try {
                    ((BillingClientImpl) this.billingClient).f.logEvent(Utils.createEvent(12));
                    ((BillingClientImpl) this.billingClient).d.a();

                    if (((BillingClientImpl) this.billingClient).h != null) {
                        BillingServiceConnection connection = ((BillingClientImpl) this.billingClient).h;
                        Object lock = connection.a;
                        // The connection's fields are changed while holding the connection's own a
                        // object as the lock.
                        synchronized (lock) {
                            connection.c = null;
                            connection.b = true;
                        }
                    }

                    if (((BillingClientImpl) this.billingClient).h != null && ((BillingClientImpl) this.billingClient).g != null) {
                        zzb.zzi("BillingClient", "Unbinding from service.");
                        ((BillingClientImpl) this.billingClient).e.unbindService(((BillingClientImpl) this.billingClient).h);
                        ((BillingClientImpl) this.billingClient).h = null;
                    }

                    ((BillingClientImpl) this.billingClient).g = null;
                    if (((BillingClientImpl) this.billingClient).x != null) {
                        ((BillingClientImpl) this.billingClient).x.shutdownNow();
                        ((BillingClientImpl) this.billingClient).x = null;
                    }
                } catch (Exception e) {
                    zzb.zzk("BillingClient", "There was an exception while ending connection!", e);
                } finally {
                    ((BillingClientImpl) this.billingClient).a = 3;
                }
                this.billingClient = null;
            }

        }
    }

    /**
     * Returns the client's a field, or -1 when there is no client.
     */
    public int getConnectionState() {
        return this.billingClient != null ? ((BillingClientImpl)this.billingClient).a : -1;
    }

    /**
     * Dismisses on the UI thread, and only while the activity is alive; with a dead activity the
     * dialog is left alone, and reset afterwards drops the reference.
     */
    public void dismissProgressDialog() {
        if (isContextAlive(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                }
            });
        }

    }

    /**
     * Stores the context even when it is not alive, but replaces the texts and type strings only
     * for a live one; otherwise the previous values stay, which at first are the constructor's
     * defaults.
     */
    public void loadStrings(Context context) {
        this.context=context;
        if (isContextAlive(context)) {
            this.progressMessage = context.getString(R.string.please_wait);
            this.appName = context.getString(R.string.app_name);
            this.inAppType = context.getString(R.string.INAPP);
            this.subsType = context.getString(R.string.SUBS);
            this.bothType = context.getString(R.string.BOTH);
            this.queryType = context.getString(R.string.QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE);
            this.restoreTryAgainMessage = context.getString(R.string.purchase_restore_try_again);
            this.pendingDialogTitle = context.getString(R.string.pending_dialog_title);
            this.pendingDialogMsg = context.getString(R.string.pending_dialog_msg);
            this.priceChangeTitle = context.getString(R.string.price_change_dialog_title);
            this.priceChangeMsg = context.getString(R.string.price_change_dialog_msg);
        }

    }

    /**
     * Marks busy, then either schedules a reconnect with progress when the client is not ready, or
     * looks up skuRef in productDetailsMap and launches the billing flow through the client's c
     * method. The failing branches clear busy, and an unknown product or a subscription without a
     * usable offer token reports restoreTryAgainMessage through onPurchaseFlowLaunchingFailed.
     */
    public void launchPurchaseFlow(Activity activity, String type, int replacementMode, String skuRef, String oldsku, String oldToken) {
        busy = true;
        if (!isReady()) {
            retryConnection(true, BillingStatus.NONE);
        }else{

            // A subscription purchase stops here, with busy cleared and a fixed message sent to
            // the listener, when the shared instance reports no subscription support.
            if ("subs".equals(type) && !BillingManager.getInstance().isSubscriptionSupported()) {
                busy = false;
                if (listener != null) {
                    listener.onPurchaseFlowLaunchingFailed("Subscriptions are not supported on your device yet. Sorry!");
                };
                return;
            }

            // Evaluated before the lookup; isEmpty is called on oldsku, so a null oldsku throws a
            // NullPointerException here and callers must pass an empty string when there is no
            // previous product.
            boolean mOldSkusEmpty = oldsku.isEmpty();

            ProductDetails productDetails = null;
            if (skuRef != null && !skuRef.isEmpty()) {
                if (productDetailsMap != null && productDetailsMap.size() > 0) {
                    productDetails = productDetailsMap.get(skuRef);
                }
            }

            if (productDetails != null) {
                productDetails.toString();
                if ("subs".equals(type)) {
                    // Offers are read from the product's j field; only the single offer token
                    // chosen below reaches the flow parameters.
                    List<ProductDetails.OfferDetails> offerDetailsList = productDetails.j;

                    // Stays empty when no offer qualifies, which leads to the failure branch
                    // further down. For offers A with no price entries and B with entries whose e
                    // values are 1 and 0, A is passed over, B is examined and its entry with e
                    // equal to 0 selects B's token; had B no such entry, the loop would stop at B
                    // with no token.
                    String offerToken = "";
                    if (offerDetailsList != null && offerDetailsList.size() > 0) {
                        offerLoop:
                        for (ProductDetails.OfferDetails offerDetails : offerDetailsList) {
                            if (offerDetails != null ) {
                                if(offerDetails.b != null && offerDetails.b.a != null && offerDetails.b.a.size() > 0) {
                                    for (ProductDetails.b priceInfo : new ArrayList<>(offerDetails.b.a)) {
                                        if (priceInfo != null) {
                                            if (priceInfo.e == 0) {
                                                offerToken = offerDetails.a;
                                                break offerLoop;
                                            }
                                        }
                                    }
                                    // Only the first offer that has price entries is examined
                                    break offerLoop;
                                }
                            }
                        }
                    }


                    if (offerToken != null && !offerToken.isEmpty()) {
                        BillingFlowParams.ProductDetailsParams.ProductDetailsParamsBuilder productDetailsParamsBuilder = new BillingFlowParams.ProductDetailsParams.ProductDetailsParamsBuilder();
                        productDetailsParamsBuilder.a(productDetails);
                        productDetailsParamsBuilder.b = offerToken;
                        zzm.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                        zzm.zzc(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                        ImmutableList<BillingFlowParams.ProductDetailsParams> prodParams = ImmutableList.of(new  BillingFlowParams.ProductDetailsParams(productDetailsParamsBuilder));

                        BillingFlowParams billingFlowParams = null;
                        // The replacement path is taken only when an old product is given, differs
                        // from skuRef and replacementMode is not -1; buying the same product
                        // again, or passing -1, falls through to a plain purchase.
                        if (!mOldSkusEmpty && !oldsku .equals(skuRef) && replacementMode != -1) {
                                BillingFlowParams.BillingFlowParamsBuilder billingFlowParamsBuilder = new BillingFlowParams.BillingFlowParamsBuilder();
                                billingFlowParamsBuilder.b(prodParams);

                                // TextUtils.isEmpty(null) is true, so type1 reduces to oldToken
                                // being non-empty and hasExternalTransactionId is false. With
                                // oldsku "a", skuRef "b", mode 1 and oldToken "", type1 is false
                                // and the second check throws IllegalArgumentException out of this
                                // method.
                                boolean type1 = !(TextUtils.isEmpty(oldToken) && TextUtils.isEmpty(null)) ? true : false;
                                boolean hasExternalTransactionId = !TextUtils.isEmpty(null) ? true : false;
                                if(type1 && hasExternalTransactionId){
                                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                }

                                if (!type1 && !hasExternalTransactionId){
                                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                                }

                                // The old purchase token and replacementMode go into the update
                                // builder, with its d field set to 0 and its b field to null, and
                                // the builder is attached to the flow builder's c field.
                                BillingFlowParams.SubscriptionUpdateParams.SubscriptionUpdateParamsBuilder subscriptionUpdateParamsBuilder = new BillingFlowParams.SubscriptionUpdateParams.SubscriptionUpdateParamsBuilder();
                                subscriptionUpdateParamsBuilder.a = oldToken;
                                subscriptionUpdateParamsBuilder.d = 0;
                                subscriptionUpdateParamsBuilder.e = replacementMode;
                                subscriptionUpdateParamsBuilder.b = null;

                                billingFlowParamsBuilder.c = subscriptionUpdateParamsBuilder;
                                // The flow builder's b field is set to true on both subscription
                                // paths, but it is not set on the in-app path below.
                                billingFlowParamsBuilder.b = true;
                                billingFlowParams = billingFlowParamsBuilder.a();
                        } else {
                            BillingFlowParams.BillingFlowParamsBuilder billingFlowParamsBuilder = new BillingFlowParams.BillingFlowParamsBuilder();
                            billingFlowParamsBuilder.b(prodParams);
                            billingFlowParamsBuilder.b = true;
                            billingFlowParams = billingFlowParamsBuilder.a();
                        }

                        // If the activity died while the parameters were being built, nothing is
                        // launched and busy is cleared without any listener callback.
                        if (isContextAlive(activity)) {
                            launchingPurchase = true;
                            billingClient.c(activity, billingFlowParams);
                        } else{
                            busy = false;
                        }

                    } else {
                        busy = false;
                        if (listener != null) {
                            listener.onPurchaseFlowLaunchingFailed(restoreTryAgainMessage);
                        };
                    }
                } else {
                    // In-app products pass the details alone, without an offer token, to the
                    // product parameters.
                    BillingFlowParams.ProductDetailsParams.ProductDetailsParamsBuilder productDetailsParamsBuilder = new BillingFlowParams.ProductDetailsParams.ProductDetailsParamsBuilder();
                    productDetailsParamsBuilder.a(productDetails);
                    zzm.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                    zzm.zzc(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                    ImmutableList<BillingFlowParams.ProductDetailsParams> prodParams = ImmutableList.of(new BillingFlowParams.ProductDetailsParams(productDetailsParamsBuilder));

                    BillingFlowParams.BillingFlowParamsBuilder billingFlowParamsBuilder = new BillingFlowParams.BillingFlowParamsBuilder();
                    billingFlowParamsBuilder.b(prodParams);
                    BillingFlowParams billingFlowParams = billingFlowParamsBuilder.a();
                    if (isContextAlive(activity)) {
                        launchingPurchase = true;
                        billingClient.c(activity, billingFlowParams);
                    } else{
                        busy = false;
                    }

                }
            }else{
                // Reached when no details are stored under skuRef, for example when product
                // details were never loaded or skuRef is null or empty.
                busy = false;
                if (listener != null) {
                    listener.onPurchaseFlowLaunchingFailed(restoreTryAgainMessage);
                };
            }
        }
    }

    /**
     * Clears the previous session through reset(), which also drops the old listener, before the
     * new listener and activity are stored, and loads the texts and query type from the
     * activity's resources. It then replaces every list with a new synchronized list, so results
     * from an earlier session are dropped.
     */
    public void init(BillingManager.BillingListener listener, Activity activity) {
        this.reset();
        this.listener = listener;
        this.activity = activity;
        this.loadStrings(activity);


        this.productDetailsList  = Collections.synchronizedList(new ArrayList<>());
        this.inAppProducts  = Collections.synchronizedList(new ArrayList<>());
        this.subsProducts  = Collections.synchronizedList(new ArrayList<>());

        this.unacknowledgedPurchases  = Collections.synchronizedList(new ArrayList<>());
        this.inAppPurchases  = Collections.synchronizedList(new ArrayList<>());
        this.subsPurchases  = Collections.synchronizedList(new ArrayList<>());
        this.allPurchases  = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Connects on the activity's UI thread; once connected, product details and purchases are
     * queried for the listener.
     */
    public void startConnection(boolean showProgress) {
        // The connect attempt runs later on the handler's looper, not inside this call.
        handler.post(new ConnectOnUiRunnable(this, showProgress, BillingStatus.NONE));
    }

    /**
     * Stops reporting to the current listener, e.g. when its screen is destroyed.
     */
    public void removeListener() {
        this.listener = null;
    }

    public void setProductsLoaded(boolean productsLoaded) {
        this.productsLoaded = productsLoaded;
    }

    /**
     * Copies the given list before reading it and adds each non-null entry to productDetailsMap
     * under its c field. Entries already stored under the same key are overwritten, while entries
     * from earlier queries stay. A null list makes the copy throw, which is caught and printed, so
     * the map stays unchanged.
     */
    public void setProductDetails(List<ProductDetails> list2) {
              String listString = " >>> setProductDetails <<< :  -> "+list2;
        try {
            ArrayList<ProductDetails> list = new ArrayList<>(list2);
            if (this.productDetailsMap == null) {
                this.productDetailsMap = new HashMap<>();
            }

            if (list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    ProductDetails productDetails = list.get(i);
                    if (productDetails != null) {
                        String productId = productDetails.c;
                        productDetailsMap.put(productId, productDetails);
                      }
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Replaces each stored list only when the matching argument is non-empty, so an empty argument
     * keeps the previous products. Each argument must be non-null while its matching list exists,
     * because its size is read.
     */
    public void setProductParams( ArrayList<BillingQueryParams.ProductParams> inAppProductsTemp, ArrayList<BillingQueryParams.ProductParams> inAppSubsProductsTemp) {
        if (inAppProducts != null && inAppProductsTemp.size() > 0) {
            // Clear and addAll run under the list's own lock, so a reader iterating it under the
            // same lock does not see it half replaced.
            synchronized (inAppProducts) {
                inAppProducts.clear();
                inAppProducts.addAll(inAppProductsTemp);
            }
        }
        if (subsProducts != null && inAppSubsProductsTemp.size() > 0) {
            synchronized (subsProducts) {
                subsProducts.clear();
                subsProducts.addAll(inAppSubsProductsTemp);
            }
        }
    }

    /**
     * Uses the first non-empty product id from purchase.a() to build the subscription page link;
     * with a null purchase or no usable id, the OK button opens nothing. busy is set here and
     * cleared by whichever button is pressed.
     */
    public void showManageSubscriptionDialog(Purchase purchase) {
        busy = true;

        String skuName="";
        if (purchase != null && purchase.a().size() > 0) {
            for (String skuTemp : purchase.a()) {
                if (skuTemp != null && !skuTemp.isEmpty()) {
                    skuName = skuTemp;
                    break;
                }
            }
        }

        String finalSkuName = skuName;
        DialogActionListener actionListener = new DialogActionListener() {
            @Override
            public void onAction(DialogInterface dialog, int buttonId, Object extraData) {
                // -1 is DialogInterface.BUTTON_POSITIVE, the OK button; any other button only
                // dismisses the dialog.
                if (buttonId == -1) {
                    if (purchase != null && !finalSkuName.isEmpty() && isContextAlive(activity)) {
                        // purchase.e() selects between the subscription page for this product and
                        // the general order history page.
                        if (purchase.e()) {
                            String link = PercentTextBuilder.concat("https://play.google.com/store/account/subscriptions?sku=", finalSkuName, "&package=")
                                    .append(activity.getPackageName())
                                    .toString();
                            ActivityUtil.openUrl(activity,link);
                        } else {
                            ActivityUtil.openUrl(activity, "https://play.google.com/store/account/orderhistory");
                        }
                    }
                } else {
                    dialog.dismiss();
                }
                BillingManager.this.busy = false;
            }
        };
        // Uses the pending-dialog title and message loaded by loadStrings.
        ConfirmDialogBuilder builder = ConfirmDialogBuilder.create(pendingDialogTitle, pendingDialogMsg, "OK", "CANCEL");
        builder.listener = actionListener;
        if (isContextAlive(activity)) {
            Dialog dialog = builder.build(activity);
            if(dialog != null) {
                dialog.show();
            }
        }

    }

    /**
     * Any button press clears busy, dismisses the dialog and calls
     * onPriceChangeConfirmationResult, and the listener is not told which button was pressed.
     */
    public void showPriceChangeDialog() {
        busy = true;
        DialogActionListener actionListener = new DialogActionListener() {
            @Override
            public void onAction(DialogInterface dialog, int buttonId, Object extraData) {
                busy = false;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onPriceChangeConfirmationResult();
                }
            }
        };
        String title = priceChangeTitle;
        String msg = priceChangeMsg;
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putCharSequence("MSG", msg);
        bundle.putString("OK", "OK");
        bundle.putString("CANCEL", "");
        bundle.putString("NEUTRAL", "");
        builder.setArguments(bundle);
        builder.listener = actionListener;

        if (isContextAlive(activity)) {
            Dialog dialog = builder.build(activity);
            if(dialog != null) {
                dialog.show();
            }
        }

    }

    /**
     * Runs on the UI thread. The existing dialog is reused only while its owner activity is alive:
     * its message is updated and it is shown if hidden. Otherwise a new dialog is built for the
     * current activity, so a dialog left from a destroyed activity is replaced rather than shown
     * again.
     */
    public void showProgressDialog() {
        if (isContextAlive(activity) && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && isContextAlive(progressDialog.getOwnerActivity())) {
                        if (progressDialog.isShowing()) {
                            progressDialog.setMessage(progressMessage);
                        } else if (!progressDialog.isShowing()) {
                            progressDialog.setMessage(progressMessage);
                            progressDialog.show();
                        }
                    } else {
                        // setOwnerActivity is needed because the reuse check above reads
                        // getOwnerActivity.
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setMessage(progressMessage);
                        progressDialog.setOwnerActivity(activity);
                        progressDialog.setProgressStyle(0);
                        progressDialog.setIndeterminate(true);
                        // Not cancelable, so the user cannot close it; it goes away through
                        // dismissProgressDialog, which reset also calls.
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }

                }
            });
        }

    }

    /**
     * Returns the manager to an idle state between screens: the dialog is dismissed and forgotten,
     * the flags are cleared and retryDelay goes back to 1000, so a new session gets the full retry
     * budget. The product and purchase lists are kept here; init replaces them right after.
     */
    public void reset() {
        this.dismissProgressDialog();
        this.progressDialog = null;
        this.busy = false;
        this.pendingRetry = false;
        this.launchingPurchase = false;
        this.retryDelay = 1000L;
        this.listener = null;
    }

    /**
     * Schedules a ConnectOnUiRunnable after retryDelay and then doubles the delay. Starting from
     * 1000, attempts wait 1000, 2000 and 4000 ms; the next call sees 8000, above the limit, and
     * instead dismisses the dialog, clears busy and reports the status through
     * onBillingClientRetryFailed.
     */
    public final void retryConnection(final boolean showProgress, final BillingStatus billingStatus) {
        // Retries with a doubling delay until it passes 4 seconds
        if (this.retryDelay <= 4000L) {
            boolean shouldRetry = false;
            // A missing client or state 0 is retried directly, and a client in state 3 is ended
            // first; any other state schedules nothing and leaves retryDelay unchanged, so the
            // call has no effect.
            if (this.billingClient == null || getConnectionState() == 0) {
                shouldRetry = true;
            } else if (getConnectionState() == 3) {
                endConnection();
                shouldRetry = true;
            }

            if (shouldRetry) {
                if (handler != null) {
                    handler.postDelayed(new ConnectOnUiRunnable(this, showProgress, billingStatus), retryDelay);
                }
                retryDelay *= 2L;
            }
        } else {
            dismissProgressDialog();
            busy = false;
            if (listener != null) {
                listener.onBillingClientRetryFailed(billingStatus);
            };
        }

    }

    /**
     * The parameters of handleQueryResults shadow the first two fields, so that method writes only
     * allPurchases, and the listener receives copies of allPurchases.
     */
    public List<Purchase> inAppPurchases;
    public List<Purchase> subsPurchases;
    public List<Purchase> allPurchases;
    public BillingResult inAppResult = null;
    public BillingResult subsResult = null;
    /**
     * Builds allPurchases from the results whose code is 0: both lists when both succeed,
     * otherwise only the one that succeeded. For example, in-app OK with subscriptions failing
     * gives only the in-app purchases, which then go to handlePurchasesQueried. When neither
     * succeeds it clears busy and the dialog, then reports the in-app code if that result exists,
     * else the subscription code, else -100. The list of each successful result must be non-null,
     * because addAll reads it.
     */
    public final void handleQueryResults(BillingResult inAppRes, List<Purchase> inAppPurchases, BillingResult subsRes, List<Purchase> subsPurchases) {
        if (inAppRes != null && subsRes != null && inAppRes.a == 0 && subsRes.a == 0) {
            if (this.allPurchases == null) {
                this.allPurchases = Collections.synchronizedList(new ArrayList<>());
            }

            synchronized(this.allPurchases) {
                this.allPurchases.clear();
                this.allPurchases.addAll(inAppPurchases);
                this.allPurchases.addAll(subsPurchases);
            }
            this.handlePurchasesQueried();
        } else if (inAppRes != null && inAppRes.a == 0) {
            if (this.allPurchases == null) {
                this.allPurchases = Collections.synchronizedList(new ArrayList<>());
            }

            synchronized(this.allPurchases) {
                this.allPurchases.clear();
                this.allPurchases.addAll(inAppPurchases);
            }
            this.handlePurchasesQueried();
        } else if (subsRes != null && subsRes.a == 0) {
            if (this.allPurchases == null) {
                this.allPurchases = Collections.synchronizedList(new ArrayList<>());
            }

            synchronized(this.allPurchases) {
                this.allPurchases.clear();
                this.allPurchases.addAll(subsPurchases);
            }
            this.handlePurchasesQueried();
        } else {
            this.dismissProgressDialog();
            this.busy = false;
            if (this.listener != null) {
                if (inAppRes != null) {
                    this.listener.onQueryPurchasesFailed(inAppRes.a, getErrorMessage(inAppRes.a), 1);
                    return;
                } else if (subsRes != null) {
                    this.listener.onQueryPurchasesFailed(subsRes.a, getErrorMessage(subsRes.a), 1);
                    return;
                } else {
                    this.listener.onQueryPurchasesFailed(-100, "Both result getting null !!", 1);
                }
            }
        }
    }
    /**
     * Static helper for the query callback; true when the configured query type equals the
     * both-type string.
     */
    public static boolean isBothType(BillingManager thisRefAssignment) {
        return thisRefAssignment.queryType.equals(thisRefAssignment.bothType);
    }

    /**
     * Picks the product lists from queryType: in-app only, subscriptions only, or in-app first
     * with the subscription round chained from the callback. A queryType matching none of the
     * three starts no query and triggers no listener callback.
     */
    public void queryProductDetails(boolean showProgress) {
        this.busy = true;
        if (showProgress) {
            showProgressDialog();
        }
        if (productDetailsList == null) {
            productDetailsList = Collections.synchronizedList(new ArrayList<>());
        }

        if (queryType.equals(inAppType)) {
               queryProductDetailsFor(showProgress, "inapp", inAppProducts);

        } else if (queryType.equals(subsType)) {
              queryProductDetailsFor(showProgress, "subs", subsProducts);

        } else if (queryType.equals(bothType)) {
            // Reset before the in-app round so that round's callback chains the subscription round
            // instead of reporting.
            subsQueried = false;
              queryProductDetailsFor(showProgress, "inapp", inAppProducts);

        }

    }

    /**
     * Runs one query round over the given product list. When the client is not ready it schedules
     * a reconnect tagged QUERY_INVENTORY; a null or empty list reports onProductDetailsFailed with
     * a null result; otherwise the outcome arrives in the response listener below.
     */
    public final void queryProductDetailsFor(boolean showProgress, String type, List<BillingQueryParams.ProductParams> productParams) {

        if (!isReady()) {
            retryConnection(showProgress, BillingStatus.QUERY_INVENTORY);
        } else if (productParams != null && productParams.size() != 0) {
                BillingQueryParams.QueryProductDetailsParamsBuilder paramsBuilder = new BillingQueryParams.QueryProductDetailsParamsBuilder();
                if (productParams.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                } else {
                    // Collects the distinct b values of the products, ignoring play_pass_subs, and
                    // throws when more than one remains, so each list must hold a single product
                    // type.
                    HashSet<String> productTypes = new HashSet<>();
                    Iterator iterator = productParams.iterator();

                    while (iterator.hasNext()) {
                        BillingQueryParams.ProductParams productParam = (BillingQueryParams.ProductParams) iterator.next();
                        String productType = productParam.b;
                        if (!"play_pass_subs".equals(productType)) {
                            productTypes.add(productParam.b);
                        }
                    }

                    if (productTypes.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    } else {
                        paramsBuilder.a = zzu.zzj(productParams);
                        BillingQueryParams billingQueryParams = new BillingQueryParams(paramsBuilder);
                        billingClient.d(billingQueryParams, new ProductDetailsResponseListener() {
                            public void a(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                                // On success the round's details are added to productDetailsList,
                                // which is cleared first unless this is the subscription round of
                                // a both-type query, so the two rounds accumulate; 3 in-app and 2
                                // subscription details give the listener 5 entries.
                                if (billingResult.a == 0) {

                                    if (BillingManager.this.productDetailsList == null) {
                                        BillingManager.this.productDetailsList = Collections.synchronizedList(new ArrayList<>());
                                    }

                                    // A successful round with no details neither clears nor adds,
                                    // so the list keeps whatever an earlier query left in it.
                                    if (productDetailsList.size() > 0 && BillingManager.this.productDetailsList != null) {
                                        if (!BillingManager.this.queryType.equals(BillingManager.this.bothType) || isBothType(BillingManager.this) && !BillingManager.this.subsQueried) {
                                            synchronized(BillingManager.this.productDetailsList) {
                                                BillingManager.this.productDetailsList.clear();
                                            }
                                        }

                                        synchronized(BillingManager.this.productDetailsList) {
                                            BillingManager.this.productDetailsList.addAll(productDetailsList);
                                        }
                                    }

                                    // The in-app round of a both-type query chains the
                                    // subscription round instead of reporting; subsQueried is set
                                    // first so the second callback reports.
                                    if (isBothType(BillingManager.this) && !BillingManager.this.subsQueried) {
                                        BillingManager.this.subsQueried = true;
                                        queryProductDetailsFor(showProgress, "subs", subsProducts);
                                    } else {
                                        BillingManager.this.dismissProgressDialog();
                                        BillingManager.this.busy = false;
                                        if (BillingManager.this.listener != null) {
                                            int detailsCount = BillingManager.this.productDetailsList.size();
                                            // Details go into productDetailsMap before the
                                            // listener sees them, so launchPurchaseFlow can find
                                            // any product that was just reported.
                                            BillingManager.this.setProductDetails(BillingManager.this.productDetailsList);
                                            synchronized(BillingManager.this.productDetailsList) {
                                                // The listener receives a copy, so later rounds that
                                                // clear productDetailsList do not change the list it
                                                // holds.
                                                ArrayList<ProductDetails> productDetailsListTemp = new ArrayList(BillingManager.this.productDetailsList);
                                                List<ProductDetails> responseList = Collections.synchronizedList(productDetailsListTemp);
                                                BillingManager.this.listener.onProductDetailsResponse(responseList);
                                            }
                                        }
                                    }
                                } else if (isBothType(BillingManager.this) && !BillingManager.this.subsQueried) {
                                    BillingManager.this.subsQueried = true;
                                    queryProductDetailsFor(showProgress, "subs", subsProducts);
                                } else {
                                    BillingManager.this.dismissProgressDialog();
                                    BillingManager.this.busy = false;
                                    // A failing final round still reports success when earlier
                                    // rounds left details, for example when the in-app round
                                    // succeeded and the subscription round failed; only an empty
                                    // list leads to onProductDetailsFailed, with the failed result
                                    // and its b field as message.
                                    if (BillingManager.this.productDetailsList != null && BillingManager.this.productDetailsList.size() > 0 && BillingManager.this.listener != null) {
                                        int detailsCount = BillingManager.this.productDetailsList.size();
                                        BillingManager.this.setProductDetails(BillingManager.this.productDetailsList);
                                        synchronized(BillingManager.this.productDetailsList) {
                                            List<ProductDetails> responseList = Collections.synchronizedList(new ArrayList(BillingManager.this.productDetailsList));
                                            BillingManager.this.listener.onProductDetailsResponse(responseList);
                                        }
                                    } else if (BillingManager.this.listener != null) {
                                        BillingManager.this.listener.onProductDetailsFailed(billingResult, billingResult.b);
                                    }

                                }

                            }

                        });
                    }
                }

        } else {
            busy = false;
            if (listener != null) {
                listener.onProductDetailsFailed(null, "skuList getting null or empty.");
            }

            dismissProgressDialog();
        }
    }

    /**
     * Marks busy, optionally shows progress, then queries in-app purchases, passing this manager
     * and the progress flag to a PurchasesQueryListener; when the client is not ready it schedules
     * a reconnect tagged QUERY_PURCHASE instead.
     */
    public void queryPurchases(boolean showProgress) {
        busy = true;
        if (showProgress) {
            showProgressDialog();
        }

        if (!isReady()) {
            retryConnection(showProgress, BillingStatus.QUERY_PURCHASE);
        } else {
            BillingClient c = this.billingClient;
            QueryPurchasesParams.QueryPurchasesParamsBuilder params = new QueryPurchasesParams.QueryPurchasesParamsBuilder();
            params.a = "inapp";
            QueryPurchasesParams queryPurchasesParams = new QueryPurchasesParams(params);
            c.e(queryPurchasesParams, new PurchasesQueryListener(this,showProgress));
        }

    }

    /**
     * Restarts the acknowledgement chain from allPurchases. With nothing to acknowledge it reports
     * a copy of allPurchases at once; otherwise acknowledgeNext starts a chain that reports when
     * its last step finishes. allPurchases must be non-null, because it is used as a lock even
     * when empty, and init or handleQueryResults creates it.
     */
    public final void handlePurchasesQueried() {
        if (unacknowledgedPurchases == null) {
            unacknowledgedPurchases = Collections.synchronizedList(new ArrayList<>());
        }

        synchronized(unacknowledgedPurchases) {
            unacknowledgedPurchases.clear();
        }

        this.pendingAckCount = 0;
        this.acknowledgedCount = 0;
        this.ackIndex = 0;
        if (allPurchases != null && allPurchases.size() > 0) {
            int purchaseCount = allPurchases.size();

            // Collect purchased (state 1) items that are not yet acknowledged
            synchronized(allPurchases) {
                for(int i = 0; i < allPurchases.size(); ++i) {
                    // optBoolean defaults to true here, so a purchase whose data lacks the
                    // acknowledged key counts as already acknowledged.
                    if (allPurchases.get(i) != null && allPurchases.get(i).b() == 1 && !allPurchases.get(i).c.optBoolean("acknowledged", true)) {
                        unacknowledgedPurchases.add(allPurchases.get(i));
                    }
                }
            }

            // Fixes the length of the chain; onAcknowledged compares ackIndex against it to detect
            // the last purchase.
            pendingAckCount = unacknowledgedPurchases.size();
            if (this.pendingAckCount > 0) {
                this.acknowledgeNext();
            } else {
                this.dismissProgressDialog();
                this.busy = false;
                if (listener != null) {
                    synchronized(allPurchases) {
                        List<Purchase> purchaseList = Collections.synchronizedList(new ArrayList<>(allPurchases));
                        listener.onQueryPurchasesResponse(purchaseList);
                    }

                }
            }
        } else {
            this.dismissProgressDialog();
            this.busy = false;
            if (listener != null) {
                synchronized(allPurchases) {
                    List<Purchase> purchaseList = Collections.synchronizedList(new ArrayList<>(allPurchases));
                    listener.onQueryPurchasesResponse(purchaseList);
                }

            }
        }

    }

    /**
     * Acknowledges the purchase at ackIndex through the client's a method. The response listener
     * calls onAcknowledged, which advances ackIndex and calls back here, so acknowledgements run
     * one after another. A failed acknowledgement is counted as a failure and recorded to
     * Crashlytics with an error report, and the chain continues; a purchase without a token throws
     * IllegalArgumentException.
     */
    public final void acknowledgeNext() {
        if (this.unacknowledgedPurchases == null || this.ackIndex >= this.unacknowledgedPurchases.size()) {
            return;
        }

        Purchase nextPurchase;
        synchronized(unacknowledgedPurchases) {
            nextPurchase = unacknowledgedPurchases.get(this.ackIndex);
        }

        Purchase purchase = nextPurchase;
        // When the client is not ready or the entry is null, the purchase is counted as failed at
        // once without waiting for a callback, so the chain still reaches its end.
        if (this.isReady() && purchase != null) {
            final String purchaseToken = purchase.d();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            } else {
                AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                params.a = purchaseToken;

                AcknowledgePurchaseResponseListener responseListener = new AcknowledgePurchaseResponseListener() {
                    public void a(BillingResult result) {
                        if (result.a == 0) {
                            onAcknowledged(true);
                        } else {
                            onAcknowledged(false);
                            String tag = "InAppBilling";
                            String methodName = "handlePurchase()";
                            String subjectName = "onAcknowledgePurchaseResponse";
                            String reason = BillingManager.this.getErrorMessage(result.a);
                            int errorCode = result.a;
                            String appName = BillingManager.this.appName;
                            String message = "This error will come when Acknowledge Purchase is fail.";
                            String report = ActivityUtil.getErrorReport(tag, methodName, subjectName, reason, errorCode, appName, message);
                            if (FirebaseCrashlytics.getInstance() != null) {
                                FirebaseCrashlytics.getInstance().recordException(new Exception(report));
                            }

                        }
                    }
                };
                if (this.isReady() && this.billingClient != null) {
                    this.billingClient.a(params, responseListener);
                }

            }
        } else {
            this.onAcknowledged(false);
        }
    }

    /**
     * ackIndex is the position just finished, and the chain ends when it reaches pendingAckCount -
     * 1. With 3 pending, indexes 0 and 1 each increment and continue, while index 2 meets 2 >= 2
     * and reports. The listener gets a copy of every queried purchase whatever each
     * acknowledgement returned, and acknowledgedCount counts only the successes.
     */
    public final void onAcknowledged(boolean success) {
        if (success) {
            ++this.acknowledgedCount;
        }

        if (this.ackIndex >= this.pendingAckCount - 1) {
            this.dismissProgressDialog();
            this.busy = false;
            if (this.listener != null) {
                synchronized(this.allPurchases) {
                    List<Purchase> purchaseList = Collections.synchronizedList(new ArrayList<>(allPurchases));
                    this.listener.onQueryPurchasesResponse(purchaseList);
                }
            }
            int total = this.pendingAckCount;
            int acknowledged = this.acknowledgedCount;
        } else {
            ++this.ackIndex;
            this.acknowledgeNext();
        }

    }

    /**
     * Maps billing response codes to fixed English messages; for example 7 gives the already-owned
     * message, while a code with no case, such as 9, gives "Unknown error".
     */
    public String getErrorMessage(int responseCode) {
        String message = "Unknown error";
        switch (responseCode) {
            case -2:
                message = "Requested feature is not supported by Play Store on the current device.";
                break;
            case -1:
                message = "Play Store service is not connected now-potentially transient state.";
                break;
            case 0:
                message = "Success.";
                break;
            case 1:
                message = "User pressed back or canceled a dialog.";
                break;
            case 2:
                message = "Network connection is down.";
                break;
            case 3:
                message = "Billing API version is not supported for the type requested.";
                break;
            case 4:
                message = "Requested product is not available for purchase.";
                break;
            case 5:
                message = "Invalid arguments provided to the API.";
                break;
            case 6:
                message = "Fatal error during the API action.";
                break;
            case 7:
                message = "Failure to purchase since item is already owned.";
                break;
            case 8:
                message = "Failure to consume since item is not owned.";
                break;
            case 12:
                message = "A network error occurred during the operation.";
        }

        return message;
    }

    /**
     * Receives each outcome of the manager; each product or purchase list passed to it is a fresh
     * copy.
     */
    public interface BillingListener {
        void onBillingClientSetupFinished();

        /**
         * Receives the status given to retryConnection: QUERY_INVENTORY from product queries,
         * QUERY_PURCHASE from purchase queries, and NONE from the purchase launch and the
         * subscription check.
         */
        void onBillingClientRetryFailed(BillingStatus statusType);

        void onPurchaseFlowLaunchingFailed(String message);

        void onPriceChangeConfirmationResult();

        void onProductDetailsResponse(List<ProductDetails> list);

        void onProductDetailsFailed(BillingResult billingResult, String message);

        void onQueryPurchasesResponse(List<Purchase> purchases);

        /**
         * For calls from handleQueryResults, responseCode is 1 and errorCode is the failing
         * result's code, or -100 when both results were null.
         */
        void onQueryPurchasesFailed(int errorCode, String message, int responseCode);
    }

    /**
     * Tags a reconnect so the listener can tell which operation gave up.
     */
    public enum BillingStatus {
        QUERY_INVENTORY,
        QUERY_PURCHASE,
        NONE;

        BillingStatus() {
        }
    }
}

package unnamed;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionFragment extends BaseFragment implements View.OnClickListener, BillingManager.BillingListener {

    /**
     * Plan code used by refreshPlanUi: 0 means no plan yet, then 1 monthly, 2 six months, 3 twelve
     * months and 5 weekly, as set in onViewCreated.
     */
    private int SUBSCRIPTION_TYPE = 0;

    private Button btnInAppPurchase;
    private Button btnConsume;
    private Button btnSubsPurchase;

    private LinearLayout layOneMonths;
    private LinearLayout laySixMonths;
    private LinearLayout layTwelveMonths;
    private LinearLayout layWeek;
    private LinearLayout layOneTime;

    private RelativeLayout viewAllPurchase;

    private TextView txtViewTermsOfUseLink;
    private TextView txtViewPrivacyPolicyLink;

    private TextView txtViewRestorePurchase;
    private TextView btnRestoreSubs;

    private ImageView btnClose;

    private ShimmerFrameLayout shimmerEffect;
    private RelativeLayout relativeWhiteSimmerBg;

    private  String appNAME = "CardMaker";

    private String CURRANT_PURCHASE_TYPE = "";
    private String PURCHASE_TYPE_INAPP = "";
    private String PURCHASE_TYPE_SUB = "";
    private String PURCHASE_TYPE_BOTH = "";

    private String QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE = "";

    private String ACTIVE_PURCHASE_ID_AD_FREE = "";
    private String ACTIVE_WEEKLY_PURCHASE_ID = "";
    private String ACTIVE_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_SIX_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";

    /**
     * Retired subscription ids for each plan length. They are still matched, validated and queried
     * alongside the active ids.
     */
    private ArrayList<String> SUBS_WEEKLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_MONTHLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_SIX_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();

    private String purchase_restore_try_again = "";
    private boolean isCelebrationDialogShow = false;

    private String btnContinue = "";

    /**
     * The id the user actually holds for each plan. It is either the active id or a matching
     * retired id.
     */
    private String LIVE_WEEKLY_PURCHASE_ID = "";
    private String LIVE_MONTHLY_PURCHASE_ID = "";
    private String LIVE_SIX_MONTHLY_PURCHASE_ID = "";
    private String LIVE_TWELVE_MONTHLY_PURCHASE_ID = "";

    @Override
    public void onQueryPurchasesFailed(int responseCode, String debugMessage, int stage) {

        // Any query failure clears the celebration flag, so a later success can show the dialog
        // again.
        this.isCelebrationDialogShow = false;
        // A restore that was asked for is answered exactly once: the flag is cleared before the
        // snackbar so later failures stay silent.
        if (BillingManager.getInstance().isRestoreRequested) {
            BillingManager.getInstance().isRestoreRequested = false;
            showSnackbar(purchase_restore_try_again);
        }
        String method = "";
        String message = "";
        String function = "";

        // Stage selects which billing step is named in the log message. Other stage values leave
        // method, function and message empty.
        switch (stage) {
            case 0:
                method += "establishConnection ";
                function = "onPurchasesUpdated()";
                message = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                break;

            case 1:
                method += "queryPurchasesAsync ";
                function = "onQueryPurchasesResponse()";
                message = "Error occurred while QueryPurchase failed.";
                break;

            default:
                break;
        }

        // The log text is built before the response-code switch because both the
        // BILLING_UNAVAILABLE branch and the default branch send it to Crashlytics.
        String logMessage = ActivityUtil.getErrorReport("InAppBilling", method, function, message, responseCode, appNAME, debugMessage);

        switch (responseCode) {
            case -2: {
                showSnackbar(debugMessage);
                break;
            }

            case -1: // BillingResponseCode.SERVICE_DISCONNECTED
            {
                showSnackbar(debugMessage);
                break;
            }

            // A user cancel is expected, so it is neither shown nor logged.
            case 1: // BillingResponseCode.USER_CANCELED
                break;

            case 2: // BillingResponseCode.SERVICE_UNAVAILABLE
                showSnackbar(debugMessage);
                break;

            case 3: // BillingResponseCode.BILLING_UNAVAILABLE
                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception(logMessage));
                }
                // Re-check the locally stored purchase and reset it when it is no longer valid
                if (AppPreferences.getInstance().isPurchased()) {

                    Purchase purchase = null;
                    String PRODUCT_ID = "";
                    long PURCHASE_DATE = 0;

                    // A missing or empty stored JSON means there is nothing to check against, so
                    // the outer else resets the purchased state.
                    if (AppPreferences.getInstance().getPurchaseJson() != null && !AppPreferences.getInstance().getPurchaseJson().isEmpty()) {
                        // Parse failures are swallowed, so purchase stays null. PRODUCT_ID then
                        // stays empty and the state is reset below.
                        try {
                            purchase = getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), Purchase.class);
                        } catch (JsonSyntaxException gsonException) {
                            gsonException.printStackTrace();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        if (purchase != null) {

                            purchase.a();
                            if (purchase.a().size() > 0) {
                                // Takes the first non-empty entry from a() as the product id,
                                // skipping null or empty entries. If every entry is empty,
                                // PRODUCT_ID stays "" and the state is reset.
                                for (String id : purchase.a()) {
                                    if (id != null && id.length() > 0) {
                                        PRODUCT_ID = id;
                                        break;
                                    }
                                }
                            }
                        }

                        // A value of 0 from c() is treated as absent, which later forces a reset.
                        if (purchase != null && purchase.c() != 0L) {
                            PURCHASE_DATE = purchase.c();
                        }

                        // Without both a non-empty id and a non-zero value from c(), the stored
                        // purchase cannot be checked, so the else branch below clears the
                        // purchased state instead of keeping it.
                        if (!PRODUCT_ID.isEmpty() && PURCHASE_DATE != 0) {

                            if (ACTIVE_WEEKLY_PURCHASE_ID.equals(PRODUCT_ID)) {
                                if (!isPurchaseStillValid(purchase.c(), ACTIVE_WEEKLY_PURCHASE_ID))
                                {
                                    resetPurchaseState(false);
                                }
                            }

                            if (ACTIVE_MONTHLY_PURCHASE_ID.equals(PRODUCT_ID)) {
                                if (!isPurchaseStillValid(purchase.c(), ACTIVE_MONTHLY_PURCHASE_ID)) {
                                    resetPurchaseState(false);
                                }
                            } else if (ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(PRODUCT_ID)) {
                                if (!isPurchaseStillValid(purchase.c(), ACTIVE_SIX_MONTHLY_PURCHASE_ID)) {
                                    resetPurchaseState(false);
                                }
                            } else if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(PRODUCT_ID)) {
                                if (!isPurchaseStillValid(purchase.c(), ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)) {
                                    resetPurchaseState(false);
                                }
                            } else if (isWeeklyInactiveId(PRODUCT_ID)) {
                                for (String weeklyOtherId : SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                                    if(weeklyOtherId.equals(PRODUCT_ID))
                                    {
                                        if (!isPurchaseStillValid(purchase.c(), weeklyOtherId)) {
                                            resetPurchaseState(false);
                                        }
                                        break;
                                    }
                                }
                            } else if (isMonthlyInactiveId(PRODUCT_ID)) {
                                for (String monthlyOtherId : SUBS_MONTHLY_INACTIVE_IDS_LIST) {
                                    if(monthlyOtherId.equals(PRODUCT_ID))
                                    {
                                        if (!isPurchaseStillValid(purchase.c(), monthlyOtherId)) {
                                            resetPurchaseState(false);
                                        }
                                        break;
                                    }
                                }
                            } else if (isSixMonthsInactiveId(PRODUCT_ID)) {
                                for (String sixMonthsOtherId : SUBS_SIX_MONTHS_INACTIVE_IDS_LIST) {
                                    if(sixMonthsOtherId.equals(PRODUCT_ID))
                                    {

                                        if (!isPurchaseStillValid(purchase.c(), sixMonthsOtherId)) {
                                            resetPurchaseState(false);
                                        }
                                        break;
                                    }
                                }
                            } else if (isTwelveMonthsInactiveId(PRODUCT_ID)) {

                                for (String twelveMonthsOtherId : SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST) {
                                    if(twelveMonthsOtherId.equals(PRODUCT_ID))
                                    {
                                        if (!isPurchaseStillValid(purchase.c(), twelveMonthsOtherId)) {
                                            resetPurchaseState(false);
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            resetPurchaseState(false);
                        }
                    }
                    else
                    {
                        resetPurchaseState(false);
                    }

                }
                break;

            case 4: // BillingResponseCode.ITEM_UNAVAILABLE
                showSnackbar(debugMessage);
                break;

            // An item the user already owns counts as a success. One-time purchases go through the
            // completion path with no Purchase object, and subscriptions just mark the state as
            // purchased and refresh.
            case 7: // BillingResponseCode.ITEM_ALREADY_OWNED
                if (isCurrentInApp()) {
                    onPurchaseCompleted(null);
                } else {
                    setPurchasedAndRefresh();
                }
                break;

            case 8: // BillingResponseCode.ITEM_NOT_OWNED
            case 12: // BillingResponseCode.NETWORK_ERROR
            {
                showSnackbar(debugMessage);
                break;
            }

            // Codes with no branch of their own are only recorded to Crashlytics, and nothing is
            // shown to the user.
            default: {
                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception(logMessage));
                }
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(List<Purchase> purchases) {

        // Results can arrive after the fragment's activity is gone, so they are dropped unless the
        // activity is still valid. Handling is posted to the UI thread because it touches views.
        if(ActivityUtil.isActivityValid(baseActivity))
        {
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SubscriptionFragment.handlePurchases(SubscriptionFragment.this, purchases);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        hideToolbar();

        // The billing manager is a singleton holding one activity and one listener. Each resume
        // replaces both, so callbacks go to the fragment currently in front.
        if(ActivityUtil.isActivityValid(this.baseActivity) && isAdded())
        {
            // Register this fragment and its activity as the billing updates listener
            BillingManager billingManager = BillingManager.getInstance();
            BaseFragmentActivity activity = this.baseActivity;
            String logMessage = " >>> setBillingUpdatesListener <<< :  setup BillingUpdatesListener-> "
                    + String.valueOf(getClass());
            if (billingManager.billingUpdatesListener != null) {
                billingManager.billingUpdatesListener = null;
            }
            if (billingManager.activity != null) {
                billingManager.activity = null;
            }
            billingManager.activity = activity;
            billingManager.billingUpdatesListener = this;
        }

        // The connection is started here only when billing is not ready, which avoids reconnecting
        // on every resume.
        if(!BillingManager.getInstance().isBillingReady)
        {
            BillingManager.getInstance().startConnection(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are set only when every view field is non-null. If any one is missing, no
        // click handlers are attached at all.
        if (btnClose != null && layOneMonths != null && laySixMonths != null && layTwelveMonths != null && layWeek != null && layOneTime != null && btnInAppPurchase != null && btnConsume != null && btnSubsPurchase != null && txtViewTermsOfUseLink != null && txtViewPrivacyPolicyLink != null && txtViewRestorePurchase != null && btnRestoreSubs != null) {
            btnClose.setOnClickListener(this);
            layOneMonths.setOnClickListener(this);
            laySixMonths.setOnClickListener(this);
            layTwelveMonths.setOnClickListener(this);
            layWeek.setOnClickListener(this);
            layOneTime.setOnClickListener(this);
            btnInAppPurchase.setOnClickListener(this);
            btnConsume.setOnClickListener(this);
            btnSubsPurchase.setOnClickListener(this);
            txtViewRestorePurchase.setOnClickListener(this);
            txtViewTermsOfUseLink.setOnClickListener(this);
            txtViewPrivacyPolicyLink.setOnClickListener(this);
            btnRestoreSubs.setOnClickListener(this);
        }
        // The layout follows the app's purchase mode. These checks are exclusive, so at most one
        // layout variant is shown.
        if (isApplicationInApp()) {
            showInAppOnlyLayout();
        } else if (isApplicationSub()) {
            selectSubscriptionPurchase();
        } else if (isPurchaseTypeBoth()) {
            showBothPurchaseLayout();
        }
        // An id already stored as purchased decides the starting UI. An empty id leaves the plan
        // picker in its default state.
        String PRODUCT_ID = getAlreadyPurchasedId();
        if (!PRODUCT_ID.isEmpty()) {

            // The one-time product hides all plan and subscription views and the consume button.
            // Nothing further is queried for display here.
            if (ACTIVE_PURCHASE_ID_AD_FREE.equals(PRODUCT_ID)) {

                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP;
                showPurchasedSuccess();
                if (viewAllPurchase != null) {
                    viewAllPurchase.setVisibility(View.GONE);
                }
                if (relativeWhiteSimmerBg != null) {
                    relativeWhiteSimmerBg.setVisibility(View.GONE);
                }
                hideSubsDetailsViews();

                Purchase purchase = null;
                try {
                    purchase = getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), Purchase.class);
                } catch (JsonSyntaxException gsonException) {
                    gsonException.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                String message = ApiConstants.PURCHASE_MESSAGE;

                if (btnConsume != null) {
                    btnConsume.setVisibility(View.GONE);
                }
            } else if (ACTIVE_WEEKLY_PURCHASE_ID.equals(PRODUCT_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
                SUBSCRIPTION_TYPE = 5;
                refreshPlanUi();
            } else if (ACTIVE_MONTHLY_PURCHASE_ID.equals(PRODUCT_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
                SUBSCRIPTION_TYPE = 1;
                refreshPlanUi();
            } else if (ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(PRODUCT_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                SUBSCRIPTION_TYPE = 2;
                refreshPlanUi();
            } else if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(PRODUCT_ID)) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                SUBSCRIPTION_TYPE = 3;
                refreshPlanUi();
            } else if (isWeeklyInactiveId(PRODUCT_ID)) {
                for (String weeklyOtherId : SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                    if(weeklyOtherId.equals(PRODUCT_ID)) {
                        CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                        LIVE_WEEKLY_PURCHASE_ID = weeklyOtherId;
                        SUBSCRIPTION_TYPE = 5;
                        refreshPlanUi();
                        break;
                    }
                }

            } else if (isMonthlyInactiveId(PRODUCT_ID)) {
                for (String monthlyOtherId : SUBS_MONTHLY_INACTIVE_IDS_LIST) {
                    if(monthlyOtherId.equals(PRODUCT_ID)) {
                        CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                        LIVE_MONTHLY_PURCHASE_ID = monthlyOtherId;
                        SUBSCRIPTION_TYPE = 1;
                        refreshPlanUi();
                        break;
                    }
                }
            } else if (isSixMonthsInactiveId(PRODUCT_ID)) {
                for (String sixMonthsOtherId : SUBS_SIX_MONTHS_INACTIVE_IDS_LIST) {
                    if(sixMonthsOtherId.equals(PRODUCT_ID)) {
                        CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                        LIVE_SIX_MONTHLY_PURCHASE_ID = sixMonthsOtherId;
                        SUBSCRIPTION_TYPE = 2;
                        refreshPlanUi();
                        break;
                    }
                }
            } else if (isTwelveMonthsInactiveId(PRODUCT_ID)) {
                for (String twelveMonthsOtherId : SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST) {
                    if(twelveMonthsOtherId.equals(PRODUCT_ID)) {
                        CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                        LIVE_TWELVE_MONTHLY_PURCHASE_ID = twelveMonthsOtherId;
                        SUBSCRIPTION_TYPE = 3;
                        refreshPlanUi();
                        break;
                    }
                }
            }
        }

        // The billing client must be set up with this listener before the product lists are set
        // and queried below.
        BillingManager.getInstance().setupBillingClient(this,baseActivity);

        ArrayList<BillingQueryParams.ProductParams> inAppproductList = new ArrayList<>();
        ArrayList<BillingQueryParams.ProductParams> subsproductList = new ArrayList<>();

        // The query type decides which ids are asked for. In-app builds query only the one-time
        // product, subscription builds query every plan id, and BOTH queries everything. Null or
        // empty ids are skipped so no blank product is sent.
        if (QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP)) {
            if (ACTIVE_PURCHASE_ID_AD_FREE != null && !ACTIVE_PURCHASE_ID_AD_FREE.isEmpty()) {
                BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                productParamsBuilder.productId = ACTIVE_PURCHASE_ID_AD_FREE;
                productParamsBuilder.productType = "inapp";
                inAppproductList.add(productParamsBuilder.build());
            }

        } else if (QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_SUB)) {
            if (ACTIVE_WEEKLY_PURCHASE_ID != null && !ACTIVE_WEEKLY_PURCHASE_ID.isEmpty()) {
                BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                productParamsBuilder.productId = ACTIVE_WEEKLY_PURCHASE_ID;
                productParamsBuilder.productType = "subs";
                subsproductList.add(productParamsBuilder.build());
            }

            if (ACTIVE_MONTHLY_PURCHASE_ID != null && !ACTIVE_MONTHLY_PURCHASE_ID.isEmpty()) {
                BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                productParamsBuilder.productId = ACTIVE_MONTHLY_PURCHASE_ID;
                productParamsBuilder.productType = "subs";
                subsproductList.add(productParamsBuilder.build());
            }

            if (ACTIVE_SIX_MONTHLY_PURCHASE_ID != null && !ACTIVE_SIX_MONTHLY_PURCHASE_ID.isEmpty()) {
                BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                productParamsBuilder.productId = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                productParamsBuilder.productType = "subs";
                subsproductList.add(productParamsBuilder.build());
            }

            if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID != null && !ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.isEmpty()) {
                BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                productParamsBuilder.productId = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                productParamsBuilder.productType = "subs";
                subsproductList.add(productParamsBuilder.build());
            }

            // Retired subscription ids are queried too, so users still on an old plan get product
            // details.
            if (hasWeeklyInactiveIds()) {
                for (String weeklyOtherId : SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                    if (weeklyOtherId != null && !weeklyOtherId.isEmpty()) {
                        BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                        productParamsBuilder.productId = weeklyOtherId;
                        productParamsBuilder.productType = "subs";
                        subsproductList.add(productParamsBuilder.build());
                    }
                }
            }

            if (hasMonthlyInactiveIds()) {
                for (String monthlyOtherId : SUBS_MONTHLY_INACTIVE_IDS_LIST) {
                    if (monthlyOtherId != null && !monthlyOtherId.isEmpty()) {
                        BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                        productParamsBuilder.productId = monthlyOtherId;
                        productParamsBuilder.productType = "subs";
                        subsproductList.add(productParamsBuilder.build());
                    }
                }
            }

            if (hasSixMonthsInactiveIds()) {
                for (String sixMonthsOtherId : SUBS_SIX_MONTHS_INACTIVE_IDS_LIST) {
                    if (sixMonthsOtherId != null && !sixMonthsOtherId.isEmpty()) {
                        BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                        productParamsBuilder.productId = sixMonthsOtherId;
                        productParamsBuilder.productType = "subs";
                        subsproductList.add(productParamsBuilder.build());
                    }
                }
            }

            if (hasTwelveMonthsInactiveIds()) {
                for (String twelveMonthsOtherId : SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST) {
                    if (twelveMonthsOtherId != null && !twelveMonthsOtherId.isEmpty()) {
                        BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                        productParamsBuilder.productId = twelveMonthsOtherId;
                        productParamsBuilder.productType = "subs";
                        subsproductList.add(productParamsBuilder.build());
                    }
                }
            }

        } else if (QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_BOTH)) {

            if (ACTIVE_PURCHASE_ID_AD_FREE != null && !ACTIVE_PURCHASE_ID_AD_FREE.isEmpty()) {
                BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                productParamsBuilder.productId = ACTIVE_PURCHASE_ID_AD_FREE;
                productParamsBuilder.productType = "inapp";
                inAppproductList.add(productParamsBuilder.build());
            }

            if (ACTIVE_WEEKLY_PURCHASE_ID != null && !ACTIVE_WEEKLY_PURCHASE_ID.isEmpty()) {
                BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                productParamsBuilder.productId = ACTIVE_WEEKLY_PURCHASE_ID;
                productParamsBuilder.productType = "subs";
                subsproductList.add(productParamsBuilder.build());
            }

            if (ACTIVE_MONTHLY_PURCHASE_ID != null && !ACTIVE_MONTHLY_PURCHASE_ID.isEmpty()) {
                BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                productParamsBuilder.productId = ACTIVE_MONTHLY_PURCHASE_ID;
                productParamsBuilder.productType = "subs";
                subsproductList.add(productParamsBuilder.build());
            }

            if (ACTIVE_SIX_MONTHLY_PURCHASE_ID != null && !ACTIVE_SIX_MONTHLY_PURCHASE_ID.isEmpty()) {
                BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                productParamsBuilder.productId = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                productParamsBuilder.productType = "subs";
                subsproductList.add(productParamsBuilder.build());
            }

            if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID != null && !ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.isEmpty()) {
                BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                productParamsBuilder.productId = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                productParamsBuilder.productType = "subs";
                subsproductList.add(productParamsBuilder.build());
            }

            if (hasWeeklyInactiveIds()) {
                for (String weeklyOtherId : SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                    if (weeklyOtherId != null && !weeklyOtherId.isEmpty()) {
                        BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                        productParamsBuilder.productId = weeklyOtherId;
                        productParamsBuilder.productType = "subs";
                        subsproductList.add(productParamsBuilder.build());
                    }
                }
            }

            if (hasMonthlyInactiveIds()) {
                for (String monthlyOtherId : SUBS_MONTHLY_INACTIVE_IDS_LIST) {
                    if (monthlyOtherId != null && !monthlyOtherId.isEmpty()) {
                        BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                        productParamsBuilder.productId = monthlyOtherId;
                        productParamsBuilder.productType = "subs";
                        subsproductList.add(productParamsBuilder.build());
                    }
                }
            }

            if (hasSixMonthsInactiveIds()) {
                for (String sixMonthsOtherId : SUBS_SIX_MONTHS_INACTIVE_IDS_LIST) {
                    if (sixMonthsOtherId != null && !sixMonthsOtherId.isEmpty()) {
                        BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                        productParamsBuilder.productId = sixMonthsOtherId;
                        productParamsBuilder.productType = "subs";
                        subsproductList.add(productParamsBuilder.build());
                    }
                }
            }

            if (hasTwelveMonthsInactiveIds()) {
                for (String twelveMonthsOtherId : SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST) {
                    if (twelveMonthsOtherId != null && !twelveMonthsOtherId.isEmpty()) {
                        BillingQueryParams.ProductParams.ProductParamsBuilder productParamsBuilder = new BillingQueryParams.ProductParams.ProductParamsBuilder();
                        productParamsBuilder.productId = twelveMonthsOtherId;
                        productParamsBuilder.productType = "subs";
                        subsproductList.add(productParamsBuilder.build());
                    }
                }
            }
        }

        // Both lists are handed over even when empty. The query is then sent with true as its
        // flag.
        BillingManager.getInstance().setProductLists(inAppproductList, subsproductList);
        BillingManager.getInstance().queryProductDetails(true);

    }

    /**
     * Sets the purchase button to its continue look: label, white text and the rounded blue
     * background. The shimmer is started only when that view exists, and nothing happens without
     * the button.
     */
    public final void showContinueButton() {
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setText(btnContinue);
            btnSubsPurchase.setTextColor(Color.WHITE);
            btnSubsPurchase.setBackgroundResource(R.drawable.bg_rounded_blue);

            if(shimmerEffect!=null)
            {
                shimmerEffect.showShimmer(true);
            }

        }
    }
}

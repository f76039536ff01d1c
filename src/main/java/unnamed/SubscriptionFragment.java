/*
 * Runs a purchase screen offering weekly, one-, six- and twelve-month subscriptions and a one-time
 * purchase. onCreate loads product ids, type tokens and fallback texts from resources.
 * onViewCreated wires the clicks, picks a layout from the app's purchase type, restores the stored
 * purchase and requests product details. onProductDetailsResponse caches those details in
 * AppPreferences and repaints prices, while onQueryPurchasesResponse passes purchases to
 * processPurchaseList, which saves the owned one and moves its period's live id. The methods share
 * SUBSCRIPTION_TYPE, CURRANT_PURCHASE_TYPE, the LIVE ids, the scratch skuDetailsHashMap and the
 * isPurchaseFlowLaunch gate that a delayed runnable re-opens.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.Purchase;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.resumebuilder.cvmaker.R;
import com.ui.activity.BaseFragmentActivity;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fragment for the premium plans screen, with one-time, twelve-, six- and one-month and weekly
 * options. It handles view clicks and callbacks from BillingManager, and builds on
 * BaseFragment for the progress bar.
 *
 * Screen that lists the subscription plans and one-time purchase, marks the owned plan and reacts
 * to billing results. Every view field may be null, so each UI step checks its view first.
 *
 * Screen for subscription and lifetime purchase offers. It receives billing callbacks and keeps
 * the last known price details of each product in AppPreferences.
 *
 * Fragment that shows subscription and one-time purchase prices. Each plan is priced either from
 * the cached details of its active id or, when the live id is one of the plan's inactive ids, from
 * a cached map keyed by product id. Whenever neither gives a price, the plan's matching
 * update...Prices() fallback is called instead.
 */
public class SubscriptionFragment extends BaseFragment implements View.OnClickListener, BillingManager.BillingListener {
    /**
     * This class only empties the list. onDestroyView clears it, and releaseResources clears it
     * and then sets the field to null, so any reader after release gets null.
     */
    public ArrayList<String> premiumCardList = new ArrayList<>();

    //plan type = 0 ---> one time
    //plan type = 1 ---> oneMonth
    //plan type = 2 ---> sixMonth
    //plan type = 3 ---> twelveMonth
    //plan type = 5 ---> week
    /**
     * Plan the user has picked: 1 one month, 2 six months, 3 twelve months, 4 one-time, 5 weekly,
     * as the switch in updateSelectedPlanIcons reads it. 0 matches no case, so no radio icon
     * changes.
     *
     * The initializer value 0 is replaced in onCreate by the parsed DEFAULT_PURCHASE_SELECTION
     * resource.
     *
     * Plan code used by refreshPlanUi: 0 means no plan yet, then 1 monthly, 2 six months, 3 twelve
     * months and 5 weekly, as set in onViewCreated.
     */
    private int SUBSCRIPTION_TYPE = 0;

    /**
     * Replaced in onCreate by the display_name string. It fills the Pro heading and description
     * formats at the end of updateSubsPrices and the title of crash reports, and releaseResources
     * sets it to null.
     */
    private String appNAME = "CardMaker";

    /**
     * Created lazily by getGson and dropped by releaseResources. Every read goes through getGson,
     * which rebuilds the instance when the field is null, so callers never see it missing.
     */
    private Gson gson;
    /**
     * Cached generic map type used to parse the stored per-period maps of inactive ids;
     * getSkuDetailsType fills it on first use and returns the same value afterwards.
     */
    private Type type;
    private Purchase purchaseToConsume = null;
    /**
     * Set up in onCreate with at most two fraction digits and set to null again by
     * releaseResources.
     */
    private DecimalFormat decimalFormat;

    /**
     * The flow the user is working with now: one of the three PURCHASE_TYPE_* tokens, or empty.
     * Taps in onClick overwrite it, updatePurchaseType derives it from the app type and plan
     * state, and isCurrentInApp and isCurrentSub read it to decide which button shows and whether
     * a launch happens.
     */
    private String CURRANT_PURCHASE_TYPE = "";
    /**
     * Read once from resources in onCreate and not changed afterwards. It decides which of the
     * three layouts onViewCreated and resetPurchaseState build, and how updatePurchaseType sets
     * the current type.
     */
    private String APPLICATION_PURCHASE_TYPE = "";
    /**
     * The three PURCHASE_TYPE_* fields are tokens loaded from resources in onCreate. Every type
     * test in this class compares against them with equals, so the in-app, subscription and both
     * checks only tell the cases apart when the three tokens are distinct.
     */
    private String PURCHASE_TYPE_INAPP = "";
    private String PURCHASE_TYPE_SUB = "";
    private String PURCHASE_TYPE_BOTH = "";
    /**
     * Selects which product ids onViewCreated sends to BillingManager: only the one-time id, only
     * subscription ids, or both. A value equal to none of the three tokens sends two empty lists.
     */
    private String QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE = "";

    // --- Views ---
    private LinearLayout containerOneTimePurchase;
    private RelativeLayout relativeWhiteSimmerBg;
    private LinearLayout containerSubPurchase;
    private RelativeLayout viewAllPurchase;
    private LinearLayout containerSubsDetails;
    private LinearLayout laySuccessOneTimePurchased;

    private ShimmerFrameLayout shimmerEffect;
    private ImageView btnClose;
    private Button btnSubsPurchase;
    private RelativeLayout laybtnSubsPurchase;
    private Button btnInAppPurchase;
    private RelativeLayout laybtnInAppPurchase;
    private Button btnConsume;
    private TextView btnRestoreSubs;

    private TextView txtViewRestorePurchase;
    private TextView txtViewTermsOfUseLink;
    private TextView txtViewPrivacyPolicyLink;
    private TextView txtViewNoCommitTagLine;

    private LinearLayout layWeek;
    private LinearLayout layOneMonths;
    private LinearLayout laySixMonths;
    private LinearLayout layTwelveMonths;
    private LinearLayout layOneTime;

    private RelativeLayout layParentWeek;
    private RelativeLayout layParentOneMonth;
    private RelativeLayout layParentSixMonths;
    private RelativeLayout layParentTwelveMonths;

    private View selectLayWeek;
    private View selectLayOneMonths;
    private View selectLaySixMonths;
    private View selectLayTwelveMonths;
    private View selectLayOneTime;

    private ImageView rdWeek;
    private ImageView rdOneMonth;
    private ImageView rdSixMonth;
    private ImageView rdTwaleMonth;
    private ImageView rdOneTime;

    private ImageView imgOneMonthLabel;
    private ImageView imgSixMonthsBgLabel;
    private ImageView imgTwelveBgLabel;
    private ImageView imgOneTimeBgLabel;

    private TextView txtSubsDetailsHeadingPro;
    private TextView txtSubsDetailsProcess;
    private TextView txtUnlock;

    private TextView txtWeekHeader;
    private TextView txtOneMonthHeader;
    private TextView txtSixMonthHeader;
    private TextView txtTwelveMonthHeader;

    private TextView txtWeekFullPrice;
    private TextView txtOneMonthFullPrice;
    private TextView txtSixMonthFullPrice;
    private TextView txtTwelveMonthFullPrice;

    private TextView txtWeeklyPriceDetails;
    private TextView txtMonthlyPriceDetails;
    private TextView txtSixMonthlyPriceDetails;
    private TextView txtTwelveMonthPriceDetails;

    private TextView txtPerMonthPriceForOneMonths;
    private TextView txtPerMonthPriceForSixMonth;
    private TextView txtPerMonthPriceForTwelveMonth;

    private TextView txtOneMonthsOffer;
    private TextView txtSixMonthOffer;
    private TextView txtTwelveMonthOffer;

    private TextView txtWeekActivePlan;
    private TextView txtOneMonthActivePlan;
    private TextView txtSixMonthsActivePlan;
    private TextView txtTwelveActivePlan;

    private TextView txtOneTimeActivePlan;
    private TextView txtOneTimeOffer;
    private TextView txtOneTimePurchasePrice;

    private TextView txtWeekCurrency;
    private TextView txtOneMonthsCurrency;
    private TextView txtSixMonthCurrency;
    private TextView txtTwelveMonthCurrency;

    private TextView txtOneTimePurchaseHeaderText;

    /**
     * Scratch map shared by every reader of a stored per-period map. clearSkuDetailsMap empties it
     * and the caller fills it from JSON, so its contents only reflect the latest parse and must be
     * read right after that parse.
     */
    private HashMap<String, ProductDetailsInfo> skuDetailsHashMap;

    /**
     * > InApp Ids list
     */
    private String ACTIVE_PURCHASE_ID_AD_FREE = "";

    /*subscription plans for users*/

    /**
     * Empty means no active product for that period; hideInactivePlans then hides that plan row
     * and its price text.
     *
     * A product id is handled by an active branch only when it equals one of these fields exactly.
     * The active checks run before the inactive lists, so an id found in both takes the active
     * path.
     */
    //Weekly pricing plans
    private String ACTIVE_WEEKLY_PURCHASE_ID = "";
    //monthly pricing plans
    private String ACTIVE_MONTHLY_PURCHASE_ID = "";
    //six monthly pricing plans
    private String ACTIVE_SIX_MONTHLY_PURCHASE_ID = "";
    //twelve monthly pricing plans
    private String ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";

    //Inactive ids for each pricing plan
    /**
     * These lists are final in practice: they are never reassigned, only cleared and refilled, so
     * references to them stay valid across refreshes.
     *
     * Older or alternate product ids for each period. Their details are gathered into one map per
     * period and saved as a single JSON object keyed by product id.
     *
     * Retired subscription ids for each plan length. They are still matched, validated and queried
     * alongside the active ids.
     */
    private ArrayList<String> SUBS_WEEKLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_MONTHLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_SIX_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();

    /**
     * Loaded from resources in onCreate; shown when the billing connection retry fails or a
     * product-detail query fails with the matching result.
     */
    private String errNoUnableToConnect = "";
    /**
     * Shown when a waiting restore request ends in a failure callback; the restore flag is cleared
     * at the same time.
     */
    private String purchase_restore_try_again = "";

    /**
     * One-shot flag: showCelebrationDialog clears it, so a later purchase callback shows no second
     * dialog until it is set again.
     *
     * Cleared when a purchase flow fails to launch, so a later success can show the celebration
     * dialog again.
     */
    private boolean isCelebrationDialogShow = false;

    /**
     * Fallback currency text, used only by the update...Prices fallback methods. Rows priced from
     * cached details show the currency code from those details instead.
     */
    private String PRICE_CURRENCY = "";

    /**
     * Format strings: app_subs_description and app_name_pro take the app name, and the four price
     * descriptions below take one price text, either a resource amount or the currency code and
     * formatted price from cached details.
     */
    private String app_subs_description = "";
    private String app_name_pro = "";
    private String app_subs_description_weekly_price = "";
    private String app_subs_description_monthly_price = "";
    private String app_subs_description_six_monthly_price = "";
    private String app_subs_description_yearly_price = "";
    /**
     * Button labels: Continue is used by showContinueButton and updateInAppPrice, while Manage
     * Subscriptions and Resubscribe are chosen by refreshPlanUi when the stored purchase matches
     * the selected plan.
     */
    private String btnContinue = "";
    private String btnManageSubscriptions = "";
    private String btnResubscribe = "";
    private String btnConsume_ = "";
    /**
     * Opened by onClick through ActivityUtil.openUrl; a missing handler app turns into an error
     * toast.
     */
    private String terms_of_use_link = "";
    private String privacy_policy_link = "";
    /**
     * Restore results: resetPurchaseState shows the nothing-to-restore text and onPurchaseVerified
     * the restored text, each only while BillingManager's restore flag is set.
     */
    private String purchase_text_nothing_to_restore = "";
    private String purchase_text_restored_successfully = "";
    /**
     * Product id each period row is currently priced and compared by. onCreate and
     * resetPurchaseState set them to the active ids; processPurchaseList and onViewCreated switch
     * one to an inactive id when a purchase holds that id. getLivePurchaseId and
     * getCurrentLivePurchaseId read them.
     */
    private String LIVE_WEEKLY_PURCHASE_ID = "";
    private String LIVE_MONTHLY_PURCHASE_ID = "";
    private String LIVE_SIX_MONTHLY_PURCHASE_ID = "";
    private String LIVE_TWELVE_MONTHLY_PURCHASE_ID = "";


    /**
     * Resource fallback amounts shown by the update...InactivePrices methods when an inactive live
     * id has no stored map for its period or its entry yields no price.
     */
    private String INACTIVE_WEEKLY_PURCHASE_AMOUNT = "";
    private String INACTIVE_MONTHLY_PURCHASE_AMOUNT = "";
    private String INACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT = "";
    private String INACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT = "";

    /**
     * Fallback per-week numbers for the inactive multi-month rows; the fallbacks print them after
     * PRICE_CURRENCY and a space, followed by a week suffix.
     */
    private String INACTIVE_PER_WEEK_OF_ONE_MONTHLY = "";
    private String INACTIVE_PER_WEEK_OF_SIX_MONTHLY = "";
    private String INACTIVE_PER_WEEK_OF_TWELVE_MONTHLY = "";

    /**
     * Format strings with one argument. The inactive fallbacks fill them with the INACTIVE_DEFAULT
     * texts below.
     */
    private String INACTIVE_MONTH_OFFER_LABEL = "";
    private String INACTIVE_SIX_MONTH_OFFER_LABEL = "";
    private String INACTIVE_TWELVE_MONTH_OFFER_LABEL = "";
    private String INACTIVE_LIFE_TIME_OFFER_LABEL = "";

    private String INACTIVE_DEFAULT_MONTH_OFFER = "";
    private String INACTIVE_DEFAULT_SIX_MONTH_OFFER = "";
    private String INACTIVE_DEFAULT_TWELVE_MONTH_OFFER = "";

    /**
     * Format strings for the active offers. updateSubsPrices and updateInAppPrice fill them with a
     * rounded-up percent such as "34%", and the active fallbacks fill them with the ACTIVE_DEFAULT
     * texts.
     */
    private String ACTIVE_MONTH_OFFER_LABEL = "";
    private String ACTIVE_SIX_MONTH_OFFER_LABEL = "";
    private String ACTIVE_TWELVE_MONTH_OFFER_LABEL = "";
    //one-time purchase pricing plans
    private String ACTIVE_LIFE_TIME_OFFER_LABEL = "";
    private String ACTIVE_DEFAULT_ONE_MONTH_OFFER = "";
    private String ACTIVE_DEFAULT_SIX_MONTH_OFFER = "";
    private String ACTIVE_DEFAULT_TWELVE_MONTH_OFFER = "";
    private String ACTIVE_DEFAULT_LIFE_TIME_OFFER = "";

    /**
     * Lifetime price text for updateOneTimeActivePrice, used when no usable cached lifetime
     * details exist; the original amount is loaded in onCreate next to it.
     */
    private String ACTIVE_LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY = "";
    private String ACTIVE_LIFE_TIME_PURCHASE_ORIGINAL_AMOUNT = "";

    /**
     * Fallback per-week numbers for the active multi-month rows; the active fallbacks print them
     * after PRICE_CURRENCY with a week suffix.
     */
    private String ACTIVE_PER_MONTH_OF_MONTH = "";
    private String ACTIVE_PER_MONTH_OF_SIX_MONTHLY = "";
    private String ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY = "";

    /**
     * Resource fallback amounts for the active ids, shown as the full price and passed into the
     * price description formats.
     */
    private String ACTIVE_WEEKLY_PURCHASE_AMOUNT = "";
    private String ACTIVE_MONTHLY_PURCHASE_AMOUNT = "";
    private String ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT = "";
    private String ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT = "";

    /**
     * Static, so every instance shares it. onCreate sets it from DEFAULT_PURCHASE_SELECTION;
     * updatePurchaseType copies it into SUBSCRIPTION_TYPE and reads it for a both-kinds app, and
     * showPurchaseLayout treats 4 as the one-time card being chosen.
     */
    public static int currentPlanState;

    // --- State / Logic ---
    /**
     * Acts as a one-shot latch against double taps: each purchase click clears it before doing
     * work, so a second tap is ignored until something sets it back to true.
     *
     * Starts true. The runnable below sets it back to true, so it acts as a gate that is re-opened
     * when that runnable is posted to handlerLaunchPurchaseFlow.
     */
    private boolean isPurchaseFlowLaunch = true;
    /**
     * Delay for re-opening the gate after a plan-row tap: 1000 when openManageSubscription ran, 0
     * when the row matched the stored purchase. It keeps its last value, so re-tapping the already
     * selected row reuses the previous delay.
     */
    private int delayInMillis = 0;
    private final int delayInMillisForPurchaseBtn = 800;

    /**
     * Created in onCreateView and cleared by releaseResources, which also removes any pending gate
     * runnable from it.
     */
    private Handler handlerLaunchPurchaseFlow;
    /**
     * Set in onCreateView to a runnable that only sets isPurchaseFlowLaunch back to true; onClick
     * posts it after each gated tap.
     */
    private Runnable runnableLaunchPurchaseFlow;

    /**
     * Walks the purchases returned by the billing client: purchased items update the live plan ids,
     * a pending purchase is handed back to the billing manager.
     */
    public static void processPurchaseList(SubscriptionFragment fragment, List<Purchase> purchases) {
        // A null or empty list is treated as "no purchases at all"
        // (resetPurchaseState(false)), which differs from a non-empty list that holds no
        // purchased item (resetPurchaseState(true)).
        if (purchases != null && purchases.size() > 0) {
            // Only one pending purchase is remembered. Each later purchase whose b() is 2
            // overwrites this, so when several are pending, only the last in list order reaches
            // showManageSubscriptionDialog, which is called once after the loop.
            Purchase pendingPurchase = null;
            boolean hasPending = false;
            boolean hasPurchased = false;
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                if (purchase == null) {
                    continue;
                }
                // 1 = PURCHASED, 2 = PENDING
                if (purchase.b() == 1) {
                    // A purchase whose a() list is empty skips matching but still sets
                    // hasPurchased below, so it alone is enough to prevent the reset at the end of
                    // this method.
                    if (purchase.a().size() > 0) {
                        List<String> skus = purchase.a();
                        // Every non-empty entry is matched in turn, so a purchase carrying two
                        // known ids runs onPurchaseVerified twice. Each run saves the same
                        // purchase JSON, and the celebration dialog appears at most once because
                        // showCelebrationDialog clears its flag.
                        for (String sku : skus) {
                            if (sku == null || sku.isEmpty()) {
                                continue;
                            }
                            // The one-time id passes true, which in onPurchaseVerified ends in
                            // onPurchaseCompleted and the purchased-success panel instead of a
                            // plan repaint.
                            if (fragment.ACTIVE_PURCHASE_ID_AD_FREE.equals(sku)) {
                                fragment.onPurchaseVerified(purchase, true);
                            } else if (fragment.ACTIVE_WEEKLY_PURCHASE_ID.equals(sku)) {
                                // refreshPlanUi here still sees the previously stored purchase.
                                // onPurchaseVerified then saves this one and, through
                                // setPurchasedAndRefresh, repaints again, so the button label ends
                                // up based on this purchase.
                                fragment.LIVE_WEEKLY_PURCHASE_ID = fragment.ACTIVE_WEEKLY_PURCHASE_ID;
                                fragment.SUBSCRIPTION_TYPE = 5;
                                fragment.refreshPlanUi();
                                fragment.onPurchaseVerified(purchase, false);
                            } else if (fragment.ACTIVE_MONTHLY_PURCHASE_ID.equals(sku)) {
                                fragment.LIVE_MONTHLY_PURCHASE_ID = fragment.ACTIVE_MONTHLY_PURCHASE_ID;
                                fragment.SUBSCRIPTION_TYPE = 1;
                                fragment.refreshPlanUi();
                                fragment.onPurchaseVerified(purchase, false);
                            } else if (fragment.ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(sku)) {
                                fragment.LIVE_SIX_MONTHLY_PURCHASE_ID = fragment.ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                                fragment.SUBSCRIPTION_TYPE = 2;
                                fragment.refreshPlanUi();
                                fragment.onPurchaseVerified(purchase, false);
                            } else if (fragment.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(sku)) {
                                fragment.LIVE_TWELVE_MONTHLY_PURCHASE_ID = fragment.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                                fragment.SUBSCRIPTION_TYPE = 3;
                                fragment.refreshPlanUi();
                                fragment.onPurchaseVerified(purchase, false);
                            } else if (fragment.isWeeklyInactiveId(sku)) {
                                // Inactive matches only swap the period's live id;
                                // SUBSCRIPTION_TYPE keeps its earlier value. The selected row
                                // therefore stays as it was, while pricing and ownership checks
                                // for that period now use the matched id.
                                for (String id : fragment.SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                                    if (id.equals(sku)) {
                                        fragment.LIVE_WEEKLY_PURCHASE_ID = id;
                                        fragment.refreshPlanUi();
                                        fragment.onPurchaseVerified(purchase, false);
                                        break;
                                    }
                                }
                            } else if (fragment.isMonthlyInactiveId(sku)) {
                                for (String id : fragment.SUBS_MONTHLY_INACTIVE_IDS_LIST) {
                                    if (id.equals(sku)) {
                                        fragment.LIVE_MONTHLY_PURCHASE_ID = id;
                                        fragment.refreshPlanUi();
                                        fragment.onPurchaseVerified(purchase, false);
                                        break;
                                    }
                                }
                            } else if (fragment.isSixMonthsInactiveId(sku)) {
                                for (String id : fragment.SUBS_SIX_MONTHS_INACTIVE_IDS_LIST) {
                                    if (id.equals(sku)) {
                                        fragment.LIVE_SIX_MONTHLY_PURCHASE_ID = id;
                                        fragment.refreshPlanUi();
                                        fragment.onPurchaseVerified(purchase, false);
                                        break;
                                    }
                                }
                            } else if (fragment.isTwelveMonthsInactiveId(sku)) {
                                for (String id : fragment.SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST) {
                                    if (id.equals(sku)) {
                                        fragment.LIVE_TWELVE_MONTHLY_PURCHASE_ID = id;
                                        fragment.refreshPlanUi();
                                        fragment.onPurchaseVerified(purchase, false);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Set for every purchase in the b() == 1 branch, matched or not. Example: a
                    // list holding one such purchase whose only id belongs to no plan still
                    // counts, so no reset happens and nothing on screen changes.
                    hasPurchased = true;
                } else if (purchase.b() == 2) {
                    pendingPurchase = purchase;
                    hasPending = true;
                }
            }
            // This runs before the reset below, so a list holding only a pending purchase both
            // opens the manage dialog and clears the stored purchase through
            // resetPurchaseState(true).
            if (hasPending && pendingPurchase != null) {
                BillingManager.getInstance().showManageSubscriptionDialog(pendingPurchase);
            }
            if (!hasPurchased) {
                fragment.resetPurchaseState(true);
            }
        } else {
            // With false, updatePurchaseType does nothing, so SUBSCRIPTION_TYPE and
            // CURRANT_PURCHASE_TYPE keep their values. Only the stored purchase, the ad-free flag
            // and the live ids are reset before the layout is rebuilt.
            fragment.resetPurchaseState(false);
        }
    }

    /**
     * The isApplication checks read the fixed configuration from onCreate, while the isCurrent
     * checks read CURRANT_PURCHASE_TYPE, which taps and updatePurchaseType change. An empty
     * current type makes both isCurrent checks false.
     */
    public final boolean isApplicationInApp() {
        return APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP);
    }

    public final boolean isApplicationSub() {
        return APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_SUB);
    }

    public final boolean isCurrentInApp() {
        return CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP);
    }

    public final boolean isCurrentSub() {
        return CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_SUB);
    }

    /**
     * Returns true when the selected plan differs from the stored purchase. Not purchased gives
     * true. A purchased flag with no stored detail, or a detail that does not parse, gives false.
     * Otherwise the first non-empty entry of the stored a() is compared with
     * getCurrentLivePurchaseId. Example: SUBSCRIPTION_TYPE 2 with the stored entry equal to the
     * weekly live id gives true, and onClick then calls openManageSubscription. With type 0 or 4
     * the live id is empty, so any stored entry differs.
     */
    public final boolean isPurchaseNotActive() {
        String str = getCurrentLivePurchaseId();
        if (AppPreferences.getInstance().isPurchased()) {
            if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppPreferences.getInstance().getPurchasedDetail().isEmpty()) {
                Purchase purchase = null;
                try {
                    purchase = getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException jsonSyntaxException) {
                    jsonSyntaxException.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (purchase != null) {
                    Iterator<String> iterator = purchase.a().iterator();
                    String next = "";
                    // first non-empty sku of the stored purchase
                    while (iterator.hasNext()) {
                        String sku = iterator.next();
                        if (sku != null && sku.length() > 0) {
                            next = sku;
                            break;
                        }
                    }
                    return (next.isEmpty()) || !str.equals(next);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The has... checks decide whether a period's inactive ids are added to the query in
     * onViewCreated and whether its collected map is saved in onProductDetailsResponse; an empty
     * list turns both off.
     */
    public final boolean hasMonthlyInactiveIds() {
        return SUBS_MONTHLY_INACTIVE_IDS_LIST != null && SUBS_MONTHLY_INACTIVE_IDS_LIST.size() > 0;
    }

    /**
     * The is...InactiveId checks scan their list with equals on each element, so a null argument
     * gives false and an empty list gives false at once; the first match ends the scan. Callers
     * then loop the same list again to pick up the matching element.
     */
    public final boolean isMonthlyInactiveId(String str) {
        ArrayList<String> arrayList = SUBS_MONTHLY_INACTIVE_IDS_LIST;
        if (arrayList == null || arrayList.size() == 0) return false;
        Iterator<String> it = SUBS_MONTHLY_INACTIVE_IDS_LIST.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) return true;
        }
        return false;
    }

    public final boolean isSixMonthsInactiveId(String str) {
        ArrayList<String> arrayList = SUBS_SIX_MONTHS_INACTIVE_IDS_LIST;
        if (arrayList == null || arrayList.size() == 0) return false;
        Iterator<String> it = SUBS_SIX_MONTHS_INACTIVE_IDS_LIST.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) return true;
        }
        return false;
    }

    public final boolean hasSixMonthsInactiveIds() {
        return SUBS_SIX_MONTHS_INACTIVE_IDS_LIST != null && SUBS_SIX_MONTHS_INACTIVE_IDS_LIST.size() > 0;
    }

    public final boolean isTwelveMonthsInactiveId(String str) {
        ArrayList<String> arrayList = SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST;
        if (arrayList == null || arrayList.size() == 0) return false;
        Iterator<String> it = SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) return true;
        }
        return false;
    }

    public final boolean hasTwelveMonthsInactiveIds() {
        return SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST != null && SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST.size() > 0;
    }

    public final boolean isWeeklyInactiveId(String str) {
        ArrayList<String> arrayList = SUBS_WEEKLY_INACTIVE_IDS_LIST;
        if (arrayList == null || arrayList.size() == 0) return false;
        Iterator<String> it = SUBS_WEEKLY_INACTIVE_IDS_LIST.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) return true;
        }
        return false;
    }

    public final boolean hasWeeklyInactiveIds() {
        return SUBS_WEEKLY_INACTIVE_IDS_LIST != null && SUBS_WEEKLY_INACTIVE_IDS_LIST.size() > 0;
    }

    /**
     * Judges a stored subscription on the device by adding its id's period to the start time l and
     * comparing with now. Weekly ids add one week, monthly one month, six-month ids six months and
     * twelve-month ids one year. It returns true while the end is not before the current time. A
     * null or zero time, a null or empty id, or an id in no list gives false. Example: a monthly
     * id started 20 days ago gives true; one started 40 days ago gives false.
     */
    public final Boolean isPurchaseStillValid(Long l, String str) {
        if (l == null || l == 0L || str == null || str.equals("")) {
            return Boolean.FALSE;
        }

        // l is read as milliseconds since the epoch, and the Calendar works in the device's
        // default time zone and locale.
        Date date = new Date(l);
        Date date2 = new Date();
        String str2 = "yyyy-MM-dd HH:mm:ss.SSS";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str2, Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Active ids are tested before the inactive lists, so an id found in both uses the active
        // branch; the period added is the same either way.
        if (str.equals(ACTIVE_WEEKLY_PURCHASE_ID)) {
            instance.add(Calendar.WEEK_OF_YEAR, 1);
            Date time = instance.getTime();
            simpleDateFormat.format(time);
            return !time.before(date2);
        } else if (str.equals(ACTIVE_MONTHLY_PURCHASE_ID)) {
            // Adding months through Calendar keeps the day of month where it can and otherwise
            // clamps it to the last day of the shorter month, so the end date moves by calendar
            // months rather than a fixed number of days.
            instance.add(Calendar.MONTH, 1);
            Date time2 = instance.getTime();
            simpleDateFormat.format(time2);
            return !time2.before(date2);
        } else if (str.equals(ACTIVE_SIX_MONTHLY_PURCHASE_ID)) {
            instance.add(Calendar.MONTH, 6);
            Date time3 = instance.getTime();
            simpleDateFormat.format(time3);
            return !time3.before(date2);
        } else {
            Date time4;
            if (str.equals(ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)) {
                instance.add(Calendar.YEAR, 1);
                time4 = instance.getTime();
                simpleDateFormat.format(time4);
                return !time4.before(date2);
            } else if (isWeeklyInactiveId(str)) {
                Iterator<String> it = SUBS_WEEKLY_INACTIVE_IDS_LIST.iterator();
                while (it.hasNext()) {
                    if (str.equals(it.next())) {
                        instance.add(Calendar.WEEK_OF_YEAR, 1);
                        time4 = instance.getTime();
                        simpleDateFormat.format(time4);
                        return !time4.before(date2);
                    }
                }
                return Boolean.FALSE;
            } else if (isMonthlyInactiveId(str)) {
                Iterator<String> it2 = SUBS_MONTHLY_INACTIVE_IDS_LIST.iterator();
                while (it2.hasNext()) {
                    if (str.equals(it2.next())) {
                        instance.add(Calendar.MONTH, 1);
                        Date time5 = instance.getTime();
                        simpleDateFormat.format(time5);
                        return !time5.before(date2);
                    }
                }
                return Boolean.FALSE;
            } else if (isSixMonthsInactiveId(str)) {
                Iterator<String> it3 = SUBS_SIX_MONTHS_INACTIVE_IDS_LIST.iterator();
                while (it3.hasNext()) {
                    if (str.equals(it3.next())) {
                        instance.add(Calendar.MONTH, 6);
                        Date time6 = instance.getTime();
                        simpleDateFormat.format(time6);
                        return !time6.before(date2);
                    }
                }
                return Boolean.FALSE;
            } else if (!isTwelveMonthsInactiveId(str)) {
                return Boolean.FALSE;
            } else {
                Iterator<String> it4 = SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST.iterator();
                while (it4.hasNext()) {
                    if (str.equals(it4.next())) {
                        instance.add(Calendar.YEAR, 1);
                        Date time7 = instance.getTime();
                        simpleDateFormat.format(time7);
                        return !time7.before(date2);
                    }
                }
                return Boolean.FALSE;
            }
        }
    }

    /**
     * Launches the in-app purchase flow for the one-time id, but only when CURRANT_PURCHASE_TYPE
     * is in-app; otherwise it does nothing. It sets isCelebrationDialogShow first, so
     * onPurchaseVerified shows the dialog when the result arrives. The value from
     * getPurchaseToken, empty when nothing is stored, is passed along, and the old-id argument is
     * always empty.
     */
    public final void showOneTimePurchaseCelebration() {
        if (isCurrentInApp()) {
            String purchaseToken = getPurchaseToken();
            this.isCelebrationDialogShow = true;
            BillingManager.getInstance().launchPurchaseFlow(this.baseActivity, "inapp", 1, ACTIVE_PURCHASE_ID_AD_FREE, "", purchaseToken);
        }
    }

    /**
     * Chooses between starting a subscription purchase and opening the store's subscription page.
     * When no stored purchase parses, or the stored first id differs from the selected plan's live
     * id, it launches a purchase for that live id, but only when the current type is subscription.
     * When the ids match, it opens the store page for the live id and this app's package. Nothing
     * happens when the activity is not valid or the fragment is not added.
     */
    public final void openManageSubscription() {
        if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
            Purchase purchase = null;
            // There is no empty check before this parse; Gson returns null for an empty string,
            // which leads to the launch branch at the end.
            try {
                purchase = getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException jsonSyntaxException) {
                jsonSyntaxException.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (purchase != null) {
                Iterator<String> it = purchase.a().iterator();
                String next = "";
                while (it.hasNext()) {
                    String sku = it.next();
                    if (sku != null && sku.length() > 0) {
                        next = sku;
                        break;
                    }
                }
                if (next.isEmpty() || !getCurrentLivePurchaseId().equals(next)) {
                    if (isCurrentSub()) launchPurchase(getCurrentLivePurchaseId());
                    return;
                }
                // Both remaining paths open the same page. The difference is that when e() is true
                // and the fragment is still attached, isCelebrationDialogShow is cleared first, so
                // a purchase callback that follows shows no dialog until a launch sets the flag
                // again.
                boolean isPurchaseAcknowledged = purchase.e();
                if (!isPurchaseAcknowledged || !ActivityUtil.isActivityValid(this.baseActivity) || !isAdded()) {
                    ActivityUtil.openUrl(baseActivity, "https://play.google.com/store/account/subscriptions?sku=" + getCurrentLivePurchaseId() + "&package=" + baseActivity.getPackageName());
                    return;
                }
                this.isCelebrationDialogShow = false;
                ActivityUtil.openUrl(this.baseActivity, "https://play.google.com/store/account/subscriptions?sku=" + getCurrentLivePurchaseId() + "&package=" + this.baseActivity.getPackageName());

            } else if (isCurrentSub()) launchPurchase(getCurrentLivePurchaseId());

        }
    }

    /**
     * Builds the combined layout used when the app sells both kinds. The one-time card is shown
     * and unselected, and is re-selected only when currentPlanState is 4 or the current type is
     * in-app. The subscription area is then shown, rows without an active id are hidden, the
     * selected row is painted and prices are filled. The last block picks which purchase button
     * stays visible.
     */
    public final void showPurchaseLayout() {
        showViewAllPurchase();

        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.setVisibility(View.VISIBLE);
        }
        showRestorePurchaseViews();
        // selectOneTimePlan hides the in-app button as a side effect, so the one-time card keeps
        // its button only when showOneTimeSelection runs after it.
        selectOneTimePlan();
        updateInAppPrice();
        // plan state 4 is the one-time purchase
        if (currentPlanState == 4 || isCurrentInApp()) {
            showOneTimeSelection();
        }
        if (containerSubsDetails != null) {
            containerSubsDetails.setVisibility(View.VISIBLE);
        }
        if (containerSubsDetails != null) {
            containerSubsDetails.setVisibility(View.VISIBLE);
        }
        if (containerSubPurchase != null) {
            containerSubPurchase.setVisibility(View.VISIBLE);
        }
        // hideInactivePlans only changes visibility; refreshPlanUi and updateSubsPrices still
        // write texts into the hidden rows.
        hideInactivePlans();
        refreshPlanUi();
        updateSubsPrices();
        // When CURRANT_PURCHASE_TYPE is neither token, neither branch runs: the subscription
        // button stays visible from refreshPlanUi, and the in-app button keeps the state set
        // earlier in this method.
        if (isCurrentInApp()) {
            showInAppPurchase();
            hideSubsPurchase();
        } else if (isCurrentSub()) {
            showSubsPurchase();
            hideInAppPurchaseViews();
        }
    }

    /**
     * Builds the layout for an app that sells only the one-time product: the subscription area and
     * its button are hidden, and the one-time card, in-app button and restore link are shown.
     */
    public final void showOneTimePurchaseLayout() {
        showViewAllPurchase();
        hideSubsDetailsViews();
        hideSubsPurchase();
        if (containerSubsDetails != null) {
            containerSubsDetails.setVisibility(View.GONE);
        }

        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.setVisibility(View.VISIBLE);
        }
        showInAppPurchase();
        showRestorePurchaseViews();
        // Order matters here: selectOneTimePlan hides the in-app button again, so
        // showOneTimeSelection must follow it to bring the button back and mark the card as
        // chosen.
        selectOneTimePlan();
        updateInAppPrice();
        showOneTimeSelection();
    }

    /**
     * Builds the layout for an app that sells only subscriptions: the one-time card and in-app
     * button are hidden, the subscription area and its button are shown, rows without an active id
     * are hidden, and the selected row and the prices are refreshed.
     */
    public final void showSubsPurchaseLayout() {
        showViewAllPurchase();
        hideOneTimePurchaseViews();
        hideInAppPurchaseViews();
        showRestorePurchaseViews();
        if (containerSubsDetails != null) {
            containerSubsDetails.setVisibility(View.VISIBLE);
        }
        if (containerSubsDetails != null) {
            containerSubsDetails.setVisibility(View.VISIBLE);
        }
        if (containerSubPurchase != null) {
            containerSubPurchase.setVisibility(View.VISIBLE);
        }
        showSubsPurchase();
        hideInactivePlans();
        refreshPlanUi();
        updateSubsPrices();
    }

    /**
     * Starts a subscription purchase for purchaseId. When a purchase is stored, its first id from
     * getAlreadyPurchasedId goes in as the second id and its token from getPurchaseToken follows;
     * otherwise the second id is empty. Either way the celebration flag is set first. Example:
     * with a stored weekly purchase and the twelve-month id as purchaseId, the flow receives the
     * twelve-month id, the weekly id and the stored token.
     */
    public final void launchPurchase(String purchaseId) {
        String alreadyPurchaseId = getAlreadyPurchasedId();
        String purchaseToken = getPurchaseToken();
        if (!alreadyPurchaseId.isEmpty()) {
            isCelebrationDialogShow = true;
            BillingManager.getInstance().launchPurchaseFlow(baseActivity, "subs", 1, purchaseId, alreadyPurchaseId, purchaseToken);
        } else {
            isCelebrationDialogShow = true;
            BillingManager.getInstance().launchPurchaseFlow(baseActivity, "subs", 1, purchaseId, "", purchaseToken);
        }
    }

    /**
     * Marks the row for SUBSCRIPTION_TYPE with the green radio and green border, after hiding the
     * one-time card and in-app button. refreshPlanUi calls it only when the stored purchase
     * matches the selected plan. Types 0 and 4 match no case and leave every row as it was.
     */
    public final void highlightSelectedPlan() {
        hideOneTimePurchaseViews();
        hideInAppPurchaseViews();
        switch (SUBSCRIPTION_TYPE) {
            case 5:
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded() && rdWeek != null && selectLayWeek != null) {
                    rdWeek.setImageResource(R.drawable.ic_round_fill_green);
                    selectLayWeek.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.border_selected_green));
                }
                break;
            case 1:
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded() && rdOneMonth != null && selectLayOneMonths != null) {
                    rdOneMonth.setImageResource(R.drawable.ic_round_fill_green);
                    selectLayOneMonths.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.border_selected_green));
                }
                break;
            case 2:
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded() && txtSixMonthOffer != null && txtTwelveMonthOffer != null && rdSixMonth != null && laySixMonths != null) {
                    rdSixMonth.setImageResource(R.drawable.ic_round_fill_green);
                    laySixMonths.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.border_selected_green));
                }
                break;
            case 3:
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded() && txtSixMonthOffer != null && txtTwelveMonthOffer != null && rdTwaleMonth != null && layTwelveMonths != null && selectLayTwelveMonths != null) {
                    rdTwaleMonth.setImageResource(R.drawable.ic_round_fill_green);
                    selectLayTwelveMonths.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.border_selected_green));
                }
                break;
        }
    }

    // Copies the active product ids to the live ids of every plan except the given one.
    public final void copyActiveToLiveIds(int type) {
        // Example: type 2 resets the weekly, monthly and twelve-month live ids and leaves
        // LIVE_SIX_MONTHLY_PURCHASE_ID as it is. Any type other than 1, 2, 3 or 5 changes nothing.
        switch (type) {
            case 2:
                LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
                LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
                LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                break;
            case 1:
                LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
                LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                break;
            case 3:
                LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
                LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
                LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                break;
            case 5:
                LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
                LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                break;
        }
    }

    /**
     * Shows the in-app button, then paints the one-time card as chosen with the offer label,
     * filled radio, yellow border and grey header. The painting happens only when every view it
     * needs still exists and the fragment is attached; the button is shown either way.
     */
    public final void showOneTimeSelection() {
        this.showInAppPurchase();
        if (ActivityUtil.isActivityValid(baseActivity) && isAdded() && rdOneTime != null && txtOneTimePurchaseHeaderText != null && layOneTime != null && imgOneTimeBgLabel != null && selectLayOneTime != null) {
            imgOneTimeBgLabel.setImageDrawable(ResourceUtil.getDrawable(baseActivity, R.drawable.premium_offer_lable));
            rdOneTime.setImageResource(R.drawable.purchase_fill_round);
            selectLayOneTime.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.border_radius_yellow));
            PercentTextBuilder.setTextColorRes(this, R.color.grey_brand, txtOneTimePurchaseHeaderText);
        }
    }

    /**
     * With false it does nothing. With true it first copies the static currentPlanState into
     * SUBSCRIPTION_TYPE and then sets CURRANT_PURCHASE_TYPE from the app type: an in-app or
     * subscription app takes its own token, and for a both-kinds app the plan state decides.
     */
    public final void updatePurchaseType(boolean isAddCheck) {
        if (isAddCheck) {
            SUBSCRIPTION_TYPE = SubscriptionFragment.currentPlanState;
            if (this.isApplicationInApp()) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP;
            } else if (isApplicationSub()) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
            } else if (isPurchaseTypeBoth()) {
                int planState = SubscriptionFragment.currentPlanState;
                // states 1, 2, 3 and 5 are subscriptions, 4 is the one-time purchase
                if (planState != 1 && planState != 2 && planState != 3) {
                    if (planState == 4) {
                        CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP;
                        return;
                    }
                    // A plan state outside 1 to 5, such as 0, returns here and leaves
                    // CURRANT_PURCHASE_TYPE unchanged.
                    if (planState != 5) {
                        return;
                    }
                }
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
            }
        }
    }

    /**
     * Fills the one-month row from resource texts when an inactive monthly id has no usable cached
     * details. All five views must exist or nothing is written. A format string that does not fit
     * its argument throws inside the try and is only printed, leaving the texts set before it in
     * place.
     */
    public final void updateOneMonthInactivePrices() {
        try {
            if (this.txtOneMonthsCurrency != null && txtPerMonthPriceForOneMonths != null && txtOneMonthFullPrice != null && txtMonthlyPriceDetails != null && txtOneMonthsOffer != null) {
                this.txtOneMonthsCurrency.setText(this.PRICE_CURRENCY);
                txtOneMonthFullPrice.setText(this.INACTIVE_MONTHLY_PURCHASE_AMOUNT);
                // The offer label takes one format argument. Here it is the resource default offer
                // text, whereas updateSubsPrices passes a computed percent.
                txtOneMonthsOffer.setText(String.format(this.INACTIVE_MONTH_OFFER_LABEL, INACTIVE_DEFAULT_MONTH_OFFER));
                txtPerMonthPriceForOneMonths.setText(this.PRICE_CURRENCY + " " + this.INACTIVE_PER_WEEK_OF_ONE_MONTHLY + " / Week");
                txtMonthlyPriceDetails.setText(String.format(app_subs_description_monthly_price, INACTIVE_MONTHLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Six-month counterpart of the monthly inactive fallback, using the six-month inactive texts;
     * the same five-view requirement and partial-write behaviour apply.
     */
    public final void updateSixMonthInactivePrices() {
        try {
            if (this.txtSixMonthCurrency != null && txtPerMonthPriceForSixMonth != null && txtSixMonthFullPrice != null && txtSixMonthlyPriceDetails != null && txtSixMonthOffer != null) {
                this.txtSixMonthCurrency.setText(this.PRICE_CURRENCY);
                txtSixMonthFullPrice.setText(this.INACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
                this.txtPerMonthPriceForSixMonth.setText(this.PRICE_CURRENCY + " " + this.INACTIVE_PER_WEEK_OF_SIX_MONTHLY + " / Week");
                txtSixMonthOffer.setText(String.format(this.INACTIVE_SIX_MONTH_OFFER_LABEL, INACTIVE_DEFAULT_SIX_MONTH_OFFER));
                txtSixMonthlyPriceDetails.setText(String.format(app_subs_description_six_monthly_price, INACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Twelve-month counterpart of the inactive fallback, built from the yearly description format
     * and the twelve-month inactive texts.
     */
    public final void updateTwelveMonthInactivePrices() {
        try {
            if (this.txtTwelveMonthCurrency != null && txtTwelveMonthFullPrice != null && txtPerMonthPriceForTwelveMonth != null && txtTwelveMonthPriceDetails != null && txtTwelveMonthOffer != null) {
                txtTwelveMonthCurrency.setText(this.PRICE_CURRENCY);
                txtTwelveMonthFullPrice.setText(this.INACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
                txtPerMonthPriceForTwelveMonth.setText(this.PRICE_CURRENCY + " " + this.INACTIVE_PER_WEEK_OF_TWELVE_MONTHLY + " / Week");
                txtTwelveMonthOffer.setText(String.format(this.INACTIVE_TWELVE_MONTH_OFFER_LABEL, INACTIVE_DEFAULT_TWELVE_MONTH_OFFER));
                txtTwelveMonthPriceDetails.setText(String.format(app_subs_description_yearly_price, INACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The weekly fallback only needs three views because the weekly row has no offer or per-week
     * text.
     */
    public final void updateWeeklyInactivePrices() {
        try {
            if (this.txtWeekCurrency != null && txtWeekFullPrice != null && txtWeeklyPriceDetails != null) {
                txtWeekCurrency.setText(this.PRICE_CURRENCY);
                txtWeekFullPrice.setText(this.INACTIVE_WEEKLY_PURCHASE_AMOUNT);
                txtWeeklyPriceDetails.setText(String.format(app_subs_description_weekly_price, INACTIVE_WEEKLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Shows the resource lifetime price and offer when no usable cached lifetime details exist.
     * Each view is checked on its own, so one missing view does not stop the other from being
     * written.
     */
    public final void updateOneTimeActivePrice() {
        TextView textView = txtOneTimePurchasePrice;
        if (textView != null) {
            textView.setText(this.ACTIVE_LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY);
        }
        TextView textView2 = txtOneTimeOffer;
        if (textView2 != null) {
            textView2.setText(String.format(ACTIVE_LIFE_TIME_OFFER_LABEL, ACTIVE_DEFAULT_LIFE_TIME_OFFER));
        }

    }

    /**
     * Fallback for the monthly row when its active id has no usable cached details: it writes the
     * resource currency, per-week text, amount and offer, and puts the amount into the monthly
     * description format.
     */
    public final void updateOneMonthActivePrices() {
        try {
            if (this.txtOneMonthsCurrency != null && txtPerMonthPriceForOneMonths != null && txtOneMonthFullPrice != null && txtMonthlyPriceDetails != null && txtOneMonthsOffer != null) {
                txtOneMonthsCurrency.setText(this.PRICE_CURRENCY);
                txtPerMonthPriceForOneMonths.setText(this.PRICE_CURRENCY + " " + this.ACTIVE_PER_MONTH_OF_MONTH + " / Week");
                txtOneMonthFullPrice.setText(this.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
                txtOneMonthsOffer.setText(String.format(this.ACTIVE_MONTH_OFFER_LABEL, ACTIVE_DEFAULT_ONE_MONTH_OFFER));
                txtMonthlyPriceDetails.setText(String.format(app_subs_description_monthly_price, ACTIVE_MONTHLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Six-month counterpart of the active monthly fallback, using the six-month active amounts and
     * labels.
     */
    public final void updateSixMonthActivePrices() {
        try {
            if (this.txtSixMonthCurrency != null && txtPerMonthPriceForSixMonth != null && txtSixMonthFullPrice != null && txtSixMonthlyPriceDetails != null && txtSixMonthOffer != null) {
                this.txtSixMonthCurrency.setText(this.PRICE_CURRENCY);
                txtSixMonthFullPrice.setText(this.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
                txtPerMonthPriceForSixMonth.setText(this.PRICE_CURRENCY + " " + this.ACTIVE_PER_MONTH_OF_SIX_MONTHLY + "/Week");
                txtSixMonthOffer.setText(String.format(this.ACTIVE_SIX_MONTH_OFFER_LABEL, ACTIVE_DEFAULT_SIX_MONTH_OFFER));
                txtSixMonthlyPriceDetails.setText(String.format(app_subs_description_six_monthly_price, ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void updateTwelveMonthActivePrices() {
        try {
            if (this.txtTwelveMonthCurrency != null && txtPerMonthPriceForTwelveMonth != null && txtTwelveMonthFullPrice != null && txtTwelveMonthPriceDetails != null && txtTwelveMonthOffer != null) {
                this.txtTwelveMonthCurrency.setText(this.PRICE_CURRENCY);
                this.txtPerMonthPriceForTwelveMonth.setText(this.PRICE_CURRENCY + " " + this.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY + " / Week");
                txtTwelveMonthFullPrice.setText(this.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
                txtTwelveMonthOffer.setText(String.format(this.ACTIVE_TWELVE_MONTH_OFFER_LABEL, ACTIVE_DEFAULT_TWELVE_MONTH_OFFER));
                txtTwelveMonthPriceDetails.setText(String.format(app_subs_description_yearly_price, ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Drops objects held across the fragment's life. onDestroy and onDetach both call it, and each
     * step checks for null first, so a second call finds nothing left to do. Removing the runnable
     * cancels a pending re-open of the purchase gate; the handler and runnable are cleared only
     * when both are present.
     */
    public final void releaseResources() {
        if (this.gson != null) {
            this.gson = null;
        }

        if (this.decimalFormat != null) {
            this.decimalFormat = null;
        }

        if (this.purchaseToConsume != null) {
            this.purchaseToConsume = null;
        }

        if (this.appNAME != null) {
            this.appNAME = null;
        }

        ArrayList<String> premiumCardList = this.premiumCardList;
        if (premiumCardList != null) {
            premiumCardList.clear();
            this.premiumCardList = null;
        }

        ShimmerFrameLayout shimmerEffect = this.shimmerEffect;
        if (shimmerEffect != null) {
            // Calls the layout's detach callback directly before dropping the reference.
            shimmerEffect.onDetachedFromWindow();
            this.shimmerEffect = null;
        }

        Handler handlerLaunchPurchaseFlow = this.handlerLaunchPurchaseFlow;
        if (handlerLaunchPurchaseFlow != null) {
            Runnable runnableLaunchPurchaseFlow = this.runnableLaunchPurchaseFlow;
            if (runnableLaunchPurchaseFlow != null) {
                handlerLaunchPurchaseFlow.removeCallbacks(runnableLaunchPurchaseFlow);
                this.handlerLaunchPurchaseFlow = null;
                this.runnableLaunchPurchaseFlow = null;
            }
        }
    }

    /**
     * Weekly counterpart of the active fallbacks; like the inactive weekly one it needs only three
     * views.
     */
    public final void updateWeeklyActivePrices() {
        try {
            if (this.txtWeekCurrency != null && txtWeekFullPrice != null && txtWeeklyPriceDetails != null) {
                txtWeekCurrency.setText(this.PRICE_CURRENCY);
                txtWeekFullPrice.setText(this.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
                txtWeeklyPriceDetails.setText(String.format(app_subs_description_weekly_price, ACTIVE_WEEKLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Adds ownership marks to the plan rows. If a stored purchase has a non-empty d() and a
     * non-empty a(), its first non-empty entry is compared with the live ids for month, six
     * months, twelve months and week, in that order. The matching row gets the green radio, green
     * background and active-plan label, with the offer hidden. Then the radio of the selected
     * SUBSCRIPTION_TYPE is set to the filled style, so when the owned row is also selected, its
     * radio ends filled rather than green.
     */
    public final void updateSelectedPlanIcons() {
        String livePurchaseId = "";
        if (!AppPreferences.getInstance().getPurchasedDetail().isEmpty()) {
            Purchase purchase = null;
            try {
                purchase = getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The stored purchase only counts when its d() is non-empty and a() has entries;
            // otherwise no row gets ownership marks and only the radio switch below runs.
            if (purchase != null && purchase.d() != null && !purchase.d().isEmpty() && purchase.a().size() > 0) {
                for (String sku : purchase.a()) {
                    if (sku != null && sku.length() > 0) {
                        livePurchaseId = sku;
                        break;
                    }
                }
            }
        }
        if (!livePurchaseId.isEmpty()) {

            // Comparison is against live ids, so an owned inactive id marks its period only after
            // processPurchaseList or onViewCreated has switched that period's live id to it.
            if (livePurchaseId.equals(getLivePurchaseId(1))) {
                if (rdOneMonth != null) {
                    rdOneMonth.setImageResource(R.drawable.ic_round_fill_green);
                }
                if (txtOneMonthsOffer != null && txtOneMonthActivePlan != null && selectLayOneMonths != null) {
                    txtOneMonthActivePlan.setVisibility(View.VISIBLE);
                    txtOneMonthsOffer.setVisibility(View.GONE);
                    selectLayOneMonths.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.border_selected_green));
                }
            } else if (livePurchaseId.equals(getLivePurchaseId(2))) {
                if (rdSixMonth != null) {
                    rdSixMonth.setImageResource(R.drawable.ic_round_fill_green);
                }
                if (txtSixMonthOffer != null && txtSixMonthsActivePlan != null && selectLaySixMonths != null) {
                    txtSixMonthOffer.setVisibility(View.GONE);
                    txtSixMonthsActivePlan.setVisibility(View.VISIBLE);
                    selectLaySixMonths.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.border_selected_green));
                }
            } else if (livePurchaseId.equals(getLivePurchaseId(3))) {
                if (rdTwaleMonth != null) {
                    rdTwaleMonth.setImageResource(R.drawable.ic_round_fill_green);
                }
                if (txtTwelveMonthOffer != null && txtTwelveActivePlan != null && layTwelveMonths != null && selectLayTwelveMonths != null) {
                    txtTwelveActivePlan.setVisibility(View.VISIBLE);
                    txtTwelveMonthOffer.setVisibility(View.GONE);
                    selectLayTwelveMonths.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.border_selected_green));
                }
            } else if (livePurchaseId.equals(getLivePurchaseId(5))) {
                if (rdWeek != null) {
                    rdWeek.setImageResource(R.drawable.ic_round_fill_green);
                }
                // The weekly row uses a light-green rectangle border instead of the selected-green
                // border the other rows get.
                if (txtWeekActivePlan != null && selectLayWeek != null) {
                    txtWeekActivePlan.setVisibility(View.VISIBLE);
                    selectLayWeek.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.border_rect_light_green));
                }
            }
        }

        // Set the radio icons for the current subscription type
        switch (SUBSCRIPTION_TYPE) {
            case 1:
                // 1-MONTHS PACK
                if (rdOneMonth != null) {
                    rdOneMonth.setImageResource(R.drawable.purchase_fill_round);
                }
                break;
            case 2:
                // 6-MONTHS PACK
                if (rdSixMonth != null) {
                    rdSixMonth.setImageResource(R.drawable.purchase_fill_round);
                }
                break;
            case 3:
                // 12-MONTHS PACK
                if (rdTwaleMonth != null) {
                    rdTwaleMonth.setImageResource(R.drawable.purchase_fill_round);
                }
                break;
            // Type 4 sets all four subscription radios to empty circles, but only when all four
            // radio views exist.
            case 4:
                // One-Time PACK
                if (rdTwaleMonth != null && rdSixMonth != null && rdOneMonth != null) {
                    if (rdWeek != null) {
                        rdWeek.setImageResource(R.drawable.purchase_circle);
                        rdOneMonth.setImageResource(R.drawable.purchase_circle);
                        rdSixMonth.setImageResource(R.drawable.purchase_circle);
                        rdTwaleMonth.setImageResource(R.drawable.purchase_circle);
                    }
                }
                break;
            case 5:
                // Weekly PACK
                if (rdWeek != null) {
                    rdWeek.setImageResource(R.drawable.purchase_fill_round);
                }
        }
    }

    /**
     * Paints the one-time card as not chosen: it hides the in-app button and btnConsume, and gives
     * the card a plain background, an empty radio and a grey header. Plan-row taps call it before
     * refreshPlanUi, so the one-time card does not stay marked next to a newly chosen subscription
     * row.
     */
    public final void selectOneTimePlan() {
        hideInAppPurchaseViews();

        // selected view show.
        if (layOneTime != null && selectLayOneTime != null && ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
            selectLayOneTime.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.purchase_bkg));
        }
        if (rdOneTime != null) {
            rdOneTime.setImageResource(R.drawable.purchase_circle);
        }
        if (txtOneTimePurchaseHeaderText != null) {
            // requireContext needs the fragment to be attached; callers reach this line from taps
            // and layout code while the view exists.
            txtOneTimePurchaseHeaderText.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_brand));
        }
    }



    /**
     * Puts the restore entry points into their not-purchased state: success panel and
     * btnRestoreSubs hidden, restore link and no-commitment line shown. showPurchasedSuccess
     * reverses these four views.
     */
    public final void showRestorePurchaseViews() {
        // show view
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.setVisibility(View.GONE);
        }
        if (btnRestoreSubs != null) {
            btnRestoreSubs.setVisibility(View.GONE);
        }
        if (txtViewRestorePurchase != null) {
            txtViewRestorePurchase.setVisibility(View.VISIBLE);
        }
        if (txtViewNoCommitTagLine != null) {
            txtViewNoCommitTagLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the one-time card together with the success panel; highlightSelectedPlan and
     * onPurchaseCompleted call it when a subscription is in focus or a purchase is done.
     */
    public final void hideOneTimePurchaseViews() {
        // hide view
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.setVisibility(View.GONE);
        }
        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.setVisibility(View.GONE);
        }
    }

    // Stores the purchase, shows the celebration dialog and restore message if needed, then refreshes the plan views
    public final void onPurchaseVerified(Purchase purchase, boolean isPurchaseValid) {
        // Saves the purchase as JSON first, so refreshPlanUi, getAlreadyPurchasedId and
        // getPurchaseToken read this purchase from now on; each call replaces the one stored
        // before.
        AppPreferences.getInstance().setPurchasedDetail(getGson().toJson(purchase, Purchase.class));

        // The dialog needs the flag, which launches set. A subscription also needs e() to be true,
        // while the one-time product (isPurchaseValid true) shows it either way. Example: with the
        // flag set, a subscription whose e() is false gives no dialog and leaves the flag set for
        // a later callback.
        if (isCelebrationDialogShow) {
            if (purchase.e()) {
                showCelebrationDialog();
            } else {
                if (isPurchaseValid) {
                    showCelebrationDialog();
                }
            }
        }

        // A restore started from onClick is answered once here; clearing the flag keeps later
        // callbacks from repeating the message.
        if (BillingManager.getInstance().isRestorePurchaseRequested) {
            BillingManager.getInstance().isRestorePurchaseRequested = false;
            showSnackbar(purchase_text_restored_successfully);
        }
        // true comes only from the one-time id in processPurchaseList and ends in the
        // purchased-success panel; subscriptions keep the plan list, mark the app purchased and
        // repaint.
        if (isPurchaseValid) {
            onPurchaseCompleted(purchase);
        } else {
            setPurchasedAndRefresh();
        }
    }

    // Show the celebration dialog fragment
    public final void showCelebrationDialog() {
        // The flag is cleared before the attach check, so even when the dialog cannot be shown, no
        // later callback shows it until a launch sets the flag again. The dialog is shown full
        // screen through the activity's fragment manager, tagged with its class name.
        isCelebrationDialogShow = false;
        if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
            FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                CelebrationDialogFragment celebrationDialogFragment = new CelebrationDialogFragment();
                celebrationDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
                celebrationDialogFragment.show(fragmentManager, CelebrationDialogFragment.class.getName());
            }
        }
    }


    /**
     * btnConsume is hidden by both the hide and the show of the in-app views, so only the
     * laybtnInAppPurchase container actually toggles.
     */
    public final void hideInAppPurchaseViews() {
        if (laybtnInAppPurchase != null) {
            laybtnInAppPurchase.setVisibility(View.GONE);
        }
        if (btnConsume != null) {
            btnConsume.setVisibility(View.GONE);
        }
    }

    public final void showInAppPurchase() {
        if (laybtnInAppPurchase != null) {
            laybtnInAppPurchase.setVisibility(View.VISIBLE);
        }
        if (btnConsume != null) {
            btnConsume.setVisibility(View.GONE);
        }
    }

    public final void hideSubsPurchase() {
        if (laybtnSubsPurchase != null) {
            laybtnSubsPurchase.setVisibility(View.GONE);
        }
    }

    public final void showSubsPurchase() {
        if (laybtnSubsPurchase != null) {
            laybtnSubsPurchase.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the main offer container and the white background behind it; onPurchaseCompleted and
     * the one-time branch of onViewCreated hide both again.
     */
    public final void showViewAllPurchase() {
        if (viewAllPurchase != null) {
            viewAllPurchase.setVisibility(View.VISIBLE);
        }
        if (relativeWhiteSimmerBg != null) {
            relativeWhiteSimmerBg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hides the subscription description block and the container holding the plan rows; the rows
     * keep their own visibility inside it.
     */
    public final void hideSubsDetailsViews() {
        if (containerSubsDetails != null) {
            containerSubsDetails.setVisibility(View.GONE);
        }
        if (containerSubPurchase != null) {
            containerSubPurchase.setVisibility(View.GONE);
        }
    }

    // Hide In-active subscriptions
    public final void hideInactivePlans() {
        // A period with a null or empty active id has its row and price line hidden. Nothing here
        // sets them visible again, and the active ids do not change after onCreate, so a hidden
        // row stays hidden for the fragment's life.
        if (ACTIVE_WEEKLY_PURCHASE_ID == null || ACTIVE_WEEKLY_PURCHASE_ID.isEmpty()) {
            if (layParentWeek != null) {
                layParentWeek.setVisibility(View.GONE);
            }
            if (txtWeeklyPriceDetails != null) {
                txtWeeklyPriceDetails.setVisibility(View.GONE);
            }
        }
        if (ACTIVE_MONTHLY_PURCHASE_ID == null || ACTIVE_MONTHLY_PURCHASE_ID.isEmpty()) {
            if (layParentOneMonth != null) {
                layParentOneMonth.setVisibility(View.GONE);
            }
            if (txtMonthlyPriceDetails != null) {
                txtMonthlyPriceDetails.setVisibility(View.GONE);
            }
        }


        if (ACTIVE_SIX_MONTHLY_PURCHASE_ID == null || ACTIVE_SIX_MONTHLY_PURCHASE_ID.isEmpty()) {
            if (layParentSixMonths != null) {
                layParentSixMonths.setVisibility(View.GONE);
            }
            if (txtSixMonthlyPriceDetails != null) {
                txtSixMonthlyPriceDetails.setVisibility(View.GONE);
            }
        }

        if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID == null || ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.isEmpty()) {
            if (layParentTwelveMonths != null) {
                layParentTwelveMonths.setVisibility(View.GONE);
            }
            if (txtTwelveMonthPriceDetails != null) {
                txtTwelveMonthPriceDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Anchors the snackbar on btnConsume, so messages appear only while that view exists and the
     * fragment is attached; after onDestroyView clears it, messages are dropped. Null or empty
     * messages, such as resource strings not yet loaded, are ignored, and any failure is only
     * printed.
     */
    public final void showSnackbar(String message) {
        try {
            if (message != null && !message.isEmpty()) {
                if (btnConsume != null && ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
                    Snackbar.make(btnConsume, message, Snackbar.LENGTH_LONG).show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Used for logging the exception.
    // @params - productId: productId for which exception occur.
    // @params - exp: Occured exception.
    public final void logInventoryCrash(String productId, Throwable exp) {
        // Reports a failure while caching product details. The report holds the exception message,
        // the app title and, when productId is known, its cached details: the stored active JSON
        // for an active id, or that id's entry in the stored period map for an inactive id.
        // Parsing that map refills the shared skuDetailsHashMap as a side effect.
        String message = "Query Inventory getting a crash while parsing Json from session.\n --Crash Report: " + exp.getMessage();
        String subsTitle = appNAME;
        String offersDetails = "Price Details of";
        if (ACTIVE_WEEKLY_PURCHASE_ID.equals(productId)) {
            offersDetails = "Price Details of".concat(" WEEK : ").concat(AppPreferences.getInstance().getActiveWeeklyPriceDetails());
        } else if (ACTIVE_MONTHLY_PURCHASE_ID.equals(productId)) {
            offersDetails = "Price Details of".concat(" MONTH : ").concat(AppPreferences.getInstance().getActiveMonthlyPriceDetails());
        } else if (ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(productId)) {
            offersDetails = "Price Details of".concat(" SIX_MONTH : ").concat(AppPreferences.getInstance().getActiveSixMonthPriceDetails());
        } else if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)) {
            offersDetails = "Price Details of".concat(" TWELVE_MONTH : ").concat(AppPreferences.getInstance().getActiveTwelveMonthPriceDetails());
        } else {
            // The labelled block lets each inner loop leave both the loop and the if-chain with
            // break loop once the matching id is handled; an id in no list keeps the plain prefix
            // text.
            loop:
            {
                if (isWeeklyInactiveId(productId)) {
                    for (String skuId : SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                        if (skuId.equals(productId)) {
                            HashMap<String, ProductDetailsInfo> productIDToProductDetailsHashMap = getGson().fromJson(AppPreferences.getInstance().getInactiveWeeklyPriceDetails(), getSkuDetailsType());
                            clearSkuDetailsMap().putAll(productIDToProductDetailsHashMap);
                            if (skuDetailsHashMap != null) {
                                if (skuDetailsHashMap.size() > 0) {
                                    if (skuDetailsHashMap.containsKey(skuId)) {
                                        ProductDetailsInfo productDetails = skuDetailsHashMap.get(skuId);
                                        offersDetails = "Price Details of".concat(" INACTIVE_MONTH_1 : ").concat(getGson().toJson(productDetails));
                                    }
                                }
                            }
                            break loop;
                        }
                    }
                } else if (isMonthlyInactiveId(productId)) {
                    for (String skuId : SUBS_MONTHLY_INACTIVE_IDS_LIST) {
                        if (skuId.equals(productId)) {
                            HashMap<String, ProductDetailsInfo> productIDToProductDetailsHashMap = getGson().fromJson(AppPreferences.getInstance().getInactiveMonthlyPriceDetails(), getSkuDetailsType());
                            clearSkuDetailsMap().putAll(productIDToProductDetailsHashMap);
                            if (skuDetailsHashMap != null) {
                                if (skuDetailsHashMap.size() > 0) {
                                    if (skuDetailsHashMap.containsKey(skuId)) {
                                        ProductDetailsInfo productDetails = skuDetailsHashMap.get(skuId);
                                        offersDetails = "Price Details of".concat(" INACTIVE_MONTH_1 : ").concat(getGson().toJson(productDetails));
                                    }
                                }
                            }
                            break loop;
                        }
                    }
                } else if (isSixMonthsInactiveId(productId)) {
                    for (String skuId : SUBS_SIX_MONTHS_INACTIVE_IDS_LIST) {
                        if (skuId.equals(productId)) {
                            HashMap<String, ProductDetailsInfo> productIDToProductDetailsHashMap = getGson().fromJson(AppPreferences.getInstance().getInactiveSixMonthPriceDetails(), getSkuDetailsType());
                            clearSkuDetailsMap().putAll(productIDToProductDetailsHashMap);
                            if (skuDetailsHashMap != null) {
                                if (skuDetailsHashMap.size() > 0) {
                                    if (skuDetailsHashMap.containsKey(skuId)) {
                                        ProductDetailsInfo productDetails = skuDetailsHashMap.get(skuId);
                                        offersDetails = "Price Details of".concat(" INACTIVE_MONTH_6 : ").concat(getGson().toJson(productDetails));
                                    }
                                }
                            }
                            break loop;
                        }
                    }
                } else if (isTwelveMonthsInactiveId(productId)) {
                    for (String skuId : SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST) {
                        if (skuId.equals(productId)) {
                            HashMap<String, ProductDetailsInfo> productIDToProductDetailsHashMap = getGson().fromJson(AppPreferences.getInstance().getInactiveTwelveMonthPriceDetails(), getSkuDetailsType());
                            clearSkuDetailsMap().putAll(productIDToProductDetailsHashMap);
                            if (skuDetailsHashMap != null) {
                                if (skuDetailsHashMap.size() > 0) {
                                    if (skuDetailsHashMap.containsKey(skuId)) {
                                        ProductDetailsInfo productDetails = skuDetailsHashMap.get(skuId);
                                        offersDetails = "Price Details of".concat(" INACTIVE_MONTH_12 : ").concat(getGson().toJson(productDetails));
                                    }
                                }
                            }
                            break loop;
                        }
                    }
                }

            }
        }
        // The report goes to Crashlytics as a new Exception, so it is recorded as a non-fatal
        // carrying the built text. The -1 stands where onQueryPurchasesFailed passes its response
        // code.
        String logMsg = ActivityUtil.getErrorReport("InAppBilling", "Query Inventory", "onSkuDetailsResponse()", message, -1, subsTitle, offersDetails);

        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(logMsg));
        }
    }

    /**
     * Returns the rows to their unselected look before refreshPlanUi or the one-time tap paints
     * the new choice: plain backgrounds, empty radios, grey texts, active-plan labels hidden and
     * offers shown. The subscription button is hidden first, even when the method returns early
     * because the activity is gone or the fragment is detached; refreshPlanUi shows it again right
     * after.
     */
    public final void resetPlanSelection() {
        hideSubsPurchase();
        if (!ActivityUtil.isActivityValid(baseActivity) || !isAdded()) {
            return;
        }
        if (!(layOneMonths == null || laySixMonths == null || layTwelveMonths == null || selectLayOneMonths == null || selectLayTwelveMonths == null)) {
            selectLayTwelveMonths.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.purchase_bkg));
            selectLaySixMonths.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.purchase_bkg));
            selectLayOneMonths.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.purchase_bkg));
            selectLayWeek.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.purchase_bkg));
        }
        if (!(rdTwaleMonth == null || rdSixMonth == null || rdOneMonth == null || rdWeek == null)) {
            rdTwaleMonth.setImageResource(R.drawable.purchase_circle);
            rdSixMonth.setImageResource(R.drawable.purchase_circle);
            rdOneMonth.setImageResource(R.drawable.purchase_circle);
            rdWeek.setImageResource(R.drawable.purchase_circle);
        }
        // The weekly row gets no label or text reset here; refreshPlanUi sets its active-plan
        // label to gone when weekly is the selected plan.
        if (!(txtOneMonthHeader == null || txtOneMonthsCurrency == null || txtOneMonthFullPrice == null || txtOneMonthsOffer == null || txtOneMonthActivePlan == null)) {
            PercentTextBuilder.setTextColorRes(this, R.color.grey_brand, txtOneMonthHeader);
            PercentTextBuilder.setTextColorRes(this, R.color.grey_brand, txtOneMonthsCurrency);
            PercentTextBuilder.setTextColorRes(this, R.color.grey_brand, txtOneMonthFullPrice);
            txtOneMonthActivePlan.setVisibility(View.GONE);
            txtOneMonthsOffer.setVisibility(View.VISIBLE);
        }
        if (!(txtSixMonthHeader == null || txtSixMonthCurrency == null || txtSixMonthFullPrice == null || txtSixMonthsActivePlan == null || txtSixMonthOffer == null)) {
            PercentTextBuilder.setTextColorRes(this, R.color.grey_brand, txtSixMonthHeader);
            PercentTextBuilder.setTextColorRes(this, R.color.grey_brand, txtSixMonthCurrency);
            PercentTextBuilder.setTextColorRes(this, R.color.grey_brand, txtSixMonthFullPrice);
            txtSixMonthsActivePlan.setVisibility(View.GONE);
            txtSixMonthOffer.setVisibility(View.VISIBLE);
        }
        if (txtTwelveMonthHeader == null || txtTwelveMonthCurrency == null || txtTwelveMonthFullPrice == null || txtTwelveMonthOffer == null || txtTwelveActivePlan == null) {
            return;
        }
        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand, txtTwelveMonthHeader);
        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand, txtTwelveMonthCurrency);
        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand, txtTwelveMonthFullPrice);
        txtTwelveActivePlan.setVisibility(View.GONE);
        txtTwelveMonthOffer.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }



    /**
     * Clears the celebration flag, so a result after the failed connection shows no dialog, and
     * reports the connection error. When the status is the enum's second constant (ordinal 1) and
     * a restore was waiting, the restore request is cancelled and a try-again message follows.
     */
    @Override
    public void onBillingClientRetryFailed(BillingManager.BillingStatus billingStatus) {
        isCelebrationDialogShow = false;
        if (ActivityUtil.isActivityValid(baseActivity)) {
            showSnackbar(errNoUnableToConnect);
        }
        if (billingStatus.ordinal() == 1 && (BillingManager.getInstance().isRestorePurchaseRequested)) {
            BillingManager.getInstance().isRestorePurchaseRequested = false;
            showSnackbar(purchase_restore_try_again);
        }
    }


    /**
     * Handles every clickable view. Purchase cases use isPurchaseFlowLaunch as a gate: the first
     * tap closes it and does the work, and every tap, gated or not, posts the re-open runnable,
     * after 800 ms for the buttons and after delayInMillis for plan rows. Links, restore and close
     * are not gated.
     */
    @Override
    public void onClick(View view) {
        boolean z = true;
        switch (view.getId()) {
            case R.id.btnSubsPurchase:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    openManageSubscription();
                }
                // The re-open is posted even when the gate was already closed, so several quick
                // taps queue several runnables; each one only sets the flag to true.
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, 800);
                    return;
                }
                return;
            case R.id.layOneTime:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    // A tap while the current type is already in-app changes nothing. Otherwise
                    // the type becomes in-app, SUBSCRIPTION_TYPE becomes 0 so no subscription row
                    // counts as selected, all rows are reset, the card is marked and the in-app
                    // flow starts.
                    if (isCurrentInApp()) {
                        z = false;
                    }
                    if (z) {
                        CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP;
                        SUBSCRIPTION_TYPE = 0;
                        resetPlanSelection();
                        selectOneTimePlan();
                        showOneTimeSelection();
                        showOneTimePurchaseCelebration();
                    }
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, 800);
                    return;
                }
                return;
            case R.id.layOneMonths:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    // z stays true only when this row is already selected, so tapping the selected
                    // row again only runs the gate. Switching rows repaints them; when
                    // isPurchaseNotActive reports that the row differs from the stored purchase,
                    // openManageSubscription starts a purchase for it and the gate waits 1000 ms,
                    // otherwise it reopens with no delay.
                    if (SUBSCRIPTION_TYPE != 1) {
                        z = false;
                    }
                    if (!z) {
                        SUBSCRIPTION_TYPE = 1;
                        selectOneTimePlan();
                        refreshPlanUi();
                        if (isPurchaseNotActive()) {
                            delayInMillis = 1000;
                            openManageSubscription();
                        } else {
                            delayInMillis = 0;
                        }
                    }
                }
                // delayInMillis is not reset on the unchanged-row path, so that tap reuses
                // whatever delay the last row switch set.
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, this.delayInMillis);
                    return;
                }
                return;
            // The six-month, twelve-month and weekly rows follow the one-month case with plan
            // codes 2, 3 and 5.
            case R.id.laySixMonths:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    if (SUBSCRIPTION_TYPE != 2) {
                        z = false;
                    }
                    if (!z) {
                        SUBSCRIPTION_TYPE = 2;
                        selectOneTimePlan();
                        refreshPlanUi();
                        if (isPurchaseNotActive()) {
                            delayInMillis = 1000;
                            openManageSubscription();
                        } else {
                            delayInMillis = 0;
                        }
                    }
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, this.delayInMillis);
                    return;
                }
                return;
            case R.id.layTwelveMonths:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    if (SUBSCRIPTION_TYPE != 3) {
                        z = false;
                    }
                    if (!z) {
                        SUBSCRIPTION_TYPE = 3;
                        selectOneTimePlan();
                        refreshPlanUi();
                        if (isPurchaseNotActive()) {
                            delayInMillis = 1000;
                            openManageSubscription();
                        } else {
                            delayInMillis = 0;
                        }
                    }
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, this.delayInMillis);
                    return;
                }
                return;
            case R.id.layWeek:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    if (SUBSCRIPTION_TYPE != 5) {
                        z = false;
                    }
                    if (!z) {
                        SUBSCRIPTION_TYPE = 5;
                        selectOneTimePlan();
                        refreshPlanUi();
                        if (isPurchaseNotActive()) {
                            delayInMillis = 1000;
                            openManageSubscription();
                        } else {
                            delayInMillis = 0;
                        }
                    }
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, this.delayInMillis);
                    return;
                }
                return;
            case R.id.btnConsume:
                {
                    // the consume action only reads the product id here and does nothing else
                    String consumeSku = PurchaseConstants.consumeSku;
                    return;
                }
            case R.id.txtViewPrivacyPolicyLink:
                if(ActivityUtil.isActivityValid(baseActivity) && isAdded())
                {
                    // Only ActivityNotFoundException, raised when no app can open the link, is
                    // turned into a long toast; other exceptions are not caught here.
                    try
                    {
                        ActivityUtil.openUrl(baseActivity, privacy_policy_link);
                    }catch( ActivityNotFoundException ane ){ Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show(); }
                }
                break;
            case R.id.txtViewTermsOfUseLink:
                if(ActivityUtil.isActivityValid(baseActivity) && isAdded())
                {
                    try
                    {
                        ActivityUtil.openUrl(baseActivity,terms_of_use_link);
                    }catch( ActivityNotFoundException ane ){ Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show(); }
                }
                break;
            // The in-app button launches the one-time purchase directly, without the
            // already-in-app check the one-time card applies.
            case R.id.btnInAppPurchase:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch= false;
                    CURRANT_PURCHASE_TYPE=PURCHASE_TYPE_INAPP;
                    showOneTimePurchaseCelebration();
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow,800);
                    return;
                }
                return;
            // Restore only sets the request flag and queries purchases. The answer arrives later:
            // onPurchaseVerified shows the restored message, resetPurchaseState the
            // nothing-to-restore message, or a failure callback the try-again message, each
            // clearing the flag.
            case R.id.txtViewRestorePurchase:
            case R.id.btn_restore_subs:
                BillingManager.getInstance().isRestorePurchaseRequested = true;
                BillingManager.getInstance().queryPurchases(true);
                return;
            // Closing finishes the hosting activity, which takes this fragment down with it.
            case R.id.btnClose:
                if(ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
                    baseActivity.finish();
                }
                return;
        }
    }


    public void onConsumeFailed(String errorMsg) {
        showSnackbar(errorMsg);
    }

    /**
     * Shows a success snackbar and then, if the activity is valid, posts resetPurchaseState(true)
     * to the UI thread, which clears the stored purchase and rebuilds the offers.
     */
    public void onConsumeFinished(String purchaseToken, int result)
    {
        showSnackbar(getString(R.string.purchase_success));

        if(ActivityUtil.isActivityValid(baseActivity))
        {
            baseActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    resetPurchaseState(true);
                }
            });
        }
    }

    // -------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------

    // Subscription screen's purchase setup: loads the display strings, purchase identifiers and
    // price labels when the screen is created, and then refreshes the purchase type.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Loads all resource values before any view exists. Order matters where one value feeds
        // another: the active ids are read before the live ids copy them, and the type tokens, app
        // type and default selection are set before updatePurchaseType(true) runs at the end.
        super.onCreate(savedInstanceState);

        // Calling getGson here creates the parser before any stored JSON is read.
        getGson();
        decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        appNAME = getString(R.string.display_name);

        ACTIVE_PURCHASE_ID_AD_FREE = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        ACTIVE_WEEKLY_PURCHASE_ID = getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        ACTIVE_MONTHLY_PURCHASE_ID = getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        ACTIVE_SIX_MONTHLY_PURCHASE_ID = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE = getString(R.string.QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE);

        // Each inactive list is cleared and refilled from its string array. A missing or failing
        // array is caught and printed, leaving that list empty, so its period has no inactive ids.
        SUBS_WEEKLY_INACTIVE_IDS_LIST.clear();
        try {
            SUBS_WEEKLY_INACTIVE_IDS_LIST.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        SUBS_MONTHLY_INACTIVE_IDS_LIST.clear();
        try {
            SUBS_MONTHLY_INACTIVE_IDS_LIST.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        SUBS_SIX_MONTHS_INACTIVE_IDS_LIST.clear();
        try {
            SUBS_SIX_MONTHS_INACTIVE_IDS_LIST.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_SIX_MONTHS_INACTIVE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST.clear();
        try {
            SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Live ids start as the active ids; they move to an inactive id only when a stored or
        // returned purchase holds one.
        LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
        LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
        LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
        LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;

        PURCHASE_TYPE_INAPP = getString(R.string.INAPP);
        PURCHASE_TYPE_SUB = getString(R.string.SUBS);
        PURCHASE_TYPE_BOTH = getString(R.string.BOTH);

        APPLICATION_PURCHASE_TYPE = getString(R.string.APPLICATION_PURCHASE_TYPE);

        // DEFAULT_PURCHASE_SELECTION must hold an integer, or parseInt throws
        // NumberFormatException and creation fails. The value also goes into the static
        // currentPlanState, which updatePurchaseType copies back into SUBSCRIPTION_TYPE.
        SUBSCRIPTION_TYPE = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        currentPlanState = SUBSCRIPTION_TYPE;

        PRICE_CURRENCY = getString(R.string.PRICE_CURRENCY);

        ACTIVE_MONTH_OFFER_LABEL = getString(R.string.ACTIVE_MONTH_MONTH_OFFER_LABEL);
        ACTIVE_SIX_MONTH_OFFER_LABEL = getString(R.string.ACTIVE_SIX_MONTH_OFFER_LABEL);
        ACTIVE_TWELVE_MONTH_OFFER_LABEL = getString(R.string.ACTIVE_TWELVE_MONTH_OFFER_LABEL);
        ACTIVE_LIFE_TIME_OFFER_LABEL = getString(R.string.ACTIVE_LIFE_TIME_OFFER_LABEL);
        ACTIVE_DEFAULT_ONE_MONTH_OFFER = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        ACTIVE_DEFAULT_SIX_MONTH_OFFER = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        ACTIVE_DEFAULT_TWELVE_MONTH_OFFER = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        ACTIVE_DEFAULT_LIFE_TIME_OFFER = getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);

        ACTIVE_WEEKLY_PURCHASE_AMOUNT = getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        ACTIVE_MONTHLY_PURCHASE_AMOUNT = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        ACTIVE_LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY = getString(R.string.ACTIVE_LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY);
        ACTIVE_LIFE_TIME_PURCHASE_ORIGINAL_AMOUNT = getString(R.string.ACTIVE_LIFE_TIME_PURCHASE_ORIGINAL_AMOUNT);

        ACTIVE_PER_MONTH_OF_MONTH = getString(R.string.ACTIVE_PER_MONTH_OF_MONTH);
        ACTIVE_PER_MONTH_OF_SIX_MONTHLY = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);

        INACTIVE_WEEKLY_PURCHASE_AMOUNT = getString(R.string.INACTIVE_WEEKLY_PURCHASE_AMOUNT);
        INACTIVE_MONTHLY_PURCHASE_AMOUNT = getString(R.string.INACTIVE_MONTHLY_PURCHASE_AMOUNT);
        INACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT = getString(R.string.INACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        INACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT = getString(R.string.INACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        INACTIVE_PER_WEEK_OF_ONE_MONTHLY = getString(R.string.INACTIVE_PER_WEEK_OF_ONE_MONTHLY);
        INACTIVE_PER_WEEK_OF_SIX_MONTHLY = getString(R.string.INACTIVE_PER_WEEK_OF_SIX_MONTHLY);
        INACTIVE_PER_WEEK_OF_TWELVE_MONTHLY = getString(R.string.INACTIVE_PER_WEEK_OF_TWELVE_MONTHLY);

        INACTIVE_MONTH_OFFER_LABEL = getString(R.string.INACTIVE_MONTH_OFFER_LABEL);
        INACTIVE_SIX_MONTH_OFFER_LABEL = getString(R.string.INACTIVE_SIX_MONTH_OFFER_LABEL);
        INACTIVE_TWELVE_MONTH_OFFER_LABEL = getString(R.string.INACTIVE_TWELVE_MONTH_OFFER_LABEL);
        INACTIVE_LIFE_TIME_OFFER_LABEL = getString(R.string.INACTIVE_LIFE_TIME_OFFER_LABEL);
        INACTIVE_DEFAULT_MONTH_OFFER = getString(R.string.INACTIVE_DEFAULT_MONTH_OFFER);
        INACTIVE_DEFAULT_SIX_MONTH_OFFER = getString(R.string.INACTIVE_DEFAULT_SIX_MONTH_OFFER);
        INACTIVE_DEFAULT_TWELVE_MONTH_OFFER = getString(R.string.INACTIVE_DEFAULT_TWELVE_MONTH_OFFER);

        app_subs_description = getString(R.string.app_subs_description);

        app_name_pro = getString(R.string.app_name_pro);
        app_subs_description_weekly_price = getString(R.string.app_subs_description_weekly_price);
        app_subs_description_monthly_price = getString(R.string.app_subs_description_monthly_price);
        app_subs_description_six_monthly_price = getString(R.string.app_subs_description_six_monthly_price);
        app_subs_description_yearly_price = getString(R.string.app_subs_description_yearly_price);

        errNoUnableToConnect = getString(R.string.err_no_unable_to_connect);
        purchase_restore_try_again = getString(R.string.purchase_restore_try_again);

        btnContinue = getString(R.string.btnContinue);
        btnManageSubscriptions = getString(R.string.btnManageSubscriptions);
        btnResubscribe = getString(R.string.btnResubscribe);
        btnConsume_ = getString(R.string.btnConsume);

        purchase_text_restored_successfully = getString(R.string.purchase_text_restored_successfully);
        purchase_text_nothing_to_restore = getString(R.string.purchase_text_nothing_to_restore);

        terms_of_use_link = getString(R.string.terms_of_use_link);
        privacy_policy_link = getString(R.string.privacy_policy_link);

        // With true, SUBSCRIPTION_TYPE comes from the default just read and CURRANT_PURCHASE_TYPE
        // from the app type, so onViewCreated starts from a matching selection and flow.
        updatePurchaseType(true);

    }

    /**
     * Inflates the layout and looks up the views. Any id missing from the layout leaves its field
     * null, which is why the other methods test each view before use. It also creates the handler
     * and the runnable that re-opens the purchase gate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_premium_new, container, false);


        // --------------------- Find Views ---------------------
        layOneTime = rootView.findViewById(R.id.layOneTime);
        layTwelveMonths = rootView.findViewById(R.id.layTwelveMonths);
        laySixMonths = rootView.findViewById(R.id.laySixMonths);
        layOneMonths = rootView.findViewById(R.id.layOneMonths);
        layWeek = rootView.findViewById(R.id.layWeek);

        txtTwelveMonthFullPrice = rootView.findViewById(R.id.txtTwelveMonthFullPrice);
        txtSixMonthFullPrice = rootView.findViewById(R.id.txtSixMonthsFullPrice);
        txtOneMonthFullPrice = rootView.findViewById(R.id.txtOneMonthsFullPrice);
        txtWeekFullPrice = rootView.findViewById(R.id.txtWeekFullPrice);

        txtPerMonthPriceForTwelveMonth = rootView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);
        txtPerMonthPriceForSixMonth = rootView.findViewById(R.id.txtPerMonthPriceForSixMonths);
        txtPerMonthPriceForOneMonths = rootView.findViewById(R.id.txtPerMonthPriceForOneMonths);
        txtOneTimePurchasePrice = rootView.findViewById(R.id.txtOneTimePurchasePrice);

        layParentTwelveMonths = rootView.findViewById(R.id.layParentTwelveMonths);
        layParentSixMonths = rootView.findViewById(R.id.layParentSixMonths);
        layParentOneMonth = rootView.findViewById(R.id.layParentOneMonths);
        layParentWeek = rootView.findViewById(R.id.layParentWeek);

        txtOneTimePurchaseHeaderText = rootView.findViewById(R.id.txtOneTimePurchaseHeaderText);
        txtWeekHeader = rootView.findViewById(R.id.txtWeekHeader);
        txtOneMonthHeader = rootView.findViewById(R.id.txtOneMonthsHeader);
        txtSixMonthHeader = rootView.findViewById(R.id.txtSixMonthsHeader);
        txtTwelveMonthHeader = rootView.findViewById(R.id.txtTwelveMonthHeader);

        containerSubPurchase = rootView.findViewById(R.id.containerSubPurchase);
        btnInAppPurchase = rootView.findViewById(R.id.btnInAppPurchase);
        btnConsume = rootView.findViewById(R.id.btnConsume);
        btnSubsPurchase = rootView.findViewById(R.id.btnSubsPurchase);
        viewAllPurchase = rootView.findViewById(R.id.viewAllPurchase);
        laybtnSubsPurchase = rootView.findViewById(R.id.laybtnSubsPurchase);
        laybtnInAppPurchase = rootView.findViewById(R.id.laybtnInAppPurchase);

        laySuccessOneTimePurchased = rootView.findViewById(R.id.laySuccessOneTimePurchased);
        containerSubsDetails = rootView.findViewById(R.id.containerSubsDetails);

        rdOneTime = rootView.findViewById(R.id.rdOneTime);
        rdTwaleMonth = rootView.findViewById(R.id.rdTwelveMonth);
        rdSixMonth = rootView.findViewById(R.id.rdSixMonths);
        rdOneMonth = rootView.findViewById(R.id.rdOneMonths);
        rdWeek = rootView.findViewById(R.id.rdWeek);

        containerOneTimePurchase = rootView.findViewById(R.id.containerOneTimePurchase);
        btnClose = rootView.findViewById(R.id.btnClose);

        txtOneTimeOffer = rootView.findViewById(R.id.txtOneTimeOffer);
        txtTwelveMonthOffer = rootView.findViewById(R.id.txtTwelveMonthOffer);
        txtSixMonthOffer = rootView.findViewById(R.id.txtSixMonthsOffer);
        txtOneMonthsOffer = rootView.findViewById(R.id.txtOneMonthsOffer);
        txtWeekActivePlan = rootView.findViewById(R.id.txtWeekActivePlan);

        txtOneTimeActivePlan = rootView.findViewById(R.id.txtOneTimeActivePlan);
        txtTwelveActivePlan = rootView.findViewById(R.id.txtTwelveMonthActivePlan);
        txtSixMonthsActivePlan = rootView.findViewById(R.id.txtSixMonthsActivePlan);
        txtOneMonthActivePlan = rootView.findViewById(R.id.txtOneMonthsActivePlan);

        txtTwelveMonthCurrency = rootView.findViewById(R.id.txtTwelveMonthCurrency);
        txtSixMonthCurrency = rootView.findViewById(R.id.txtSixMonthsCurrency);
        txtOneMonthsCurrency = rootView.findViewById(R.id.txtOneMonthsCurrency);
        txtWeekCurrency = rootView.findViewById(R.id.txtWeekCurrency);

        txtTwelveMonthPriceDetails = rootView.findViewById(R.id.txtTwelveMonthPriceDetails);
        txtSixMonthlyPriceDetails = rootView.findViewById(R.id.txtSixMonthlyPriceDetails);
        txtMonthlyPriceDetails = rootView.findViewById(R.id.txtMonthlyPriceDetails);
        txtWeeklyPriceDetails = rootView.findViewById(R.id.txtWeeklyPriceDetails);

        txtSubsDetailsHeadingPro = rootView.findViewById(R.id.txtSubsDetailsHeadingPro);
        txtSubsDetailsProcess = rootView.findViewById(R.id.txtSubsDetailsProcess);

        shimmerEffect = rootView.findViewById(R.id.shimmer_view_container);
        relativeWhiteSimmerBg = rootView.findViewById(R.id.relativeWhiteSimmerBg);

        txtViewTermsOfUseLink = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        txtViewPrivacyPolicyLink = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        btnRestoreSubs = rootView.findViewById(R.id.btn_restore_subs);
        txtViewNoCommitTagLine = rootView.findViewById(R.id.txtViewNoCommitTagLine);
        txtViewRestorePurchase = rootView.findViewById(R.id.txtViewRestorePurchase);
        txtUnlock = rootView.findViewById(R.id.txtUnlock);

        imgOneTimeBgLabel = rootView.findViewById(R.id.imgOneTimeBgLabel);
        imgTwelveBgLabel = rootView.findViewById(R.id.imgTwelveMonthBgLabel);
        imgSixMonthsBgLabel = rootView.findViewById(R.id.imgSixMonthsBgLabel);
        imgOneMonthLabel = rootView.findViewById(R.id.imgOneMonthsBgLabel);

        // --------------------- Select Layouts ---------------------
        selectLayOneTime = rootView.findViewById(R.id.selectLayOneTime);
        selectLayTwelveMonths = rootView.findViewById(R.id.selectLayTwelveMonth);
        selectLaySixMonths = rootView.findViewById(R.id.selectLaySixMonths);
        selectLayOneMonths = rootView.findViewById(R.id.selectLayOneMonths);
        selectLayWeek = rootView.findViewById(R.id.selectLayWeek);

        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so the gate runnable runs on the UI thread.
        handlerLaunchPurchaseFlow = new Handler();
        // Allows the purchase flow to be launched again
        runnableLaunchPurchaseFlow = new Runnable() {
            @Override
            public void run() {
                isPurchaseFlowLaunch = true;
            }
        };

        return rootView;
    }


    /**
     * Removes this fragment from BillingManager's listener slot, hides any progress bar and
     * releases held objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressBar();
        BillingManager.getInstance().removeListener();
        releaseResources();
    }

    /**
     * Unhooks click listeners and drops view references when the view is torn down; the null
     * checks in the UI methods then let a late billing callback skip the cleared views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }

        if (premiumCardList != null) {
            premiumCardList.clear();
        }

        if (layTwelveMonths != null) {
            layTwelveMonths.setOnClickListener(null);
            layTwelveMonths = null;
        }

        if (laySixMonths != null) {
            laySixMonths.setOnClickListener(null);
            laySixMonths = null;
        }

        if (layOneMonths != null) {
            layOneMonths.setOnClickListener(null);
            layOneMonths = null;
        }

        if (layOneTime != null) {
            layOneTime.setOnClickListener(null);
            layOneTime = null;
        }

        if (txtTwelveMonthFullPrice != null) {
            txtTwelveMonthFullPrice = null;
        }

        if (txtSixMonthFullPrice != null) {
            txtSixMonthFullPrice = null;
        }

        if (txtTwelveMonthCurrency != null) {
            txtTwelveMonthCurrency = null;
        }

        if (txtSixMonthCurrency != null) {
            txtSixMonthCurrency = null;
        }

        if (btnSubsPurchase != null) {
            btnSubsPurchase = null;
        }

        if (btnInAppPurchase != null) {
            btnInAppPurchase = null;
        }

        if (btnConsume != null) {
            btnConsume = null;
        }

        if (txtSixMonthOffer != null) {
            txtSixMonthOffer = null;
        }

        if (txtTwelveMonthOffer != null) {
            txtTwelveMonthOffer = null;
        }

        if (txtOneTimeOffer != null) {
            txtOneTimeOffer = null;
        }

        if (txtOneMonthActivePlan != null) {
            txtOneMonthActivePlan = null;
        }

        if (selectLayOneMonths != null) {
            selectLayOneMonths = null;
        }


        if (selectLayTwelveMonths != null) {
            selectLayTwelveMonths = null;
        }

        if (selectLayOneTime != null) {
            selectLayOneTime = null;
        }

        if (txtTwelveActivePlan != null) {
            txtTwelveActivePlan = null;
        }

        if (viewAllPurchase != null) {
            viewAllPurchase.setOnClickListener(null);
            viewAllPurchase = null;
        }

        if (laybtnInAppPurchase != null) {
            laybtnInAppPurchase.setOnClickListener(null);
            laybtnInAppPurchase = null;
        }

        if (relativeWhiteSimmerBg != null) {
            relativeWhiteSimmerBg.setOnClickListener(null);
            relativeWhiteSimmerBg = null;
        }

        if (layParentTwelveMonths != null) {
            layParentTwelveMonths.setOnClickListener(null);
            layParentTwelveMonths = null;
        }

        if (layParentOneMonth != null) {
            layParentOneMonth.setOnClickListener(null);
            layParentOneMonth = null;
        }

        if (layParentSixMonths != null) {
            layParentSixMonths.setOnClickListener(null);
            layParentSixMonths = null;
        }

        if (laybtnSubsPurchase != null) {
            laybtnSubsPurchase.setOnClickListener(null);
            laybtnSubsPurchase = null;
        }

        if (btnConsume != null) {
            btnConsume.setOnClickListener(null);
            btnConsume = null;
        }

        if (txtViewTermsOfUseLink != null) {
            txtViewTermsOfUseLink.setOnClickListener(null);
            txtViewTermsOfUseLink = null;
        }

        if (btnRestoreSubs != null) {
            btnRestoreSubs.setOnClickListener(null);
            btnRestoreSubs = null;
        }

        if (txtViewRestorePurchase != null) {
            txtViewRestorePurchase.setOnClickListener(null);
            txtViewRestorePurchase = null;
        }

        if (txtUnlock != null) {
            txtUnlock = null;
        }

        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased = null;
        }

        if (containerSubsDetails != null) {
            containerSubsDetails = null;
        }

        if (containerSubPurchase != null) {
            containerSubPurchase = null;
        }

        if (containerOneTimePurchase != null) {
            containerOneTimePurchase = null;
        }

        if (rdOneTime != null) {
            rdOneTime = null;
        }

        if (rdOneMonth != null) {
            rdOneMonth = null;
        }

        if (rdSixMonth != null) {
            rdSixMonth = null;
        }

        if (rdTwaleMonth != null) {
            rdTwaleMonth = null;
        }

        if (txtPerMonthPriceForTwelveMonth != null) {
            txtPerMonthPriceForTwelveMonth = null;
        }

        if (txtPerMonthPriceForSixMonth != null) {
            txtPerMonthPriceForSixMonth = null;
        }

        if (txtOneTimePurchasePrice != null) {
            txtOneTimePurchasePrice = null;
        }

        if (txtOneMonthFullPrice != null) {
            txtOneMonthFullPrice = null;
        }

        if (txtMonthlyPriceDetails != null) {
            txtMonthlyPriceDetails = null;
        }

        if (txtSixMonthlyPriceDetails != null) {
            txtSixMonthlyPriceDetails = null;
        }

        if (txtTwelveMonthPriceDetails != null) {
            txtTwelveMonthPriceDetails = null;
        }

        if (txtOneTimePurchaseHeaderText != null) {
            txtOneTimePurchaseHeaderText = null;
        }

        if (txtOneMonthHeader != null) {
            txtOneMonthHeader = null;
        }

        if (txtSixMonthHeader != null) {
            txtSixMonthHeader = null;
        }

        if (txtTwelveMonthHeader != null) {
            txtTwelveMonthHeader = null;
        }

        if (txtSubsDetailsHeadingPro != null) {
            txtSubsDetailsHeadingPro = null;
        }

        if (txtSubsDetailsProcess != null) {
            txtSubsDetailsProcess = null;
        }

        if (txtViewPrivacyPolicyLink != null) {
            txtViewPrivacyPolicyLink.setOnClickListener(null);
            txtViewPrivacyPolicyLink = null;
        }

        if (txtViewNoCommitTagLine != null) {
            txtViewNoCommitTagLine = null;
        }

        if (imgOneTimeBgLabel != null) {
            imgOneTimeBgLabel = null;
        }

        if (imgTwelveBgLabel != null) {
            imgTwelveBgLabel = null;
        }

        if (imgOneMonthLabel != null) {
            imgOneMonthLabel = null;
        }
    }

    /**
     * Calls releaseResources again; whatever onDestroy already released is skipped by its null
     * checks.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }



    // Opens the subscription management page in a custom tab, preferring the Play Store, then Chrome
    @Override
    public void onPriceChangeConfirmationResult() {
        // Opens the store's subscription page for the selected plan's live id in a custom tab
        // built by hand from the Custom Tabs intent extras, using BillingManager's activity. Any
        // exception, such as no app able to handle the intent, becomes a long error toast.
        if (ActivityUtil.isActivityValid(baseActivity)) {
            BillingManager billingManager = BillingManager.getInstance();
            Uri uri = Uri.parse(new StringBuilder("https://play.google.com/store/account/subscriptions?sku=")
                    .append(getCurrentLivePurchaseId())
                    .append("&package=")
                    .append(baseActivity.getPackageName())
                    .toString());
            try {
                if (ActivityUtil.isActivityValid(billingManager.activity)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false);
                    intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
                    // OR-ing with 0xff000000 sets the alpha bits to full, so the toolbar color is
                    // opaque whatever the color resource holds.
                    Integer toolbarColor = ContextCompat.getColor(billingManager.activity, R.color.colorStart) | 0xff000000;
                    Bundle colorBundle = new Bundle();
                    if (toolbarColor != null) {
                        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    }
                    // The session extra is put with a null binder because a Custom Tabs intent is
                    // recognized by the presence of that key even when no session is bound.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle sessionBundle = new Bundle();
                        sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(sessionBundle);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.putExtras(colorBundle);
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 2);
                    // The URL built above always starts with the https store prefix, so this
                    // chooses by installation: the store app package when it is installed, else
                    // the Chrome package when installed, else no package and the system picks a
                    // handler.
                    if (!uri.toString().startsWith("http://play.google.com/")
                            && !uri.toString().startsWith("https://play.google.com/")
                            || !ActivityUtil.isPackageInstalled("com.android.vending", billingManager.activity.getPackageManager())) {
                        if (ActivityUtil.isPackageInstalled("com.android.chrome", billingManager.activity.getPackageManager())) {
                            intent.setPackage("com.android.chrome");
                            Activity activity = billingManager.activity;
                            intent.setData(uri);
                            ContextCompat.startActivity(activity, intent, null);
                        } else {
                            Activity activity = billingManager.activity;
                            intent.setData(uri);
                            ContextCompat.startActivity(activity, intent, null);
                        }
                    } else {
                        intent.setPackage("com.android.vending");
                        Activity activity = billingManager.activity;
                        intent.setData(uri);
                        ContextCompat.startActivity(activity, intent, null);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(billingManager.activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only a non-null result whose a field equals 2 shows the connection error; any other
     * product-detail failure is ignored here.
     */
    @Override
    public void onProductDetailsFailed(BillingResult result, String productId) {
        if (result != null && result.a == 2) {
            if (ActivityUtil.isActivityValid(baseActivity)) {
                showSnackbar(errNoUnableToConnect);
            }
        }
    }

    /**
     * Caches product details and refreshes prices. The one-time product and the active
     * subscription ids are stored one per preference; inactive ids are gathered into one map per
     * period. For a product the stored purchase owns, the cached details are kept instead of
     * replaced when the new price is higher, and that case opens the price change dialog. An empty
     * list changes nothing.
     */
    @Override
    public void onProductDetailsResponse(List<ProductDetails> list) {
        // list must not be null; this call would throw before any work is done.
        list.size();
        String msg;
        String activeSubSkuId = "";

        Purchase purchase = null;
        try {
            String purchaseJsonStr = AppPreferences.getInstance().getPurchasedDetail();
            purchase = getGson().fromJson(purchaseJsonStr, Purchase.class);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // activeSubSkuId is taken only when the stored purchase has entries in a() and e() is
        // false; otherwise it stays empty and every product is cached fresh without the price
        // comparison.
        if (purchase != null) {
            List<String> skuList = purchase.a();
            if (skuList.size() > 0 && !purchase.e()) {
                for (String skuId : skuList) {
                    if (skuId != null && skuId.length() > 0) {
                        activeSubSkuId = skuId;
                        break;
                    }
                }
            }
        }

        HashMap<String, ProductDetailsInfo> weeklyHashMap = new HashMap<>();
        HashMap<String, ProductDetailsInfo> monthlyHashMap = new HashMap<>();
        HashMap<String, ProductDetailsInfo> sixMonthsHashMap = new HashMap<>();
        HashMap<String, ProductDetailsInfo> twelveMonthsHashMap = new HashMap<>();

        // product whose stored details were kept because its new price is higher
        ProductDetails productDetails1 = null;

        if (list.size() > 0) {
            for (ProductDetails productDetails : list) {
                if (productDetails == null) continue;
                String productId = productDetails.c;
                long priceAmountMicros = 0L;
                // Process each product ID
                if (ACTIVE_PURCHASE_ID_AD_FREE.equals(productId)) {
                    // The one-time details go straight into the editor under their key and are
                    // committed, replacing earlier lifetime details without any price comparison.
                    ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                    productDetails2.setAllValuesForInApp(productDetails);

                    AppPreferences appPreferences = AppPreferences.getInstance();
                    // Convert the ProductDetailsInfo object to a JSON string
                    String jsonString = getGson().toJson(productDetails2, ProductDetailsInfo.class);

                    // Save the JSON string in SharedPreferences
                    appPreferences.editor.putString("active_life_time_price_details", jsonString);
                    appPreferences.editor.commit();

                } else if (ACTIVE_WEEKLY_PURCHASE_ID.equals(productId)) {
                    // WEEK
                    msg = " >>> onSkuDetailsResponse <<< : MONTH productDetails -> " + productDetails;

                    // priceAmountMicros stays 0 when no price info is found, which makes the
                    // comparison below false, so the new details are stored.
                    ProductDetails.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                    if (priceInfo != null) {
                        priceAmountMicros = priceInfo.b;
                    }

                    try {
                        // Example: stored weekly details at 4,990,000 micros and a new price of
                        // 5,990,000 for the owned weekly id keep the stored JSON, mark
                        // productDetails1 and skip to the next product; a new price of 3,990,000,
                        // or an equal one, replaces the stored details.
                        if (!activeSubSkuId.isEmpty() && ACTIVE_WEEKLY_PURCHASE_ID.equals(activeSubSkuId)) {
                            CoreProductDetails coreProductDetails = ErrorUtils.getCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveWeeklyPriceDetails(), ProductDetailsInfo.class));
                            if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                productDetails1 = productDetails;
                                continue;
                            }
                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                            productDetails2.setAllValuesForSubs(productDetails);

                            msg = " >>> onProductDetailsResponse <<< : coreProductDetails -> " + productDetails2;

                            // Store weekly details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveWeeklyPriceDetails(getGson().toJson(productDetails2, ProductDetailsInfo.class));
                        } else {
                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                            productDetails2.setAllValuesForSubs(productDetails);

                            String jsonReturned = getGson().toJson(productDetails2);

                            // Store weekly details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveWeeklyPriceDetails(getGson().toJson(productDetails2, ProductDetailsInfo.class));
                        }
                    } catch (Throwable e) {
                        // A failure while building or storing is reported with the cached details
                        // for this id, and the loop moves on to the next product.
                        logInventoryCrash(productId, e);
                    }
                } else if (ACTIVE_MONTHLY_PURCHASE_ID.equals(productId)) {
                    // MONTH
                    msg = " >>> onSkuDetailsResponse <<< : MONTH productDetails -> " + productDetails;

                    ProductDetails.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                    if (priceInfo != null) {
                        priceAmountMicros = priceInfo.b;
                    }

                    try {
                        if (!activeSubSkuId.isEmpty() && ACTIVE_MONTHLY_PURCHASE_ID.equals(activeSubSkuId)) {
                            CoreProductDetails coreProductDetails = ErrorUtils.getCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveMonthlyPriceDetails(), ProductDetailsInfo.class));
                            if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                productDetails1 = productDetails;
                                continue;
                            }
                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                            productDetails2.setAllValuesForSubs(productDetails);

                            msg = " >>> onProductDetailsResponse <<< : coreProductDetails -> " + productDetails2;

                            // Store monthly details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveMonthlyPriceDetails(getGson().toJson(productDetails2, ProductDetailsInfo.class));
                        } else {
                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                            productDetails2.setAllValuesForSubs(productDetails);

                            String jsonReturned = getGson().toJson(productDetails2);

                            // Store monthly details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveMonthlyPriceDetails(getGson().toJson(productDetails2, ProductDetailsInfo.class));
                        }
                    } catch (Throwable e) {
                        logInventoryCrash(productId, e);
                    }
                } else if (ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(productId)) {
                    // SIX MONTHS
                    ProductDetails.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                    if (priceInfo != null) {
                        priceAmountMicros = priceInfo.b;
                    }

                    try {
                        if (!activeSubSkuId.isEmpty() && ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(activeSubSkuId)) {
                            CoreProductDetails coreProductDetails = ErrorUtils.getCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveSixMonthPriceDetails(), ProductDetailsInfo.class));
                            if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                productDetails1 = productDetails;
                                continue;
                            }
                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                            productDetails2.setAllValuesForSubs(productDetails);

                            // Store six months details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveSixMonthPriceDetails(getGson().toJson(productDetails2, ProductDetailsInfo.class));
                        } else {
                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                            productDetails2.setAllValuesForSubs(productDetails);

                            // Store six months details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveSixMonthPriceDetails(getGson().toJson(productDetails2, ProductDetailsInfo.class));
                        }
                    } catch (Throwable e) {
                        logInventoryCrash(productId, e);
                    }
                } else if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)) {
                    // ONE YEAR
                    ProductDetails.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                    if (priceInfo != null) {
                        priceAmountMicros = priceInfo.b;
                    }

                    try {
                        if (!activeSubSkuId.isEmpty() && ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(activeSubSkuId)) {
                            CoreProductDetails coreProductDetails = ErrorUtils.getCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveTwelveMonthPriceDetails(), ProductDetailsInfo.class));
                            if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                productDetails1 = productDetails;
                                continue;
                            }
                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                            productDetails2.setAllValuesForSubs(productDetails);

                            // Store twelve months details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveTwelveMonthPriceDetails(getGson().toJson(productDetails2, ProductDetailsInfo.class));
                        } else {
                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                            productDetails2.setAllValuesForSubs(productDetails);

                            // Store twelve months details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveTwelveMonthPriceDetails(getGson().toJson(productDetails2, ProductDetailsInfo.class));
                        }
                    } catch (Throwable e) {
                        logInventoryCrash(productId, e);
                    }
                } else {
                    // Inactive ids are tried period by period, and the continue after each matched
                    // period stops the same product from being tried against the later lists.
                    if (isWeeklyInactiveId(productId)) {
                        ProductDetails.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                        if (priceInfo != null) {
                            priceAmountMicros = priceInfo.b;
                        }
                        // Process inactive weekly id
                        for (String inactiveWeeklyId : SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                            if (inactiveWeeklyId.equals(productId)) {
                                try {
                                    // For the owned inactive id, the stored period map decides:
                                    // with no map stored, or no entry for this id, the new details
                                    // go in; with a stored entry priced lower than the new one,
                                    // the stored entry is kept and productDetails1 is marked;
                                    // otherwise the new details replace it.
                                    if (!activeSubSkuId.isEmpty() && inactiveWeeklyId.equals(activeSubSkuId)) {
                                        if (AppPreferences.getInstance().getInactiveWeeklyPriceDetails() == null || AppPreferences.getInstance().getInactiveWeeklyPriceDetails().isEmpty()) {
                                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            weeklyHashMap.put(inactiveWeeklyId, productDetails2);
                                            break;
                                        }

                                        // Loading the stored map refills the shared
                                        // skuDetailsHashMap, so any earlier contents are gone
                                        // after this line.
                                        clearSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveWeeklyPriceDetails(), getSkuDetailsType()));

                                        if (skuDetailsHashMap == null || (skuDetailsHashMap.size() <= 0 || !skuDetailsHashMap.containsKey(inactiveWeeklyId))) {
                                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            weeklyHashMap.put(inactiveWeeklyId, productDetails2);
                                            break;
                                        }

                                        ProductDetailsInfo storedDetails = skuDetailsHashMap.get(inactiveWeeklyId);

                                        CoreProductDetails coreProductDetails = ErrorUtils.getCoreProductDetails(storedDetails);
                                        if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                            weeklyHashMap.put(inactiveWeeklyId, storedDetails);
                                            productDetails1 = productDetails;
                                            break;
                                        }

                                        ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        weeklyHashMap.put(inactiveWeeklyId, productDetails2);
                                    } else {
                                        ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        weeklyHashMap.put(inactiveWeeklyId, productDetails2);
                                    }
                                    break;
                                } catch (Throwable e) {
                                    logInventoryCrash(productId, e);
                                    break;
                                }
                            }
                        }
                        weeklyHashMap.size();
                        SUBS_WEEKLY_INACTIVE_IDS_LIST.size();
                        continue;
                    }

                    if (isMonthlyInactiveId(productId)) {
                        ProductDetails.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                        if (priceInfo != null) {
                            priceAmountMicros = priceInfo.b;
                        }
                        // Process inactive monthly id
                        for (String inactiveMonthlyId : SUBS_MONTHLY_INACTIVE_IDS_LIST) {
                            if (inactiveMonthlyId.equals(productId)) {
                                try {
                                    if (!activeSubSkuId.isEmpty() && inactiveMonthlyId.equals(activeSubSkuId)) {
                                        if (AppPreferences.getInstance().getInactiveMonthlyPriceDetails() == null || AppPreferences.getInstance().getInactiveMonthlyPriceDetails().isEmpty()) {
                                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            monthlyHashMap.put(inactiveMonthlyId, productDetails2);
                                            break;
                                        }

                                        clearSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveMonthlyPriceDetails(), getSkuDetailsType()));

                                        if (skuDetailsHashMap == null || (skuDetailsHashMap.size() <= 0 || !skuDetailsHashMap.containsKey(inactiveMonthlyId))) {
                                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            monthlyHashMap.put(inactiveMonthlyId, productDetails2);
                                            break;
                                        }

                                        ProductDetailsInfo storedDetails = skuDetailsHashMap.get(inactiveMonthlyId);

                                        CoreProductDetails coreProductDetails = ErrorUtils.getCoreProductDetails(storedDetails);
                                        if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                            monthlyHashMap.put(inactiveMonthlyId, storedDetails);
                                            productDetails1 = productDetails;
                                            break;
                                        }

                                        ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        monthlyHashMap.put(inactiveMonthlyId, productDetails2);
                                    } else {
                                        ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        monthlyHashMap.put(inactiveMonthlyId, productDetails2);
                                    }
                                    break;
                                } catch (Throwable e) {
                                    logInventoryCrash(productId, e);
                                    break;
                                }
                            }
                        }
                        monthlyHashMap.size();
                        SUBS_MONTHLY_INACTIVE_IDS_LIST.size();
                        continue;
                    }

                    if (isSixMonthsInactiveId(productId)) {
                        ProductDetails.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                        if (priceInfo != null) {
                            priceAmountMicros = priceInfo.b;
                        }
                        // Process inactive six monthly id
                        for (String inactiveSixMonthlyId : SUBS_SIX_MONTHS_INACTIVE_IDS_LIST) {
                            if (inactiveSixMonthlyId.equals(productId)) {
                                try {
                                    if (!activeSubSkuId.isEmpty() && inactiveSixMonthlyId.equals(activeSubSkuId)) {
                                        if (AppPreferences.getInstance().getInactiveSixMonthPriceDetails() == null || AppPreferences.getInstance().getInactiveSixMonthPriceDetails().isEmpty()) {
                                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            sixMonthsHashMap.put(inactiveSixMonthlyId, productDetails2);
                                            break;
                                        }

                                        clearSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveSixMonthPriceDetails(), getSkuDetailsType()));

                                        if (skuDetailsHashMap == null || (skuDetailsHashMap.size() <= 0 || !skuDetailsHashMap.containsKey(inactiveSixMonthlyId))) {
                                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            sixMonthsHashMap.put(inactiveSixMonthlyId, productDetails2);
                                            break;
                                        }

                                        ProductDetailsInfo storedDetails = skuDetailsHashMap.get(inactiveSixMonthlyId);

                                        CoreProductDetails coreProductDetails = ErrorUtils.getCoreProductDetails(storedDetails);
                                        if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                            sixMonthsHashMap.put(inactiveSixMonthlyId, storedDetails);
                                            productDetails1 = productDetails;
                                            break;
                                        }

                                        ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        sixMonthsHashMap.put(inactiveSixMonthlyId, productDetails2);
                                    } else {
                                        ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        sixMonthsHashMap.put(inactiveSixMonthlyId, productDetails2);
                                    }
                                    break;
                                } catch (Throwable e) {
                                    logInventoryCrash(productId, e);
                                    break;
                                }
                            }
                        }
                        sixMonthsHashMap.size();
                        SUBS_SIX_MONTHS_INACTIVE_IDS_LIST.size();
                        continue;
                    }

                    if (isTwelveMonthsInactiveId(productId)) {
                        ProductDetails.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                        if (priceInfo != null) {
                            priceAmountMicros = priceInfo.b;
                        }
                        // Process inactive twelve months id
                        for (String inactiveTwelveMonthsId : SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST) {
                            if (inactiveTwelveMonthsId.equals(productId)) {
                                try {
                                    if (!activeSubSkuId.isEmpty() && inactiveTwelveMonthsId.equals(activeSubSkuId)) {
                                        if (AppPreferences.getInstance().getInactiveTwelveMonthPriceDetails() == null || AppPreferences.getInstance().getInactiveTwelveMonthPriceDetails().isEmpty()) {
                                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            twelveMonthsHashMap.put(inactiveTwelveMonthsId, productDetails2);
                                            break;
                                        }

                                        clearSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveTwelveMonthPriceDetails(), getSkuDetailsType()));

                                        if (skuDetailsHashMap == null || (skuDetailsHashMap.size() <= 0 || !skuDetailsHashMap.containsKey(inactiveTwelveMonthsId))) {
                                            ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            twelveMonthsHashMap.put(inactiveTwelveMonthsId, productDetails2);
                                            break;
                                        }

                                        ProductDetailsInfo storedDetails = skuDetailsHashMap.get(inactiveTwelveMonthsId);

                                        CoreProductDetails coreProductDetails = ErrorUtils.getCoreProductDetails(storedDetails);
                                        if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                            twelveMonthsHashMap.put(inactiveTwelveMonthsId, storedDetails);
                                            productDetails1 = productDetails;
                                            break;
                                        }

                                        ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        twelveMonthsHashMap.put(inactiveTwelveMonthsId, productDetails2);
                                    } else {
                                        ProductDetailsInfo productDetails2 = new ProductDetailsInfo();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        twelveMonthsHashMap.put(inactiveTwelveMonthsId, productDetails2);
                                    }
                                    break;
                                } catch (Throwable e) {
                                    logInventoryCrash(productId, e);
                                    break;
                                }
                            }
                        }
                        twelveMonthsHashMap.size();
                        SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST.size();
                    }
                }
            }

            // Each period map replaces its whole stored JSON, so the saved map holds only ids
            // returned in this response; an inactive id missing from the list loses its stored
            // entry. A period whose map stayed empty keeps what was stored before.
            if (hasWeeklyInactiveIds() && weeklyHashMap.size() > 0) {
                weeklyHashMap.toString();

                // Convert the map to a JSON string
                String jsonString = getGson().toJson(weeklyHashMap);

                // Save the JSON string in SharedPreferences
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.editor.putString("inactive_weekly_price_details", jsonString);
                appPreferences.editor.commit();
            }

            if (hasMonthlyInactiveIds() && monthlyHashMap.size() > 0) {
                monthlyHashMap.toString();

                // Convert the map to a JSON string
                String jsonString = getGson().toJson(monthlyHashMap);

                // Save the JSON string in SharedPreferences
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.editor.putString("inactive_monthly_price_details", jsonString);
                appPreferences.editor.commit();
            }

            if (hasSixMonthsInactiveIds() && sixMonthsHashMap.size() > 0) {
                sixMonthsHashMap.toString();

                // Convert the map to a JSON string
                String jsonString = getGson().toJson(sixMonthsHashMap);

                // Save the JSON string in SharedPreferences
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.editor.putString("inactive_six_months_price_details", jsonString);
                appPreferences.editor.commit();
            }

            if (hasTwelveMonthsInactiveIds() && twelveMonthsHashMap.size() > 0) {
                twelveMonthsHashMap.toString();

                // Convert the map to a JSON string
                String jsonString = getGson().toJson(twelveMonthsHashMap);

                // Save the JSON string in SharedPreferences
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.editor.putString("inactive_twelve_months_price_details", jsonString);
                appPreferences.editor.commit();
            }

            // One higher price among the owned products is enough to post the price change dialog
            // to the UI thread; when none was found, BillingManager gets setProductsLoaded(false).
            if (productDetails1 != null) {
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
                    baseActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // accessing the singleton instance and refresh purchases
                            BillingManager.getInstance().showPriceChangeDialog();
                        }
                    });
                }
            } else {
                // set the billingManager loading to true
                BillingManager.getInstance().setProductsLoaded(false);
            }

            // Prices are repainted on the UI thread after the writes above, because
            // updateInAppPrice and updateSubsPrices read the cached JSON back from AppPreferences.
            if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateInAppPrice();
                        updateSubsPrices();
                    }
                });
            }
        }
    }

    /**
     * Clears the celebration flag so a later result shows no dialog for this failed launch, and
     * shows the failure message.
     */
    @Override
    public void onPurchaseFlowLaunchingFailed(String msg) {
        isCelebrationDialogShow = false;
        showSnackbar(msg);
    }

    /**
     * Handles a failed purchase query or launch. It first cancels a waiting restore with a
     * try-again message, then builds an error report whose method and function labels depend on
     * stage (0 or 1; other stages leave them empty), and finally reacts by response code.
     */
    @Override
    public void onQueryPurchasesFailed(int responseCode, String debugMessage, int stage) {

        this.isCelebrationDialogShow = false;
        if (BillingManager.getInstance().isRestorePurchaseRequested) {
            BillingManager.getInstance().isRestorePurchaseRequested = false;
            showSnackbar(purchase_restore_try_again);
        }
        String method = "";
        String message = "";
        String function = "";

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

        // The report is recorded only for code 3 and for codes with no case of their own; the
        // other codes show debugMessage or do nothing.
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

                    if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppPreferences.getInstance().getPurchasedDetail().isEmpty()) {
                        try {
                            purchase = getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), Purchase.class);
                        } catch (JsonSyntaxException gsonException) {
                            gsonException.printStackTrace();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        if (purchase != null) {

                            purchase.a();
                            if (purchase.a().size() > 0) {
                                for (String id : purchase.a()) {
                                    if (id != null && id.length() > 0) {
                                        PRODUCT_ID = id;
                                        break;
                                    }
                                }
                            }
                        }

                        // c() of the stored purchase, held as PURCHASE_DATE, is the start time
                        // given to isPurchaseStillValid; a zero value or an empty id resets the
                        // stored purchase outright.
                        if (purchase != null && purchase.c() != 0L) {
                            PURCHASE_DATE = purchase.c();
                        }

                        if (!PRODUCT_ID.isEmpty() && PURCHASE_DATE != 0) {

                            // The weekly active id is tested in its own if before the chain; the
                            // chain then tries the other active ids and the inactive lists. The
                            // stored purchase is reset only when isPurchaseStillValid says its
                            // period has ended. Example: a stored monthly purchase whose c() lies
                            // 40 days back resets; one 10 days back stays.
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
                        // A purchased flag with no stored detail is treated as not purchased and
                        // reset.
                        resetPurchaseState(false);
                    }

                }
                break;

            case 4: // BillingResponseCode.ITEM_UNAVAILABLE
                showSnackbar(debugMessage);
                break;

            // When the item is reported as already owned, the in-app flow ends in
            // onPurchaseCompleted with no purchase object, which that method does not read; a
            // subscription is marked purchased and repainted.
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

            default: {
                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception(logMessage));
                }
            }
        }
    }

    /**
     * Posts processPurchaseList to the UI thread because it changes views; when the activity is no
     * longer valid, the list is dropped.
     */
    @Override
    public void onQueryPurchasesResponse(List<Purchase> purchases) {

        if(ActivityUtil.isActivityValid(baseActivity))
        {
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SubscriptionFragment.processPurchaseList(SubscriptionFragment.this, purchases);
                }
            });
        }
    }

    /**
     * On each resume, registers this fragment as BillingManager's listener and its activity as
     * BillingManager's activity, replacing what was registered before, so the most recently
     * resumed screen receives billing callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();

        hideToolbar();

        if(ActivityUtil.isActivityValid(this.baseActivity) && isAdded())
        {
            // Register this fragment and its activity as the billing updates listener
            BillingManager billingManager = BillingManager.getInstance();
            BaseFragmentActivity activity = this.baseActivity;
            String logMessage = " >>> setBillingUpdatesListener <<< :  setup BillingUpdatesListener-> "
                    + String.valueOf(getClass());
            if (billingManager.listener != null) {
                billingManager.listener = null;
            }
            if (billingManager.activity != null) {
                billingManager.activity = null;
            }
            billingManager.activity = activity;
            billingManager.listener = this;
        }

        // Registration happens first, so the listener is in place before a connection is started
        // for a client that is not ready.
        if(!BillingManager.getInstance().isReady())
        {
            BillingManager.getInstance().startConnection(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are set all or nothing: if any one of these thirteen views is missing, no view
        // gets its listener.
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
        // The layout is built before the stored purchase is applied below, so the purchase
        // branches repaint on top of the fresh screen.
        if (isApplicationInApp()) {
            showOneTimePurchaseLayout();
        } else if (isApplicationSub()) {
            showSubsPurchaseLayout();
        } else if (isPurchaseTypeBoth()) {
            showPurchaseLayout();
        }
        // A stored purchase brings back the earlier state: the one-time id switches to the success
        // panel and hides the offers, and a subscription id sets the current type, its period's
        // live id and SUBSCRIPTION_TYPE before refreshPlanUi paints it.
        String PRODUCT_ID = getAlreadyPurchasedId();
        if (!PRODUCT_ID.isEmpty()) {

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
                    purchase = getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), Purchase.class);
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
                // Unlike processPurchaseList, a stored inactive id here also sets
                // SUBSCRIPTION_TYPE, so the owned period becomes the selected row.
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

        // BillingManager is initialized with this fragment and activity before the product lists
        // are set and the details query is sent; the answer arrives in onProductDetailsResponse.
        BillingManager.getInstance().init(this,baseActivity);

        ArrayList<BillingQueryParams.ProductParams> inAppproductList = new ArrayList<>();
        ArrayList<BillingQueryParams.ProductParams> subsproductList = new ArrayList<>();

        // The query type decides the lists: in-app sends only the one-time id, subscription sends
        // the four active ids and every inactive id, and both sends all of them. Empty ids are
        // skipped.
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

        BillingManager.getInstance().setProductParams(inAppproductList, subsproductList);
        BillingManager.getInstance().queryProductDetails(true);

    }

    /**
     * Puts the subscription button into its buy state with the Continue label, white text and blue
     * background, and starts the shimmer; refreshPlanUi uses it whenever the selected plan is not
     * the stored purchase.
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

    /**
     * Fills the one-time card. It first finds the monthly price in micros from the cached details
     * of the live monthly id, active or inactive, leaving 0 when none is found. The lifetime
     * details then give the shown price and a saving percent against 60 months of that monthly
     * price. Missing lifetime details, or details without one-time offer details, use
     * updateOneTimeActivePrice instead.
     */
    public final void updateInAppPrice() {
        long oneMonthCostify = 0L;
        // The monthly price is looked up only to compute the saving percent below.
        if (getLivePurchaseId(1).equals(ACTIVE_MONTHLY_PURCHASE_ID)) {
            if (AppPreferences.getInstance().getLifeTimeProductDetails() != null && false) {
            }
            if (AppPreferences.getInstance().getActiveMonthlyPriceDetails() != null && !AppPreferences.getInstance().getActiveMonthlyPriceDetails().isEmpty()) {
                ProductDetailsInfo productDetailsSubs = null;
                try {
                    productDetailsSubs = getGson().fromJson(AppPreferences.getInstance().getActiveMonthlyPriceDetails(), ProductDetailsInfo.class);
                    String str = " >>> updateInAppPriceByCurrency <<< " + ":monthlyProductDetails  -> " + productDetailsSubs;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (productDetailsSubs != null) {
                    CoreProductDetails coreProductDetails = ErrorUtils.getCoreProductDetails(productDetailsSubs);
                    if (coreProductDetails != null) {
                        oneMonthCostify = coreProductDetails.getPriceAmountMicros();
                    }
                }
            }
        } else if (isMonthlyInactiveId(getLivePurchaseId(1))) {
            // The stored monthly map is parsed into the shared skuDetailsHashMap, and the live
            // id's entry, if present, provides the monthly micros.
            Iterator<String> it = SUBS_MONTHLY_INACTIVE_IDS_LIST.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String inActivePurchaseId = it.next();
                if (getLivePurchaseId(1).equals(inActivePurchaseId)) {
                    if (AppPreferences.getInstance().getInactiveMonthlyPriceDetails() != null && !AppPreferences.getInstance().getInactiveMonthlyPriceDetails().isEmpty()) {
                        try {
                            Map skuDetailsMap = clearSkuDetailsMap();

                            skuDetailsMap.putAll((Map) getGson().fromJson(
                                    AppPreferences.getInstance().getInactiveMonthlyPriceDetails(),
                                    getSkuDetailsType()
                            ));

                        } catch (Throwable th2) {
                            th2.printStackTrace();
                        }
                        HashMap<String, ProductDetailsInfo> map = this.skuDetailsHashMap;
                        if (map != null && map.size() > 0 && this.skuDetailsHashMap.containsKey(inActivePurchaseId)) {
                            ProductDetailsInfo matchingSkuDetails = this.skuDetailsHashMap.get(inActivePurchaseId);
                            if (matchingSkuDetails != null) {
                                CoreProductDetails coreProductDetails2 = ErrorUtils.getCoreProductDetails(matchingSkuDetails);
                                if (coreProductDetails2 != null) {
                                    oneMonthCostify = coreProductDetails2.getPriceAmountMicros();
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }

        // The in-app button always reads Continue, whatever the purchase state.
        if (btnInAppPurchase != null) {
            btnInAppPurchase.setText(btnContinue);
        }

        // The lifetime details are read back from the JSON that onProductDetailsResponse committed
        // for the one-time id.
        if (AppPreferences.getInstance().getLifeTimeProductDetails() == null || AppPreferences.getInstance().getLifeTimeProductDetails().isEmpty()) {
            updateOneTimeActivePrice();
        } else {
            ProductDetailsInfo productDetailsSubs2 = getGson().fromJson(AppPreferences.getInstance().getLifeTimeProductDetails(), ProductDetailsInfo.class);
            if (productDetailsSubs2 == null) {
                updateOneTimeActivePrice();
            } else {
                String str3 = " >>> updateInAppPriceByCurrency <<< : lifeTimeProductDetails -> " + productDetailsSubs2;
                OneTimeOfferDetails oneTimePurchaseOfferDetails = productDetailsSubs2.getOneTimePurchaseOfferDetails();
                String str4 = " >>> updateInAppPriceByCurrency <<< : oneTimePurchaseOfferDetails -> " + oneTimePurchaseOfferDetails;
                if (oneTimePurchaseOfferDetails == null) {
                    updateOneTimeActivePrice();
                } else {
                    // The lifetime price is compared against 60 months of the monthly plan
                    float offerMonthPrice = (float) Math.ceil((((float) oneMonthCostify) / 1000000.0f) * 60.0f);
                    int offerMonth = (int) Math.ceil(offerMonthPrice);

                    float oneTimePrice = oneTimePurchaseOfferDetails.getPriceAmountMicros() / 1000000.0f;

                    TextView textView = this.txtOneTimePurchasePrice;
                    if (textView != null) {
                        String oneTimePriceStr = oneTimePurchaseOfferDetails.getFormattedPrice();
                        textView.setText(ErrorUtils.formatPrice(oneTimePriceStr));
                    }

                    // Example: a monthly price of 4,990,000 micros gives 4.99 × 60 = 299.4,
                    // rounded up to 300; a lifetime price of 49.99 gives (300 − 49.99) × 100 / 300
                    // ≈ 83.34, rounded up to 84, so the label is filled with "84%".
                    float offerResultPercent = (((offerMonthPrice - oneTimePrice) * 100.0f) / offerMonthPrice);
                    this.txtOneTimeOffer.setText(String.format(ACTIVE_LIFE_TIME_OFFER_LABEL, ((int) Math.ceil(offerResultPercent)) + "%"));
                }
            }
        }
    }

    /**
     * Shows the purchased-success panel and hides both restore entry points and the no-commitment
     * line, the reverse of showRestorePurchaseViews.
     */
    public final void showPurchasedSuccess() {
        LinearLayout linearLayout = this.laySuccessOneTimePurchased;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        TextView textView4 = this.btnRestoreSubs;
        if (textView4 != null) {
            textView4.setVisibility(View.GONE);
        }
        TextView textView5 = this.txtViewRestorePurchase;
        if (textView5 != null) {
            textView5.setVisibility(View.GONE);
        }
        TextView textView6 = this.txtViewNoCommitTagLine;
        if (textView6 != null) {
            textView6.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the four subscription rows and the heading texts. For each period the live id picks
     * the source: the active id reads its own stored JSON, an inactive id reads its entry from the
     * stored period map. Missing or unparsable details fall back to the matching update...Prices
     * method, except that an inactive id absent from a non-empty stored map leaves the row as it
     * was. Saving percents compare each plan with four weeks of the cached weekly price.
     */
    public final void updateSubsPrices() {
        // Weekly comes first and has no saving percent. When the live weekly id is neither the
        // active id nor an inactive one, the weekly row is left as it is.
        if (getLivePurchaseId(5).equals(ACTIVE_WEEKLY_PURCHASE_ID)) {
            if (AppPreferences.getInstance().getActiveWeeklyPriceDetails() == null || AppPreferences.getInstance().getActiveWeeklyPriceDetails().isEmpty()) {
                updateWeeklyActivePrices();
            } else {
                ProductDetailsInfo productDetailsSubs = null;
                try {
                    productDetailsSubs = getGson().fromJson(
                            AppPreferences.getInstance().getActiveWeeklyPriceDetails(),
                            ProductDetailsInfo.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (productDetailsSubs == null) {
                    updateWeeklyActivePrices();
                } else {
                    CoreProductDetails weeklyCostify = ErrorUtils.getCoreProductDetails(productDetailsSubs);
                    if (weeklyCostify == null) {
                        updateWeeklyActivePrices();
                    } else {
                        long oneWeekMicros = weeklyCostify.getPriceAmountMicros();
                        if (txtWeekFullPrice != null && txtWeeklyPriceDetails != null) {
                            // The weekly row shows the formatted price from the details, and the
                            // description gets the currency code, a space and the same price.
                            txtWeekFullPrice.setText(ErrorUtils.formatPrice(weeklyCostify.getFormattedPrice()));
                            txtWeeklyPriceDetails.setText(
                                    String.format(
                                            app_subs_description_weekly_price,
                                            weeklyCostify.getPriceCurrencyCode() + " " + ErrorUtils.formatPrice(weeklyCostify.getFormattedPrice())));
                        }
                    }
                }
            }
        } else if (isWeeklyInactiveId(getLivePurchaseId(5))) {
            Iterator<String> it = SUBS_WEEKLY_INACTIVE_IDS_LIST.iterator();
            String inActiveWeeklyPurchaseId = null;
            while (it.hasNext()) {
                String inActiveWeeklyPurchaseId2 = it.next();
                if (getLivePurchaseId(5).equals(inActiveWeeklyPurchaseId2)) {
                    inActiveWeeklyPurchaseId = inActiveWeeklyPurchaseId2;
                    break;
                }
            }
            // Nothing is updated unless the live id is one of the inactive ids
            if (inActiveWeeklyPurchaseId != null) {
                if (AppPreferences.getInstance().getInactiveWeeklyPriceDetails() != null && !AppPreferences.getInstance().getInactiveWeeklyPriceDetails().isEmpty()) {
                    try {
                        Map skuDetailsMap = this.clearSkuDetailsMap();

                        skuDetailsMap.putAll((Map) getGson().fromJson(
                                AppPreferences.getInstance().getInactiveWeeklyPriceDetails(),
                                getSkuDetailsType()
                        ));

                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                    HashMap<String, ProductDetailsInfo> map = this.skuDetailsHashMap;
                    // Only an entry stored under the live id is used; if the map is empty or lacks
                    // that id, no weekly text is written at all.
                    if (map != null && map.size() > 0 && this.skuDetailsHashMap.containsKey(inActiveWeeklyPurchaseId)) {
                        ProductDetailsInfo matchingSkuDetails = this.skuDetailsHashMap.get(inActiveWeeklyPurchaseId);
                        if (matchingSkuDetails == null) {
                            this.updateWeeklyInactivePrices();
                        } else {
                            CoreProductDetails coreProductDetails2 = ErrorUtils.getCoreProductDetails(matchingSkuDetails);
                            if (coreProductDetails2 == null) {
                                this.updateWeeklyInactivePrices();
                            } else {
                                long weeklyPriceMicros = coreProductDetails2.getPriceAmountMicros();
                                TextView textView = this.txtWeekFullPrice;
                                if (textView != null && txtWeeklyPriceDetails != null) {
                                    textView.setText(ErrorUtils.formatPrice(coreProductDetails2.getFormattedPrice()));
                                    txtWeeklyPriceDetails.setText(String.format(app_subs_description_weekly_price,
                                            coreProductDetails2.getPriceCurrencyCode() + " " + ErrorUtils.formatPrice(coreProductDetails2.getFormattedPrice())));
                                }
                            }
                        }
                    }
                } else {
                    updateWeeklyInactivePrices();
                }
            }
        }

        // getSavedPriceMicros returns the cached active weekly price in micros, or 0 when none is
        // stored, and this value is the base for every saving percent below.
        long offerPriceMicros3 = getSavedPriceMicros();
        if (getLivePurchaseId(1).equals(ACTIVE_MONTHLY_PURCHASE_ID)) {
            if (AppPreferences.getInstance().getActiveMonthlyPriceDetails() == null || AppPreferences.getInstance().getActiveMonthlyPriceDetails().isEmpty()) {
                updateOneMonthActivePrices();
            } else {
                ProductDetailsInfo productDetailsSubs = null;
                try {
                    productDetailsSubs = getGson().fromJson(AppPreferences.getInstance().getActiveMonthlyPriceDetails(), ProductDetailsInfo.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (productDetailsSubs == null) {
                    updateOneMonthActivePrices();
                } else {
                    CoreProductDetails monthlyCostify = ErrorUtils.getCoreProductDetails(productDetailsSubs);
                    if (monthlyCostify == null) {
                        updateOneMonthActivePrices();
                    } else {
                        float monthlyPriceUSDifMicros = monthlyCostify.getPriceAmountMicros() / 1000000.0f;
                        float weeklyPriceIfMonthly = monthlyPriceUSDifMicros / 4f;

                        float monthlyPriceIfWeekly = (offerPriceMicros3 / 1000000.0f) * 4;
                        // Example: weekly 2,990,000 micros gives 2.99 × 4 = 11.96; a monthly price
                        // of 7.99 gives (11.96 − 7.99) × 100 / 11.96 ≈ 33.2, rounded up to 34%,
                        // and the per-week text shows ceil(7.99 / 4) = 2.
                        float oneWeekPercentage = ((monthlyPriceIfWeekly - monthlyPriceUSDifMicros) * 100.0f) / monthlyPriceIfWeekly;

                        if (txtOneMonthsCurrency != null && txtPerMonthPriceForOneMonths != null && txtOneMonthFullPrice != null && txtMonthlyPriceDetails != null && txtOneMonthsOffer != null) {
                            txtOneMonthsCurrency.setText(monthlyCostify.getPriceCurrencyCode());
                            txtOneMonthFullPrice.setText(ErrorUtils.formatPrice(monthlyCostify.getFormattedPrice()));
                            txtMonthlyPriceDetails.setText(String.format(app_subs_description_monthly_price,
                                    monthlyCostify.getPriceCurrencyCode() + " " + ErrorUtils.formatPrice(monthlyCostify.getFormattedPrice())));

                            txtPerMonthPriceForOneMonths.setText(monthlyCostify.getPriceCurrencyCode() + " " + ((int) Math.ceil(weeklyPriceIfMonthly)) + " / Week");

                            txtOneMonthsOffer.setText(String.format(ACTIVE_MONTH_OFFER_LABEL, ((int) Math.ceil(oneWeekPercentage)) + "%"));
                        }
                    }
                }
            }
        } else if (isMonthlyInactiveId(getLivePurchaseId(1))) {
            Iterator<String> it = SUBS_MONTHLY_INACTIVE_IDS_LIST.iterator();
            String inActiveMonthlyPurchaseId = null;
            while (it.hasNext()) {
                String inActiveMonthlyPurchaseId2 = it.next();
                if (getLivePurchaseId(1).equals(inActiveMonthlyPurchaseId2)) {
                    inActiveMonthlyPurchaseId = inActiveMonthlyPurchaseId2;
                    break;
                }
            }
            // Nothing is updated unless the live id is one of the inactive ids
            if (inActiveMonthlyPurchaseId != null) {
                if (AppPreferences.getInstance().getInactiveMonthlyPriceDetails() != null && !AppPreferences.getInstance().getInactiveMonthlyPriceDetails().isEmpty()) {
                    try {
                        Map skuDetailsMap = this.clearSkuDetailsMap();

                        skuDetailsMap.putAll((Map) getGson().fromJson(
                                AppPreferences.getInstance().getInactiveMonthlyPriceDetails(),
                                getSkuDetailsType()
                        ));
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                    HashMap<String, ProductDetailsInfo> map = this.skuDetailsHashMap;
                    // As for the weekly row, an inactive monthly id missing from the stored map
                    // leaves the monthly row unwritten.
                    if (map != null && map.size() > 0 && this.skuDetailsHashMap.containsKey(inActiveMonthlyPurchaseId)) {
                        ProductDetailsInfo matchingSkuDetails = this.skuDetailsHashMap.get(inActiveMonthlyPurchaseId);
                        if (matchingSkuDetails == null) {
                            this.updateOneMonthInactivePrices();
                        } else {
                            CoreProductDetails coreProductDetails2 = ErrorUtils.getCoreProductDetails(matchingSkuDetails);
                            if (coreProductDetails2 == null) {
                                this.updateOneMonthInactivePrices();
                            } else {
                                long monthlyPriceMicros = coreProductDetails2.getPriceAmountMicros();
                                float monthlyPriceUSDifMicros = monthlyPriceMicros / 1000000.0f;
                                float weeklyPriceIfMonthly = monthlyPriceUSDifMicros / 4f;

                                float monthlyPriceIfWeekly = (offerPriceMicros3 / 1000000.0f) * 4;
                                float oneWeekPercentage = ((monthlyPriceIfWeekly - monthlyPriceUSDifMicros) * 100.0f) / monthlyPriceIfWeekly;

                                if (txtOneMonthsCurrency != null && txtPerMonthPriceForOneMonths != null && txtOneMonthFullPrice != null && txtMonthlyPriceDetails != null && txtOneMonthsOffer != null) {
                                    txtOneMonthsCurrency.setText(coreProductDetails2.getPriceCurrencyCode());
                                    txtOneMonthFullPrice.setText(ErrorUtils.formatPrice(coreProductDetails2.getFormattedPrice()));
                                    txtMonthlyPriceDetails.setText(String.format(app_subs_description_monthly_price,
                                            coreProductDetails2.getPriceCurrencyCode() + " " + ErrorUtils.formatPrice(coreProductDetails2.getFormattedPrice())));

                                    txtPerMonthPriceForOneMonths.setText(coreProductDetails2.getPriceCurrencyCode() + " " + ((int) Math.ceil(weeklyPriceIfMonthly)) + " / Week");

                                    txtOneMonthsOffer.setText(String.format(ACTIVE_MONTH_OFFER_LABEL, ((int) Math.ceil(oneWeekPercentage)) + "%"));
                                }
                            }
                        }
                    }
                } else {
                    updateOneMonthInactivePrices();
                }
            }
        }

        long offerPriceMicros6 = getSavedPriceMicros();
        // The six-month block mirrors the monthly one but compares the per-month cost, a sixth of
        // the price, with four weeks of the weekly price.
        if (getLivePurchaseId(2).equals(ACTIVE_SIX_MONTHLY_PURCHASE_ID)) {
            if (AppPreferences.getInstance().getActiveSixMonthPriceDetails() == null || AppPreferences.getInstance().getActiveSixMonthPriceDetails().isEmpty()) {
                updateSixMonthActivePrices();
            } else {
                ProductDetailsInfo productDetailsSubs = null;
                try {
                    productDetailsSubs = getGson().fromJson(
                            AppPreferences.getInstance().getActiveSixMonthPriceDetails(),
                            ProductDetailsInfo.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (productDetailsSubs == null) {
                    updateSixMonthActivePrices();
                } else {
                    CoreProductDetails SixMonthCostify = ErrorUtils.getCoreProductDetails(productDetailsSubs);
                    if (SixMonthCostify == null) {
                        updateSixMonthActivePrices();
                    } else {
                        float sixMonthPriceUSDifMicros = SixMonthCostify.getPriceAmountMicros() / 1000000.0f;
                        float SixMonthPriceIfMonthly = sixMonthPriceUSDifMicros / 6f;
                        // about 26 weeks in six months
                        float SixMonthPriceIfWeekly = sixMonthPriceUSDifMicros / 26.0715f;

                        // Example: weekly 2.99 gives 11.96; a six-month price of 29.99 is 4.998
                        // per month, so (11.96 − 4.998) × 100 / 11.96 ≈ 58.2, rounded up to 59%.
                        // The per-week text shows ceil(29.99 / 26.0715) = 2, a whole number
                        // rounded up.
                        float weeklyPriceIfSixMonth = (offerPriceMicros6 / 1000000.0f) * 4;
                        float oneWeekPercentage = ((weeklyPriceIfSixMonth - SixMonthPriceIfMonthly) * 100.0f) / weeklyPriceIfSixMonth;

                        if (txtSixMonthCurrency != null && txtPerMonthPriceForSixMonth != null && txtSixMonthFullPrice != null && txtSixMonthlyPriceDetails != null && txtSixMonthOffer != null) {
                            txtSixMonthCurrency.setText(SixMonthCostify.getPriceCurrencyCode());
                            txtPerMonthPriceForSixMonth.setText(SixMonthCostify.getPriceCurrencyCode() + " " + ((int) Math.ceil(SixMonthPriceIfWeekly)) + " / Week");
                            txtSixMonthFullPrice.setText(ErrorUtils.formatPrice(SixMonthCostify.getFormattedPrice()));
                            txtSixMonthlyPriceDetails.setText(String.format(app_subs_description_six_monthly_price,
                                    SixMonthCostify.getPriceCurrencyCode() + " " + ErrorUtils.formatPrice(SixMonthCostify.getFormattedPrice())));

                            txtSixMonthOffer.setText(String.format(ACTIVE_SIX_MONTH_OFFER_LABEL, ((int) Math.ceil(oneWeekPercentage)) + "%"));
                        }
                    }
                }
            }
        } else if (isSixMonthsInactiveId(getLivePurchaseId(2))) {
            Iterator<String> it = SUBS_SIX_MONTHS_INACTIVE_IDS_LIST.iterator();
            String inActiveSixMonthPurchaseId = null;
            while (it.hasNext()) {
                String inActiveSixMonthPurchaseId2 = it.next();
                if (getLivePurchaseId(2).equals(inActiveSixMonthPurchaseId2)) {
                    inActiveSixMonthPurchaseId = inActiveSixMonthPurchaseId2;
                    break;
                }
            }
            // Nothing is updated unless the live id is one of the inactive ids
            if (inActiveSixMonthPurchaseId != null) {
                if (AppPreferences.getInstance().getInactiveSixMonthPriceDetails() != null && !AppPreferences.getInstance().getInactiveSixMonthPriceDetails().isEmpty()) {
                    try {
                        Map skuDetailsMap = this.clearSkuDetailsMap();

                        skuDetailsMap.putAll((Map) getGson().fromJson(
                                AppPreferences.getInstance().getInactiveSixMonthPriceDetails(),
                                getSkuDetailsType()
                        ));

                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                    HashMap<String, ProductDetailsInfo> map = this.skuDetailsHashMap;
                    if (map != null && map.size() > 0 && this.skuDetailsHashMap.containsKey(inActiveSixMonthPurchaseId)) {
                        ProductDetailsInfo matchingSkuDetails = this.skuDetailsHashMap.get(inActiveSixMonthPurchaseId);
                        if (matchingSkuDetails == null) {
                            this.updateSixMonthInactivePrices();
                        } else {
                            CoreProductDetails SixMonthCostify = ErrorUtils.getCoreProductDetails(matchingSkuDetails);
                            if (SixMonthCostify == null) {
                                this.updateSixMonthInactivePrices();
                            } else {
                                float sixMonthPriceUSDifMicros = SixMonthCostify.getPriceAmountMicros() / 1000000.0f;
                                float SixMonthPriceIfMonthly = sixMonthPriceUSDifMicros / 6f;
                                float SixMonthPriceIfWeekly = sixMonthPriceUSDifMicros / 26.0715f;

                                float weeklyPriceIfSixMonth = (offerPriceMicros6 / 1000000.0f) * 4;
                                float oneWeekPercentage = ((weeklyPriceIfSixMonth - SixMonthPriceIfMonthly) * 100.0f) / weeklyPriceIfSixMonth;

                                if (txtSixMonthCurrency != null && txtPerMonthPriceForSixMonth != null && txtSixMonthFullPrice != null && txtSixMonthlyPriceDetails != null && txtSixMonthOffer != null) {
                                    txtSixMonthCurrency.setText(SixMonthCostify.getPriceCurrencyCode());
                                    txtPerMonthPriceForSixMonth.setText(SixMonthCostify.getPriceCurrencyCode() + " " + ((int) Math.ceil(SixMonthPriceIfWeekly)) + " / Week");
                                    txtSixMonthFullPrice.setText(ErrorUtils.formatPrice(SixMonthCostify.getFormattedPrice()));
                                    txtSixMonthlyPriceDetails.setText(String.format(app_subs_description_six_monthly_price,
                                            SixMonthCostify.getPriceCurrencyCode() + " " + ErrorUtils.formatPrice(SixMonthCostify.getFormattedPrice())));

                                    txtSixMonthOffer.setText(String.format(ACTIVE_SIX_MONTH_OFFER_LABEL, ((int) Math.ceil(oneWeekPercentage)) + "%"));
                                }
                            }
                        }
                    }
                } else {
                    updateSixMonthInactivePrices();
                }
            }
        }

        long offerPriceMicros12 = getSavedPriceMicros();
        // The twelve-month block compares a twelfth of the yearly price with four weeks of the
        // weekly price.
        if (getLivePurchaseId(3).equals(ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)) {
            if (AppPreferences.getInstance().getActiveTwelveMonthPriceDetails() == null || AppPreferences.getInstance().getActiveTwelveMonthPriceDetails().isEmpty()) {
                updateTwelveMonthActivePrices();
            } else {
                ProductDetailsInfo productDetailsSubs = null;
                try {
                    productDetailsSubs = getGson().fromJson(
                            AppPreferences.getInstance().getActiveTwelveMonthPriceDetails(),
                            ProductDetailsInfo.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (productDetailsSubs == null) {
                    updateTwelveMonthActivePrices();
                } else {
                    CoreProductDetails YearlyCostify = ErrorUtils.getCoreProductDetails(productDetailsSubs);
                    if (YearlyCostify == null) {
                        updateTwelveMonthActivePrices();
                    } else {
                        float yearlyPriceUSDifMicros = YearlyCostify.getPriceAmountMicros() / 1000000.0f;
                        float yearlyPriceIfMonthly = yearlyPriceUSDifMicros / 12f;
                        // about 52 weeks in a year
                        float yearlyPriceIfWeekly = yearlyPriceUSDifMicros / 52.1429f;

                        // Example: weekly 2.99 gives 11.96; a yearly price of 39.99 is 3.3325 per
                        // month, so (11.96 − 3.3325) × 100 / 11.96 ≈ 72.1, rounded up to 73%, and
                        // the per-week text shows ceil(39.99 / 52.1429) = 1.
                        float weeklyPriceIfTwelveMonth = (offerPriceMicros12 / 1000000.0f) * 4;
                        float oneWeekPercentage = ((weeklyPriceIfTwelveMonth - yearlyPriceIfMonthly) * 100.0f) / weeklyPriceIfTwelveMonth;

                        if (txtTwelveMonthCurrency != null && txtPerMonthPriceForTwelveMonth != null && txtTwelveMonthFullPrice != null && txtTwelveMonthPriceDetails != null && txtTwelveMonthOffer != null) {
                            txtTwelveMonthCurrency.setText(YearlyCostify.getPriceCurrencyCode());
                            txtPerMonthPriceForTwelveMonth.setText(YearlyCostify.getPriceCurrencyCode() + " " + ((int) Math.ceil(yearlyPriceIfWeekly)) + " / Week");
                            txtTwelveMonthFullPrice.setText(ErrorUtils.formatPrice(YearlyCostify.getFormattedPrice()));
                            txtTwelveMonthPriceDetails.setText(String.format(app_subs_description_yearly_price,
                                    YearlyCostify.getPriceCurrencyCode() + " " + ErrorUtils.formatPrice(YearlyCostify.getFormattedPrice())));

                            txtTwelveMonthOffer.setText(String.format(ACTIVE_TWELVE_MONTH_OFFER_LABEL, ((int) Math.ceil(oneWeekPercentage)) + "%"));
                        }
                    }
                }
            }
        } else if (isTwelveMonthsInactiveId(getLivePurchaseId(3))) {
            Iterator<String> it = SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST.iterator();
            String inActiveTwelveMonthPurchaseId = null;
            while (it.hasNext()) {
                String inActiveTwelveMonthPurchaseId2 = it.next();
                if (getLivePurchaseId(3).equals(inActiveTwelveMonthPurchaseId2)) {
                    inActiveTwelveMonthPurchaseId = inActiveTwelveMonthPurchaseId2;
                    break;
                }
            }
            // Nothing is updated unless the live id is one of the inactive ids
            if (inActiveTwelveMonthPurchaseId != null) {
                if (AppPreferences.getInstance().getInactiveTwelveMonthPriceDetails() != null && !AppPreferences.getInstance().getInactiveTwelveMonthPriceDetails().isEmpty()) {
                    try {
                        Map skuDetailsMap = this.clearSkuDetailsMap();

                        skuDetailsMap.putAll((Map) getGson().fromJson(
                                AppPreferences.getInstance().getInactiveTwelveMonthPriceDetails(),
                                getSkuDetailsType()
                        ));

                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                    HashMap<String, ProductDetailsInfo> map = this.skuDetailsHashMap;
                    if (map != null && map.size() > 0 && this.skuDetailsHashMap.containsKey(inActiveTwelveMonthPurchaseId)) {
                        ProductDetailsInfo matchingSkuDetails = this.skuDetailsHashMap.get(inActiveTwelveMonthPurchaseId);
                        if (matchingSkuDetails == null) {
                            this.updateTwelveMonthInactivePrices();
                        } else {
                            CoreProductDetails YearlyCostify = ErrorUtils.getCoreProductDetails(matchingSkuDetails);
                            if (YearlyCostify == null) {
                                this.updateTwelveMonthInactivePrices();
                            } else {
                                float yearlyPriceUSDifMicros = YearlyCostify.getPriceAmountMicros() / 1000000.0f;
                                float yearlyPriceIfMonthly = yearlyPriceUSDifMicros / 12f;
                                float yearlyPriceIfWeekly = yearlyPriceUSDifMicros / 52.1429f;

                                float weeklyPriceIfTwelveMonth = (offerPriceMicros12 / 1000000.0f) * 4;
                                float oneWeekPercentage = ((weeklyPriceIfTwelveMonth - yearlyPriceIfMonthly) * 100.0f) / weeklyPriceIfTwelveMonth;

                                if (txtTwelveMonthCurrency != null && txtPerMonthPriceForTwelveMonth != null && txtTwelveMonthFullPrice != null && txtTwelveMonthPriceDetails != null && txtTwelveMonthOffer != null) {
                                    txtTwelveMonthCurrency.setText(YearlyCostify.getPriceCurrencyCode());
                                    txtPerMonthPriceForTwelveMonth.setText(YearlyCostify.getPriceCurrencyCode() + " " + ((int) Math.ceil(yearlyPriceIfWeekly)) + " / Week");
                                    txtTwelveMonthFullPrice.setText(ErrorUtils.formatPrice(YearlyCostify.getFormattedPrice()));
                                    txtTwelveMonthPriceDetails.setText(String.format(app_subs_description_yearly_price,
                                            YearlyCostify.getPriceCurrencyCode() + " " + ErrorUtils.formatPrice(YearlyCostify.getFormattedPrice())));

                                    txtTwelveMonthOffer.setText(String.format(ACTIVE_TWELVE_MONTH_OFFER_LABEL, ((int) Math.ceil(oneWeekPercentage)) + "%"));
                                }
                            }
                        }
                    }
                } else {
                    updateTwelveMonthInactivePrices();
                }
            }
        }


        // The heading and description are formatted with the app name on every call, whichever
        // price sources were used.
        if (txtSubsDetailsHeadingPro != null) {
            txtSubsDetailsHeadingPro.setText(String.format(app_name_pro, appNAME));
        }
        if (txtSubsDetailsProcess != null) {
            txtSubsDetailsProcess.setText(String.format(app_subs_description, appNAME));
        }
    }

    /**
     * Returns the first non-empty entry of the stored purchase's a(), or an empty string when the
     * purchased flag is false, no detail is stored, the detail does not parse or no entry is
     * non-empty. launchPurchase and onViewCreated use it to find what is already owned.
     */
    public final String getAlreadyPurchasedId() {
        String productId = "";

        if (AppPreferences.getInstance().isPurchased() && AppPreferences.getInstance().getPurchasedDetail() != null
                && !AppPreferences.getInstance().getPurchasedDetail().isEmpty()) {
            Purchase purchase = null;
            try {
                purchase = getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e4) {
                e4.printStackTrace();
            } catch (Throwable e5) {
                e5.printStackTrace();
            }
            if (purchase != null && purchase.a().size() > 0) {
                StringBuilder sb = PercentTextBuilder.concat(" >>> getAlreadyPurchasedId <<< : purchase.a() -> ");
                sb.append(purchase.a());
                sb.toString();
                for (String product : purchase.a()) {
                    if (product != null && product.length() > 0) {
                        productId = product;
                        break;
                    }
                }
            }
        }
        return productId;
    }

    /**
     * Repaints the plan rows and the subscription button from SUBSCRIPTION_TYPE and the stored
     * purchase. Rows are reset, the selected one gets the yellow border and filled radio, and
     * updateSelectedPlanIcons adds ownership marks. The button then reads Continue when nothing is
     * stored or the stored id is not the selected plan's live id, Manage Subscriptions when it
     * matches and e() is true, and Resubscribe when it matches and e() is false.
     */
    public final void refreshPlanUi() {
        resetPlanSelection();
        showSubsPurchase();

        switch (SUBSCRIPTION_TYPE) {
            case 1:
                // One Month
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded() && rdOneMonth != null
                        && txtOneMonthsOffer != null && txtOneMonthHeader != null
                        && txtOneMonthsCurrency != null && txtOneMonthFullPrice != null) {
                    // These inner checks come after the outer ones, so a missing label or
                    // background view skips all painting for this row even when the radio exists.
                    if (txtOneMonthActivePlan != null && imgOneMonthLabel != null
                            && selectLayOneMonths != null) {
                        txtOneMonthActivePlan.setVisibility(View.GONE);
                        txtOneMonthsOffer.setVisibility(View.VISIBLE);
                        imgOneMonthLabel.setImageDrawable(ResourceUtil.getDrawable(baseActivity,
                                R.drawable.premium_offer_lable));
                        rdOneMonth.setImageResource(R.drawable.purchase_fill_round);
                        selectLayOneMonths.setBackground(ResourceUtil.getDrawable(
                                baseActivity, R.drawable.border_radius_yellow));
                        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                                txtOneMonthHeader);
                        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                                txtOneMonthsCurrency);
                        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                                txtOneMonthFullPrice);
                    }
                }

                // updateSelectedPlanIcons runs after the selected row is painted, so an owned
                // row's green marks and active-plan label override what was just set.
                updateSelectedPlanIcons();
                break;
            case 2:
                // Six Months
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded() && rdSixMonth != null
                        && txtSixMonthOffer != null && txtSixMonthHeader != null
                        && txtSixMonthCurrency != null && txtSixMonthFullPrice != null) {
                    if (txtSixMonthsActivePlan != null && imgSixMonthsBgLabel != null
                            && selectLaySixMonths != null) {
                        txtSixMonthsActivePlan.setVisibility(View.GONE);
                        txtSixMonthOffer.setVisibility(View.VISIBLE);
                        imgSixMonthsBgLabel.setImageDrawable(ResourceUtil.getDrawable(baseActivity,
                                R.drawable.premium_offer_lable));
                        rdSixMonth.setImageResource(R.drawable.purchase_fill_round);
                        selectLaySixMonths.setBackground(ResourceUtil.getDrawable(baseActivity,
                                R.drawable.border_radius_yellow));
                        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                                txtSixMonthHeader);
                        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                                txtSixMonthCurrency);
                        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                                txtSixMonthFullPrice);
                    }
                }

                updateSelectedPlanIcons();
                break;
            case 3:
                // 12 Months
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded()
                        && rdTwaleMonth != null && txtTwelveMonthOffer != null
                        && layTwelveMonths != null && txtTwelveMonthHeader != null
                        && txtTwelveMonthCurrency != null
                        && txtTwelveMonthFullPrice != null) {
                    if (txtTwelveActivePlan != null && imgTwelveBgLabel != null
                            && selectLayTwelveMonths != null) {
                        txtTwelveActivePlan.setVisibility(View.GONE);
                        txtTwelveMonthOffer.setVisibility(View.VISIBLE);
                        imgTwelveBgLabel.setImageDrawable(ResourceUtil.getDrawable(baseActivity,
                                R.drawable.premium_offer_lable));
                        rdTwaleMonth.setImageResource(R.drawable.purchase_fill_round);
                        selectLayTwelveMonths.setBackground(ResourceUtil.getDrawable(baseActivity,
                                R.drawable.border_radius_yellow));
                        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                                txtTwelveMonthHeader);
                        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                                txtTwelveMonthCurrency);
                        PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                                txtTwelveMonthFullPrice);
                    }
                }

                updateSelectedPlanIcons();
                break;

            case 5:
                // Weekly
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded() && rdWeek != null
                        && txtWeekActivePlan != null && txtWeekHeader != null
                        && txtWeekCurrency != null && txtWeekFullPrice != null
                        && selectLayWeek != null) {
                    txtWeekActivePlan.setVisibility(View.GONE);
                    rdWeek.setImageResource(R.drawable.purchase_fill_round);
                    selectLayWeek.setBackground(ResourceUtil.getDrawable(baseActivity,
                            R.drawable.border_radius_yellow));
                    PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                            txtWeekHeader);
                    PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                            txtWeekCurrency);
                    PercentTextBuilder.setTextColorRes(this, R.color.grey_brand,
                            txtWeekFullPrice);
                }

                updateSelectedPlanIcons();

            default:
                break;
        }

        // activeId is the live id of the selected plan and is empty for types 0 and 4, so those
        // types end with the Continue button unless the stored detail fails to parse.
        String activeId = getCurrentLivePurchaseId();
        if (!AppPreferences.getInstance().isPurchased() || AppPreferences.getInstance().getPurchasedDetail() == null
                || AppPreferences.getInstance().getPurchasedDetail().isEmpty()) {
            showContinueButton();
            return;
        }

        Purchase purchase = null;
        try {
            purchase = getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                    Purchase.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // A stored detail that does not parse ends the method here, leaving the button's label and
        // colors as they were.
        if (purchase == null) {
            return;
        }

        List<String> productIds = purchase.a();
        String currentProductId = "";
        if (productIds.size() > 0) {
            for (String idFromList : productIds) {
                if (idFromList != null && idFromList.length() > 0) {
                    currentProductId = idFromList;
                    break;
                }
            }
        }

        // Ownership needs the first non-empty stored entry to equal the selected plan's live id;
        // only then are the green button styles and highlightSelectedPlan applied.
        if (!currentProductId.isEmpty() && activeId.equals(currentProductId)) {
            if (purchase.e()) {
                if (btnSubsPurchase != null) {
                    btnSubsPurchase
                            .setText(btnManageSubscriptions);
                    // -1 is the int value of opaque white, the same color showContinueButton sets
                    // through Color.WHITE.
                    btnSubsPurchase.setTextColor(-1);
                    btnSubsPurchase
                            .setBackgroundResource(R.drawable.bg_rounded_green);
                }

                if (shimmerEffect != null) {
                    shimmerEffect.hideShimmer();
                }
                highlightSelectedPlan();
                return;
            }
            if (btnSubsPurchase != null) {
                btnSubsPurchase
                        .setText(btnResubscribe);
                btnSubsPurchase.setTextColor(-1);
                btnSubsPurchase
                        .setBackgroundResource(R.drawable.bg_rounded_green);
            }

            if (shimmerEffect != null) {
                shimmerEffect.showShimmer(true);
            }

            highlightSelectedPlan();
            return;
        }
        showContinueButton();
    }

    /**
     * Returns the stored purchase's d() for the launch calls, or an empty string when the
     * purchased flag is false, no detail is stored, parsing fails or d() is null or empty.
     */
    public final String getPurchaseToken() {
        if (AppPreferences.getInstance().isPurchased() && AppPreferences.getInstance().getPurchasedDetail() != null
                && !AppPreferences.getInstance().getPurchasedDetail().isEmpty()) {
            Purchase purchase = null;
            try {
                purchase = getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                        Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (purchase != null && purchase.d() != null
                    && !purchase.d().isEmpty()) {
                return purchase.d();
            }
            return "";
        }
        return "";
    }

    /**
     * Reset purchase state to default
     */
    public final void resetPurchaseState(boolean isPurchaseTypeBoth) {
        // Reset purchase preference
        AppPreferences prefs = AppPreferences.getInstance();
        // The stored purchase is cleared by writing an empty string under the purchased_detail key
        // and committing; then the purchased flag is turned off and AdManager receives the new
        // flag, which is now false.
        prefs.editor.putString("purchased_detail", "");
        prefs.editor.commit();
        AppPreferences.getInstance().setPurchased(false);
        AdManager.getInstance().setPurchaseAdFree(AppPreferences.getInstance().isPurchased());

        // The argument decides whether SUBSCRIPTION_TYPE and CURRANT_PURCHASE_TYPE return to their
        // defaults; processPurchaseList passes false for an empty purchase list, which keeps both.
        updatePurchaseType(isPurchaseTypeBoth);

        // Reset purchase IDs
        LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
        // Live ids go back to the active ids, so pricing by an inactive id from an earlier
        // purchase ends before the layout repaints.
        LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
        LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
        LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;

        // A waiting restore is answered here with the nothing-to-restore message and its flag
        // cleared.
        if (BillingManager.getInstance().isRestorePurchaseRequested) {
            BillingManager.getInstance().isRestorePurchaseRequested = false;
            showSnackbar(purchase_text_nothing_to_restore);
        }

        // Show appropriate purchase layout
        if (isApplicationInApp()) {
            // The layouts are rebuilt after the stored purchase is cleared, so refreshPlanUi
            // inside them sees no purchase and shows the Continue button.
            showOneTimePurchaseLayout();
        } else if (isApplicationSub()) {
            showSubsPurchaseLayout();
        } else if (isPurchaseTypeBoth()) {
            showPurchaseLayout();
        }
    }

    /**
     * Creates the Gson instance on first use and again after releaseResources has dropped it, so
     * callers always get a non-null parser.
     */
    public final Gson getGson() {
        Gson gson = this.gson;
        if (gson == null) {
            gson = new Gson();
        }
        this.gson = gson;
        return gson;
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    public void onPriceChangeConfirmationFailed(String s) {
    }

    /**
     * Ends the one-time purchase path: marks the app purchased, informs AdManager, hides every
     * purchase area and shows the success panel. The purchase argument is not read, so callers may
     * pass null, as the already-owned case does.
     */
    public final void onPurchaseCompleted(Purchase purchase) {
        AppPreferences.getInstance().setPurchased(true);
        AdManager.getInstance().setPurchaseAdFree(AppPreferences.getInstance().isPurchased());

        hideInAppPurchaseViews();
        hideOneTimePurchaseViews();
        hideSubsPurchase();
        hideSubsDetailsViews();

        if (containerSubsDetails != null) {
            containerSubsDetails.setVisibility(View.GONE);
        }
        if (viewAllPurchase != null) {
            viewAllPurchase.setVisibility(View.GONE);
        }
        if (relativeWhiteSimmerBg != null) {
            relativeWhiteSimmerBg.setVisibility(View.GONE);
        }

        showPurchasedSuccess();
        String apiUrl = ApiConstants.API_URL;
        if (btnConsume != null) {
            btnConsume.setVisibility(View.GONE);
        }

    }

    /**
     * Maps a plan code to its period's live id: 1 monthly, 2 six months, 3 twelve months, 5
     * weekly. Any other code, including 0 and 4, gives an empty string.
     */
    public final String getLivePurchaseId(int type) {
        if (type == 1) {
            return LIVE_MONTHLY_PURCHASE_ID;
        }
        if (type == 2) {
            return LIVE_SIX_MONTHLY_PURCHASE_ID;
        }
        if (type == 3) {
            return LIVE_TWELVE_MONTHLY_PURCHASE_ID;
        }
        if (type != 5) {
            return "";
        }
        return LIVE_WEEKLY_PURCHASE_ID;
    }

    /**
     * Used for subscriptions: marks the app purchased, informs AdManager and repaints the rows, so
     * the button can switch to its owned labels.
     */
    public final void setPurchasedAndRefresh() {
        AppPreferences.getInstance().setPurchased(true);
        AdManager.getInstance().setPurchaseAdFree(AppPreferences.getInstance().isPurchased());
        refreshPlanUi();
    }

    /**
     * Returns the live id of the selected row by passing SUBSCRIPTION_TYPE through the same
     * mapping as getLivePurchaseId, so types other than 1, 2, 3 and 5 give an empty string.
     */
    public final String getCurrentLivePurchaseId() {
        int i = SUBSCRIPTION_TYPE;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    return getLivePurchaseId(3);
                }
                if (i != 5) {
                    return "";
                }
                return getLivePurchaseId(5);
            }
            return getLivePurchaseId(2);
        }
        return getLivePurchaseId(1);
    }

    /**
     * Empties the shared map, creating it on first use, and returns the same instance for the
     * caller to fill, so each call discards whatever the previous parse left there.
     */
    public final HashMap<String, ProductDetailsInfo> clearSkuDetailsMap() {
        HashMap<String, ProductDetailsInfo> hashMap = skuDetailsHashMap;
        if (hashMap == null) {
            skuDetailsHashMap = new HashMap<>();
        } else {
            hashMap.clear();
        }

        return skuDetailsHashMap;
    }

    /**
     * The anonymous TypeToken subclass keeps the full HashMap<String, ProductDetailsInfo> type,
     * which Gson needs to rebuild the values as ProductDetailsInfo objects rather than generic
     * maps; it is built once and cached.
     */
    public final Type getSkuDetailsType() {
        Type type = this.type;
        if (type == null) {
            type = new TypeToken<HashMap<String, ProductDetailsInfo>>() {}.getType();
        }
        this.type = type;
        return type;
    }

    /**
     * Returns the cached active weekly price in micros, or 0 when nothing is stored or it does not
     * parse; updateSubsPrices uses it as the four-week baseline for every saving percent.
     */
    public final long getSavedPriceMicros() {
        long j = 0L;
        if (AppPreferences.getInstance().getActiveWeeklyPriceDetails() == null
                || AppPreferences.getInstance().getActiveWeeklyPriceDetails().isEmpty()) {
            return 0L;
        }
        ProductDetailsInfo skuDetails = null;
        try {
            skuDetails = getGson().fromJson(
                    AppPreferences.getInstance().getActiveWeeklyPriceDetails(), ProductDetailsInfo.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (skuDetails != null) {
            CoreProductDetails coreDetails = ErrorUtils.getCoreProductDetails(skuDetails);
            if (coreDetails != null) {
                j = coreDetails.getPriceAmountMicros();
            }
        }
        return j;
    }

    public final boolean isPurchaseTypeBoth() {
        return APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_BOTH);
    }
}

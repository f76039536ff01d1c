package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SubscriptionFragment extends PurchaseBaseFragment implements View.OnClickListener, BillingManager.BillingListener {
    public ArrayList<String> premiumCardList = new ArrayList<>();

    private int SUBSCRIPTION_TYPE = 0;

    private String appNAME = "CardMaker";

    private Gson gson;
    private Type type;
    private Purchase purchaseToConsume = null;
    private DecimalFormat decimalFormat;

    private String CURRANT_PURCHASE_TYPE = "";
    private String APPLICATION_PURCHASE_TYPE = "";
    private String PURCHASE_TYPE_INAPP = "";
    private String PURCHASE_TYPE_SUB = "";
    private String PURCHASE_TYPE_BOTH = "";
    private String QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE = "";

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

    private HashMap<String, ProductDetailsInfo> skuDetailsHashMap;

    private String ACTIVE_PURCHASE_ID_AD_FREE = "";

    private String ACTIVE_WEEKLY_PURCHASE_ID = "";
    private String ACTIVE_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_SIX_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";

    private ArrayList<String> SUBS_WEEKLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_MONTHLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_SIX_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();

    private String errNoUnableToConnect = "";
    private String purchase_restore_try_again = "";

    private boolean isCelebrationDialogShow = false;

    private String PRICE_CURRENCY = "";

    private String app_subs_description = "";
    private String app_name_pro = "";
    private String app_subs_description_weekly_price = "";
    private String app_subs_description_monthly_price = "";
    private String app_subs_description_six_monthly_price = "";
    private String app_subs_description_yearly_price = "";
    private String btnContinue = "";
    private String btnManageSubscriptions = "";
    private String btnResubscribe = "";
    private String btnConsume_ = "";
    private String terms_of_use_link = "";
    private String privacy_policy_link = "";
    private String purchase_text_nothing_to_restore = "";
    private String purchase_text_restored_successfully = "";
    private String LIVE_WEEKLY_PURCHASE_ID = "";
    private String LIVE_MONTHLY_PURCHASE_ID = "";
    private String LIVE_SIX_MONTHLY_PURCHASE_ID = "";
    private String LIVE_TWELVE_MONTHLY_PURCHASE_ID = "";


    private String INACTIVE_WEEKLY_PURCHASE_AMOUNT = "";
    private String INACTIVE_MONTHLY_PURCHASE_AMOUNT = "";
    private String INACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT = "";
    private String INACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT = "";

    private String INACTIVE_PER_WEEK_OF_ONE_MONTHLY = "";
    private String INACTIVE_PER_WEEK_OF_SIX_MONTHLY = "";
    private String INACTIVE_PER_WEEK_OF_TWELVE_MONTHLY = "";

    private String INACTIVE_MONTH_OFFER_LABEL = "";
    private String INACTIVE_SIX_MONTH_OFFER_LABEL = "";
    private String INACTIVE_TWELVE_MONTH_OFFER_LABEL = "";
    private String INACTIVE_LIFE_TIME_OFFER_LABEL = "";

    private String INACTIVE_DEFAULT_MONTH_OFFER = "";
    private String INACTIVE_DEFAULT_SIX_MONTH_OFFER = "";
    private String INACTIVE_DEFAULT_TWELVE_MONTH_OFFER = "";

    private String ACTIVE_MONTH_OFFER_LABEL = "";
    private String ACTIVE_SIX_MONTH_OFFER_LABEL = "";
    private String ACTIVE_TWELVE_MONTH_OFFER_LABEL = "";
    private String ACTIVE_LIFE_TIME_OFFER_LABEL = "";
    private String ACTIVE_DEFAULT_ONE_MONTH_OFFER = "";
    private String ACTIVE_DEFAULT_SIX_MONTH_OFFER = "";
    private String ACTIVE_DEFAULT_TWELVE_MONTH_OFFER = "";
    private String ACTIVE_DEFAULT_LIFE_TIME_OFFER = "";

    private String ACTIVE_LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY = "";
    private String ACTIVE_LIFE_TIME_PURCHASE_ORIGINAL_AMOUNT = "";

    private String ACTIVE_PER_MONTH_OF_MONTH = "";
    private String ACTIVE_PER_MONTH_OF_SIX_MONTHLY = "";
    private String ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY = "";

    private String ACTIVE_WEEKLY_PURCHASE_AMOUNT = "";
    private String ACTIVE_MONTHLY_PURCHASE_AMOUNT = "";
    private String ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT = "";
    private String ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT = "";

    public static int currentPlanState;

    private boolean isPurchaseFlowLaunch = true;
    private int delayInMillis = 0;
    private final int delayInMillisForPurchaseBtn = 800;

    private Handler handlerLaunchPurchaseFlow;
    private Runnable runnableLaunchPurchaseFlow;

    /**
     * Walks the purchases returned by the billing client: purchased items update the live plan ids,
     * a pending purchase is handed back to the billing manager.
     */
    public static void processPurchaseList(SubscriptionFragment fragment, List<Purchase> purchases) {
        // A null or empty list is treated as "no purchases at all"
        // (handleNoActivePurchase(false)), which differs from a non-empty list that holds no
        // purchased item (handleNoActivePurchase(true)).
        if (purchases != null && purchases.size() > 0) {
            Purchase pendingPurchase = null;
            boolean hasPending = false;
            boolean hasPurchased = false;
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                if (purchase == null) {
                    continue;
                }
                // 1 = PURCHASED, 2 = PENDING
                if (purchase.getPurchaseState() == 1) {
                    // A purchased item whose sku list is empty still counts as purchased, so it
                    // suppresses the no-active-purchase handling without changing any plan id.
                    if (purchase.a().size() > 0) {
                        List<String> skus = purchase.a();
                        for (String sku : skus) {
                            if (sku == null || sku.isEmpty()) {
                                continue;
                            }
                            // The ad-free id is checked first, so if it ever equals a subscription
                            // id the subscription branch is never reached for that sku.
                            if (fragment.ACTIVE_PURCHASE_ID_AD_FREE.equals(sku)) {
                                fragment.onPurchaseVerified(purchase, true);
                            } else if (fragment.ACTIVE_WEEKLY_PURCHASE_ID.equals(sku)) {
                                fragment.LIVE_WEEKLY_PURCHASE_ID = fragment.ACTIVE_WEEKLY_PURCHASE_ID;
                                // Subscription type codes used here: 5 weekly, 1 monthly, 2
                                // six-monthly, 3 twelve-monthly. Inactive-id matches below leave
                                // the type unchanged.
                                fragment.setSubscriptionType(5);
                                fragment.refreshPlanViews();
                                fragment.onPurchaseVerified(purchase, false);
                            } else if (fragment.ACTIVE_MONTHLY_PURCHASE_ID.equals(sku)) {
                                fragment.LIVE_MONTHLY_PURCHASE_ID = fragment.ACTIVE_MONTHLY_PURCHASE_ID;
                                fragment.setSubscriptionType(1);
                                fragment.refreshPlanViews();
                                fragment.onPurchaseVerified(purchase, false);
                            } else if (fragment.ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(sku)) {
                                fragment.LIVE_SIX_MONTHLY_PURCHASE_ID = fragment.ACTIVE_SIX_MONTHLY_PURCHASE_ID;
                                fragment.setSubscriptionType(2);
                                fragment.refreshPlanViews();
                                fragment.onPurchaseVerified(purchase, false);
                            } else if (fragment.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(sku)) {
                                fragment.LIVE_TWELVE_MONTHLY_PURCHASE_ID = fragment.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;
                                fragment.setSubscriptionType(3);
                                fragment.refreshPlanViews();
                                fragment.onPurchaseVerified(purchase, false);
                            } else if (fragment.isWeeklyInactiveId(sku)) {
                                for (String id : fragment.SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                                    if (id.equals(sku)) {
                                        fragment.LIVE_WEEKLY_PURCHASE_ID = id;
                                        fragment.refreshPlanViews();
                                        fragment.onPurchaseVerified(purchase, false);
                                        break;
                                    }
                                }
                            } else if (fragment.isMonthlyInactiveId(sku)) {
                                for (String id : fragment.SUBS_MONTHLY_INACTIVE_IDS_LIST) {
                                    if (id.equals(sku)) {
                                        fragment.LIVE_MONTHLY_PURCHASE_ID = id;
                                        fragment.refreshPlanViews();
                                        fragment.onPurchaseVerified(purchase, false);
                                        break;
                                    }
                                }
                            } else if (fragment.isSixMonthsInactiveId(sku)) {
                                for (String id : fragment.SUBS_SIX_MONTHS_INACTIVE_IDS_LIST) {
                                    if (id.equals(sku)) {
                                        fragment.LIVE_SIX_MONTHLY_PURCHASE_ID = id;
                                        fragment.refreshPlanViews();
                                        fragment.onPurchaseVerified(purchase, false);
                                        break;
                                    }
                                }
                            } else if (fragment.isTwelveMonthsInactiveId(sku)) {
                                for (String id : fragment.SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST) {
                                    if (id.equals(sku)) {
                                        fragment.LIVE_TWELVE_MONTHLY_PURCHASE_ID = id;
                                        fragment.refreshPlanViews();
                                        fragment.onPurchaseVerified(purchase, false);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Set once per purchased item regardless of whether any sku matched a known
                    // id.
                    hasPurchased = true;
                } else if (purchase.getPurchaseState() == 2) {
                    // If several purchases are pending, only the last one seen is handed to the
                    // billing manager.
                    pendingPurchase = purchase;
                    hasPending = true;
                }
            }
            if (hasPending && pendingPurchase != null) {
                BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
            }
            // Runs even when a pending purchase was found, as long as no item was in the purchased
            // state.
            if (!hasPurchased) {
                fragment.handleNoActivePurchase(true);
            }
        } else {
            fragment.handleNoActivePurchase(false);
        }
    }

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
     * Returns true when nothing is recorded as purchased; false when a purchase is recorded but
     * its stored data is missing, empty or fails to parse; otherwise true only when the stored
     * first sku is empty or differs from the current live id.
     */
    public final boolean isPurchaseNotActive() {
        String str = getCurrentLivePurchaseId();
        if (BillingPrefs.getInstance().isPurchased()) {
            if (BillingPrefs.getInstance().getPurchaseData() != null && !BillingPrefs.getInstance().getPurchaseData().isEmpty()) {
                Purchase purchase = null;
                try {
                    // Parse failures of any kind are swallowed and leave purchase null, which
                    // falls through to the false result below.
                    purchase = getGson().fromJson(BillingPrefs.getInstance().getPurchaseData(), Purchase.class);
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
                    // An all-empty or empty sku list is treated as not active.
                    return (next.isEmpty()) || !str.equals(next);
                }
            }
            return false;
        }
        return true;
    }

    public final boolean hasMonthlyInactiveIds() {
        return SUBS_MONTHLY_INACTIVE_IDS_LIST != null && SUBS_MONTHLY_INACTIVE_IDS_LIST.size() > 0;
    }

    public final boolean isMonthlyInactiveId(String str) {
        ArrayList<String> arrayList = SUBS_MONTHLY_INACTIVE_IDS_LIST;
        // Each inactive-id check returns false for a null or empty list, so callers may pass any
        // string, including null, without a match.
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
     * Estimates validity from the purchase time alone: the period length comes from which id
     * matches, and the result is true while purchase time plus one period is not before now.
     */
    public final Boolean isPurchaseStillValid(Long l, String str) {
        // A null or zero time, or a null or empty id, is reported as not valid.
        if (l == null || l == 0L || str == null || str.equals("")) {
            return Boolean.FALSE;
        }

        // For example, a monthly purchase made on Jan 31 gets Feb 28 or 29 as its end after
        // Calendar.MONTH +1, since Calendar clamps to the last day of the shorter month.
        Date date = new Date(l);
        Date date2 = new Date();
        String str2 = "yyyy-MM-dd HH:mm:ss.SSS";
        // The formatted strings below are discarded; only the computed end date decides the
        // result.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str2, Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Active ids are checked before inactive lists, so an id present in both is timed by the
        // active branch.
        if (str.equals(ACTIVE_WEEKLY_PURCHASE_ID)) {
            instance.add(Calendar.WEEK_OF_YEAR, 1);
            Date time = instance.getTime();
            simpleDateFormat.format(time);
            // The end instant itself still counts as valid, because only an end strictly before
            // now fails.
            return !time.before(date2);
        } else if (str.equals(ACTIVE_MONTHLY_PURCHASE_ID)) {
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
     * Only acts when the current purchase type is in-app; it marks the celebration dialog as shown
     * before starting the in-app flow for the ad-free id with the stored purchase token.
     */
    public final void showOneTimePurchaseCelebration() {
        if (isCurrentInApp()) {
            String purchaseToken = getPurchaseToken();
            this.isCelebrationDialogShow = true;
            BillingManager.getInstance().launchPurchaseFlow(this.baseActivity, "inapp", 1, ACTIVE_PURCHASE_ID_AD_FREE, "", purchaseToken);
        }
    }

    /**
     * Routes the user from the stored purchase: if it cannot be read, or its first sku does not
     * match the current live id, a subscription purchase flow is started instead (only when the
     * current type is a subscription); otherwise the Play subscriptions page for the live id is
     * opened.
     */
    public final void openManageSubscription() {
        if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
            Purchase purchase = null;
            try {
                // Unlike isPurchaseNotActive, this reads the stored data without checking the
                // purchased flag or emptiness first; any parse failure leaves purchase null and is
                // handled by the final branch.
                purchase = getGson().fromJson(BillingPrefs.getInstance().getPurchaseData(), Purchase.class);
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
                // A mismatch means the stored purchase is not the plan now shown, so the user is
                // sent to buy it rather than to manage it.
                if (next.isEmpty() || !getCurrentLivePurchaseId().equals(next)) {
                    if (isCurrentSub()) launchPurchase(getCurrentLivePurchaseId());
                    return;
                }
                boolean isPurchaseAcknowledged = purchase.e();
                // Both outcomes open the same store page; the difference is that the acknowledged
                // path with a still-valid, attached fragment also clears the celebration flag
                // first.
                if (!isPurchaseAcknowledged || !ActivityUtil.isActivityValid(this.baseActivity) || !isAdded()) {
                    // The store page is addressed by sku and the app's package name, so the live
                    // id must be the exact product id known to the store.
                    ActivityUtil.openUrl(baseActivity, "https://play.google.com/store/account/subscriptions?sku=" + getCurrentLivePurchaseId() + "&package=" + baseActivity.getPackageName());
                    return;
                }
                this.isCelebrationDialogShow = false;
                ActivityUtil.openUrl(this.baseActivity, "https://play.google.com/store/account/subscriptions?sku=" + getCurrentLivePurchaseId() + "&package=" + this.baseActivity.getPackageName());

            } else if (isCurrentSub()) launchPurchase(getCurrentLivePurchaseId());

        }
    }
}

package unnamed;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.resumebuilder.cvmaker.R;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SubscriptionFragment extends BaseFragment implements View.OnClickListener, BillingManager.BillingListener {
    public static int currentPlanState;
    private LinearLayout containerOneTimePurchase;
    private LinearLayout containerSubPurchase;
    private LinearLayout containerSubsDetails;
    private DecimalFormat decimalFormat;
    private Gson gson;
    private ImageView imgOneTimeBgLabel;
    private LinearLayout layOneTime;
    private LinearLayout laySixMonths;
    private LinearLayout layTwelveMonths;
    private ImageView rdOneMonth;
    private ImageView rdOneTime;
    private ImageView rdSixMonth;
    private ImageView rdTwaleMonth;
    private ImageView rdWeek;
    private View selectLayOneMonths;
    private View selectLayOneTime;
    private View selectLayTwelveMonths;
    private View selectLayWeek;
    private TextView txtMonthlyPriceDetails;
    private TextView txtOneMonthFullPrice;
    private TextView txtOneMonthsCurrency;
    private TextView txtOneMonthsOffer;
    private TextView txtOneTimeOffer;
    private TextView txtOneTimePurchaseHeaderText;
    private TextView txtOneTimePurchasePrice;
    private TextView txtPerMonthPriceForOneMonths;
    private TextView txtPerMonthPriceForSixMonth;
    private TextView txtPerMonthPriceForTwelveMonth;
    private TextView txtSixMonthCurrency;
    private TextView txtSixMonthFullPrice;
    private TextView txtSixMonthOffer;
    private TextView txtSixMonthlyPriceDetails;
    private TextView txtTwelveMonthCurrency;
    private TextView txtTwelveMonthFullPrice;
    private TextView txtTwelveMonthOffer;
    private TextView txtTwelveMonthPriceDetails;
    private TextView txtWeekCurrency;
    private TextView txtWeekFullPrice;
    private TextView txtWeeklyPriceDetails;
    private int SUBSCRIPTION_TYPE = 0;
    private String CURRANT_PURCHASE_TYPE = "";
    private String PURCHASE_TYPE_INAPP = "";
    private String PURCHASE_TYPE_SUB = "";
    private String ACTIVE_WEEKLY_PURCHASE_ID = "";
    private String ACTIVE_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_SIX_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";
    private boolean isCelebrationDialogShow = false;
    private String PRICE_CURRENCY = "";
    private String app_subs_description_weekly_price = "";
    private String app_subs_description_monthly_price = "";
    private String app_subs_description_six_monthly_price = "";
    private String app_subs_description_yearly_price = "";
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
    private String INACTIVE_DEFAULT_MONTH_OFFER = "";
    private String INACTIVE_DEFAULT_SIX_MONTH_OFFER = "";
    private String INACTIVE_DEFAULT_TWELVE_MONTH_OFFER = "";
    private String ACTIVE_MONTH_OFFER_LABEL = "";
    private String ACTIVE_SIX_MONTH_OFFER_LABEL = "";
    private String ACTIVE_LIFE_TIME_OFFER_LABEL = "";
    private String ACTIVE_DEFAULT_ONE_MONTH_OFFER = "";
    private String ACTIVE_DEFAULT_SIX_MONTH_OFFER = "";
    private String ACTIVE_DEFAULT_LIFE_TIME_OFFER = "";
    private String ACTIVE_LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY = "";
    private String ACTIVE_PER_MONTH_OF_MONTH = "";
    private String ACTIVE_PER_MONTH_OF_SIX_MONTHLY = "";
    private String ACTIVE_MONTHLY_PURCHASE_AMOUNT = "";
    private String ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT = "";

    public final void showPurchaseLayout() {
        showViewAllPurchase();

        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.setVisibility(View.VISIBLE);
        }
        showRestorePurchaseViews();
        selectOneTimePlan();
        updateOneTimePlanViews();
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
        prepareSubsViews();
        selectSubsPlan();
        updateSubsPlanViews();
        // After both sections are prepared, the current purchase type decides which one stays
        // visible. If the type is neither in-app nor subscription, both sections stay shown.
        if (isCurrentInApp()) {
            showInAppPurchase();
            hideSubsPurchase();
        } else if (isCurrentSub()) {
            showSubsPurchase();
            hideInAppPurchaseViews();
        }
    }

    public final void showOneTimePurchaseLayout() {
        showViewAllPurchase();
        // The subscription views are hidden before the one-time container is shown, so only the
        // one-time plan is visible in this layout.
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
        selectOneTimePlan();
        updateOneTimePlanViews();
        showOneTimeSelection();
    }

    public final void showSubsPurchaseLayout() {
        showViewAllPurchase();
        // This is the opposite of the one-time layout: the in-app views are hidden, then the
        // subscription containers are shown and filled.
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
        // The views are prepared before a plan is selected and the prices are updated, so
        // selection and price text apply to views that are already set up.
        prepareSubsViews();
        selectSubsPlan();
        updateSubsPlanViews();
    }

    public final void launchPurchase(String purchaseId) {
        String alreadyPurchaseId = getAlreadyPurchasedId();
        String purchaseToken = getPurchaseToken();
        // Passing the already purchased id lets the billing flow treat this as a change from the
        // current subscription. When nothing is owned, an empty string goes in its place. The
        // purchase token is passed in both cases.
        if (!alreadyPurchaseId.isEmpty()) {
            // The flag is set before the flow starts, so the purchase callback can tell this
            // fragment started it.
            isCelebrationDialogShow = true;
            // The product type is always "subs", so this method is used for subscription plans
            // only.
            BillingManager.getInstance().launchBillingFlow(baseActivity, "subs", 1, purchaseId, alreadyPurchaseId, purchaseToken);
        } else {
            isCelebrationDialogShow = true;
            BillingManager.getInstance().launchBillingFlow(baseActivity, "subs", 1, purchaseId, "", purchaseToken);
        }
    }

    public final void highlightSelectedPlan() {
        // The one-time views are hidden first, so at most one kind of plan appears selected at a
        // time.
        hideOneTimePurchaseViews();
        hideInAppPurchaseViews();
        // Plan numbers are 5 week, 1 month, 2 six months and 3 twelve months. State 4 and any
        // unknown value leave every row unhighlighted, because the one-time views were already
        // hidden above.
        switch (SUBSCRIPTION_TYPE) {
            case 5:
                // Each branch touches views only while the activity is alive and the fragment is
                // attached. A late callback after detach therefore does nothing instead of failing
                // on a missing context.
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
                // The six- and twelve-month branches also require both offer labels, so a layout
                // without those labels gets no highlight even when the row views exist.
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
        // The type uses the same plan numbers as the plan state: 1 month, 2 six months, 3 twelve
        // months, 5 week. Any other value, including 4 for the one-time purchase, changes nothing.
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

    public final void showOneTimeSelection() {
        this.showInAppPurchase();
        if (ActivityUtil.isActivityValid(baseActivity) && isAdded() && rdOneTime != null && txtOneTimePurchaseHeaderText != null && layOneTime != null && imgOneTimeBgLabel != null && selectLayOneTime != null) {
            imgOneTimeBgLabel.setImageDrawable(ResourceUtil.getDrawable(baseActivity, R.drawable.premium_offer_lable));
            rdOneTime.setImageResource(R.drawable.purchase_fill_round);
            selectLayOneTime.setBackground(ResourceUtil.getDrawable(baseActivity, R.drawable.border_radius_yellow));
            ViewExtensions.setTextColorRes(this, R.color.grey_brand, txtOneTimePurchaseHeaderText);
        }
    }

    public final void updatePurchaseType(boolean isAddCheck) {
        if (isAddCheck) {
            // The selected plan follows the shared static plan state only when isAddCheck is true;
            // otherwise neither the plan nor the purchase type changes.
            SUBSCRIPTION_TYPE = SubscriptionFragment.currentPlanState;
            // The checks run in order, so an app that reports only in-app purchases never reaches
            // the both-types branch, even when the plan state is a subscription.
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
                    if (planState != 5) {
                        return;
                    }
                }
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
            }
        }
    }

    public final void updateOneMonthInactivePrices() {
        try {
            // Nothing is written unless all five views exist, so a partly inflated layout keeps
            // its old text and does not show mixed values.
            if (this.txtOneMonthsCurrency != null && txtPerMonthPriceForOneMonths != null && txtOneMonthFullPrice != null && txtMonthlyPriceDetails != null && txtOneMonthsOffer != null) {
                this.txtOneMonthsCurrency.setText(this.PRICE_CURRENCY);
                txtOneMonthFullPrice.setText(this.INACTIVE_MONTHLY_PURCHASE_AMOUNT);
                // The offer label is a format pattern that takes the default offer as its
                // argument. If the pattern has more placeholders than arguments, String.format
                // throws, and the catch below leaves the rest of this row's text unset.
                txtOneMonthsOffer.setText(String.format(this.INACTIVE_MONTH_OFFER_LABEL, INACTIVE_DEFAULT_MONTH_OFFER));
                // The displayed text is the currency, a space, the per-week value and a fixed
                // suffix. For example, "USD" and "1.25" give "USD 1.25 / Week".
                txtPerMonthPriceForOneMonths.setText(this.PRICE_CURRENCY + " " + this.INACTIVE_PER_WEEK_OF_ONE_MONTHLY + " / Week");
                txtMonthlyPriceDetails.setText(String.format(app_subs_description_monthly_price, INACTIVE_MONTHLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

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

    public final void updateWeeklyInactivePrices() {
        try {
            // The weekly row has no offer label or per-week line, so only three views are checked
            // and filled here.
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
     * Each view is checked on its own, so the price can be shown even when the offer label view is
     * missing.
     */
    public final void updateInAppPrice() {
        TextView textView = txtOneTimePurchasePrice;
        if (textView != null) {
            textView.setText(this.ACTIVE_LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY);
        }
        TextView textView2 = txtOneTimeOffer;
        if (textView2 != null) {
            // The label is a format pattern for the default lifetime offer. Unlike the
            // subscription rows, there is no catch here, so a pattern that does not match its
            // argument throws to the caller.
            textView2.setText(String.format(ACTIVE_LIFE_TIME_OFFER_LABEL, ACTIVE_DEFAULT_LIFE_TIME_OFFER));
        }

    }

    /**
     * The active and inactive variants write to the same views. Whichever runs last decides what
     * the user sees.
     */
    public final void updateOneMonthActivePrices() {
        try {
            if (this.txtOneMonthsCurrency != null && txtPerMonthPriceForOneMonths != null && txtOneMonthFullPrice != null && txtMonthlyPriceDetails != null && txtOneMonthsOffer != null) {
                txtOneMonthsCurrency.setText(this.PRICE_CURRENCY);
                // Although this field has a per-month name, its text ends with "/ Week" like the
                // inactive rows.
                txtPerMonthPriceForOneMonths.setText(this.PRICE_CURRENCY + " " + this.ACTIVE_PER_MONTH_OF_MONTH + " / Week");
                txtOneMonthFullPrice.setText(this.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
                txtOneMonthsOffer.setText(String.format(this.ACTIVE_MONTH_OFFER_LABEL, ACTIVE_DEFAULT_ONE_MONTH_OFFER));
                txtMonthlyPriceDetails.setText(String.format(app_subs_description_monthly_price, ACTIVE_MONTHLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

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
     * Every reference is cleared so the fragment holds no Gson, formatter, list or views after
     * teardown. Each field is checked first, so calling this twice is harmless.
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
            // The list is cleared before the reference is dropped, so any other holder of the same
            // list also sees it empty.
            premiumCardList.clear();
            this.premiumCardList = null;
        }

        ShimmerFrameLayout shimmerEffect = this.shimmerEffect;
        if (shimmerEffect != null) {
            // The shimmer's detach hook is called directly so its animation stops before the
            // reference is released.
            shimmerEffect.onDetachedFromWindow();
            this.shimmerEffect = null;
        }

        Handler handlerLaunchPurchaseFlow = this.handlerLaunchPurchaseFlow;
        // Pending purchase-flow callbacks are removed so a delayed launch cannot run after the
        // fragment is gone. The handler and runnable are cleared only when both are set.
        if (handlerLaunchPurchaseFlow != null) {
            Runnable runnableLaunchPurchaseFlow = this.runnableLaunchPurchaseFlow;
            if (runnableLaunchPurchaseFlow != null) {
                handlerLaunchPurchaseFlow.removeCallbacks(runnableLaunchPurchaseFlow);
                this.handlerLaunchPurchaseFlow = null;
                this.runnableLaunchPurchaseFlow = null;
            }
        }
    }

    public final void updateWeeklyActivePrices() {
        try {
            if (this.txtWeekCurrency != null && txtWeekFullPrice != null && txtWeeklyPriceDetails != null) {
                // This fills the same views as the inactive weekly update, but with the active
                // amount.
                txtWeekCurrency.setText(this.PRICE_CURRENCY);
                txtWeekFullPrice.setText(this.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
                txtWeeklyPriceDetails.setText(String.format(app_subs_description_weekly_price, ACTIVE_WEEKLY_PURCHASE_AMOUNT));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

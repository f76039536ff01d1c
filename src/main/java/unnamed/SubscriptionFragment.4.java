package unnamed;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.resumebuilder.cvmaker.R;

public class SubscriptionFragment extends BaseFragment implements View.OnClickListener, BillingManager.BillingListener
{

    //plan type = 0 ---> one time
    //plan type = 1 ---> oneMonth
    //plan type = 2 ---> sixMonth
    //plan type = 3 ---> twelveMonth
    //plan type = 5 ---> week
    private int SUBSCRIPTION_TYPE = 0;

    private LinearLayout layOneMonths;
    private LinearLayout laySixMonths;
    private LinearLayout layTwelveMonths;
    private View selectLayOneMonths;
    private View selectLaySixMonths;
    private View selectLayWeek;
    private View selectLayTwelveMonths;
    private ImageView rdOneMonth;
    private ImageView rdSixMonth;
    private ImageView rdTwaleMonth;
    private ImageView rdWeek;

    private TextView txtOneMonthsCurrency;
    private TextView txtOneMonthHeader;
    private TextView txtSixMonthCurrency;
    private TextView txtSixMonthHeader;
    private TextView txtTwelveMonthCurrency;
    private TextView txtTwelveMonthHeader;
    private TextView txtOneMonthsOffer;
    private TextView txtSixMonthOffer;
    private TextView txtTwelveMonthOffer;
    private TextView txtSixMonthsActivePlan;
    private TextView txtTwelveActivePlan;
    private TextView txtOneMonthActivePlan;
    private TextView txtSixMonthFullPrice;
    private TextView txtOneMonthFullPrice;
    private TextView txtTwelveMonthFullPrice;

    private  String CURRANT_PURCHASE_TYPE="";
    private String PURCHASE_TYPE_INAPP="";
    private String PURCHASE_TYPE_SUB="";

    private String errNoUnableToConnect= "";
    private String purchase_restore_try_again= "";

    private boolean isCelebrationDialogShow = false;

    private String terms_of_use_link= "";
    private String privacy_policy_link= "";

    /**
     * Acts as a one-shot latch against double taps: each purchase click clears it before doing
     * work, so a second tap is ignored until something sets it back to true.
     */
    private boolean isPurchaseFlowLaunch= true;
    private int delayInMillis= 0;

    /**
     * Returns every plan card to the unselected look: plain background, empty radio circle, grey
     * text, offer shown and active-plan label hidden.
     */
    public final void resetPlanSelection() {
        // The subscription purchase button is hidden even when the fragment is detached, because
        // this call comes before the validity check.
        hideSubsPurchase();
        // Guards against touching views after the host activity is finishing or the fragment is
        // detached.
        if (!ActivityUtil.isActivityValid(baseActivity) || !isAdded()) {
            return;
        }
        // This null check skips selectLaySixMonths and selectLayWeek, yet both are dereferenced
        // below.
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
        if (!(txtOneMonthHeader == null || txtOneMonthsCurrency == null || txtOneMonthFullPrice == null || txtOneMonthsOffer == null || txtOneMonthActivePlan == null)) {
            PercentTextBuilder.applyTextColor(this, R.color.grey_brand, txtOneMonthHeader);
            PercentTextBuilder.applyTextColor(this, R.color.grey_brand, txtOneMonthsCurrency);
            PercentTextBuilder.applyTextColor(this, R.color.grey_brand, txtOneMonthFullPrice);
            // Raw visibility constants: 8 is View.GONE and 0 is View.VISIBLE.
            txtOneMonthActivePlan.setVisibility(8);
            txtOneMonthsOffer.setVisibility(0);
        }
        if (!(txtSixMonthHeader == null || txtSixMonthCurrency == null || txtSixMonthFullPrice == null || txtSixMonthsActivePlan == null || txtSixMonthOffer == null)) {
            PercentTextBuilder.applyTextColor(this, R.color.grey_brand, txtSixMonthHeader);
            PercentTextBuilder.applyTextColor(this, R.color.grey_brand, txtSixMonthCurrency);
            PercentTextBuilder.applyTextColor(this, R.color.grey_brand, txtSixMonthFullPrice);
            txtSixMonthsActivePlan.setVisibility(8);
            txtSixMonthOffer.setVisibility(0);
        }
        // The twelve-month group is last, so an early return here skips nothing else.
        if (txtTwelveMonthHeader == null || txtTwelveMonthCurrency == null || txtTwelveMonthFullPrice == null || txtTwelveMonthOffer == null || txtTwelveActivePlan == null) {
            return;
        }
        PercentTextBuilder.applyTextColor(this, R.color.grey_brand, txtTwelveMonthHeader);
        PercentTextBuilder.applyTextColor(this, R.color.grey_brand, txtTwelveMonthCurrency);
        PercentTextBuilder.applyTextColor(this, R.color.grey_brand, txtTwelveMonthFullPrice);
        txtTwelveActivePlan.setVisibility(8);
        txtTwelveMonthOffer.setVisibility(0);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }



    @Override
    public void onBillingClientRetryFailed(BillingManager.BillingStatus billingStatus) {
        // Clears the celebration flag so a later successful purchase can show the dialog again.
        isCelebrationDialogShow = false;
        if (ActivityUtil.isActivityValid(baseActivity)) {
            showSnackbar(errNoUnableToConnect);
        }
        // ordinal() == 1 ties this check to the declaration order of BillingStatus; reordering
        // that enum changes which status triggers the restore message.
        if (billingStatus.ordinal() == 1 && (BillingManager.getInstance().isRestorePurchaseRequested)) {
            // The restore request flag is cleared before the message is shown, so a failed restore
            // is reported only once.
            BillingManager.getInstance().isRestorePurchaseRequested = false;
            showSnackbar(purchase_restore_try_again);
        }
    }


    @Override
    public void onClick(View view) {
        // Reused per case as a flag; each case may clear it to decide whether the selection
        // changes.
        boolean z = true;
        switch (view.getId()) {
            case R.id.btnSubsPurchase:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    openManageSubscription();
                }
                // Both handler fields may be null when they are never set, in which case nothing
                // is posted.
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    // The delayed runnable is posted even when the latch was already cleared, so
                    // repeated taps can queue more than one launch of the purchase flow.
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, 800);
                    return;
                }
                return;
            case R.id.layOneTime:
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false;
                    // Tapping the one-time plan while it is already the current in-app choice
                    // skips the reset and celebration, leaving the current selection as it is.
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
                    // z ends up false whenever a different plan was selected, so the block below
                    // runs only on a change of plan; re-tapping the active plan leaves the UI as
                    // it is.
                    if (SUBSCRIPTION_TYPE != 1) {
                        z = false;
                    }
                    if (!z) {
                        SUBSCRIPTION_TYPE = 1;
                        selectOneTimePlan();
                        refreshPlanUi();
                        if (isPurchaseNotActive()) {
                            // A longer delay of 1000 ms gives the subscription management screen
                            // time to open before the delayed purchase launch runs; with an active
                            // purchase the launch is posted at once.
                            delayInMillis = 1000;
                            openManageSubscription();
                        } else {
                            delayInMillis = 0;
                        }
                    }
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                    // delayInMillis keeps its last value, so re-tapping the already selected plan
                    // reuses the delay from the previous selection.
                    handlerLaunchPurchaseFlow.postDelayed(runnableLaunchPurchaseFlow, this.delayInMillis);
                    return;
                }
                return;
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
            case R.id.txtViewRestorePurchase:
            case R.id.btn_restore_subs:
                // The flag is set before the query so that the retry-failure callback can tell
                // that a restore was requested.
                BillingManager.getInstance().isRestorePurchaseRequested = true;
                BillingManager.getInstance().queryPurchases(true);
                return;
            case R.id.btnClose:
                // Finishing the host activity closes this screen along with anything else that
                // activity shows.
                if(ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
                    baseActivity.finish();
                }
                return;
        }
    }

    private Handler handlerLaunchPurchaseFlow;
    private Runnable runnableLaunchPurchaseFlow;


    /**
     * Shows the error text exactly as the billing layer supplied it.
     */
    public void onConsumeFailed(String errorMsg) {
        showSnackbar(errorMsg);
    }

    public void onConsumeFinished(String purchaseToken, int result)
    {
        // The success message is shown before the activity check, so it is attempted even when the
        // activity is no longer valid.
        showSnackbar(getString(R.string.purchase_success));

        if(ActivityUtil.isActivityValid(baseActivity))
        {
            // The purchase state is reset on the UI thread because the billing callback may arrive
            // on another thread and resetPurchaseState may touch views.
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
}

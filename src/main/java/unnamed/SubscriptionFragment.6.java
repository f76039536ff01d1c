package unnamed;

import android.app.Activity;
import android.content.Intent;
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.resumebuilder.cvmaker.R;
import java.util.ArrayList;

/**
 * Fragment for the premium plans screen, with one-time, twelve-, six- and one-month and weekly
 * options. It handles view clicks and callbacks from BillingManager, and builds on
 * PurchaseBaseFragment for the progress bar, snackbar and current purchase id.
 */
public class SubscriptionFragment extends PurchaseBaseFragment implements View.OnClickListener, BillingManager.BillingListener {

    /**
     * This list is public and is emptied in onDestroyView, so after the view is recreated it holds
     * nothing until something fills it again.
     */
    public ArrayList<String> premiumCardList = new ArrayList<>();

    // --- Views ---
    private LinearLayout containerSubPurchase;
    private Button btnInAppPurchase, btnConsume, btnSubsPurchase;
    private RelativeLayout laybtnSubsPurchase, laybtnInAppPurchase, viewAllPurchase;
    private RelativeLayout layParentTwelveMonths, layParentSixMonths, layParentOneMonth;

    private View selectLayTwelveMonths, selectLaySixMonths, selectLayOneMonths, selectLayOneTime, selectLayWeek;
    private RelativeLayout layParentWeek;

    private LinearLayout laySuccessOneTimePurchased, containerSubsDetails, containerOneTimePurchase;
    private LinearLayout layTwelveMonths, laySixMonths, layOneMonths, layOneTime, layWeek;

    private ImageView btnClose, rdOneTime, rdOneMonth, rdSixMonth, rdTwaleMonth, rdWeek;
    private ImageView imgOneTimeBgLabel, imgTwelveBgLabel, imgOneMonthLabel, imgSixMonthsBgLabel;

    private TextView txtTwelveMonthFullPrice, txtSixMonthFullPrice, txtOneMonthFullPrice, txtWeekFullPrice;
    private TextView txtTwelveMonthCurrency, txtSixMonthCurrency, txtOneMonthsCurrency, txtWeekCurrency;

    private TextView txtPerMonthPriceForTwelveMonth, txtPerMonthPriceForSixMonth, txtPerMonthPriceForOneMonths, txtOneTimePurchasePrice;
    private TextView txtSixMonthOffer, txtTwelveMonthOffer, txtOneMonthsOffer, txtOneTimeOffer;
    private TextView txtTwelveActivePlan, txtSixMonthsActivePlan, txtOneMonthActivePlan, txtOneTimeActivePlan, txtWeekActivePlan;

    private TextView txtSubsDetailsHeadingPro, txtSubsDetailsProcess;
    private TextView txtOneTimePurchaseHeaderText, txtOneMonthHeader, txtSixMonthHeader, txtTwelveMonthHeader, txtWeekHeader;

    private TextView txtTwelveMonthPriceDetails, txtSixMonthlyPriceDetails, txtMonthlyPriceDetails, txtWeeklyPriceDetails;

    private TextView btnRestoreSubs, txtViewRestorePurchase, txtUnlock, txtViewTermsOfUseLink, txtViewPrivacyPolicyLink, txtViewNoCommitTagLine;

    private RelativeLayout relativeWhiteSimmerBg;
    private ShimmerFrameLayout shimmerEffect;

    // --- State / Logic ---
    private String errNoUnableToConnect = "";
    /**
     * Starts true. The runnable below sets it back to true, so it acts as a gate that is re-opened
     * when that runnable is posted to handlerLaunchPurchaseFlow.
     */
    private boolean isPurchaseFlowLaunch = true;

    private Handler handlerLaunchPurchaseFlow;
    private Runnable runnableLaunchPurchaseFlow;


    // -------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would add it twice.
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
        // rdTwaleMonth is bound to the rdTwelveMonth id, so the field name and the resource id
        // differ.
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
        // The field selectLayTwelveMonths maps to the singular selectLayTwelveMonth id.
        selectLayTwelveMonths = rootView.findViewById(R.id.selectLayTwelveMonth);
        selectLaySixMonths = rootView.findViewById(R.id.selectLaySixMonths);
        selectLayOneMonths = rootView.findViewById(R.id.selectLayOneMonths);
        selectLayWeek = rootView.findViewById(R.id.selectLayWeek);

        // The no-argument Handler binds to the looper of the creating thread. Here that is the
        // main thread, because onCreateView runs on it.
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
     * This releases the BillingManager singleton, so any other screen still using that instance
     * loses it too. releaseResources also runs in onDetach, so it must tolerate being called
     * twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress bar is hidden before billing is released, so it cannot stay on screen after
        // the fragment is destroyed.
        hideProgressBar();
        BillingManager.getInstance().release();
        releaseResources();
    }

    /**
     * Listeners are detached and view fields set to null so that a fragment kept alive past its
     * view does not hold the old view hierarchy. Any code that runs after this point has to expect
     * these fields to be null.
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
     * Runs after onDestroy in the normal lifecycle, so releaseResources is reached a second time
     * here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }



    // Opens the subscription management page in a custom tab, preferring the Play Store, then Chrome
    @Override
    public void onPriceChangeConfirmationResult() {
        // Nothing happens unless the host activity is alive. The intent itself is started from
        // billingManager.activity, which is checked on its own below. If that activity is gone,
        // the call returns silently without showing the toast.
        if (ActivityUtil.isActivityValid(baseActivity)) {
            BillingManager billingManager = BillingManager.getInstance();
            // The URL carries the live purchase id as the sku parameter and this app's package
            // name as the package parameter. Its https play.google.com prefix is what lets the
            // Play Store branch below be taken.
            Uri uri = Uri.parse(new StringBuilder("https://play.google.com/store/account/subscriptions?sku=")
                    .append(getCurrentLivePurchaseId())
                    .append("&package=")
                    .append(baseActivity.getPackageName())
                    .toString());
            try {
                if (ActivityUtil.isActivityValid(billingManager.activity)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // These are the custom tab extras read by browsers that support the custom
                    // tabs protocol: no share menu item and no title shown in the toolbar.
                    intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false);
                    intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
                    // Setting the top byte forces the colour fully opaque whatever alpha the
                    // resource has. For example 0x00336699 becomes 0xff336699.
                    Integer toolbarColor = ia.b(billingManager.activity, R.color.colorStart) | 0xff000000;
                    Bundle colorBundle = new Bundle();
                    if (toolbarColor != null) {
                        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    }
                    // A custom tab is recognised by the presence of the session extra. Putting a
                    // null binder marks the intent as a custom tab without binding it to a
                    // session, and the check avoids overwriting a session that is already present.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle sessionBundle = new Bundle();
                        sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(sessionBundle);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Extras are merged in order, so colorBundle, added after this bundle, wins
                    // for any key both bundles contain.
                    intent.putExtras(new a5(null, null, null, null).a());
                    intent.putExtras(colorBundle);
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 2);
                    // The Play Store app is targeted only when the URI is on play.google.com over
                    // http or https and com.android.vending is installed. If either condition
                    // fails, Chrome is tried next.
                    if (!uri.toString().startsWith("http://play.google.com/")
                            && !uri.toString().startsWith("https://play.google.com/")
                            || !ActivityUtil.isPackageInstalled("com.android.vending", billingManager.activity.getPackageManager())) {
                        // Chrome is pinned only when it is installed. Otherwise the intent goes
                        // out with no package, and any app that handles VIEW for this URI may open
                        // it.
                        if (ActivityUtil.isPackageInstalled("com.android.chrome", billingManager.activity.getPackageManager())) {
                            intent.setPackage("com.android.chrome");
                            Activity activity = billingManager.activity;
                            // The data is set in every branch just before launch, after
                            // setPackage, so the package choice and the URI always go out
                            // together.
                            intent.setData(uri);
                            ia.a.b(activity, intent, null);
                        } else {
                            Activity activity = billingManager.activity;
                            intent.setData(uri);
                            ia.a.b(activity, intent, null);
                        }
                    } else {
                        intent.setPackage("com.android.vending");
                        Activity activity = billingManager.activity;
                        intent.setData(uri);
                        ia.a.b(activity, intent, null);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(billingManager.activity, R.string.err_no_app_found, 1).show();
            }
        }
    }

    @Override
    public void onProductDetailsFailed(r00 result, String productId) {
        // Only a non-null result whose code is 2 produces feedback. Any other code, or a null
        // result, is ignored without notice. The snackbar is skipped if the host activity has
        // already gone.
        if (result != null && result.a == 2) {
            if (ActivityUtil.isActivityValid(baseActivity)) {
                showSnackbar(errNoUnableToConnect);
            }
        }
    }
}

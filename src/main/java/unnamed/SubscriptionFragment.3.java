package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.resumebuilder.cvmaker.R;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen that lists the subscription plans and one-time purchase, marks the owned plan and reacts
 * to billing results. Every view field may be null, so each UI step checks its view first.
 */
public class SubscriptionFragment extends BaseFragment implements View.OnClickListener, BillingManager.BillingListener {

    private RelativeLayout viewAllPurchase, laybtnInAppPurchase, laybtnSubsPurchase, layParentSixMonths, layParentTwelveMonths;
    private LinearLayout containerOneTimePurchase, containerSubsDetails, containerSubPurchase, laySuccessOneTimePurchased, layTwelveMonths, layOneTime;

    private RelativeLayout layParentOneMonth, relativeWhiteSimmerBg, layParentWeek;
    private Button btnConsume;
    private TextView txtSixMonthsActivePlan, txtTwelveActivePlan, txtWeekActivePlan, txtOneMonthActivePlan, txtOneTimeActivePlan;
    private View selectLaySixMonths, selectLayTwelveMonths, selectLayOneTime, selectLayWeek, selectLayOneMonths;
    private ArrayList<String> SUBS_WEEKLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_MONTHLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_SIX_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();

    private TextView txtSixMonthlyPriceDetails, txtTwelveMonthPriceDetails, txtOneMonthsOffer, txtSixMonthOffer, txtTwelveMonthOffer, txtOneTimePurchaseHeaderText;
    private TextView txtMonthlyPriceDetails, txtWeeklyPriceDetails, txtViewRestorePurchase, txtViewNoCommitTagLine;
    private TextView btnRestoreSubs;

    private ImageView rdOneMonth, rdSixMonth, rdTwaleMonth, rdWeek, rdOneTime;

    private HashMap<String, ProductDetails2> skuDetailsHashMap;

    /**
     * Plan the user has picked: 1 one month, 2 six months, 3 twelve months, 4 one-time, 5 weekly,
     * as the switch in updateSelectedPlanIcons reads it. 0 matches no case, so no radio icon
     * changes.
     */
    private int SUBSCRIPTION_TYPE = 0;

    private String appNAME = "CardMaker";

    /**
     * Empty means no active product for that period; hideInactivePlans then hides that plan row
     * and its price text.
     */
    private String ACTIVE_WEEKLY_PURCHASE_ID = "";
    private String ACTIVE_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_SIX_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";

    /**
     * One-shot flag: showCelebrationDialog clears it, so a later purchase callback shows no second
     * dialog until it is set again.
     */
    private boolean isCelebrationDialogShow = false;

    private String purchase_text_restored_successfully = "";


    /**
     * Marks the stored purchase's plan in green, then draws the icon of the plan picked in
     * SUBSCRIPTION_TYPE. The second step runs last, so when the owned plan is also the picked one
     * the picked icon wins.
     */
    public final void updateSelectedPlanIcons() {
        String livePurchaseId = "";
        if (BillingPrefs.getInstance().hasPurchaseData()) {
            Purchase purchase = null;
            // A corrupt or outdated stored JSON must not crash the screen; purchase stays null and
            // no plan is marked owned.
            try {
                purchase = getGson().fromJson(BillingPrefs.getInstance().getPurchaseData(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Only the first non-empty id in the purchase's list is used; a purchase with an empty
            // id list leaves livePurchaseId empty and nothing is marked.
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

            // The numbers passed to getLivePurchaseId follow the same plan numbering as
            // SUBSCRIPTION_TYPE; 4 is skipped because the one-time pack is not matched here.
            if (livePurchaseId.equals(getLivePurchaseId(1))) {
                if (rdOneMonth != null) {
                    rdOneMonth.setImageResource(R.drawable.ic_round_fill_green);
                }
                if (txtOneMonthsOffer != null && txtOneTimeActivePlan != null && selectLayOneMonths != null) {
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
                if (txtWeekActivePlan != null && selectLayWeek != null) {
                    txtWeekActivePlan.setVisibility(View.GONE);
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
            // One-time pack clears all four subscription radios, but only when all of them exist;
            // if any one is null none is cleared.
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
            // Last case, so no break is needed.
            case 5:
                // Weekly PACK
                if (rdWeek != null) {
                    rdWeek.setImageResource(R.drawable.purchase_fill_round);
                }
        }
    }

    /**
     * Shows the one-time card as not selected: hides the purchase buttons and draws it with the
     * plain background and grey header.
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
            txtOneTimePurchaseHeaderText.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_brand));
        }
    }



    /**
     * Restore state: hides the success panel and the restore button, and shows the restore text
     * and the no-commitment line.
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
    public final void onPurchaseCompleted(Purchase purchase, boolean isPurchaseValid) {
        // The purchase is saved before any UI work, so updateSelectedPlanIcons can read it back
        // even if the dialog or view update below fails.
        BillingPrefs.getInstance().setPurchaseData(getGson().toJson(purchase, Purchase.class));

        if (isCelebrationDialogShow) {
            // When purchase.e() is true the dialog shows even if the purchase is not valid;
            // otherwise it needs isPurchaseValid.
            if (purchase.e()) {
                showCelebrationDialog();
            } else {
                if (isPurchaseValid) {
                    showCelebrationDialog();
                }
            }
        }

        // The flag is cleared before the message is shown, so only the first completed purchase of
        // a restore reports success. The message may be empty, and showSnackbar then shows
        // nothing.
        if (BillingManager.getInstance().restoreInProgress) {
            BillingManager.getInstance().restoreInProgress = false;
            showSnackbar(purchase_text_restored_successfully);
        }
        // A purchase that is not valid is still stored above, but the screen falls back to the
        // default plan views.
        if (isPurchaseValid) {
            updatePurchasedViews(purchase);
        } else {
            updateDefaultViews();
        }
    }

    // Show the celebration dialog fragment
    public final void showCelebrationDialog() {
        // Cleared before the attach check, so a dialog skipped because the fragment is detached is
        // not retried on the next purchase.
        isCelebrationDialogShow = false;
        if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
            FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                CelebrationDialogFragment celebrationDialogFragment = new CelebrationDialogFragment();
                celebrationDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
                // The class name is the tag, so other code can find this dialog by that tag in the
                // fragment manager.
                celebrationDialogFragment.show(fragmentManager, CelebrationDialogFragment.class.getName());
            }
        }
    }


    public final void hideInAppPurchaseViews() {
        if (laybtnInAppPurchase != null) {
            laybtnInAppPurchase.setVisibility(View.GONE);
        }
        if (btnConsume != null) {
            btnConsume.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the in-app buy button and keeps the consume button hidden.
     */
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
     * Turns on both the plan list and its white shimmer background.
     */
    public final void showViewAllPurchase() {
        if (viewAllPurchase != null) {
            viewAllPurchase.setVisibility(View.VISIBLE);
        }
        if (relativeWhiteSimmerBg != null) {
            relativeWhiteSimmerBg.setVisibility(View.VISIBLE);
        }
    }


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
     * Null or empty messages are ignored. btnConsume is only the anchor the Snackbar finds its
     * parent from, so it must exist even while hidden. Any error is caught so a message can never
     * crash the billing callback.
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
        String message = "Query Inventory getting a crash while parsing Json from session.\n --Crash Report: " + exp.getMessage();
        String subsTitle = appNAME;
        String offersDetails = "Price Details of";
        // The active ids are checked before the inactive lists, so an id found in both is reported
        // as active. An id that matches nothing keeps the bare "Price Details of" text.
        if (ACTIVE_WEEKLY_PURCHASE_ID.equals(productId)) {
            offersDetails = "Price Details of".concat(" WEEK : ").concat(BillingPrefs.getInstance().getWeeklyPriceDetails());
        } else if (ACTIVE_MONTHLY_PURCHASE_ID.equals(productId)) {
            offersDetails = "Price Details of".concat(" MONTH : ").concat(BillingPrefs.getInstance().getMonthlyPriceDetails());
        } else if (ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(productId)) {
            offersDetails = "Price Details of".concat(" SIX_MONTH : ").concat(BillingPrefs.getInstance().getSixMonthPriceDetails());
        } else if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)) {
            offersDetails = "Price Details of".concat(" TWELVE_MONTH : ").concat(BillingPrefs.getInstance().getTwelveMonthPriceDetails());
        } else {
            // The labeled block lets the first matching inactive id end the whole search, not only
            // the inner loop.
            loop:
            {
                if (isWeeklyInactiveId(productId)) {
                    for (String skuId : SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                        if (skuId.equals(productId)) {
                            // The stored inactive details are parsed again here; JSON that does
                            // not parse throws out of this method, so no report is sent. The map
                            // is cleared first, so it holds only this period's entries.
                            HashMap<String, ProductDetails2> productIDToProductDetailsHashMap = getGson().fromJson(BillingPrefs.getInstance().getWeeklyInactiveDetails(), getSkuDetailsType());
                            clearSkuDetailsMap().putAll(productIDToProductDetailsHashMap);
                            if (skuDetailsHashMap != null) {
                                if (skuDetailsHashMap.size() > 0) {
                                    if (skuDetailsHashMap.containsKey(skuId)) {
                                        ProductDetails2 productDetails = skuDetailsHashMap.get(skuId);
                                        // The weekly branch uses the same INACTIVE_MONTH_1 label
                                        // as the monthly branch, so the label alone does not tell
                                        // the two apart.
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
                            HashMap<String, ProductDetails2> productIDToProductDetailsHashMap = getGson().fromJson(BillingPrefs.getInstance().getMonthlyInactiveDetails(), getSkuDetailsType());
                            clearSkuDetailsMap().putAll(productIDToProductDetailsHashMap);
                            if (skuDetailsHashMap != null) {
                                if (skuDetailsHashMap.size() > 0) {
                                    if (skuDetailsHashMap.containsKey(skuId)) {
                                        ProductDetails2 productDetails = skuDetailsHashMap.get(skuId);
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
                            HashMap<String, ProductDetails2> productIDToProductDetailsHashMap = getGson().fromJson(BillingPrefs.getInstance().getSixMonthsInactiveDetails(), getSkuDetailsType());
                            clearSkuDetailsMap().putAll(productIDToProductDetailsHashMap);
                            if (skuDetailsHashMap != null) {
                                if (skuDetailsHashMap.size() > 0) {
                                    if (skuDetailsHashMap.containsKey(skuId)) {
                                        ProductDetails2 productDetails = skuDetailsHashMap.get(skuId);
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
                            HashMap<String, ProductDetails2> productIDToProductDetailsHashMap = getGson().fromJson(BillingPrefs.getInstance().getTwelveMonthsInactiveDetails(), getSkuDetailsType());
                            clearSkuDetailsMap().putAll(productIDToProductDetailsHashMap);
                            if (skuDetailsHashMap != null) {
                                if (skuDetailsHashMap.size() > 0) {
                                    if (skuDetailsHashMap.containsKey(skuId)) {
                                        ProductDetails2 productDetails = skuDetailsHashMap.get(skuId);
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
        // -1 goes in the argument just after the message; the last two arguments are the app name
        // and the price details built above.
        String logMsg = ActivityUtil.getErrorReport("InAppBilling", "Query Inventory", "onSkuDetailsResponse()", message, -1, subsTitle, offersDetails);

        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(logMsg));
        }
    }
}

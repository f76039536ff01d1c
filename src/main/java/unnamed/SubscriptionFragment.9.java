package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fragment that shows subscription and one-time purchase prices. Each plan is priced either from
 * the cached details of its active id or, when the live id is one of the plan's inactive ids, from
 * a cached map keyed by product id. Whenever neither gives a price, the plan's matching
 * update...Prices() fallback is called instead.
 */
public class SubscriptionFragment extends BaseFragment implements View.OnClickListener, BillingManager.BillingListener {
    private String appNAME = "CardMaker";

    /*subscription plans for users*/

    //Weekly pricing plans
    private String ACTIVE_WEEKLY_PURCHASE_ID = "";

    //monthly pricing plans
    private String ACTIVE_MONTHLY_PURCHASE_ID = "";

    //six monthly pricing plans
    private String ACTIVE_SIX_MONTHLY_PURCHASE_ID = "";

    //twelve monthly pricing plans
    private String ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";



    //Inactive ids for each pricing plan
    private ArrayList<String> SUBS_WEEKLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_MONTHLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_SIX_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();

    private TextView txtWeekFullPrice;
    private String app_subs_description = "";
    private TextView txtSubsDetailsProcess;

    private String app_name_pro = "";
    private TextView txtSubsDetailsHeadingPro;

    private TextView txtOneMonthsCurrency;
    private TextView txtPerMonthPriceForOneMonths;
    private TextView txtOneMonthFullPrice;
    private TextView txtOneMonthsOffer;

    private String app_subs_description_weekly_price = "";
    private TextView txtWeeklyPriceDetails;
    private String app_subs_description_monthly_price = "";
    private TextView txtMonthlyPriceDetails;
    private String app_subs_description_six_monthly_price = "";
    private TextView txtSixMonthlyPriceDetails;
    private String app_subs_description_yearly_price = "";
    private TextView txtTwelveMonthPriceDetails;

    private TextView txtSixMonthFullPrice;
    private TextView txtPerMonthPriceForSixMonth;
    private TextView txtSixMonthCurrency;
    private TextView txtSixMonthOffer;
    private TextView txtTwelveMonthCurrency;
    private TextView txtTwelveMonthFullPrice;
    private TextView txtPerMonthPriceForTwelveMonth;
    private TextView txtTwelveMonthOffer;
    private Button btnInAppPurchase;
    private String btnContinue = "";

    private String ACTIVE_MONTH_OFFER_LABEL = "";
    private String ACTIVE_SIX_MONTH_OFFER_LABEL = "";
    private String ACTIVE_TWELVE_MONTH_OFFER_LABEL = "";

    private LinearLayout laySuccessOneTimePurchased;
    private TextView txtViewRestorePurchase;
    private TextView txtViewNoCommitTagLine;
    private TextView btnRestoreSubs;

    //one-time purchase pricing plans
    private TextView txtOneTimePurchasePrice;
    private TextView txtOneTimeOffer;
    private String ACTIVE_LIFE_TIME_OFFER_LABEL = "";

    private HashMap<String, ProductDetails2> skuDetailsHashMap;

    /**
     * Reads the monthly price in micros only as the base for the lifetime saving, then fills the
     * one-time purchase price and offer label. It relies on the monthly details that have already
     * been cached, either for the active id or in the inactive-id map.
     */
    public final void updateInAppPrice() {
        long oneMonthCostify = 0L;
        if (getLivePurchaseId(1).equals(ACTIVE_MONTHLY_PURCHASE_ID)) {
            // The condition ends in "&& false", so this branch never runs.
            if (AppPreferences.getInstance().getLifeTimeProductDetails() != null && false) {
            }
            if (AppPreferences.getInstance().getMonthlyProductDetails() != null && !AppPreferences.getInstance().getMonthlyProductDetails().isEmpty()) {
                ProductDetails2 productDetailsSubs = null;
                try {
                    productDetailsSubs = getGson().fromJson(AppPreferences.getInstance().getMonthlyProductDetails(), ProductDetails2.class);
                    // These strings are built and never used.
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
            // Stops at the first inactive id that equals the live id. When that id has no cached
            // entry, the monthly micros stay 0.
            Iterator<String> it = SUBS_MONTHLY_INACTIVE_IDS_LIST.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String inActivePurchaseId = it.next();
                if (getLivePurchaseId(1).equals(inActivePurchaseId)) {
                    if (AppPreferences.getInstance().getMonthlyInactiveSkuDetails() != null && !AppPreferences.getInstance().getMonthlyInactiveSkuDetails().isEmpty()) {
                        try {
                            // The map is cleared before it is refilled, so entries from another
                            // plan's earlier lookup never leak into this one. If parsing fails,
                            // the map is left empty and the containsKey check below fails.
                            Map skuDetailsMap = clearSkuDetailsMap();

                            skuDetailsMap.putAll((Map) getGson().fromJson(
                                    AppPreferences.getInstance().getMonthlyInactiveSkuDetails(),
                                    getSkuDetailsType()
                            ));

                        } catch (Throwable th2) {
                            th2.printStackTrace();
                        }
                        HashMap<String, ProductDetails2> map = this.skuDetailsHashMap;
                        if (map != null && map.size() > 0 && this.skuDetailsHashMap.containsKey(inActivePurchaseId)) {
                            ProductDetails2 matchingSkuDetails = this.skuDetailsHashMap.get(inActivePurchaseId);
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

        if (btnInAppPurchase != null) {
            btnInAppPurchase.setText(btnContinue);
        }

        // Uses the fallback whenever there are no stored lifetime details, they parse to null, or
        // they hold no one-time offer.
        if (AppPreferences.getInstance().getLifeTimeProductDetails() == null || AppPreferences.getInstance().getLifeTimeProductDetails().isEmpty()) {
            updateOneTimeActivePrice();
        } else {
            // Unlike the subscription parsing, this call is not wrapped in try/catch, so malformed
            // lifetime JSON throws out of this method.
            ProductDetails2 productDetailsSubs2 = getGson().fromJson(AppPreferences.getInstance().getLifeTimeProductDetails(), ProductDetails2.class);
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
                    // Already a whole number after the ceil above. Only the float offerMonthPrice
                    // is used after this.
                    int offerMonth = (int) Math.ceil(offerMonthPrice);

                    float oneTimePrice = oneTimePurchaseOfferDetails.getPriceAmountMicros() / 1000000.0f;

                    TextView textView = this.txtOneTimePurchasePrice;
                    if (textView != null) {
                        String oneTimePriceStr = oneTimePurchaseOfferDetails.getFormattedPrice();
                        textView.setText(ErrorUtils.formatPrice(oneTimePriceStr));
                    }

                    // Percent saved by the lifetime price against 60 months of the monthly plan.
                    // For example (180 - 99.99) * 100 / 180 is about 44.45, which the ceil below
                    // turns into 45. When offerMonthPrice is 0 the float division gives NaN or
                    // negative infinity, and the int cast turns these into 0 or Integer.MIN_VALUE.
                    float offerResultPercent = (((offerMonthPrice - oneTimePrice) * 100.0f) / offerMonthPrice);
                    // This view is not null-checked, unlike the price view above.
                    this.txtOneTimeOffer.setText(String.format(ACTIVE_LIFE_TIME_OFFER_LABEL, ((int) Math.ceil(offerResultPercent)) + "%"));
                }
            }
        }
    }

    /**
     * Shows the purchased banner and hides the restore and no-commitment views. Each view is
     * skipped if it is null, for example before the layout is bound.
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
     * Updates the weekly, monthly, six-month and twelve-month cards in that order, then the
     * heading texts. Each plan picks a source the same way: the active id uses its own cached
     * details, the inactive id uses the shared map, and anything else uses a fallback. If the live
     * id is neither active nor inactive, that card is left untouched.
     */
    public final void updateSubsPrices() {
        if (getLivePurchaseId(5).equals(ACTIVE_WEEKLY_PURCHASE_ID)) {
            if (AppPreferences.getInstance().getWeeklyProductDetails() == null || AppPreferences.getInstance().getWeeklyProductDetails().isEmpty()) {
                updateWeeklyActivePrices();
            } else {
                ProductDetails2 productDetailsSubs = null;
                try {
                    productDetailsSubs = getGson().fromJson(
                            AppPreferences.getInstance().getWeeklyProductDetails(),
                            ProductDetails2.class);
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
                        // Both views must be bound. Otherwise nothing is written, and no fallback
                        // is called either.
                        if (txtWeekFullPrice != null && txtWeeklyPriceDetails != null) {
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
                if (AppPreferences.getInstance().getWeeklyInactiveSkuDetails() != null && !AppPreferences.getInstance().getWeeklyInactiveSkuDetails().isEmpty()) {
                    try {
                        // The map is shared by all plans and cleared here, so it only ever holds
                        // the weekly inactive entries during this lookup.
                        Map skuDetailsMap = this.clearSkuDetailsMap();

                        skuDetailsMap.putAll((Map) getGson().fromJson(
                                AppPreferences.getInstance().getWeeklyInactiveSkuDetails(),
                                getSkuDetailsType()
                        ));

                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                    HashMap<String, ProductDetails2> map = this.skuDetailsHashMap;
                    // If the map is empty or lacks the id, for example after a parse failure, no
                    // text is set and no fallback runs. Only a null value or null core details
                    // reach the fallback.
                    if (map != null && map.size() > 0 && this.skuDetailsHashMap.containsKey(inActiveWeeklyPurchaseId)) {
                        ProductDetails2 matchingSkuDetails = this.skuDetailsHashMap.get(inActiveWeeklyPurchaseId);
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

        // The saved price in micros is the weekly reference for the monthly saving. It is read
        // again before each plan, but the same getter is used each time.
        long offerPriceMicros3 = getSavedPriceMicros();
        if (getLivePurchaseId(1).equals(ACTIVE_MONTHLY_PURCHASE_ID)) {
            if (AppPreferences.getInstance().getMonthlyProductDetails() == null || AppPreferences.getInstance().getMonthlyProductDetails().isEmpty()) {
                updateOneMonthActivePrices();
            } else {
                ProductDetails2 productDetailsSubs = null;
                try {
                    productDetailsSubs = getGson().fromJson(AppPreferences.getInstance().getMonthlyProductDetails(), ProductDetails2.class);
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
                        // Per-week figure for the label, taken as a month divided by 4. A monthly
                        // price of 9.99 gives about 2.50, which the ceil turns into 3.
                        float weeklyPriceIfMonthly = monthlyPriceUSDifMicros / 4f;

                        // Four weeks at the saved weekly price is the monthly reference. For
                        // example 2.99 * 4 = 11.96, and the saving is (11.96 - 9.99) * 100 / 11.96
                        // ≈ 16.47, shown as 17%. If the saved price is 0, this divides by zero,
                        // giving NaN or -infinity before the cast.
                        float monthlyPriceIfWeekly = (offerPriceMicros3 / 1000000.0f) * 4;
                        float oneWeekPercentage = ((monthlyPriceIfWeekly - monthlyPriceUSDifMicros) * 100.0f) / monthlyPriceIfWeekly;

                        if (txtOneMonthsCurrency != null && txtPerMonthPriceForOneMonths != null && txtOneMonthFullPrice != null && txtMonthlyPriceDetails != null && txtOneMonthsOffer != null) {
                            txtOneMonthsCurrency.setText(monthlyCostify.getPriceCurrencyCode());
                            txtOneMonthFullPrice.setText(ErrorUtils.formatPrice(monthlyCostify.getFormattedPrice()));
                            txtMonthlyPriceDetails.setText(String.format(app_subs_description_monthly_price,
                                    monthlyCostify.getPriceCurrencyCode() + " " + ErrorUtils.formatPrice(monthlyCostify.getFormattedPrice())));

                            // Math.ceil makes the weekly amount a whole number, and the label text
                            // is fixed as " / Week".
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
                if (AppPreferences.getInstance().getMonthlyInactiveSkuDetails() != null && !AppPreferences.getInstance().getMonthlyInactiveSkuDetails().isEmpty()) {
                    try {
                        // The map is cleared and refilled from the monthly inactive cache only.
                        Map skuDetailsMap = this.clearSkuDetailsMap();

                        skuDetailsMap.putAll((Map) getGson().fromJson(
                                AppPreferences.getInstance().getMonthlyInactiveSkuDetails(),
                                getSkuDetailsType()
                        ));
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                    HashMap<String, ProductDetails2> map = this.skuDetailsHashMap;
                    if (map != null && map.size() > 0 && this.skuDetailsHashMap.containsKey(inActiveMonthlyPurchaseId)) {
                        ProductDetails2 matchingSkuDetails = this.skuDetailsHashMap.get(inActiveMonthlyPurchaseId);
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
        if (getLivePurchaseId(2).equals(ACTIVE_SIX_MONTHLY_PURCHASE_ID)) {
            if (AppPreferences.getInstance().getSixMonthlyProductDetails() == null || AppPreferences.getInstance().getSixMonthlyProductDetails().isEmpty()) {
                updateSixMonthActivePrices();
            } else {
                ProductDetails2 productDetailsSubs = null;
                try {
                    productDetailsSubs = getGson().fromJson(
                            AppPreferences.getInstance().getSixMonthlyProductDetails(),
                            ProductDetails2.class);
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
                        // Per-month figure, used only for the offer percentage.
                        float SixMonthPriceIfMonthly = sixMonthPriceUSDifMicros / 6f;
                        // about 26 weeks in six months
                        float SixMonthPriceIfWeekly = sixMonthPriceUSDifMicros / 26.0715f;

                        // Despite the name, this is four weeks at the saved weekly price, compared
                        // with the six-month plan's price per month. For example 2.99 * 4 = 11.96
                        // against 29.99 / 6 ≈ 5.00 gives about 58.2, shown as 59%.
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
                if (AppPreferences.getInstance().getSixMonthsInactiveSkuDetails() != null && !AppPreferences.getInstance().getSixMonthsInactiveSkuDetails().isEmpty()) {
                    try {
                        // The map is cleared and refilled from the six-month inactive cache only.
                        Map skuDetailsMap = this.clearSkuDetailsMap();

                        skuDetailsMap.putAll((Map) getGson().fromJson(
                                AppPreferences.getInstance().getSixMonthsInactiveSkuDetails(),
                                getSkuDetailsType()
                        ));

                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                    HashMap<String, ProductDetails2> map = this.skuDetailsHashMap;
                    if (map != null && map.size() > 0 && this.skuDetailsHashMap.containsKey(inActiveSixMonthPurchaseId)) {
                        ProductDetails2 matchingSkuDetails = this.skuDetailsHashMap.get(inActiveSixMonthPurchaseId);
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
        if (getLivePurchaseId(3).equals(ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)) {
            if (AppPreferences.getInstance().getTwelveMonthlyProductDetails() == null || AppPreferences.getInstance().getTwelveMonthlyProductDetails().isEmpty()) {
                updateTwelveMonthActivePrices();
            } else {
                ProductDetails2 productDetailsSubs = null;
                try {
                    productDetailsSubs = getGson().fromJson(
                            AppPreferences.getInstance().getTwelveMonthlyProductDetails(),
                            ProductDetails2.class);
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

                        // Despite the name, this is four weeks at the saved weekly price, compared
                        // with the yearly price per month. For example 2.99 * 4 = 11.96 against
                        // 49.99 / 12 ≈ 4.17 gives about 65.2, shown as 66%.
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
                if (AppPreferences.getInstance().getTwelveMonthsInactiveSkuDetails() != null && !AppPreferences.getInstance().getTwelveMonthsInactiveSkuDetails().isEmpty()) {
                    try {
                        // The map is cleared and refilled from the twelve-month inactive cache
                        // only.
                        Map skuDetailsMap = this.clearSkuDetailsMap();

                        skuDetailsMap.putAll((Map) getGson().fromJson(
                                AppPreferences.getInstance().getTwelveMonthsInactiveSkuDetails(),
                                getSkuDetailsType()
                        ));

                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                    HashMap<String, ProductDetails2> map = this.skuDetailsHashMap;
                    if (map != null && map.size() > 0 && this.skuDetailsHashMap.containsKey(inActiveTwelveMonthPurchaseId)) {
                        ProductDetails2 matchingSkuDetails = this.skuDetailsHashMap.get(inActiveTwelveMonthPurchaseId);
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


        // The heading and description are format strings that take the app name as their one
        // argument. They are written no matter which price path ran above.
        if (txtSubsDetailsHeadingPro != null) {
            txtSubsDetailsHeadingPro.setText(String.format(app_name_pro, appNAME));
        }
        if (txtSubsDetailsProcess != null) {
            txtSubsDetailsProcess.setText(String.format(app_subs_description, appNAME));
        }
    }
}

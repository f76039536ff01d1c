package unnamed;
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
import com.google.gson.reflect.TypeToken;
import com.resumebuilder.cvmaker.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class SubscriptionFragment extends BaseFragment implements
        View.OnClickListener, BillingManager.BillingListener {
    private Button btnConsume;
    private Button btnSubsPurchase;
    private LinearLayout containerSubsDetails;
    private Gson gson;
    private ImageView imgOneMonthLabel;
    private ImageView imgSixMonthsBgLabel;
    private ImageView imgTwelveBgLabel;
    private LinearLayout layTwelveMonths;
    private ImageView rdOneMonth;
    private ImageView rdSixMonth;
    private ImageView rdTwaleMonth;
    private ImageView rdWeek;
    private RelativeLayout relativeWhiteSimmerBg;
    private View selectLayOneMonths;
    private View selectLaySixMonths;
    private View selectLayTwelveMonths;
    private View selectLayWeek;
    private ShimmerFrameLayout shimmerEffect;
    private HashMap<String, ProductDetails2> skuDetailsHashMap;
    private TextView txtOneMonthActivePlan;
    private TextView txtOneMonthFullPrice;
    private TextView txtOneMonthHeader;
    private TextView txtOneMonthsCurrency;
    private TextView txtOneMonthsOffer;
    private TextView txtSixMonthCurrency;
    private TextView txtSixMonthFullPrice;
    private TextView txtSixMonthHeader;
    private TextView txtSixMonthOffer;
    private TextView txtSixMonthsActivePlan;
    private TextView txtTwelveActivePlan;
    private TextView txtTwelveMonthCurrency;
    private TextView txtTwelveMonthFullPrice;
    private TextView txtTwelveMonthHeader;
    private TextView txtTwelveMonthOffer;
    private TextView txtWeekActivePlan;
    private TextView txtWeekCurrency;
    private TextView txtWeekFullPrice;
    private TextView txtWeekHeader;
    private Type type;
    private RelativeLayout viewAllPurchase;
    private int SUBSCRIPTION_TYPE = 0;
    private String APPLICATION_PURCHASE_TYPE = "", PURCHASE_TYPE_BOTH = "",
            ACTIVE_WEEKLY_PURCHASE_ID = "", ACTIVE_MONTHLY_PURCHASE_ID = "",
            ACTIVE_SIX_MONTHLY_PURCHASE_ID = "",
            ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "", btnManageSubscriptions = "",
            btnResubscribe = "", purchase_text_nothing_to_restore = "",
            LIVE_WEEKLY_PURCHASE_ID = "", LIVE_MONTHLY_PURCHASE_ID = "",
            LIVE_SIX_MONTHLY_PURCHASE_ID = "",
            LIVE_TWELVE_MONTHLY_PURCHASE_ID = "";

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
            if (purchase != null && purchase.getProducts().size() > 0) {
                StringBuilder sb = PercentTextBuilder.newBuilder(" >>> getAlreadyPurchasedId <<< : purchase.getProducts() -> ");
                sb.append(purchase.getProducts());
                sb.toString();
                for (String product : purchase.getProducts()) {
                    if (product != null && product.length() > 0) {
                        productId = product;
                        break;
                    }
                }
            }
        }
        return productId;
    }

    public final void refreshPlanUi() {
        resetPlanSelection();
        showSubsPurchase();

        switch (SUBSCRIPTION_TYPE) {
            case 1:
                // One Month
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded() && rdOneMonth != null
                        && txtOneMonthsOffer != null && txtOneMonthHeader != null
                        && txtOneMonthsCurrency != null && txtOneMonthFullPrice != null) {
                    if (txtOneMonthActivePlan != null && imgOneMonthLabel != null
                            && selectLayOneMonths != null) {
                        txtOneMonthActivePlan.setVisibility(View.GONE);
                        txtOneMonthsOffer.setVisibility(View.VISIBLE);
                        imgOneMonthLabel.setImageDrawable(ResourceUtil.getDrawable(baseActivity,
                                R.drawable.premium_offer_lable));
                        rdOneMonth.setImageResource(R.drawable.purchase_fill_round);
                        selectLayOneMonths.setBackground(ResourceUtil.getDrawable(
                                baseActivity, R.drawable.border_radius_yellow));
                        PercentTextBuilder.setTextColor(this, R.color.grey_brand,
                                txtOneMonthHeader);
                        PercentTextBuilder.setTextColor(this, R.color.grey_brand,
                                txtOneMonthsCurrency);
                        PercentTextBuilder.setTextColor(this, R.color.grey_brand,
                                txtOneMonthFullPrice);
                    }
                }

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
                        PercentTextBuilder.setTextColor(this, R.color.grey_brand,
                                txtSixMonthHeader);
                        PercentTextBuilder.setTextColor(this, R.color.grey_brand,
                                txtSixMonthCurrency);
                        PercentTextBuilder.setTextColor(this, R.color.grey_brand,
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
                        PercentTextBuilder.setTextColor(this, R.color.grey_brand,
                                txtTwelveMonthHeader);
                        PercentTextBuilder.setTextColor(this, R.color.grey_brand,
                                txtTwelveMonthCurrency);
                        PercentTextBuilder.setTextColor(this, R.color.grey_brand,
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
                    PercentTextBuilder.setTextColor(this, R.color.grey_brand,
                            txtWeekHeader);
                    PercentTextBuilder.setTextColor(this, R.color.grey_brand,
                            txtWeekCurrency);
                    PercentTextBuilder.setTextColor(this, R.color.grey_brand,
                            txtWeekFullPrice);
                }

                updateSelectedPlanIcons();

            default:
                break;
        }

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

        if (purchase == null) {
            return;
        }

        List<String> productIds = purchase.getProducts();
        String currentProductId = "";
        if (productIds.size() > 0) {
            for (String idFromList : productIds) {
                if (idFromList != null && idFromList.length() > 0) {
                    currentProductId = idFromList;
                    break;
                }
            }
        }

        if (!currentProductId.isEmpty() && activeId.equals(currentProductId)) {
            if (purchase.e()) {
                if (btnSubsPurchase != null) {
                    btnSubsPurchase
                            .setText(btnManageSubscriptions);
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
        prefs.editor.putString("purchased_detail", "");
        prefs.editor.commit();
        AppPreferences.getInstance().setPurchased(false);
        AdManager.getInstance().setPurchased(AppPreferences.getInstance().isPurchased());

        updatePurchaseType(isPurchaseTypeBoth);

        // Reset purchase IDs
        LIVE_WEEKLY_PURCHASE_ID = ACTIVE_WEEKLY_PURCHASE_ID;
        LIVE_MONTHLY_PURCHASE_ID = ACTIVE_MONTHLY_PURCHASE_ID;
        LIVE_SIX_MONTHLY_PURCHASE_ID = ACTIVE_SIX_MONTHLY_PURCHASE_ID;
        LIVE_TWELVE_MONTHLY_PURCHASE_ID = ACTIVE_TWELVE_MONTHLY_PURCHASE_ID;

        if (BillingManager.getInstance().restoreRequested) {
            BillingManager.getInstance().restoreRequested = false;
            showSnackbar(purchase_text_nothing_to_restore);
        }

        // Show appropriate purchase layout
        if (isApplicationInApp()) {
            showInAppPurchaseLayout();
        } else if (isApplicationSub()) {
            selectSubscriptionPurchase();
        } else if (isPurchaseTypeBoth()) {
            showPurchaseLayout();
        }
    }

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

    public final void onPurchaseCompleted(Purchase purchase) {
        AppPreferences.getInstance().setPurchased(true);
        AdManager.getInstance().setPurchased(AppPreferences.getInstance().isPurchased());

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

    public final void setPurchasedAndRefresh() {
        AppPreferences.getInstance().setPurchased(true);
        AdManager.getInstance().setPurchased(AppPreferences.getInstance().isPurchased());
        refreshPlanUi();
    }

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

    public final HashMap<String, ProductDetails2> clearSkuDetailsMap() {
        HashMap<String, ProductDetails2> hashMap = skuDetailsHashMap;
        if (hashMap == null) {
            skuDetailsHashMap = new HashMap<>();
        } else {
            hashMap.clear();
        }

        return skuDetailsHashMap;
    }

    public final Type getSkuDetailsType() {
        Type type = this.type;
        if (type == null) {
            type = new TypeToken<HashMap<String, ProductDetails2>>() {}.getType();
        }
        this.type = type;
        return type;
    }

    public final long getSavedPriceMicros() {
        long j = 0L;
        if (AppPreferences.getInstance().getProductDetailsJson() == null
                || AppPreferences.getInstance().getProductDetailsJson().isEmpty()) {
            return 0L;
        }
        ProductDetails2 skuDetails = null;
        try {
            skuDetails = getGson().fromJson(
                    AppPreferences.getInstance().getProductDetailsJson(), ProductDetails2.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (skuDetails != null) {
            CoreProductDetails coreDetails = ErrorUtils.toCoreDetails(skuDetails);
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

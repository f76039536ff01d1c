package unnamed;

import android.view.View;

import com.android.billingclient.api.Purchase;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for subscription and lifetime purchase offers. It receives billing callbacks and keeps
 * the last known price details of each product in AppPreferences.
 */
public class SubscriptionFragment extends BaseFragment implements View.OnClickListener, BillingManager.BillingListener {

    /**
     * Scratch map shared by the four inactive-id branches. It is emptied through
     * clearSkuDetailsMap() before each load, so entries decoded for one period never show up in
     * another.
     */
    private HashMap<String, ProductDetails2> skuDetailsHashMap;

    /**
     * > InApp Ids list
     */
    private String ACTIVE_PURCHASE_ID_AD_FREE = "";
    /**
     * A product id is handled by an active branch only when it equals one of these fields exactly.
     * The active checks run before the inactive lists, so an id found in both takes the active
     * path.
     */
    private String ACTIVE_WEEKLY_PURCHASE_ID = "";

    private String ACTIVE_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_SIX_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";

    /**
     * Older or alternate product ids for each period. Their details are gathered into one map per
     * period and saved as a single JSON object keyed by product id.
     */
    private ArrayList<String> SUBS_WEEKLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_MONTHLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_SIX_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();

    /**
     * Cleared when a purchase flow fails to launch, so a later success can show the celebration
     * dialog again.
     */
    private boolean isCelebrationDialogShow = false;

    /**
     * Sorts fresh product details into per-period preference entries. A price that rises above the
     * stored one for the current subscription is not written; the stored details stay and
     * purchases are refreshed instead.
     */
    @Override
    public void onProductDetailsResponse(List<u00> list) {
        list.size();
        String msg;
        String activeSubSkuId = "";

        // If the stored purchase JSON is missing or does not parse, purchase stays null and
        // activeSubSkuId stays empty. Every product is then stored as freshly received.
        Purchase purchase = null;
        try {
            String purchaseJsonStr = AppPreferences.getInstance().getPurchaseJson();
            purchase = getGson().fromJson(purchaseJsonStr, Purchase.class);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        if (purchase != null) {
            // The first non-null, non-empty id in the list becomes activeSubSkuId. An empty list,
            // or e() returning true, leaves activeSubSkuId empty.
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

        // These maps are local to one response. Only the maps that end up non-empty are written
        // out after the loop.
        HashMap<String, ProductDetails2> weeklyHashMap = new HashMap<>();
        HashMap<String, ProductDetails2> monthlyHashMap = new HashMap<>();
        HashMap<String, ProductDetails2> sixMonthsHashMap = new HashMap<>();
        HashMap<String, ProductDetails2> twelveMonthsHashMap = new HashMap<>();

        // product whose stored details were kept because its new price is higher
        u00 productDetails1 = null;

        // An empty list skips the loop, the saves, the billing calls and the UI refresh entirely.
        if (list.size() > 0) {
            for (u00 productDetails : list) {
                if (productDetails == null) continue;
                String productId = productDetails.c;
                // Reset to 0 for each product. If no price info is found it stays 0, and then a
                // stored price below it is only possible when that stored price is negative. The
                // fresh details therefore overwrite the stored ones.
                long priceAmountMicros = 0L;
                // Process each product ID
                if (ACTIVE_PURCHASE_ID_AD_FREE.equals(productId)) {
                    // The lifetime product is always overwritten, with no price comparison, and
                    // committed synchronously under its own key.
                    ProductDetails2 productDetails2 = new ProductDetails2();
                    productDetails2.setAllValuesForInApp(productDetails);

                    AppPreferences appPreferences = AppPreferences.getInstance();
                    // Convert the ProductDetails2 object to a JSON string
                    String jsonString = getGson().toJson(productDetails2, ProductDetails2.class);

                    // Save the JSON string in SharedPreferences
                    appPreferences.editor.putString("active_life_time_price_details", jsonString);
                    appPreferences.editor.commit();

                } else if (ACTIVE_WEEKLY_PURCHASE_ID.equals(productId)) {
                    // WEEK
                    msg = " >>> onSkuDetailsResponse <<< : MONTH productDetails -> " + productDetails;

                    u00.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                    if (priceInfo != null) {
                        priceAmountMicros = priceInfo.b;
                    }

                    try {
                        // The price guard applies only when this weekly id is the id of the
                        // current purchase. Any other user gets the fresh details written
                        // directly.
                        if (!activeSubSkuId.isEmpty() && ACTIVE_WEEKLY_PURCHASE_ID.equals(activeSubSkuId)) {
                            CoreProductDetails coreProductDetails = ErrorUtils.toCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveWeeklyDetails(), ProductDetails2.class));
                            // Stored price strictly lower than the new one: the old details are
                            // kept and the write is skipped by continue. For example, a stored
                            // 4990000 against a new 5990000 micros keeps the stored details. Equal
                            // prices fall through and overwrite.
                            if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                // Any non-null value here makes the method ask BillingManager to
                                // refresh purchases after the loop.
                                productDetails1 = productDetails;
                                continue;
                            }
                            ProductDetails2 productDetails2 = new ProductDetails2();
                            productDetails2.setAllValuesForSubs(productDetails);

                            msg = " >>> onProductDetailsResponse <<< : coreProductDetails -> " + productDetails2;

                            // Store weekly details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveWeeklyDetails(getGson().toJson(productDetails2, ProductDetails2.class));
                        } else {
                            ProductDetails2 productDetails2 = new ProductDetails2();
                            productDetails2.setAllValuesForSubs(productDetails);

                            String jsonReturned = getGson().toJson(productDetails2);

                            // Store weekly details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveWeeklyDetails(getGson().toJson(productDetails2, ProductDetails2.class));
                        }
                    } catch (Throwable e) {
                        // A failure for one product is logged and the loop moves on to the next
                        // product.
                        logInventoryCrash(productId, e);
                    }
                } else if (ACTIVE_MONTHLY_PURCHASE_ID.equals(productId)) {
                    // MONTH
                    msg = " >>> onSkuDetailsResponse <<< : MONTH productDetails -> " + productDetails;

                    u00.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                    if (priceInfo != null) {
                        priceAmountMicros = priceInfo.b;
                    }

                    try {
                        // Same guard as the weekly branch, against the stored monthly details.
                        if (!activeSubSkuId.isEmpty() && ACTIVE_MONTHLY_PURCHASE_ID.equals(activeSubSkuId)) {
                            CoreProductDetails coreProductDetails = ErrorUtils.toCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveMonthlyDetails(), ProductDetails2.class));
                            if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                productDetails1 = productDetails;
                                continue;
                            }
                            ProductDetails2 productDetails2 = new ProductDetails2();
                            productDetails2.setAllValuesForSubs(productDetails);

                            msg = " >>> onProductDetailsResponse <<< : coreProductDetails -> " + productDetails2;

                            // Store monthly details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveMonthlyDetails(getGson().toJson(productDetails2, ProductDetails2.class));
                        } else {
                            ProductDetails2 productDetails2 = new ProductDetails2();
                            productDetails2.setAllValuesForSubs(productDetails);

                            String jsonReturned = getGson().toJson(productDetails2);

                            // Store monthly details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveMonthlyDetails(getGson().toJson(productDetails2, ProductDetails2.class));
                        }
                    } catch (Throwable e) {
                        logInventoryCrash(productId, e);
                    }
                } else if (ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(productId)) {
                    // SIX MONTHS
                    u00.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                    if (priceInfo != null) {
                        priceAmountMicros = priceInfo.b;
                    }

                    try {
                        // Same guard as the weekly branch, against the stored six-month details.
                        if (!activeSubSkuId.isEmpty() && ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(activeSubSkuId)) {
                            CoreProductDetails coreProductDetails = ErrorUtils.toCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveSixMonthsDetails(), ProductDetails2.class));
                            if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                productDetails1 = productDetails;
                                continue;
                            }
                            ProductDetails2 productDetails2 = new ProductDetails2();
                            productDetails2.setAllValuesForSubs(productDetails);

                            // Store six months details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveSixMonthsDetails(getGson().toJson(productDetails2, ProductDetails2.class));
                        } else {
                            ProductDetails2 productDetails2 = new ProductDetails2();
                            productDetails2.setAllValuesForSubs(productDetails);

                            // Store six months details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveSixMonthsDetails(getGson().toJson(productDetails2, ProductDetails2.class));
                        }
                    } catch (Throwable e) {
                        logInventoryCrash(productId, e);
                    }
                } else if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)) {
                    // ONE YEAR
                    u00.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                    if (priceInfo != null) {
                        priceAmountMicros = priceInfo.b;
                    }

                    try {
                        // Same guard as the weekly branch, against the stored twelve-month
                        // details.
                        if (!activeSubSkuId.isEmpty() && ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(activeSubSkuId)) {
                            CoreProductDetails coreProductDetails = ErrorUtils.toCoreProductDetails(getGson().fromJson(AppPreferences.getInstance().getActiveTwelveMonthsDetails(), ProductDetails2.class));
                            if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                productDetails1 = productDetails;
                                continue;
                            }
                            ProductDetails2 productDetails2 = new ProductDetails2();
                            productDetails2.setAllValuesForSubs(productDetails);

                            // Store twelve months details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveTwelveMonthsDetails(getGson().toJson(productDetails2, ProductDetails2.class));
                        } else {
                            ProductDetails2 productDetails2 = new ProductDetails2();
                            productDetails2.setAllValuesForSubs(productDetails);

                            // Store twelve months details in AppPreferences
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setActiveTwelveMonthsDetails(getGson().toJson(productDetails2, ProductDetails2.class));
                        }
                    } catch (Throwable e) {
                        logInventoryCrash(productId, e);
                    }
                } else {
                    // Each inactive group ends in continue, so a product id is handled by at most
                    // one group.
                    if (isWeeklyInactiveId(productId)) {
                        u00.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                        if (priceInfo != null) {
                            priceAmountMicros = priceInfo.b;
                        }
                        // Process inactive weekly id
                        for (String inactiveWeeklyId : SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                            // Only the first matching entry is processed. Every path breaks out,
                            // so a duplicate id in the list is never handled twice.
                            if (inactiveWeeklyId.equals(productId)) {
                                try {
                                    if (!activeSubSkuId.isEmpty() && inactiveWeeklyId.equals(activeSubSkuId)) {
                                        // With nothing saved yet for this period there is nothing
                                        // to compare against, so the fresh details are used.
                                        if (AppPreferences.getInstance().getInactiveWeeklyDetails() == null || AppPreferences.getInstance().getInactiveWeeklyDetails().isEmpty()) {
                                            ProductDetails2 productDetails2 = new ProductDetails2();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            weeklyHashMap.put(inactiveWeeklyId, productDetails2);
                                            break;
                                        }

                                        // Loads every previously saved weekly inactive entry into
                                        // the cleared shared map for the lookup below.
                                        clearSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveWeeklyDetails(), getSkuDetailsType()));

                                        if (skuDetailsHashMap == null || (skuDetailsHashMap.size() <= 0 || !skuDetailsHashMap.containsKey(inactiveWeeklyId))) {
                                            ProductDetails2 productDetails2 = new ProductDetails2();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            weeklyHashMap.put(inactiveWeeklyId, productDetails2);
                                            break;
                                        }

                                        ProductDetails2 storedDetails = skuDetailsHashMap.get(inactiveWeeklyId);

                                        CoreProductDetails coreProductDetails = ErrorUtils.toCoreProductDetails(storedDetails);
                                        // The stored entry is put back into the map on purpose.
                                        // The whole weekly key is rewritten after the loop, and
                                        // without this put the kept price would be lost.
                                        if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                            weeklyHashMap.put(inactiveWeeklyId, storedDetails);
                                            productDetails1 = productDetails;
                                            break;
                                        }

                                        ProductDetails2 productDetails2 = new ProductDetails2();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        weeklyHashMap.put(inactiveWeeklyId, productDetails2);
                                    } else {
                                        ProductDetails2 productDetails2 = new ProductDetails2();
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
                        u00.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                        if (priceInfo != null) {
                            priceAmountMicros = priceInfo.b;
                        }
                        // Process inactive monthly id
                        for (String inactiveMonthlyId : SUBS_MONTHLY_INACTIVE_IDS_LIST) {
                            if (inactiveMonthlyId.equals(productId)) {
                                try {
                                    // Same flow as the weekly inactive branch, using the saved
                                    // monthly entries.
                                    if (!activeSubSkuId.isEmpty() && inactiveMonthlyId.equals(activeSubSkuId)) {
                                        if (AppPreferences.getInstance().getInactiveMonthlyDetails() == null || AppPreferences.getInstance().getInactiveMonthlyDetails().isEmpty()) {
                                            ProductDetails2 productDetails2 = new ProductDetails2();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            monthlyHashMap.put(inactiveMonthlyId, productDetails2);
                                            break;
                                        }

                                        // Loads the saved monthly inactive entries into the
                                        // cleared shared map.
                                        clearSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveMonthlyDetails(), getSkuDetailsType()));

                                        if (skuDetailsHashMap == null || (skuDetailsHashMap.size() <= 0 || !skuDetailsHashMap.containsKey(inactiveMonthlyId))) {
                                            ProductDetails2 productDetails2 = new ProductDetails2();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            monthlyHashMap.put(inactiveMonthlyId, productDetails2);
                                            break;
                                        }

                                        ProductDetails2 storedDetails = skuDetailsHashMap.get(inactiveMonthlyId);

                                        CoreProductDetails coreProductDetails = ErrorUtils.toCoreProductDetails(storedDetails);
                                        // Keeps the stored monthly entry when its price is lower,
                                        // so the rewrite below preserves it.
                                        if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                            monthlyHashMap.put(inactiveMonthlyId, storedDetails);
                                            productDetails1 = productDetails;
                                            break;
                                        }

                                        ProductDetails2 productDetails2 = new ProductDetails2();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        monthlyHashMap.put(inactiveMonthlyId, productDetails2);
                                    } else {
                                        ProductDetails2 productDetails2 = new ProductDetails2();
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
                        u00.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                        if (priceInfo != null) {
                            priceAmountMicros = priceInfo.b;
                        }
                        // Process inactive six monthly id
                        for (String inactiveSixMonthlyId : SUBS_SIX_MONTHS_INACTIVE_IDS_LIST) {
                            if (inactiveSixMonthlyId.equals(productId)) {
                                try {
                                    // Same flow as the weekly inactive branch, using the saved
                                    // six-month entries.
                                    if (!activeSubSkuId.isEmpty() && inactiveSixMonthlyId.equals(activeSubSkuId)) {
                                        if (AppPreferences.getInstance().getInactiveSixMonthsDetails() == null || AppPreferences.getInstance().getInactiveSixMonthsDetails().isEmpty()) {
                                            ProductDetails2 productDetails2 = new ProductDetails2();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            sixMonthsHashMap.put(inactiveSixMonthlyId, productDetails2);
                                            break;
                                        }

                                        // Loads the saved six-month inactive entries into the
                                        // cleared shared map.
                                        clearSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveSixMonthsDetails(), getSkuDetailsType()));

                                        if (skuDetailsHashMap == null || (skuDetailsHashMap.size() <= 0 || !skuDetailsHashMap.containsKey(inactiveSixMonthlyId))) {
                                            ProductDetails2 productDetails2 = new ProductDetails2();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            sixMonthsHashMap.put(inactiveSixMonthlyId, productDetails2);
                                            break;
                                        }

                                        ProductDetails2 storedDetails = skuDetailsHashMap.get(inactiveSixMonthlyId);

                                        CoreProductDetails coreProductDetails = ErrorUtils.toCoreProductDetails(storedDetails);
                                        // Keeps the stored six-month entry when its price is
                                        // lower, so the rewrite below preserves it.
                                        if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                            sixMonthsHashMap.put(inactiveSixMonthlyId, storedDetails);
                                            productDetails1 = productDetails;
                                            break;
                                        }

                                        ProductDetails2 productDetails2 = new ProductDetails2();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        sixMonthsHashMap.put(inactiveSixMonthlyId, productDetails2);
                                    } else {
                                        ProductDetails2 productDetails2 = new ProductDetails2();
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

                    // This is the last group checked, so it needs no continue.
                    if (isTwelveMonthsInactiveId(productId)) {
                        u00.b priceInfo = ErrorUtils.getPriceInfo(productDetails);
                        if (priceInfo != null) {
                            priceAmountMicros = priceInfo.b;
                        }
                        // Process inactive twelve months id
                        for (String inactiveTwelveMonthsId : SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST) {
                            if (inactiveTwelveMonthsId.equals(productId)) {
                                try {
                                    // Same flow as the weekly inactive branch, using the saved
                                    // twelve-month entries.
                                    if (!activeSubSkuId.isEmpty() && inactiveTwelveMonthsId.equals(activeSubSkuId)) {
                                        if (AppPreferences.getInstance().getInactiveTwelveMonthsDetails() == null || AppPreferences.getInstance().getInactiveTwelveMonthsDetails().isEmpty()) {
                                            ProductDetails2 productDetails2 = new ProductDetails2();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            twelveMonthsHashMap.put(inactiveTwelveMonthsId, productDetails2);
                                            break;
                                        }

                                        // Loads the saved twelve-month inactive entries into the
                                        // cleared shared map.
                                        clearSkuDetailsMap().putAll(getGson().fromJson(AppPreferences.getInstance().getInactiveTwelveMonthsDetails(), getSkuDetailsType()));

                                        if (skuDetailsHashMap == null || (skuDetailsHashMap.size() <= 0 || !skuDetailsHashMap.containsKey(inactiveTwelveMonthsId))) {
                                            ProductDetails2 productDetails2 = new ProductDetails2();
                                            productDetails2.setAllValuesForSubs(productDetails);

                                            twelveMonthsHashMap.put(inactiveTwelveMonthsId, productDetails2);
                                            break;
                                        }

                                        ProductDetails2 storedDetails = skuDetailsHashMap.get(inactiveTwelveMonthsId);

                                        CoreProductDetails coreProductDetails = ErrorUtils.toCoreProductDetails(storedDetails);
                                        // Keeps the stored twelve-month entry when its price is
                                        // lower, so the rewrite below preserves it.
                                        if (coreProductDetails != null && coreProductDetails.getPriceAmountMicros() < priceAmountMicros) {
                                            twelveMonthsHashMap.put(inactiveTwelveMonthsId, storedDetails);
                                            productDetails1 = productDetails;
                                            break;
                                        }

                                        ProductDetails2 productDetails2 = new ProductDetails2();
                                        productDetails2.setAllValuesForSubs(productDetails);

                                        twelveMonthsHashMap.put(inactiveTwelveMonthsId, productDetails2);
                                    } else {
                                        ProductDetails2 productDetails2 = new ProductDetails2();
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

            // Replaces the entire saved weekly object. Ids missing from this response drop out of
            // it. An empty map leaves the previous value in place.
            if (hasWeeklyInactiveIds() && weeklyHashMap.size() > 0) {
                weeklyHashMap.toString();

                // Convert the map to a JSON string
                String jsonString = getGson().toJson(weeklyHashMap);

                // Save the JSON string in SharedPreferences
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.editor.putString("inactive_weekly_price_details", jsonString);
                appPreferences.editor.commit();
            }

            // Replaces the entire saved monthly object, under the same rules as the weekly one.
            if (hasMonthlyInactiveIds() && monthlyHashMap.size() > 0) {
                monthlyHashMap.toString();

                // Convert the map to a JSON string
                String jsonString = getGson().toJson(monthlyHashMap);

                // Save the JSON string in SharedPreferences
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.editor.putString("inactive_monthly_price_details", jsonString);
                appPreferences.editor.commit();
            }

            // Replaces the entire saved six-month object, under the same rules as the weekly one.
            if (hasSixMonthsInactiveIds() && sixMonthsHashMap.size() > 0) {
                sixMonthsHashMap.toString();

                // Convert the map to a JSON string
                String jsonString = getGson().toJson(sixMonthsHashMap);

                // Save the JSON string in SharedPreferences
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.editor.putString("inactive_six_months_price_details", jsonString);
                appPreferences.editor.commit();
            }

            // Replaces the entire saved twelve-month object, under the same rules as the weekly
            // one.
            if (hasTwelveMonthsInactiveIds() && twelveMonthsHashMap.size() > 0) {
                twelveMonthsHashMap.toString();

                // Convert the map to a JSON string
                String jsonString = getGson().toJson(twelveMonthsHashMap);

                // Save the JSON string in SharedPreferences
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.editor.putString("inactive_twelve_months_price_details", jsonString);
                appPreferences.editor.commit();
            }

            // This refresh is posted only while the host activity is active and the fragment is
            // still added. Otherwise it is skipped, with no fallback.
            if (productDetails1 != null) {
                if (ActivityUtil.isActivityValid(baseActivity) && isAdded()) {
                    baseActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // accessing the singleton instance and refresh purchases
                            BillingManager.getInstance().refreshPurchases();
                        }
                    });
                }
            } else {
                // set the billingManager loading to true
                BillingManager.getInstance().setLoading(true);
            }

            // Runs after every preference write above, so the UI reads the details saved in this
            // pass. The same guard keeps the UI from being touched after the fragment detaches.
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

    @Override
    public void onPurchaseFlowLaunchingFailed(String msg) {
        isCelebrationDialogShow = false;
        showSnackbar(msg);
    }
}

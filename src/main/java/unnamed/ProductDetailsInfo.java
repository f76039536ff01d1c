/*
 * Turns a billing ProductDetails into a Serializable bean that Gson can map to JSON. There are two
 * fill paths. setAllValuesForInApp copies the shared fields and the one-time price.
 * setAllValuesForSubs copies the same fields and then builds one CoreOfferDetails per subscription
 * offer, each with its own list of cloned pricing phases. localizedIn and skuDetailsToken are set
 * only through their plain setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailsInfo implements Serializable {
    public static final String TAG = ProductDetailsInfo.class.getSimpleName();

    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("type")
    private String productType;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("localizedIn")
    private List<String> localizedIn = null;
    @Expose
    @SerializedName("skuDetailsToken")
    private String skuDetailsToken;
    @Expose
    @SerializedName("oneTimePurchaseOfferDetails")
    private OneTimeOfferDetails coreOneTimePurchaseOfferDetails;
    @Expose
    @SerializedName("subscriptionOfferDetails")
    private List<CoreOfferDetails> coreSubscriptionOfferDetails = null;

    /**
     * The one-time offer details are not part of this text.
     */
    @Override
    public String toString() {
        return "coreProductDetails{" +
                "productId='" + productId + '\'' +
                ", type='" + productType + '\'' +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", localizedIn=" + localizedIn +
                ", skuDetailsToken='" + skuDetailsToken + '\'' +
                ", subscriptionOfferDetails=" + coreSubscriptionOfferDetails +
                '}';
    }

    public String getDescription() {
        return description;
    }

    public List<String> getLocalizedIn() {
        return localizedIn;
    }

    public String getName() {
        return name;
    }

    public OneTimeOfferDetails getOneTimePurchaseOfferDetails() {
        return coreOneTimePurchaseOfferDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getSkuDetailsToken() {
        return skuDetailsToken;
    }

    public List<CoreOfferDetails> getSubscriptionOfferDetails() {
        return coreSubscriptionOfferDetails;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null argument leaves every field unchanged.
     */
    public void setAllValuesForInApp(ProductDetails productDetails) {
        if (productDetails != null) {
            setProductId(productDetails.c);
            setDescription(productDetails.description);
            setTitle(productDetails.title);
            setName(productDetails.name);
            setProductType(productDetails.productType);
            // A OneTimeOfferDetails is always stored, even when there is no one-time pricing
            // phase, so callers get an empty object rather than null.
            OneTimeOfferDetails coreOneTimeOfferDetails = new OneTimeOfferDetails();
            if (productDetails.getOneTimePricingPhase() != null) {
                coreOneTimeOfferDetails.setFormattedPrice(productDetails.getOneTimePricingPhase().formattedPrice);
                coreOneTimeOfferDetails.setPriceCurrencyCode(productDetails.getOneTimePricingPhase().priceCurrencyCode);
                coreOneTimeOfferDetails.setPriceAmountMicros(productDetails.getOneTimePricingPhase().b);
            }
            setOneTimePurchaseOfferDetails(coreOneTimeOfferDetails);
        }
    }

    /**
     * For a null argument nothing changes. For a null or empty offer list the subscription offer
     * details keep their previous value.
     */
    public void setAllValuesForSubs(ProductDetails productDetails) {
        if (productDetails != null) {
            setProductId(productDetails.c);
            setDescription(productDetails.description);
            setTitle(productDetails.title);
            setName(productDetails.name);
            setProductType(productDetails.productType);
            List<ProductDetails.OfferDetails> offerDetailsList = productDetails.j;
            // This list is reused: it is cleared and refilled for each offer.
            ArrayList<CoreProductDetails> coreProductDetailsList = new ArrayList<>();
            List<CoreOfferDetails> coreOfferDetailsList = new ArrayList<>();
            if (offerDetailsList != null && offerDetailsList.size() > 0) {
                offerDetailsList.size();
                coreOfferDetailsList.clear();
                for (ProductDetails.OfferDetails offerDetails : offerDetailsList) {
                    List<ProductDetails.b> phaseList = offerDetails.b.a;
                    phaseList.size();
                    coreProductDetailsList.clear();
                    // Null phases are skipped. A phase whose clone fails is also left out, after
                    // its stack trace is printed.
                    for (ProductDetails.b pricingPhase : phaseList) {
                        if (pricingPhase != null) {
                            CoreProductDetails mCoreProductDetails = new CoreProductDetails();
                            mCoreProductDetails.setFormattedPrice(pricingPhase.formattedPrice);
                            mCoreProductDetails.setBillingPeriod(pricingPhase.billingPeriod);
                            mCoreProductDetails.setPriceAmountMicros(pricingPhase.b);
                            mCoreProductDetails.setPriceCurrencyCode(pricingPhase.priceCurrencyCode);
                            mCoreProductDetails.setRecurrenceMode(pricingPhase.recurrenceMode);
                            mCoreProductDetails.setBillingCycleCount(pricingPhase.e);
                            try {
                                coreProductDetailsList.add((CoreProductDetails) mCoreProductDetails.clone());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    CoreOfferDetails coreOfferDetails = new CoreOfferDetails();
                    coreOfferDetails.setOfferIdToken(offerDetails.a);
                    coreOfferDetails.setOfferTags(offerDetails.offerTags);
                    // The copy is needed because coreProductDetailsList is cleared for the next
                    // offer. Without it, every offer would end up sharing the last offer's phases.
                    // For example, with two offers of 2 and 1 phases, the result holds two offers
                    // with 2 and 1 phases.
                    coreOfferDetails.setPricingPhases(new ArrayList<>(coreProductDetailsList));
                    try {
                        // If cloning throws, this offer is dropped from the result.
                        coreOfferDetailsList.add((CoreOfferDetails) coreOfferDetails.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                // Replaces any earlier list with the one built here.
                setSubscriptionOfferDetails(coreOfferDetailsList);
            }
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocalizedIn(List<String> localizedIn) {
        this.localizedIn = localizedIn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOneTimePurchaseOfferDetails(OneTimeOfferDetails oneTimePurchaseOfferDetails) {
        this.coreOneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSkuDetailsToken(String skuDetailsToken) {
        this.skuDetailsToken = skuDetailsToken;
    }

    public void setSubscriptionOfferDetails(List<CoreOfferDetails> subscriptionOfferDetails) {
        this.coreSubscriptionOfferDetails = subscriptionOfferDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

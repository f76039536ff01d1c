package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson and Serializable copy of one subscription offer, kept inside ProductDetailsInfo.
 */
public class CoreOfferDetails implements Serializable, Cloneable {
    @Expose
    @SerializedName("offerIdToken")
    private String offerIdToken;
    @Expose
    @SerializedName("offerTags")
    private List<String> offerTags;
    @Expose
    @SerializedName("pricingPhases")
    private List<CoreProductDetails> pricingPhases;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public List<CoreProductDetails> getPricingPhases() {
        return pricingPhases;
    }

    public void setOfferIdToken(String offerIdToken) {
        this.offerIdToken = offerIdToken;
    }

    public void setOfferTags(List<String> offerTags) {
        this.offerTags = offerTags;
    }

    public void setPricingPhases(List<CoreProductDetails> pricingPhases) {
        this.pricingPhases = pricingPhases;
    }
}

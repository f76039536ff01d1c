package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson and Serializable copy of one pricing phase of a subscription offer, kept inside
 * ProductDetailsInfo.
 */
public class CoreProductDetails implements Serializable, Cloneable {
    @Expose
    @SerializedName("formattedPrice")
    private String formattedPrice;
    @Expose
    @SerializedName("billingPeriod")
    private String billingPeriod;
    @Expose
    @SerializedName("priceAmountMicros")
    private long priceAmountMicros;
    @Expose
    @SerializedName("priceCurrencyCode")
    private String priceCurrencyCode;
    @Expose
    @SerializedName("recurrenceMode")
    private int recurrenceMode;
    @Expose
    @SerializedName("billingCycleCount")
    private int billingCycleCount;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setBillingCycleCount(int billingCycleCount) {
        this.billingCycleCount = billingCycleCount;
    }

    public void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setRecurrenceMode(int recurrenceMode) {
        this.recurrenceMode = recurrenceMode;
    }
}

package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson and Serializable copy of the price of a one-time product, kept inside ProductDetailsInfo.
 */
public class OneTimeOfferDetails implements Serializable {
    @Expose
    @SerializedName("formattedPrice")
    private String formattedPrice;
    @Expose
    @SerializedName("priceCurrencyCode")
    private String priceCurrencyCode;
    /**
     * Micros are millionths of a currency unit: 1990000 is 1.99 in priceCurrencyCode.
     */
    @Expose
    @SerializedName("priceAmountMicros")
    private long priceAmountMicros;

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    /**
     * A long, since int micros would overflow above 2147.483647 currency units.
     */
    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }
}

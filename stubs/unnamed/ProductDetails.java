// Stand-in for Play Billing's ProductDetails: one product of the stand-in store with its price.
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ProductDetails {
    /**
     * The product id.
     */
    public final String c;
    public final String productType;
    public final String title;
    public final String name;
    public final String description;
    /**
     * The subscription offers; null for a one-time product.
     */
    public final List<OfferDetails> j;
    final String oneTimeOfferToken;
    private final b oneTimePricingPhase;

    /**
     * A one-time ("inapp") product has one price; a subscription has one base plan that renews
     * every billingPeriod at that price.
     */
    ProductDetails(String productId, String productType, String title, long priceAmountMicros, String billingPeriod) {
        this.c = productId;
        this.productType = productType;
        this.title = title;
        this.name = title;
        this.description = title;
        String formattedPrice = String.format(Locale.US, "$%.2f", priceAmountMicros / 1_000_000.0);
        if ("subs".equals(productType)) {
            b phase = new b(formattedPrice, priceAmountMicros, "USD", billingPeriod, 1, 0);
            this.j = Collections.singletonList(new OfferDetails(productId + ":base", Collections.emptyList(),
                    new PricingPhases(Collections.singletonList(phase))));
            this.oneTimeOfferToken = null;
            this.oneTimePricingPhase = null;
        } else {
            this.j = null;
            this.oneTimeOfferToken = productId + ":one-time";
            this.oneTimePricingPhase = new b(formattedPrice, priceAmountMicros, "USD", null, 3, 1);
        }
    }

    /**
     * The price of a one-time product; null for a subscription.
     */
    public b getOneTimePricingPhase() {
        return oneTimePricingPhase;
    }

    public static class OfferDetails {
        /**
         * The offer token.
         */
        public final String a;
        public final List<String> offerTags;
        /**
         * The pricing phases.
         */
        public final PricingPhases b;

        OfferDetails(String offerToken, List<String> offerTags, PricingPhases pricingPhases) {
            this.a = offerToken;
            this.offerTags = offerTags;
            this.b = pricingPhases;
        }
    }

    public static class PricingPhases {
        public final List<b> a;

        PricingPhases(List<b> pricingPhaseList) {
            this.a = pricingPhaseList;
        }
    }

    /**
     * A pricing phase.
     */
    public static class b {
        public final String formattedPrice;
        /**
         * The price in micros.
         */
        public final long b;
        public final String priceCurrencyCode;
        public final String billingPeriod;
        public final int recurrenceMode;
        /**
         * The billing cycle count; 0 for a phase that renews until cancelled.
         */
        public final int e;

        b(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String billingPeriod,
          int recurrenceMode, int billingCycleCount) {
            this.formattedPrice = formattedPrice;
            this.b = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
            this.recurrenceMode = recurrenceMode;
            this.e = billingCycleCount;
        }
    }
}

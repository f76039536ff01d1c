// Stand-in for Play Billing's BillingFlowParams: the product (and offer) a purchase flow is launched for.
package unnamed;

import java.util.List;

public class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParamsList;

    BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        /**
         * Play Billing throws when a subscription has no offer token; this stub accepts it.
         */
        public ProductDetailsParams(ProductDetailsParamsBuilder builder) {
            this.productDetails = builder.a;
            this.offerToken = builder.b;
        }

        public static class ProductDetailsParamsBuilder {
            /**
             * The product to buy.
             */
            public ProductDetails a;
            /**
             * The offer token.
             */
            public String b;

            /**
             * Sets the product; for a one-time product the offer token comes with it.
             */
            public ProductDetailsParamsBuilder a(ProductDetails productDetails) {
                this.a = productDetails;
                if (productDetails.getOneTimePricingPhase() != null) {
                    this.b = productDetails.oneTimeOfferToken;
                }
                return this;
            }
        }
    }

    public static class SubscriptionUpdateParams {

        public static class SubscriptionUpdateParamsBuilder {
            /**
             * The purchase token of the subscription being replaced.
             */
            public String a;
            /**
             * The original external transaction id.
             */
            public String b;
            public int d;
            /**
             * The replacement mode.
             */
            public int e;
        }
    }

    public static class BillingFlowParamsBuilder {
        public boolean b;
        /**
         * The subscription being replaced, if any.
         */
        public SubscriptionUpdateParams.SubscriptionUpdateParamsBuilder c;
        private List<ProductDetailsParams> productDetailsParamsList;

        public BillingFlowParamsBuilder b(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        /**
         * Unchecked; Play Billing rejects an empty product list.
         */
        public BillingFlowParams a() {
            return new BillingFlowParams(productDetailsParamsList);
        }
    }
}

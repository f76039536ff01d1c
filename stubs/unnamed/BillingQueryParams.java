// Stand-in for Play Billing's QueryProductDetailsParams: the products whose details are asked for.
package unnamed;

import java.util.List;

public class BillingQueryParams {
    final List<ProductParams> productList;

    /**
     * Unchecked, unlike Play Billing, which rejects empty or mixed-type lists.
     */
    public BillingQueryParams(QueryProductDetailsParamsBuilder builder) {
        this.productList = builder.a;
    }

    public static class QueryProductDetailsParamsBuilder {
        /**
         * The products, all of one type.
         */
        public List<ProductParams> a;
    }

    public static class ProductParams {
        /**
         * The product id.
         */
        public final String a;
        /**
         * The product type, "inapp" or "subs".
         */
        public final String b;

        ProductParams(ProductParamsBuilder builder) {
            this.a = builder.productId;
            this.b = builder.productType;
        }

        public static class ProductParamsBuilder {
            public String productId;
            public String productType;

            public ProductParams build() {
                return new ProductParams(this);
            }
        }
    }
}

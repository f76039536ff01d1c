// Stand-in for Play Billing's QueryPurchasesParams: the product type whose purchases are asked for.
package unnamed;

public class QueryPurchasesParams {
    final String productType;

    public QueryPurchasesParams(QueryPurchasesParamsBuilder builder) {
        this.productType = builder.a;
    }

    public static class QueryPurchasesParamsBuilder {
        /**
         * The product type, "inapp" or "subs".
         */
        public String a;
    }
}

// Stand-in for Play Billing's ProductDetailsResponseListener: answers a product details query.
package unnamed;

import java.util.List;

public interface ProductDetailsResponseListener {
    void a(BillingResult billingResult, List<ProductDetails> productDetailsList);
}

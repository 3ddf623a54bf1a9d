// Stand-in for Play Billing's ProductDetailsResponseListener: told the queried products.
package billing;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetailsResponse(List list);
}

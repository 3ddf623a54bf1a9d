// Stand-in for Play Billing's query timeout: the listener gets an empty list.
package billing;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;

import java.util.ArrayList;

import events.EventFactory;

public class ProductDetailsFallback implements Runnable {
    private final a_2 client;
    private final ProductDetailsListener listener;

    public ProductDetailsFallback(a_2 client, ProductDetailsListener listener, int kind) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f.j(EventFactory.failureEvent(24, 7, f_2.h));
        // Play Billing also passes a timeout BillingResult; here the listener gets only the empty
        // list.
        listener.onProductDetailsResponse(new ArrayList<>());
    }
}

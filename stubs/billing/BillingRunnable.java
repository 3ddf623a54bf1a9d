// Stand-in for Play Billing's query/consume call (kind 0: query product details, kind 1: consume a
// purchase), run on the billing thread; the answer is posted to the listener on the UI handler.
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import events.EventFactory;

public class BillingRunnable implements Callable<Object> {
    private final a_2 client;
    private final Object params;
    private final Object listener;
    private final int kind;

    public BillingRunnable(a_2 client, Object params, Object listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        PlayStore store = client.store;
        if (kind == 0) {
            QueryProductDetailsParams query = (QueryProductDetailsParams) params;
            List<String> ids = new ArrayList<>();
            String type = null;
            for (int i = 0; i < query.a.size(); i++) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) query.a.get(i);
                ids.add(product.a);
                type = product.b;
            }
            List<ProductDetails> details = new ArrayList<>();
            if (store != null) for (String json : store.productDetails(ids, type)) details.add(new ProductDetails(json));
            client.f.l(EventFactory.successEvent(7));
            // Only the details list reaches the listener here; Play Billing's
            // ProductDetailsResponseListener also receives a BillingResult.
            client.c.post(() -> ((ProductDetailsListener) listener).onProductDetailsResponse(details));
        } else {
            int code = store == null ? -1 : store.consume(((ConsumeParams) params).purchaseToken);
            BillingResult result = code == 0 ? f_2.f : new BillingResult(code, "Error consuming purchase with token.");
            if (code == 0) client.f.l(EventFactory.successEvent(4));
            else client.f.j(EventFactory.failureEvent(23, 4, result));
            client.c.post(() -> ((ConsumeResponseListener) listener).onConsumeResponse(result));
        }
        return null;
    }
}

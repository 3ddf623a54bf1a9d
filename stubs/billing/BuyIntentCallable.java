// Stand-in for Play Billing's buy-intent call with extra params: asks the bound store for the buy
// intent (a Bundle with RESPONSE_CODE and BUY_INTENT).
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

public class BuyIntentCallable implements Callable<Bundle> {
    private final a_2 client;
    private final String productId;
    private final String productType;

    /**
     * Ignores apiVersion, params and extras, which Play Billing sends to the store.
     */
    public BuyIntentCallable(a_2 client, int apiVersion, String productId, String productType, BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return SimpleBuyIntentCallable.ask(client, productId, productType);
    }
}

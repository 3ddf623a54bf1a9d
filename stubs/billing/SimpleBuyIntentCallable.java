// Stand-in for Play Billing's plain buy-intent call: asks the bound store for the buy intent.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

public class SimpleBuyIntentCallable implements Callable<Bundle> {
    private final a_2 client;
    private final String productId;
    private final String productType;

    public SimpleBuyIntentCallable(a_2 client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return ask(client, productId, productType);
    }

    static Bundle ask(a_2 client, String productId, String productType) {
        PlayStore store = client.store;
        if (store != null) return store.buyIntent(productId, productType);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", -1);
        return bundle;
    }
}

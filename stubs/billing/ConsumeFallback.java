// Stand-in for Play Billing's consume timeout: the listener gets the timeout result.
package billing;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;

import events.EventFactory;

public class ConsumeFallback implements Runnable {
    private final a_2 client;
    private final ConsumeResponseListener listener;

    public ConsumeFallback(a_2 client, ConsumeResponseListener listener, ConsumeParams params, int kind) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f.j(EventFactory.failureEvent(24, 4, f_2.h));
        // Play Billing would also pass the purchase token here.
        listener.onConsumeResponse(f_2.h);
    }
}

// Stand-in for Play Billing's service connection: a bound billing.PlayStore connects the client
// (state 2, its features on) and reports OK to the setup listener; any other service is unavailable.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;

import billinginternal.Logger;
import events.EventFactory;

public class BillingServiceConnection implements ServiceConnection {
    private final a_2 client;
    private final BillingSetupListener listener;

    public BillingServiceConnection(a_2 client, BillingSetupListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.debug("BillingClient", "Billing service connected.");
        if (!(service instanceof PlayStore)) {
            client.a = 0;
            client.f.j(EventFactory.failureEvent(42, 6, f_2.b));
            listener.onBillingSetupFinished(f_2.b);
            return;
        }
        client.store = (PlayStore) service;
        client.a = 2;
        client.i = client.k = client.l = client.m = client.n = client.o = client.p = true;
        client.f.l(EventFactory.successEvent(6));
        listener.onBillingSetupFinished(f_2.f);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.warn("BillingClient", "Billing service disconnected.");
        // The setup listener is not told of the loss here, whereas Play Billing calls
        // onBillingServiceDisconnected on its state listener.
        client.store = null;
        client.a = 0;
    }
}

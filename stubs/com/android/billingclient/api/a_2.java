// Stand-in for Play Billing's BillingClientImpl under the code's name. kredisatinal inlines the
// client's own steps (bind, query, launch, consume) and reads these fields: a = connection state
// (0 disconnected, 1 connecting, 2 connected, 3 closed), b = library version, c = UI handler,
// d = purchases broadcast manager, e = context, f = logger, h = service connection, and the feature
// flags that the store reports on connection (i subs, k extra params, l pending purchases,
// m offer-token list, n package name, o multi-item, p ProductDetails, r alternative billing).
// Without a bound Play store (billing.PlayStore) setup ends in "billing unavailable".
package com.android.billingclient.api;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billing.BroadcastManager;
import billing.PlayStore;
import billing.PurchasesUpdatedListener;
import billinginternal.BillingLogger;
import billinginternal.Logger;

public class a_2 {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PlayBillingLibrary");
        thread.setDaemon(true);
        return thread;
    });
    public volatile int a;
    public final String b = "6.0.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final BroadcastManager d;
    public final Context e;
    public final BillingLogger f = new BillingLogger();
    public ServiceConnection h;
    public boolean i, k, l, m, n, o, p, r;
    /** The store bound through h; null while disconnected. */
    public volatile PlayStore store;

    public a_2(Context context, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        d = new BroadcastManager(e, listener);
    }

    public boolean g() { return a == 2 && store != null; }

    public Handler h() { return Looper.myLooper() == null ? c : new Handler(Looper.myLooper()); }

    public void i(BillingResult result) {
        c.post(() -> d.listener.onPurchasesUpdated(result, null));
    }

    public BillingResult j() { return a == 0 || a == 3 ? f_2.g : f_2.h; }

    /** Runs the call on the billing thread; after 95% of the time limit it is cancelled and onTimeout runs. */
    public Future l(Callable call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        try {
            Future future = EXECUTOR.submit(call);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    Logger.warn("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95));
            return future;
        } catch (Exception ex) {
            Logger.warnWithError("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }
}

// Stand-in for Play Billing's internal broadcast manager: the purchases receiver, the context it is
// registered with (exported, as a store in another app sends it) and the app's purchases listener.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class BroadcastManager {
    public final Context context;
    public final PurchasesReceiver receiver = new PurchasesReceiver(this);
    public final PurchasesUpdatedListener listener;

    public BroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
        this.context = new ContextWrapper(context) {
            @Override
            public Intent registerReceiver(BroadcastReceiver r, IntentFilter filter) {
                return Build.VERSION.SDK_INT >= 33 ? super.registerReceiver(r, filter, Context.RECEIVER_EXPORTED)
                        : super.registerReceiver(r, filter);
            }
        };
    }
}

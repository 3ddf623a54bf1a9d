// Stand-in for Play Billing's internal event logger (the code's androidx.appcompat.widget.m_2):
// j logs a failure, l a success.
package billinginternal;

import android.util.Log;

public class BillingLogger {
    public void j(BillingEvent event) { Log.w("BillingLogger", String.valueOf(event)); }

    public void l(BillingEvent event) { Log.d("BillingLogger", String.valueOf(event)); }
}

// Stand-in for Play Billing's event-logging helper: builds the events its logger records.
package events;

import com.android.billingclient.api.BillingResult;

import billinginternal.BillingEvent;

public final class EventFactory {
    private EventFactory() {
    }

    public static BillingEvent failureEvent(int reason, int operation, BillingResult result) {
        return new BillingEvent(false, reason, operation, result.a, result.b);
    }

    public static BillingEvent successEvent(int operation) {
        return new BillingEvent(true, 0, operation, 0, "");
    }
}

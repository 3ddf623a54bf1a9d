// Stand-in for Play Billing's logged event: a success or failure of one operation.
package billinginternal;

public class BillingEvent {
    public final boolean success;
    public final int reason;
    public final int operation;
    public final int responseCode;
    public final String debugMessage;

    public BillingEvent(boolean success, int reason, int operation, int responseCode, String debugMessage) {
        this.success = success;
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return (success ? "success" : "failure") + " operation=" + operation + " reason=" + reason
                + " responseCode=" + responseCode + " " + debugMessage;
    }
}

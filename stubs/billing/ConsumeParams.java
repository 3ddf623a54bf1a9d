// Stand-in for Play Billing's ConsumeParams: the token of the purchase to consume.
package billing;

public class ConsumeParams {
    /**
     * Set directly here; Play Billing builds it with ConsumeParams.newBuilder().
     */
    public String purchaseToken;

    @Override
    public String toString() { return "ConsumeParams{purchaseToken=" + purchaseToken + "}"; }
}

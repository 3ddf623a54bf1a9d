// Stand-in for Play Billing's ConsumeResponseListener: told the result of consuming one purchase.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result);
}

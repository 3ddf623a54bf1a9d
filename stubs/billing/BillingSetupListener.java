// Stand-in for Play Billing's BillingClientStateListener: told how the connection setup ended.
package billing;

import com.android.billingclient.api.BillingResult;

/**
 * Unlike BillingClientStateListener, there is no onBillingServiceDisconnected callback.
 */
public interface BillingSetupListener {
    void onBillingSetupFinished(BillingResult result);
}

// Stand-in for Play Billing's purchases BroadcastReceiver: turns a PURCHASES_UPDATED broadcast into
// onPurchasesUpdated(result, purchases).
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import billinginternal.Logger;

public class PurchasesReceiver extends BroadcastReceiver {
    public boolean registered;
    public final BroadcastManager manager;

    PurchasesReceiver(BroadcastManager manager) { this.manager = manager; }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult(Logger.getResponseCode(extras, "BillingBroadcastManager"),
                Logger.getDebugMessage(extras, "BillingBroadcastManager"));
        List<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        List<String> signatures = extras == null ? null : extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null && extras != null && extras.getString("INAPP_PURCHASE_DATA") != null) {
            data = new ArrayList<>();
            signatures = new ArrayList<>();
            data.add(extras.getString("INAPP_PURCHASE_DATA"));
            signatures.add(extras.getString("INAPP_DATA_SIGNATURE"));
        }
        List<Purchase> purchases = null;
        if (data != null) {
            purchases = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                try {
                    purchases.add(new Purchase(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : ""));
                } catch (JSONException e) {
                    Logger.warnWithError("BillingBroadcastManager", "Got an exception trying to decode the purchase!", e);
                }
            }
        }
        manager.listener.onPurchasesUpdated(result, purchases);
    }
}

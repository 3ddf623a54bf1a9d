// Stand-in for Play Billing's ProxyBillingActivity: starts the store's buy intent (extra BUY_INTENT)
// for a result and hands that result to the billing client as a PURCHASES_UPDATED broadcast.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import billinginternal.Logger;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        // Only the BUY_INTENT extra is read here; the library's activity can also start a
        // subscription-management or in-app-message intent.
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | NullPointerException e) {
            Logger.warnWithError("ProxyBillingActivity", "Got exception while trying to start a purchase flow.", e);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName());
        if (data != null && data.getExtras() != null) update.putExtras(data.getExtras());
        else update.putExtra("RESPONSE_CODE", resultCode == RESULT_CANCELED ? 1 : 6);
        sendBroadcast(update);
        finish();
    }
}

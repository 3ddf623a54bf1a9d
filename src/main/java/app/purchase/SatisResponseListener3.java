/*
 * Receives the server's reply to a purchase check. When the JSON status is the string "true", it
 * starts a single read of the user's record, handled by CreditPurchaseHandler.
 */
package app.purchase;

import android.util.Log;

import com.jaltedor.likecandy.AppController;

import org.json.JSONException;
import org.json.JSONObject;

import firebasedb.DbReference;
import com.android.volley.Response;

public final class SatisResponseListener3 implements Response.Listener<String> {
    public final PurchaseResultListener host;

    public SatisResponseListener3(PurchaseResultListener host) {
        this.host = host;
    }

    @Override
    public final void onResponse(String response) {
        String body = (String)response;
        Log.d("ResponseSatis", body);

        try {
            // Any other status does nothing; a body that isn't JSON or lacks status throws
            // JSONException, which is only printed, so no credit is applied.
            if ((new JSONObject(body)).getString("status").equals("true")) {
                DbReference usersRef = this.host.activity.database.getReference("users");
                CreditPurchaseHandler handler = new CreditPurchaseHandler(this);
                usersRef.child(AppController.getInstance().userId).addListenerForSingleValueEvent(handler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

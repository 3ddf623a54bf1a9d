/*
 * Reads the purchase server's JSON reply. Only when "status" reads as "true" does it start a
 * one-time read of users/<uid> with PurchaseCompleteListener, which applies the credit. Any other
 * status does nothing, and malformed JSON is only printed.
 */
package app.purchase;

import android.util.Log;

import com.jaltedor.likecandy.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public final class SatisResponseListener4 implements com.android.volley.Response.Listener<String> {
    public final PurchaseResultListener session;

    public SatisResponseListener4(PurchaseResultListener session) {
        this.session = session;
    }

    @Override
    public final void onResponse(String o) {
        String response = (String) o;
        Log.d("ResponseSatis", response);
        try {
            JSONObject json = new JSONObject(response);
            // getString also turns a JSON boolean true into "true", so both forms pass; a missing
            // status throws JSONException, which the catch handles.
            if (json.getString("status").equals("true")) {
                firebasedb.DbReference userRef = session.activity.database.getReference("users");
                // Passes itself so the completion listener can reach session.purchase and
                // session.activity.
                PurchaseCompleteListener completeListener = new PurchaseCompleteListener(this);
                userRef.child(AppController.getInstance().userId).addListenerForSingleValueEvent(completeListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

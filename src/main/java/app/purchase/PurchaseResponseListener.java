/*
 * Volley success listener for a purchase request. When the JSON body's status is the string
 * "true", it starts a single read of the current user's node, handled by Buy2000Handler.
 */
package app.purchase;

import android.util.Log;

import com.jaltedor.likecandy.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseResponseListener implements com.android.volley.Response.Listener<String> {
    public final PurchaseResultListener session;

    public PurchaseResponseListener(PurchaseResultListener vipsatinal2) {
        this.session = vipsatinal2;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        Log.d("ResponseSatis", str);
        try {
            // Any other status does nothing. A missing status field or a body that is not JSON
            // throws JSONException, which is only printed.
            if (new JSONObject(str).getString("status").equals("true")) {
                firebasedb.DbReference usersRef = this.session.activity.database.getReference("users");
                Buy2000Handler handler = new Buy2000Handler(this);
                usersRef.child(AppController.getInstance().userId).addListenerForSingleValueEvent(handler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

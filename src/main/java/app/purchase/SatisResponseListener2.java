/*
 * Volley success listener for a purchase request. A JSON body whose status is the string "true"
 * starts one read of the current user's node, handled by PurchaseCallback with this listener.
 */
package app.purchase;

import android.util.Log;

import com.jaltedor.likecandy.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public final class SatisResponseListener2 implements com.android.volley.Response.Listener<String> {
    public final PurchaseResultListener session;

    public SatisResponseListener2(PurchaseResultListener purchaseResultListener) {
        this.session = purchaseResultListener;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        Log.d("ResponseSatis", str);
        try {
            // Other statuses are ignored. An unparseable body or a missing status throws
            // JSONException, which is printed and swallowed.
            if (new JSONObject(str).getString("status").equals("true")) {
                firebasedb.DbReference usersRef = this.session.activity.database.getReference("users");
                PurchaseCallback callback = new PurchaseCallback(this);
                usersRef.child(AppController.getInstance().userId).addListenerForSingleValueEvent(callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

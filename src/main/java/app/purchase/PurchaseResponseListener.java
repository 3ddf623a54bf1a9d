package app.purchase;

import android.util.Log;

import com.jaltedor.likecandy.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseResponseListener implements com.android.volley.Response.Listener<String> {
    public final PurchaseResultListener owner;

    public PurchaseResponseListener(PurchaseResultListener vipsatinal2) {
        this.owner = vipsatinal2;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        Log.d("ResponseSatis", str);
        try {
            if (new JSONObject(str).getString("status").equals("true")) {
                firebasedb.DbReference usersRef = this.owner.activity.database.getReference("users");
                Buy2000Handler handler = new Buy2000Handler(this);
                usersRef.child(AppController.getInstance().userId).addListenerForSingleValueEvent(handler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

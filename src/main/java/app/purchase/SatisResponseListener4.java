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
            if (json.getString("status").equals("true")) {
                z5.e_2 userRef = session.activity.database.b("users");
                PurchaseCompleteListener completeListener = new PurchaseCompleteListener(this);
                userRef.e(AppController.getInstance().userId).b(completeListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Receives the server's verification reply for a purchase as a JSON string. When its status field
 * is the string "true", it starts a single read of the current user's node, and SatisUserCallback
 * handles the result. Any other status ends silently, and a body that fails to parse only has its
 * stack trace printed.
 */
package app.purchase;

import android.util.Log;

import com.jaltedor.likecandy.AppController;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

import firebasedb.DbReference;

public final class SatisResponseListener implements Listener<String>
{

    @Override
    public final void onResponse(String response) {
        String body = (String)response;
        Log.d("ResponseSatis", body);
        // The labelled block lets a non-"true" status skip the database read with break, while a
        // parse error returns early. Only a "true" status reaches the read.
        confirmed: {
            try {
                JSONObject json = new JSONObject(body);
                // A reply without a status key makes getString throw JSONException, which ends in
                // the catch below.
                if (!json.getString("status").equals("true")) {
                    break confirmed;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            DbReference users = this.owner.activity.database.getReference("users");
            SatisUserCallback callback = new SatisUserCallback(this);
            users.child(AppController.getInstance().userId).addListenerForSingleValueEvent(callback);
        }

    }

    public SatisResponseListener(PurchaseResultListener owner) {
        super();
        this.owner = owner;
    }

    public final PurchaseResultListener owner;
}

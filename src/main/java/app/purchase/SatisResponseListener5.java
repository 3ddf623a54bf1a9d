/*
 * Volley success listener for the 250-credit request. It logs the raw body and, when the JSON
 * status field equals "true", starts a single read of users/<userId> handled by Buy250Handler.
 * Malformed JSON or a missing status field is printed and ignored.
 */
package app.purchase;

import android.util.Log;

import com.jaltedor.likecandy.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public final class SatisResponseListener5 implements com.android.volley.Response.Listener<String> {
   public final PurchaseResultListener owner;

   public SatisResponseListener5(PurchaseResultListener owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onResponse(String response) {
      String body = (String)response;
      Log.d("ResponseSatis", body);

      try {
         if (new JSONObject(body).getString("status").equals("true")) {
            // Passes this listener so the handler can reach owner's activity and purchase; a
            // single-value read fires once and is not kept.
            this.owner.activity.database.getReference("users").child(AppController.getInstance().userId).addListenerForSingleValueEvent(new Buy250Handler(this));
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}

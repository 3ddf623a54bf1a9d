/*
 * Volley POST that sends the fixed product id "buy250kredi" and the value of purchase.d() as form
 * parameters to the given URL. The response goes to the listeners passed in.
 */
package app.purchase;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

public final class Buy250Request extends StringRequest {
   public final PurchaseResultListener purchaseResultListener;

   public Buy250Request(PurchaseResultListener purchaseResultListener, String url, Listener<String> successListener, ErrorListener errorListener) {
      // Method 1 is Request.Method.POST, so getParams is sent as the form body.
      super(1, url, successListener, errorListener);
      this.purchaseResultListener = purchaseResultListener;
   }

   @Override
   public final Map<String, String> getParams() {
      // A fresh map is built on every call.
      HashMap<String, String> params = new HashMap<>();
      params.put("productId", "buy250kredi");
      params.put("token", this.purchaseResultListener.purchase.d());
      return params;
   }
}

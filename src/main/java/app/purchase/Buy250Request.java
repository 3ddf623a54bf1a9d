package app.purchase;

import java.util.HashMap;
import java.util.Map;

import g2.ResponseCallbacks.VolleyErrorListener;
import g2.ResponseCallbacks.VolleySuccessListener;
import h2.JsonPostRequest;

public final class Buy250Request extends JsonPostRequest {
   public final PurchaseResultListener purchaseResultListener;

   public Buy250Request(PurchaseResultListener purchaseResultListener, String url, VolleySuccessListener successListener, VolleyErrorListener errorListener) {
      super(1, url, successListener, errorListener);
      this.purchaseResultListener = purchaseResultListener;
   }

   @Override
   public final Map<String, String> getParams() {
      HashMap<String, String> params = new HashMap<>();
      params.put("productId", "buy250kredi");
      params.put("token", this.purchaseResultListener.purchase.d());
      return params;
   }
}

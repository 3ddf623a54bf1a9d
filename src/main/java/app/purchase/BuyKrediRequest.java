package app.purchase;

import http.RequestCallbacks.VolleyErrorListener;
import http.RequestCallbacks.VolleySuccessListener;

import httprequest.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

public final class BuyKrediRequest extends JsonPostRequest {
    @Override
    public final Map<String, String> getParams() {
        Map params = (Map) (new HashMap());
        params.put("productId", "buy100kredi");
        String token = this.auth.purchase.getPurchaseToken();
        params.put("token", token);
        return params;
    }

    public final PurchaseResultListener auth;

    public BuyKrediRequest(PurchaseResultListener auth, String url, VolleySuccessListener onSuccess, VolleyErrorListener onError) {
        super(1, url, onSuccess, onError);
        this.auth = auth;
    }
}

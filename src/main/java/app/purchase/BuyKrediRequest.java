/*
 * Builds a Volley string request that posts form parameters to a given URL. The body carries a
 * fixed product id and the purchase token, which is read from the owning listener's purchase at
 * the moment Volley asks for the parameters.
 */
package app.purchase;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class BuyKrediRequest extends StringRequest {
    @Override
    public final Map<String, String> getParams() {
        Map params = (Map) (new HashMap());
        params.put("productId", "buy100kredi");
        // Volley calls getParams when it builds the body, so auth.purchase must already be set by
        // then. The token is read fresh on every call rather than stored.
        String token = this.auth.purchase.getPurchaseToken();
        params.put("token", token);
        return params;
    }

    public final PurchaseResultListener auth;

    public BuyKrediRequest(PurchaseResultListener auth, String url, Listener<String> onSuccess, ErrorListener onError) {
        // Method code 1 is Volley's POST, which is what makes getParams supply the request body.
        super(1, url, onSuccess, onError);
        this.auth = auth;
    }
}

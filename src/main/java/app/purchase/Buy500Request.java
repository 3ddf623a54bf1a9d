/*
 * Volley POST request that asks the server to record a purchase of the fixed product
 * "buy500kredi". It sends the token from session.purchase.d(), and the reply goes to the listener
 * and error listener given at construction.
 */
package app.purchase;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class Buy500Request extends StringRequest {

    public final PurchaseResultListener session;

    public Buy500Request(
            PurchaseResultListener session,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST, so the map from getParams is sent as the form-encoded body.
        super(1, url, listener, errorListener);
        this.session = session;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", "buy500kredi");
        // The token is read when Volley builds the body, not when the request is constructed, so
        // session.purchase must be set by then.
        params.put("token", session.purchase.d());
        return params;
    }
}

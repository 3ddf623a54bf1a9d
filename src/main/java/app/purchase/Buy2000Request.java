/*
 * Volley POST request whose form body asks for the buy2000kredi product and sends the value of
 * session.purchase.d() as the token. The response and any error go to the listeners passed to the
 * constructor.
 */
package app.purchase;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class Buy2000Request extends StringRequest {
    public final PurchaseResultListener session;

    public Buy2000Request(PurchaseResultListener vipsatinal2, String url, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        super(1, url, successListener, errorListener);
        this.session = vipsatinal2;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("productId", "buy2000kredi");
        hashmap.put("token", this.session.purchase.d());
        return hashmap;
    }
}

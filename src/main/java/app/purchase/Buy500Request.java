package app.purchase;

import java.util.HashMap;
import java.util.Map;

public final class Buy500Request extends h2.i_2 {

    public final PurchaseResultListener session;

    public Buy500Request(
            PurchaseResultListener session,
            String url,
            g2.p_2.b_2 listener,
            g2.p_2.a_2 errorListener) {
        super(1, url, listener, errorListener);
        this.session = session;
    }

    @Override
    public final Map<String, String> l() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", "buy500kredi");
        params.put("token", session.purchase.d());
        return params;
    }
}

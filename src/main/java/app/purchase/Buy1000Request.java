package app.purchase;

import java.util.HashMap;
import java.util.Map;

public final class Buy1000Request extends h2.i_2 {

    public final PurchaseResultListener session;

    public Buy1000Request(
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
        params.put("productId", "buy1000kredi");
        params.put("token", session.purchase.d());
        return params;
    }
}

package app.purchase;

import java.util.HashMap;
import java.util.Map;

public final class Buy2000Request extends h2.i_2 {
    public final PurchaseResultListener session;

    public Buy2000Request(PurchaseResultListener vipsatinal2, String url, g2.p_2.b_2 successListener, g2.p_2.a_2 errorListener) {
        super(1, url, successListener, errorListener);
        this.session = vipsatinal2;
    }

    @Override
    public final Map<String, String> l() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("productId", "buy2000kredi");
        hashmap.put("token", this.session.purchase.d());
        return hashmap;
    }
}

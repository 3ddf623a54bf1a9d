package app.purchase;

import java.util.HashMap;
import java.util.Map;

public final class Buy50Request extends h2.i_2 {
    public final PurchaseResultListener session;

    public Buy50Request(PurchaseResultListener vipsatinal2, String s, g2.p_2.b_2 successListener, g2.p_2.a_2 errorListener) {
        super(1, s, successListener, errorListener);
        this.session = vipsatinal2;
    }

    @Override
    public final Map<String, String> l() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("productId", "buy50kredi");
        hashmap.put("token", this.session.purchase.d());
        return hashmap;
    }
}

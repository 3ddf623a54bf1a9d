// Stand-in for Play Billing's Purchase: read from the purchase JSON the store sends. The code calls
// both spellings of the getters: a()/getOrderId(), b() (product ids), c()/getPurchaseTime(),
// d()/getPurchaseToken().
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the getters shown exist here; Play Billing's Purchase also has getOriginalJson,
 * getPurchaseState, isAcknowledged and more.
 */
public class Purchase {
    private final String json;
    private final String signature;
    private final JSONObject data;

    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        this.data = new JSONObject(json);
    }

    public String getOrderId() { return data.optString("orderId", null); }
    public String a() { return getOrderId(); }

    public List<String> b() {
        List<String> ids = new ArrayList<>();
        JSONArray array = data.optJSONArray("productIds");
        if (array != null) for (int i = 0; i < array.length(); i++) ids.add(array.optString(i));
        else if (data.has("productId")) ids.add(data.optString("productId"));
        return ids;
    }

    public long getPurchaseTime() { return data.optLong("purchaseTime"); }
    public long c() { return getPurchaseTime(); }

    public String getPurchaseToken() { return data.optString("token", data.optString("purchaseToken")); }
    public String d() { return getPurchaseToken(); }

    public String getSignature() { return signature; }

    @Override
    public String toString() { return "Purchase. Json: " + json; }
}

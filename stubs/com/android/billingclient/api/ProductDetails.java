// Stand-in for Play Billing's ProductDetails, read from the store's product JSON, under the fields
// the code reads: c = productId, d_3 = type, f = skuDetailsToken, g = serializedDocid; a() = the
// one-time offer (a = its offer token), b() = package name.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails {
    public final String c;
    public final String d_3;
    public final String f;
    public final String g;
    private final JSONObject data;
    private final OneTimePurchaseOfferDetails offer;

    public ProductDetails(String json) throws JSONException {
        data = new JSONObject(json);
        // A missing productId or type throws JSONException here; the library reads both with
        // optString and throws IllegalArgumentException when either is empty.
        c = data.getString("productId");
        d_3 = data.getString("type");
        f = data.optString("skuDetailsToken");
        g = data.optString("serializeDocid", null);
        JSONObject offerJson = data.optJSONObject("oneTimePurchaseOfferDetails");
        offer = offerJson == null ? null : new OneTimePurchaseOfferDetails(offerJson);
    }

    public OneTimePurchaseOfferDetails a() { return offer; }

    public String b() { return data.optString("packageName"); }

    @Override
    public String toString() { return "ProductDetails{jsonString='" + data + "'}"; }

    public static class OneTimePurchaseOfferDetails {
        public final String a;
        public final String formattedPrice;

        OneTimePurchaseOfferDetails(JSONObject json) {
            a = json.optString("offerIdToken");
            formattedPrice = json.optString("formattedPrice");
        }
    }
}

// Stand-in for Play Billing's BillingFlowParams and its nested types, filled through the fields the
// code sets (see kredisatinal.launchPurchase).
package com.android.billingclient.api;

import java.util.ArrayList;

import billinginternal.ImmutableList;

public class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public ImmutableList e;
    public ArrayList f;
    public boolean g;

    public static class ProductDetailsParams {
        public final ProductDetails a;
        public final String b;

        public ProductDetailsParams(Builder builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class Builder {
            public ProductDetails a;
            public String b;
        }
    }

    public static class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}

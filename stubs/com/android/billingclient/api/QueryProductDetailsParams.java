// Stand-in for Play Billing's QueryProductDetailsParams: the products to query (a), each with its
// id (a) and type (b); the builders are filled through their fields as the code does.
package com.android.billingclient.api;

import billinginternal.ImmutableList;

public class QueryProductDetailsParams {
    public final ImmutableList a;

    /**
     * The product list is not checked here; the library's builder rejects an empty list and
     * products of mixed types.
     */
    public QueryProductDetailsParams(Builder builder) { a = builder.a; }

    public static class Builder {
        public ImmutableList a;
    }

    public static class Product {
        public final String a;
        public final String b;

        Product(Product.Builder builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class Builder {
            public String a;
            public String b;

            public Product a() {
                if (a == null) throw new IllegalArgumentException("Product id must be provided.");
                if (b == null) throw new IllegalArgumentException("Product type must be provided.");
                return new Product(this);
            }
        }
    }
}

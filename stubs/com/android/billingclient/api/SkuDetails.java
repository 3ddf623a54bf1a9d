// Stand-in for Play Billing's SkuDetails (the older product type; the code only casts to it).
package com.android.billingclient.api;

/**
 * Empty here; the library's SkuDetails wraps product JSON with getters.
 */
public class SkuDetails {
}

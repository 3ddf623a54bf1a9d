// Stand-in for Play Billing's internal table of BillingResult constants, under the code's name.
package com.android.billingclient.api;

public final class f_2 {
    public static final BillingResult b = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult c = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult d = new BillingResult(-2, "Play Store version installed does not support cross selling products.");
    public static final BillingResult f = new BillingResult(0, "");
    public static final BillingResult g = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult h = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult i = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult j = new BillingResult(-2, "Client does not support multi-item purchases.");
    public static final BillingResult k = new BillingResult(-2, "Client does not support offer_id_token.");
    public static final BillingResult l = new BillingResult(-2, "Client does not support ProductDetails.");
}

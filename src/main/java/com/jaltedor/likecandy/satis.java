/*
 * Six-field sale record that the purchase flow builds and pushes twice, once to the shared "satis"
 * list and once under the buyer. It has only plain accessors.
 */
package com.jaltedor.likecandy;

import firebasedb.DbModel;

/** One credit sale, stored under "satis" and under the buyer's "users/<uid>/satis". */
@DbModel
public class satis {
    private String orderid;
    private String productid;
    private String tutar;
    private String userid;
    private String userphone;
    private long purchasetime;

    /**
     * Lets an empty record be created and then filled through the setters.
     */
    public satis() {
    }

    /**
     * Five String parameters sit side by side, so swapping any two still compiles and mislabels
     * the record. Callers must pass order id, product id, tutar, user id, phone and purchase time
     * in that order.
     */
    public satis(String orderid, String productid, String tutar, String userid, String userphone, long purchasetime) {
        this.orderid = orderid;
        this.productid = productid;
        this.tutar = tutar;
        this.userid = userid;
        this.userphone = userphone;
        this.purchasetime = purchasetime;
    }

    public String getOrderid() { return orderid; }
    public String getProductid() { return productid; }
    public String getTutar() { return tutar; }
    public String getUserid() { return userid; }
    public String getUserphone() { return userphone; }
    public long getPurchasetime() { return purchasetime; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
    public void setProductid(String productid) { this.productid = productid; }
    public void setTutar(String tutar) { this.tutar = tutar; }
    public void setUserid(String userid) { this.userid = userid; }
    public void setUserphone(String userphone) { this.userphone = userphone; }
    public void setPurchasetime(long purchasetime) { this.purchasetime = purchasetime; }
}

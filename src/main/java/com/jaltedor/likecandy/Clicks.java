/*
 * Holds one click record, a user id plus a long click time, as a database model with a no-argument
 * constructor and getter/setter pairs.
 */
package com.jaltedor.likecandy;

import firebasedb.DbModel;

@DbModel
public class Clicks {
    private String userid;
    private long clicktime;

    /**
     * Leaves userid null and clicktime 0 until the setters or the two-argument constructor fill
     * them.
     */
    public Clicks(){}

    public Clicks(String userid, long clicktime) {
        this.userid = userid;
        this.clicktime = clicktime;
    }

    public long getClicktime() {
        return clicktime;
    }

    public String getUserid() {
        return userid;
    }

    public void setClicktime(long clicktime) {
        this.clicktime = clicktime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}

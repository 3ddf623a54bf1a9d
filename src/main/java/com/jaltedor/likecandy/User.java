/*
 * Holds one user's record as plain fields, marked with the DbModel annotation, and exposes each
 * field through a matching getter and setter. An instance is built either empty, through the
 * no-argument constructor and then the setters, or in one step through the full constructor, which
 * fills most fields but not all. No method checks or derives anything: each setter stores its
 * argument unchanged and each getter returns the stored value. Any range or format rule for these
 * values therefore lives in the code that fills them.
 */
package com.jaltedor.likecandy;

import firebasedb.DbModel;

@DbModel
public class User {
    /**
     * Most fields are private and reached only through the accessors below; numeric fields start
     * at zero and String fields at null until something sets them.
     */
    private  long appversion;
    /**
     * This field, the next two and createdtime are public, so outside code can change them
     * directly without going through their setters; the accessors below read and write the same
     * storage.
     */
    public  long   bonusbastime;
    public  long       bonusbittime;
    public  String  bonusgosterdurum;
    private  long coincount;
    private  long clickcount;
    private  long lastclicktime;
    public  long createdtime;
    private long totalordervalue;
    private String userlastname;
    private String phonenumber;
    private String instaaccount;
    private long lastordertime;
    private long totalclickcount;
    private String lastorder;
    private String giverating;
    private String useronay;
    private String userdurum;
    private long now;
    private String useruid;
    private String userderece;
    private long gift50;
    private long gift100;
    private long gift250;
    private long gift500;
    private long gift1000;
    /**
     * The only int field; its getter and setter use int, while every other number in this class is
     * a long.
     */
    private int adtrack;
    private long time;

    /**
     * Leaves every field at its default, zero or null, so an instance can be created first and
     * then filled field by field through the setters.
     */
    public User() {

    }

    /**
     * The parameters follow a different order from the field declarations, and many neighbouring
     * ones share a type (long or String), so swapped arguments still compile and land in the wrong
     * fields. Match each argument to the assignment below, not to the declaration order.
     * userlastname, giverating, adtrack and time are not parameters and stay null or zero after
     * this constructor runs.
     */
    public User(String useruid, String phonenumber, String userdurum,String useronay,long appversion, long coincount, long now, long lastclicktime, long clickcount,  long totalclickcount, long lastordertime, String lastorder, String instaaccount, long totalordervalue, String userderece, long gift50, long gift100, long gift250, long gift500, long gift1000, String bonusgosterdurum, long bonusbastime, long bonusbittime, long createdtime) {
        this.useruid = useruid;
        this.phonenumber = phonenumber;
        this.userdurum= userdurum;
        this.useronay=useronay;
        this.appversion = appversion;
        this.coincount = coincount;
        this.now = now;
        this.lastclicktime = lastclicktime;
        this.clickcount = clickcount;
        this.totalclickcount = totalclickcount;
        this.lastordertime = lastordertime;
        this.lastorder = lastorder;
        this.instaaccount = instaaccount;
        this.totalordervalue = totalordervalue;
        this.userderece = userderece;
        // The five gift counters are stored exactly as given, each in its own field; nothing here
        // sums, compares or checks them.
        this.gift50 = gift50;
        this.gift100 = gift100;
        this.gift250 = gift250;
        this.gift500 = gift500;
        this.gift1000 = gift1000;
        this.bonusgosterdurum=bonusgosterdurum;
        this.bonusbastime=bonusbastime;
        this.bonusbittime=bonusbittime;

        this.createdtime=createdtime;
    }

    /**
     * Returns zero until setAdtrack is called, because neither constructor sets adtrack; the same
     * holds for time.
     */
    public int getAdtrack() {
        return adtrack;
    }

    public long getTime() {
        return time;
    }

    public void setAdtrack(int adtrack) {
        this.adtrack = adtrack;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getAppversion() {
        return appversion;
    }

    public long getBonusbastime() {
        return bonusbastime;
    }

    public long getBonusbittime() {
        return bonusbittime;
    }

    public String getBonusgosterdurum() {
        return bonusgosterdurum;
    }

    public long getClickcount() {
        return clickcount;
    }

    public long getCoincount() {
        return coincount;
    }

    public long getCreatedtime() {
        return createdtime;
    }

    public long getGift100() {
        return gift100;
    }

    public long getGift1000() {
        return gift1000;
    }

    public long getGift250() {
        return gift250;
    }

    public long getGift50() {
        return gift50;
    }

    public long getGift500() {
        return gift500;
    }

    /**
     * Only setGiverating writes this field, so an instance from either constructor returns null
     * here.
     */
    public String getGiverating() {
        return giverating;
    }

    public String getInstaaccount() {
        return instaaccount;
    }

    public long getLastclicktime() {
        return lastclicktime;
    }

    public String getLastorder() {
        return lastorder;
    }

    public long getLastordertime() {
        return lastordertime;
    }

    public long getNow() {
        return now;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public long getTotalclickcount() {
        return totalclickcount;
    }

    public long getTotalordervalue() {
        return totalordervalue;
    }

    public String getUserderece() {
        return userderece;
    }

    public String getUserdurum() {
        return userdurum;
    }

    /**
     * Returns null unless setUserlastname has been called, since neither constructor sets this
     * field.
     */
    public String getUserlastname() {
        return userlastname;
    }

    public String getUseronay() {
        return useronay;
    }

    public String getUseruid() {
        return useruid;
    }

    public void setAppversion(long appversion) {
        this.appversion = appversion;
    }

    public void setBonusbastime(long bonusbastime) {
        this.bonusbastime = bonusbastime;
    }

    public void setBonusbittime(long bonusbittime) {
        this.bonusbittime = bonusbittime;
    }

    public void setBonusgosterdurum(String bonusgosterdurum) {
        this.bonusgosterdurum = bonusgosterdurum;
    }

    public void setClickcount(long clickcount) {
        this.clickcount = clickcount;
    }

    public void setCoincount(long coincount) {
        this.coincount = coincount;
    }

    public void setCreatedtime(long createdtime) {
        this.createdtime = createdtime;
    }

    public void setGift100(long gift100) {
        this.gift100 = gift100;
    }

    public void setGift1000(long gift1000) {
        this.gift1000 = gift1000;
    }

    public void setGift250(long gift250) {
        this.gift250 = gift250;
    }

    public void setGift50(long gift50) {
        this.gift50 = gift50;
    }

    public void setGift500(long gift500) {
        this.gift500 = gift500;
    }

    public void setGiverating(String giverating) {
        this.giverating = giverating;
    }

    public void setInstaaccount(String instaaccount) {
        this.instaaccount = instaaccount;
    }

    public void setLastclicktime(long lastclicktime) {
        this.lastclicktime = lastclicktime;
    }

    public void setLastorder(String lastorder) {
        this.lastorder = lastorder;
    }

    public void setLastordertime(long lastordertime) {
        this.lastordertime = lastordertime;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setTotalclickcount(long totalclickcount) {
        this.totalclickcount = totalclickcount;
    }

    public void setTotalordervalue(long totalordervalue) {
        this.totalordervalue = totalordervalue;
    }

    public void setUserderece(String userderece) {
        this.userderece = userderece;
    }

    public void setUserdurum(String userdurum) {
        this.userdurum = userdurum;
    }

    public void setUserlastname(String userlastname) {
        this.userlastname = userlastname;
    }

    public void setUseronay(String useronay) {
        this.useronay = useronay;
    }

    public void setUseruid(String useruid) {
        this.useruid = useruid;
    }
}

/*
 * Holds the settings node as plain data: every field is private with a matching public getter and
 * setter, and there is no logic. The class has only the implicit empty constructor, so a new
 * instance starts with nulls and zeros and is filled one field at a time. The tests read the whole
 * node into this class and pass selected values on as extras to the main menu and to the credit
 * store, so renaming a property changes which stored key fills it.
 */
package com.jaltedor.likecandy;

/** The settings node "others": one property per setting the screens read. */
public class others {
    private String appversion;
    private String rootcontrol;
    private String paketstr;
    private String shutdown;
    /**
     * Reaches the credit store as the "satlink" extra when the buy button opens the store.
     */
    private String satlink;
    /**
     * reklink, reklimit, reklamtakibi, responsestr, hourlimit, eskikilit, timelimit,
     * blockcoinlimit and the two blockmodel strings are the values the tests hand to anamenu as
     * extras of the same name. The two blockmodel thresholds are not among them.
     */
    private String reklink;
    /**
     * Stored as a number: an absent key leaves this long at 0, whereas the String fields stay
     * null.
     */
    private long reklimit;
    private String useragreementlink;
    private String reklamtakibi;
    private String policylink;
    private String responsestr;
    private long hourlimit;
    private String eskikilit;
    private String removedcountries;
    private long timelimit;
    private long blockcoinlimit;
    private String blockmodel1;
    private String blockmodel2;
    private long blockmodel1threshold;
    private long blockmodel2threshold;
    /**
     * When the tests set this to "0", the buy button only shows a toast and starts no activity.
     */
    private String kredisatisi;
    /**
     * The six kampanya values are Strings here, yet the store receives kampanya100 as a long extra
     * (10 in the tests). The 100-credit purchase flow adds that long on top of the 100 coins it
     * credits.
     */
    private String kampanya50;
    private String kampanya100;
    private String kampanya250;
    private String kampanya500;
    private String kampanya1000;
    private String kampanya2000;
    /**
     * The tutar values reach the store as text, for example "23.99 USD" for tutar2000. The
     * 100-credit sale record stores its tutar100 extra exactly as given.
     */
    private String tutar50;
    private String tutar100;
    private String tutar250;
    private String tutar500;
    private String tutar1000;
    private String tutar2000;
    /**
     * The durum values are copied to the store intent as Strings, such as durum500 set to "1" in
     * the tests.
     */
    private String durum50;
    private String durum100;
    private String durum250;
    private String durum500;
    private String durum1000;
    private String durum2000;
    /**
     * Besides reaching the store, a gpacontroller of "1" stops the 100-credit purchase flow from
     * flagging orders whose id lacks the "GPA" prefix.
     */
    private String gpacontroller;
    /**
     * At "0", the reward-claim button only shows a toast and credits nothing.
     */
    private String kredikazanimi;
    /**
     * At "1", an announcement dialog shows when the menu opens.
     */
    private String duyurudurum;
    /**
     * At "1", that dialog gets a confirm button that opens duyurulink in a viewer activity.
     */
    private String duyurulinkdurum;
    private String duyuru;
    private String duyurulink;
    private String helpaccount;

    /**
     * Each getter returns its field unchanged and each setter overwrites it without any check, so
     * null or empty Strings pass straight through to the screens.
     */
    public String getAppversion() { return appversion; }
    public void setAppversion(String appversion) { this.appversion = appversion; }
    public String getRootcontrol() { return rootcontrol; }
    public void setRootcontrol(String rootcontrol) { this.rootcontrol = rootcontrol; }
    public String getPaketstr() { return paketstr; }
    public void setPaketstr(String paketstr) { this.paketstr = paketstr; }
    public String getShutdown() { return shutdown; }
    public void setShutdown(String shutdown) { this.shutdown = shutdown; }
    public String getSatlink() { return satlink; }
    public void setSatlink(String satlink) { this.satlink = satlink; }
    public String getReklink() { return reklink; }
    public void setReklink(String reklink) { this.reklink = reklink; }
    public long getReklimit() { return reklimit; }
    public void setReklimit(long reklimit) { this.reklimit = reklimit; }
    public String getUseragreementlink() { return useragreementlink; }
    public void setUseragreementlink(String useragreementlink) { this.useragreementlink = useragreementlink; }
    public String getReklamtakibi() { return reklamtakibi; }
    public void setReklamtakibi(String reklamtakibi) { this.reklamtakibi = reklamtakibi; }
    public String getPolicylink() { return policylink; }
    public void setPolicylink(String policylink) { this.policylink = policylink; }
    public String getResponsestr() { return responsestr; }
    public void setResponsestr(String responsestr) { this.responsestr = responsestr; }
    public long getHourlimit() { return hourlimit; }
    public void setHourlimit(long hourlimit) { this.hourlimit = hourlimit; }
    public String getEskikilit() { return eskikilit; }
    public void setEskikilit(String eskikilit) { this.eskikilit = eskikilit; }
    public String getRemovedcountries() { return removedcountries; }
    public void setRemovedcountries(String removedcountries) { this.removedcountries = removedcountries; }
    public long getTimelimit() { return timelimit; }
    public void setTimelimit(long timelimit) { this.timelimit = timelimit; }
    public long getBlockcoinlimit() { return blockcoinlimit; }
    public void setBlockcoinlimit(long blockcoinlimit) { this.blockcoinlimit = blockcoinlimit; }
    public String getBlockmodel1() { return blockmodel1; }
    public void setBlockmodel1(String blockmodel1) { this.blockmodel1 = blockmodel1; }
    public String getBlockmodel2() { return blockmodel2; }
    public void setBlockmodel2(String blockmodel2) { this.blockmodel2 = blockmodel2; }
    public long getBlockmodel1threshold() { return blockmodel1threshold; }
    public void setBlockmodel1threshold(long blockmodel1threshold) { this.blockmodel1threshold = blockmodel1threshold; }
    public long getBlockmodel2threshold() { return blockmodel2threshold; }
    public void setBlockmodel2threshold(long blockmodel2threshold) { this.blockmodel2threshold = blockmodel2threshold; }
    public String getKredisatisi() { return kredisatisi; }
    public void setKredisatisi(String kredisatisi) { this.kredisatisi = kredisatisi; }
    public String getKampanya50() { return kampanya50; }
    public void setKampanya50(String kampanya50) { this.kampanya50 = kampanya50; }
    public String getKampanya100() { return kampanya100; }
    public void setKampanya100(String kampanya100) { this.kampanya100 = kampanya100; }
    public String getKampanya250() { return kampanya250; }
    public void setKampanya250(String kampanya250) { this.kampanya250 = kampanya250; }
    public String getKampanya500() { return kampanya500; }
    public void setKampanya500(String kampanya500) { this.kampanya500 = kampanya500; }
    public String getKampanya1000() { return kampanya1000; }
    public void setKampanya1000(String kampanya1000) { this.kampanya1000 = kampanya1000; }
    public String getKampanya2000() { return kampanya2000; }
    public void setKampanya2000(String kampanya2000) { this.kampanya2000 = kampanya2000; }
    public String getTutar50() { return tutar50; }
    public void setTutar50(String tutar50) { this.tutar50 = tutar50; }
    public String getTutar100() { return tutar100; }
    public void setTutar100(String tutar100) { this.tutar100 = tutar100; }
    public String getTutar250() { return tutar250; }
    public void setTutar250(String tutar250) { this.tutar250 = tutar250; }
    public String getTutar500() { return tutar500; }
    public void setTutar500(String tutar500) { this.tutar500 = tutar500; }
    public String getTutar1000() { return tutar1000; }
    public void setTutar1000(String tutar1000) { this.tutar1000 = tutar1000; }
    public String getTutar2000() { return tutar2000; }
    public void setTutar2000(String tutar2000) { this.tutar2000 = tutar2000; }
    public String getDurum50() { return durum50; }
    public void setDurum50(String durum50) { this.durum50 = durum50; }
    public String getDurum100() { return durum100; }
    public void setDurum100(String durum100) { this.durum100 = durum100; }
    public String getDurum250() { return durum250; }
    public void setDurum250(String durum250) { this.durum250 = durum250; }
    public String getDurum500() { return durum500; }
    public void setDurum500(String durum500) { this.durum500 = durum500; }
    public String getDurum1000() { return durum1000; }
    public void setDurum1000(String durum1000) { this.durum1000 = durum1000; }
    public String getDurum2000() { return durum2000; }
    public void setDurum2000(String durum2000) { this.durum2000 = durum2000; }
    public String getGpacontroller() { return gpacontroller; }
    public void setGpacontroller(String gpacontroller) { this.gpacontroller = gpacontroller; }
    public String getKredikazanimi() { return kredikazanimi; }
    public void setKredikazanimi(String kredikazanimi) { this.kredikazanimi = kredikazanimi; }
    public String getDuyurudurum() { return duyurudurum; }
    public void setDuyurudurum(String duyurudurum) { this.duyurudurum = duyurudurum; }
    public String getDuyurulinkdurum() { return duyurulinkdurum; }
    public void setDuyurulinkdurum(String duyurulinkdurum) { this.duyurulinkdurum = duyurulinkdurum; }
    public String getDuyuru() { return duyuru; }
    public void setDuyuru(String duyuru) { this.duyuru = duyuru; }
    public String getDuyurulink() { return duyurulink; }
    public void setDuyurulink(String duyurulink) { this.duyurulink = duyurulink; }
    public String getHelpaccount() { return helpaccount; }
    public void setHelpaccount(String helpaccount) { this.helpaccount = helpaccount; }
}

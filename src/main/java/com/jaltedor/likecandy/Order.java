/*
 * Order record as a database model: fifteen String fields and one long timestamp, each with a
 * getter and setter, plus an empty constructor and one that sets all sixteen values.
 */
package com.jaltedor.likecandy;

import firebasedb.DbModel;

@DbModel
public class Order {
    /**
     * Quantities, credit and refund are kept as Strings, so any arithmetic on them needs parsing
     * by the caller; nothing here checks their format.
     */
    private String siparişedilen,siparişkategori,siparişmiktar,başlangıçmiktar,kalanmiktar,siparişdurum,siparişkredi,siparişiade,siparişurl,siparişkey,siparişaction,siparişid,siparişuserid,siparişuserphone,veriçekmedurum;
    /**
     * Unlike the other fields this one is public, so it can be written directly as well as through
     * its setter.
     */
    public long siparişzamanı;

    /**
     * Leaves every String null and the timestamp 0 until setters fill them.
     */
    public Order() {
    }

    /**
     * The long timestamp comes first, then the Strings in the same order as their field
     * declaration; since fifteen parameters share the String type, swapping two arguments still
     * compiles.
     */
    public Order(long siparişzamanı,String siparişedilen,String siparişkategori,String siparişmiktar,String başlangıçmiktar,String kalanmiktar,String siparişdurum,String siparişkredi,String siparişiade,String siparişurl,String siparişkey,String siparişaction,String siparişid,String siparişuserid,String siparişuserphone,String veriçekmedurum) {
        this.siparişzamanı = siparişzamanı;
        this.siparişedilen = siparişedilen;
        this.siparişkategori = siparişkategori;
        this.siparişmiktar = siparişmiktar;
        this.başlangıçmiktar = başlangıçmiktar;
        this.kalanmiktar = kalanmiktar;
        this.siparişdurum = siparişdurum;
        this.siparişkredi = siparişkredi;
        this.siparişiade = siparişiade;
        this.siparişurl = siparişurl;
        this.siparişkey = siparişkey;
        this.siparişaction = siparişaction;
        this.siparişid = siparişid;
        this.siparişuserid = siparişuserid;
        this.siparişuserphone = siparişuserphone;
        this.veriçekmedurum = veriçekmedurum;
    }

    /**
     * Getters return the stored value as-is; a field never set returns null, or 0 for the
     * timestamp.
     */
    public long getSiparişzamanı(){
        return siparişzamanı;
    }

    public String getSiparişedilen(){
        return siparişedilen;
    }

    public String getSiparişkategori(){
        return siparişkategori;
    }

    public String getSiparişmiktar(){
        return siparişmiktar;
    }

    public String getBaşlangıçmiktar(){
        return başlangıçmiktar;
    }

    public String getKalanmiktar(){
        return kalanmiktar;
    }

    public String getSiparişdurum(){
        return siparişdurum;
    }

    public String getSiparişkredi(){
        return siparişkredi;
    }

    public String getSiparişiade(){
        return siparişiade;
    }

    public String getSiparişurl(){
        return siparişurl;
    }

    public String getSiparişkey() { return siparişkey; }

    public String getSiparişaction() { return siparişaction; }

    public String getSiparişid() { return siparişid; }

    public String getSiparişuserid() { return siparişuserid; }

    public String getSiparişuserphone() { return siparişuserphone; }
    public String getVeriçekmedurum() { return veriçekmedurum; }


    /**
     * Setters overwrite the field without any check, so null or empty values are stored unchanged.
     */
    public void setSiparişzamanı(long siparişzamanı){
         this.siparişzamanı = siparişzamanı;
    }
    public void setSiparişedilen(String siparişedilen){
        this.siparişedilen = siparişedilen;
    }
    public void setSiparişkategori(String siparişkategori){
        this.siparişkategori = siparişkategori;
    }
    public void setSiparişmiktar(String siparişmiktar){
        this.siparişmiktar = siparişmiktar;

    }
    public void setBaşlangıçmiktar(String başlangıçmiktar){
        this.başlangıçmiktar =başlangıçmiktar;
    }
    public void setKalanmiktar(String kalanmiktar){
        this.kalanmiktar = kalanmiktar;
    }
    public void setSiparişdurum(String siparişdurum){
        this.siparişdurum = siparişdurum;
    }
    public void setSiparişkredi(String siparişkredi){
        this.siparişkredi = siparişkredi;
    }
    public void setSiparişiade(String siparişiade){
        this.siparişiade = siparişiade;
    }
    public void setSiparişurl(String siparişurl){
        this.siparişurl = siparişurl;
    }
    public void setSiparişkey(String siparişkey){  this.siparişkey = siparişkey; }
    public void setSiparişaction(String siparişaction){
        this.siparişaction = siparişaction;
    }
    public void setSiparişid(String siparişid){  this.siparişid = siparişid; }
    public void setSiparişuserid(String siparişuserid){
        this.siparişuserid = siparişuserid;
    }
    public void setSiparişuserphone(String siparişuserphone){
        this.siparişuserphone = siparişuserphone;
    }
    public void setVeriçekmedurum(String veriçekmedurum){  this.veriçekmedurum = veriçekmedurum; }

}

/*
 * Holds twelve String properties, each with a public getter and setter, plus an empty constructor
 * and one that sets all twelve at once. Nothing is checked or converted, so every value stays a
 * String and callers do any parsing.
 */
package com.jaltedor.likecandy;

public class api {
    private String kat_goster;
    private String kat_key;
    private String kat_minadet;
    private String kat_minkredi;
    private String kat_eksi;
    /**
     * The identifier uses the non-ASCII letter ç, as do its accessor names, so the source must be
     * read as UTF-8 and any name-based mapping sees ç in the property name.
     */
    private String kat_çarpan;
    private String kat_name;
    private String kat_service;
    private String kat_durum;
    private String kat_url;
    private String kat_aciklama;
    private String kat_satilan;


    /**
     * Leaves every field null; a no-argument constructor with public getters and setters is the
     * shape that reflection-based object mappers need.
     */
    public api(){

    }
    /**
     * Parameter order differs from field order: kat_durum comes first and kat_çarpan before
     * kat_eksi. Since every parameter is a String, a call that follows the field order still
     * compiles but stores values in the wrong fields.
     */
    public api(String kat_durum,String kat_key,String kat_minadet,String kat_minkredi,String kat_çarpan,String kat_eksi,String kat_name,String kat_service,String kat_url,String kat_goster,String kat_aciklama,String kat_satilan) {
        this.kat_durum = kat_durum;
        this.kat_key = kat_key;
        this.kat_minadet = kat_minadet;
        this.kat_minkredi = kat_minkredi;
        this.kat_eksi = kat_eksi;
        this.kat_çarpan = kat_çarpan;
        this.kat_name = kat_name;
        this.kat_service = kat_service;
        this.kat_url = kat_url;
        this.kat_goster = kat_goster;
        this.kat_aciklama = kat_aciklama;
        this.kat_satilan = kat_satilan;
    }

    public String getKat_aciklama() {
        return kat_aciklama;
    }

    public String getKat_durum() {
        return kat_durum;
    }

    public String getKat_eksi() {
        return kat_eksi;
    }

    public String getKat_goster() {
        return kat_goster;
    }

    public String getKat_key() {
        return kat_key;
    }

    public String getKat_minadet() {
        return kat_minadet;
    }

    public String getKat_minkredi() {
        return kat_minkredi;
    }

    public String getKat_name() {
        return kat_name;
    }

    public String getKat_satilan() {
        return kat_satilan;
    }

    public String getKat_service() {
        return kat_service;
    }

    public String getKat_url() {
        return kat_url;
    }

    public String getKat_çarpan() {
        return kat_çarpan;
    }

    public void setKat_aciklama(String kat_aciklama) {
        this.kat_aciklama = kat_aciklama;
    }

    public void setKat_durum(String kat_durum) {
        this.kat_durum = kat_durum;
    }

    public void setKat_eksi(String kat_eksi) {
        this.kat_eksi = kat_eksi;
    }

    public void setKat_goster(String kat_goster) {
        this.kat_goster = kat_goster;
    }

    public void setKat_key(String kat_key) {
        this.kat_key = kat_key;
    }

    public void setKat_minadet(String kat_minadet) {
        this.kat_minadet = kat_minadet;
    }

    public void setKat_minkredi(String kat_minkredi) {
        this.kat_minkredi = kat_minkredi;
    }

    public void setKat_name(String kat_name) {
        this.kat_name = kat_name;
    }

    public void setKat_satilan(String kat_satilan) {
        this.kat_satilan = kat_satilan;
    }

    public void setKat_service(String kat_service) {
        this.kat_service = kat_service;
    }

    public void setKat_url(String kat_url) {
        this.kat_url = kat_url;
    }

    public void setKat_çarpan(String kat_çarpan) {
        this.kat_çarpan = kat_çarpan;
    }
}

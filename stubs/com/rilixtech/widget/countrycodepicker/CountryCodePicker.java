// Stand-in for CountryCodePicker (not served): shows the selected country's "+code"; a tap opens a
// list of the master countries (all below unless setCustomMasterCountries narrows it) to pick from.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows only plain text, the ISO code and "+code", with no flag, unlike the library's picker,
 * which shows the selected country's flag.
 */
public class CountryCodePicker extends TextView {
    private static final String ALL = "af93,al355,dz213,ad376,ao244,aq672,ar54,am374,aw297,au61,at43,az994,bh973,"
            + "bd880,by375,be32,bz501,bj229,bt975,bo591,ba387,bw267,br55,bn673,bg359,bf226,mm95,bi257,kh855,cm237,"
            + "ca1,cv238,cf236,td235,cl56,cn86,cx61,cc61,co57,km269,cg242,cd243,ck682,cr506,hr385,cu53,cw599,cy357,"
            + "cz420,dk45,dj253,tl670,ec593,eg20,sv503,gq240,er291,ee372,et251,fk500,fo298,fj679,fi358,fr33,pf689,"
            + "ga241,gm220,ge995,de49,gh233,gi350,gr30,gl299,gt502,gn224,gw245,gy592,gf594,ht509,hn504,hk852,hu36,"
            + "in91,id62,ir98,iq964,ie353,im44,il972,it39,ci225,jp81,jo962,kz7,ke254,ki686,kw965,kg996,ky1,la856,"
            + "lv371,lb961,ls266,lr231,ly218,li423,lt370,lu352,mo853,mk389,mg261,mw265,my60,mv960,ml223,mt356,mh692,"
            + "mr222,mu230,yt262,re262,mq596,mx52,fm691,md373,mc377,mn976,me382,ma212,mz258,na264,nr674,np977,nl31,"
            + "an599,nc687,nz64,ni505,ne227,ng234,nu683,kp850,no47,om968,pk92,pw680,pa507,pg675,py595,pe51,ph63,"
            + "pn64,pl48,pt351,pr1,qa974,ro40,ru7,rw250,bl590,ws685,sm378,st239,sa966,sn221,rs381,sc248,sl232,sg65,"
            + "sx1,sk421,si386,sb677,so252,za27,kr82,es34,lk94,sh290,pm508,sd249,sr597,sz268,se46,ch41,sy963,tw886,"
            + "tj992,tz255,th66,tg228,tk690,to676,tn216,tr90,tm993,tv688,ae971,ug256,gb44,ua380,uy598,us1,uz998,"
            + "vu678,va379,ve58,vn84,wf681,ye967,zm260,zw263,ai1,ag1,bs1,bb1,bm1,vg1,dm1,do1,gd1,jm1,ms1,kn1,lc1,"
            + "vc1,tt1,tc1,vi1,ss211,xk383,is354,ax358,as1,io246,gp590,gu1,gg44,je44,nf672,mp1,ps970,mf590,gs500";
    private final List<String> countries = new ArrayList<>();
    private int selected;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        // The attributes go only to TextView: none of the picker's own XML attributes, such as a
        // default country, are read, so the first entry of the list starts out selected.
        super(context, attrs);
        setCustomMasterCountries(null);
        setOnClickListener(v -> {
            String[] names = new String[countries.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = new Locale("", iso(i)).getDisplayCountry() + " (+" + code(i) + ")";
            }
            new AlertDialog.Builder(getContext()).setItems(names, (d, which) -> select(which)).show();
        });
    }

    /** Comma-separated ISO codes, e.g. "tr,us"; null or empty means every country. */
    public void setCustomMasterCountries(String isoCodes) {
        countries.clear();
        List<String> wanted = isoCodes == null || isoCodes.trim().isEmpty() ? null : List.of(isoCodes.toLowerCase(Locale.ROOT).split("\\s*,\\s*"));
        for (String entry : ALL.split(",")) {
            if (wanted == null || wanted.contains(entry.substring(0, 2))) {
                countries.add(entry);
            }
        }
        select(0);
    }

    /** Selects the first listed country with this calling code; keeps the selection if none has it. */
    public void setCountryForPhoneCode(int phoneCode) {
        for (int i = 0; i < countries.size(); i++) {
            if (code(i).equals(String.valueOf(phoneCode))) {
                select(i);
                return;
            }
        }
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + code(selected);
    }

    private String iso(int i) {
        return countries.get(i).substring(0, 2).toUpperCase(Locale.ROOT);
    }

    private String code(int i) {
        return countries.get(i).substring(2);
    }

    private void select(int i) {
        selected = i;
        setText(countries.isEmpty() ? "" : iso(i) + " +" + code(i));
    }
}

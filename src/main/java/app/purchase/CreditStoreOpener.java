/*
 * Handles a one-time read of the others settings record for the main menu. When sales are switched
 * on (getKredisatisi equals "1"), it opens kredisatinal through the activity's result launcher and
 * passes the sale link, the bonus for each package, the prices and the status flags as extras.
 * Otherwise it shows a long toast saying credit sales are temporarily unavailable. A cancelled
 * read does nothing.
 */
package app.purchase;

import android.content.Intent;
import android.widget.Toast;

import com.jaltedor.likecandy.anamenu;
import com.jaltedor.likecandy.kredisatinal;
import com.jaltedor.likecandy.others;

public final class CreditStoreOpener implements firebasedb.DbValueCallback {
    public final anamenu activity;

    public CreditStoreOpener(anamenu activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(firebasedb.DbSnapshot snapshot) {
        others otherData = (others) snapshot.getValue(others.class);
        // A missing record, or a null kredisatisi value, throws NullPointerException here.
        if (otherData.getKredisatisi().equals("1")) {
            Intent intent = new Intent(activity, kredisatinal.class);
            intent.putExtra("satlink",otherData.getSatlink());
            intent.putExtra("nerden","anamenü");
            // Campaign bonuses are stored as strings and parsed to long; a null or non-numeric
            // value throws NumberFormatException, and nothing is launched.
            intent.putExtra("kampanya50",Long.parseLong(otherData.getKampanya50()));
            intent.putExtra("kampanya100",Long.parseLong(otherData.getKampanya100()));
            intent.putExtra("kampanya250",Long.parseLong(otherData.getKampanya250()));
            intent.putExtra("kampanya500",Long.parseLong(otherData.getKampanya500()));
            intent.putExtra("kampanya1000",Long.parseLong(otherData.getKampanya1000()));
            intent.putExtra("kampanya2000",Long.parseLong(otherData.getKampanya2000()));
            // Prices and status flags are passed through unparsed, in whatever type their getters
            // return.
            intent.putExtra("tutar50",otherData.getTutar50());
            intent.putExtra("tutar100",otherData.getTutar100());
            intent.putExtra("tutar250",otherData.getTutar250());
            intent.putExtra("tutar500",otherData.getTutar500());
            intent.putExtra("tutar1000",otherData.getTutar1000());
            intent.putExtra("tutar2000",otherData.getTutar2000());
            intent.putExtra("durum50",otherData.getDurum50());
            intent.putExtra("durum100",otherData.getDurum100());
            intent.putExtra("durum250",otherData.getDurum250());
            intent.putExtra("durum500",otherData.getDurum500());
            intent.putExtra("durum1000",otherData.getDurum1000());
            intent.putExtra("durum2000",otherData.getDurum2000());
            intent.putExtra("gpacontroller", otherData.getGpacontroller());
            // Launched through resultLauncher so the menu receives a result when the store screen
            // finishes.
            activity.resultLauncher.launch(intent);
        } else {
            Toast.makeText(activity,"Geçici olarak kredi satamıyoruz! \n Daha sonra tekrar deneyiniz...",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCancelled(firebasedb.DbError dbError) {
        // No-op
    }
}

/*
 * List adapter over four parallel string lists. Row i shows its one-based number, the title from
 * textList, the description from tanimlar and the amount from miktarlar. tekmi decides whether the
 * description is shown whole or cut to a short preview. getCount follows textList only, so the
 * other three lists must be at least as long.
 */
package app.purchase;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltedor.likecandy.R;

import java.util.ArrayList;

public final class HashtagAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<String> textList;
    public ArrayList<String> tanimlar;
    public ArrayList<String> miktarlar;
    public ArrayList<String> tekmi;

    /**
     * The ArrayLists are stored by reference, so later changes to the callers' lists show up on
     * the next getView.
     */
    public HashtagAdapter(Activity activity, ArrayList textList, ArrayList tanimlar, ArrayList miktarlar, ArrayList tekmi) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.textList = textList;
        this.tanimlar = tanimlar;
        this.miktarlar = miktarlar;
        this.tekmi = tekmi;
    }

    @Override
    public final int getCount() {
        return this.textList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.textList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is never reused.
        View row = this.inflater.inflate(R.layout.list_satirboostedhashtag, null);
        TextView numberText = row.findViewById(R.id.textView101);
        TextView titleText = row.findViewById(R.id.textView102);
        TextView hashtagsText = row.findViewById(R.id.textView103);
        TextView priceText = row.findViewById(R.id.textView14);
        numberText.setText(String.valueOf(position + 1));
        titleText.setText(this.textList.get(position));
        hashtagsText.setText(this.tanimlar.get(position));
        priceText.setText(this.miktarlar.get(position));
        // Only "1" keeps the full text. Otherwise "abcdefghijklmnopqrstuvwxyz" becomes
        // "abcdefghijklmnopqrst ...", and a text of 20 characters or fewer keeps all of it plus
        // the suffix.
        if (this.tekmi.get(position).equals("1")) {
            hashtagsText.setVisibility(View.VISIBLE);
        } else {
            // Shortened preview of the description
            String tanim = this.tanimlar.get(position);
            hashtagsText.setText(tanim.substring(0, Math.min(20, tanim.length())) + " ...");
        }
        return row;
    }
}

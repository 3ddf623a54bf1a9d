package app.purchase;

import android.app.Activity;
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

    public HashtagAdapter(Activity activity, ArrayList textList2, ArrayList tanimlar2, ArrayList miktarlar2, ArrayList tekmi2) {
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.textList = textList2;
        this.tanimlar = tanimlar2;
        this.miktarlar = miktarlar2;
        this.tekmi = tekmi2;
    }

    @Override
    public final int getCount() {
        return this.textList.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.textList.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.list_satirboostedhashtag, (ViewGroup) null);
        TextView textView = (TextView) inflate.findViewById(R.id.textView101);
        TextView textView2 = (TextView) inflate.findViewById(R.id.textView102);
        TextView textView3 = (TextView) inflate.findViewById(R.id.textView103);
        TextView textView4 = (TextView) inflate.findViewById(R.id.textView14);
        textView.setText(String.valueOf(i + 1));
        textView2.setText((CharSequence) this.textList.get(i));
        textView3.setText((CharSequence) this.tanimlar.get(i));
        textView4.setText((CharSequence) this.miktarlar.get(i));
        if (this.tekmi.get(i).equals("1")) {
            textView3.setVisibility(View.VISIBLE);
        } else {
            // Shortened preview of the description
            String tanim = (String) this.tanimlar.get(i);
            textView3.setText(tanim.substring(0, Math.min(20, tanim.length())) + " ...");
        }
        return inflate;
    }
}

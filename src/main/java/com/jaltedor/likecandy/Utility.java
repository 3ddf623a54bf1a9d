/*
 * Sets a ListView's layout height from the measured heights of at most its first three rows, plus
 * one divider per gap between all of its items.
 */
package com.jaltedor.likecandy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public class Utility {
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Without an adapter there is nothing to measure, so the layout params are left untouched.
        if(listView.getAdapter() == null) return;

        Adapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        // at most the first three items are measured
        for(int i = 0; i < Math.min(3, listAdapter.getCount()); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Row heights cover at most three items, but the divider term counts every item. For
        // example, five rows of 100 px with 2 px dividers give 300 + 2 × 4 = 308 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}

/*
 * Selection listener whose two callbacks are empty, so picking a spinner item has no effect of its
 * own.
 */
package com.jaltedor.likecandy;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener
{
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0)
    {

    }
}

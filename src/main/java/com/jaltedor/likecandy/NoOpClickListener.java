/*
 * Supplies a click listener whose onClick does nothing when called.
 */
package com.jaltedor.likecandy;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {

    }
}

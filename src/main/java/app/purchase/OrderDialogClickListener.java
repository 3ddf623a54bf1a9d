/*
 * Confirm handler for the order success dialog. It logs and cancels the dialog, and cancelling
 * also fires that dialog's dismiss listener.
 */
package app.purchase;

import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class OrderDialogClickListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    public OrderDialogClickListener() {
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        Log.d("geldimi", "geldi");
        sDialog.cancel();
    }
}

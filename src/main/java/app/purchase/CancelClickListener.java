/*
 * SweetAlertDialog button handler that only cancels the dialog it was clicked in.
 */
package app.purchase;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class CancelClickListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    public CancelClickListener() {
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        sDialog.cancel();
    }
}

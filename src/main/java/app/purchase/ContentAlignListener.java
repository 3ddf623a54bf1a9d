/*
 * Show listener for a SweetAlertDialog that centers its content_text and sizes it to wrap its
 * content. It runs on show because the dialog's views do not exist earlier.
 */
package app.purchase;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaltedor.likecandy.R;

public final class ContentAlignListener implements DialogInterface.OnShowListener {
    public final SweetAlertDialog dialog;

    public ContentAlignListener(SweetAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        TextView textView = this.dialog.findViewById(R.id.content_text);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The new params carry no margins or weight and replace whatever the layout file set.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

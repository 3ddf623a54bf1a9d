package app.purchase;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaltedor.likecandy.R;

public final class ContentAlignListener implements android.content.DialogInterface.OnShowListener {
    public final SweetAlertDialog dialog;

    public ContentAlignListener(SweetAlertDialog sweetalertdialog) {
        this.dialog = sweetalertdialog;
    }

    @Override
    public final void onShow(DialogInterface dialoginterface) {
        TextView textView = (TextView) this.dialog.findViewById(R.id.content_text);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

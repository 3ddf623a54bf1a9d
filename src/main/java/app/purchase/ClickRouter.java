package app.purchase;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class ClickRouter implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((CreditListAdapter.CreditViewHolder) target).onClick(view);
                return;
            default:
                h5.u_2 fragment = (h5.u_2) target;
                if (fragment.f != null) {
                    int cursor = fragment.f.getSelectionEnd();
                    if (fragment.f != null && fragment.f.getTransformationMethod()
                            instanceof PasswordTransformationMethod) {
                        fragment.f.setTransformationMethod(null);
                    } else {
                        fragment.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursor >= 0) {
                        fragment.f.setSelection(cursor);
                    }
                    fragment.q();
                }
                return;
        }
    }
}

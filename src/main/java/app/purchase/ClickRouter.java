/*
 * One click listener serves two kinds of owner. With kind 0 it forwards the click to a
 * CreditListAdapter row holder. With any other kind it treats target as a
 * PasswordToggleEndIconDelegate and switches whether that delegate's edit text masks its content.
 */
package app.purchase;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

public final class ClickRouter implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target must match the kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ((CreditListAdapter.CreditViewHolder) target).onClick(view);
                return;
            default:
                PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) target;
                // A delegate with no edit text ignores the click.
                if (delegate.editText != null) {
                    // The caret position is saved before the transformation is switched so it can
                    // be put back afterwards; -1 means there is no selection, and that case is
                    // skipped.
                    int cursor = delegate.editText.getSelectionEnd();
                    if (delegate.editText.getTransformationMethod()
                            instanceof PasswordTransformationMethod) {
                        delegate.editText.setTransformationMethod(null);
                    } else {
                        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursor >= 0) {
                        delegate.editText.setSelection(cursor);
                    }
                    // The icon is refreshed after the switch so that it shows the new masked or
                    // unmasked state.
                    delegate.refreshIconState();
                }
                return;
        }
    }
}

// Stand-in for Material's password-toggle end-icon delegate (not served under this shape; its
// ClickRouter case is the toggle click): editText is the password field, icon the toggle, and
// refreshIconState() refreshes the toggle's state (activated while the password is shown).
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleEndIconDelegate {
    public final EditText editText;
    public final View icon;

    public PasswordToggleEndIconDelegate(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        refreshIconState();
    }

    public void refreshIconState() {
        icon.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}

// Stand-in for Material's password-toggle end-icon delegate (not served under this shape; its
// ClickRouter case is the toggle click): f is the password field, icon the toggle, and q()
// refreshes the toggle's state (activated while the password is shown).
package h5;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class u_2 {
    public final EditText f;
    public final View icon;

    public u_2(EditText f, View icon) {
        this.f = f;
        this.icon = icon;
        f.setTransformationMethod(PasswordTransformationMethod.getInstance());
        q();
    }

    public void q() {
        icon.setActivated(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}

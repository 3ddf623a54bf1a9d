/*
 * Checks that a ClickRouter built around a password-toggle delegate flips the field between hidden
 * and shown on each click. The icon is activated while the text shows, and the cursor stays where
 * it was.
 */
package app.purchase;

import static org.junit.Assert.*;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickRouterTest {
    @Test
    public void toggleClickShowsAndHidesThePasswordKeepingTheCursor() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        View icon = new View(RuntimeEnvironment.getApplication());
        ClickRouter toggle = new ClickRouter(new PasswordToggleEndIconDelegate(field, icon), 1);
        field.setText("secret");
        // The cursor sits at 3 of 6 characters, and both clicks assert it is still at 3 after the
        // transformation method changes.
        field.setSelection(3);
        toggle.onClick(icon);
        assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());
        assertTrue(icon.isActivated());
        toggle.onClick(icon);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());
        assertFalse(icon.isActivated());
    }
}

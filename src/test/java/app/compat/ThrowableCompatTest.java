/*
 * Checks that addSuppressed attaches the second exception to the first, leaving it as the only
 * entry that getSuppressed returns.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThrowableCompatTest {
    @Test
    public void addsTheSuppressedException() {
        Exception cause = new Exception("cause"), closing = new Exception("close");
        new ThrowableCompat().addSuppressed(cause, closing);
        assertArrayEquals(new Throwable[] {closing}, cause.getSuppressed());
    }
}

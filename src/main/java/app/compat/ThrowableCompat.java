/*
 * Routes Kotlin's suppressed-exception hook to Throwable.addSuppressed when the detected Android
 * SDK level is 19 or higher, or when no level could be read, and otherwise to the base
 * implementation. SdkVersion reads the level once, by reflection, when that nested class is first
 * initialised.
 */
package app.compat;

import kotlin.internal.PlatformImplementations;

public class ThrowableCompat extends PlatformImplementations {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Integer sdkInt = SdkVersion.sdkInt;
        // Android releases below API 19 fall back to the base implementation
        if (sdkInt == null || sdkInt.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                version = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable e) {
                version = null;
            }
            // Zero, negative or non-Integer values become null, as does any failure in the
            // reflective lookup, such as running off Android; null selects the direct
            // addSuppressed path.
            sdkInt = version != null && version.intValue() > 0 ? version : null;
        }
    }
}

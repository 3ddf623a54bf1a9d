// Stand-in for Play Billing's internal helper: logging, and the response code / debug message of a
// store reply Bundle.
package billinginternal;

import android.os.Bundle;
import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) { Log.w(tag, message); }

    public static void debug(String tag, String message) { Log.d(tag, message); }

    public static void warnWithError(String tag, String message, Throwable error) { Log.w(tag, message, error); }

    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            warn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        // A missing RESPONSE_CODE gives 0 silently here; Play Billing also returns 0 but logs that
        // it assumes OK.
        if (code == null) return 0;
        if (code instanceof Integer) return (Integer) code;
        warn(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        Object message = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }
}

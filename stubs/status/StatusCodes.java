package status;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseError;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase Auth's error-message mapper: the back end's error code (text before ':') to a FirebaseError status. */
public final class StatusCodes {
    /**
     * Only eight codes are mapped here, fewer than Firebase Auth's mapper covers, so any other
     * code gets the internal-error status.
     */
    private static final Map<String, Integer> CODES = new HashMap<>();

    static {
        CODES.put("EMAIL_EXISTS", FirebaseError.ERROR_EMAIL_ALREADY_IN_USE);
        CODES.put("INVALID_EMAIL", FirebaseError.ERROR_INVALID_EMAIL);
        CODES.put("INVALID_PASSWORD", FirebaseError.ERROR_WRONG_PASSWORD);
        CODES.put("EMAIL_NOT_FOUND", FirebaseError.ERROR_USER_NOT_FOUND);
        CODES.put("USER_DISABLED", FirebaseError.ERROR_USER_DISABLED);
        CODES.put("WEAK_PASSWORD", FirebaseError.ERROR_WEAK_PASSWORD);
        CODES.put("TOKEN_EXPIRED", FirebaseError.ERROR_USER_TOKEN_EXPIRED);
        CODES.put("TOO_MANY_ATTEMPTS_TRY_LATER", FirebaseError.ERROR_TOO_MANY_REQUESTS);
    }

    public static Status fromErrorMessage(String message) {
        String code = message == null ? "" : message.split(":", 2)[0].trim();
        Integer status = CODES.get(code);
        return new Status(status != null ? status : FirebaseError.ERROR_INTERNAL_ERROR, message);
    }
}

package authapi;

import android.os.RemoteException;
import android.util.Log;
import auth.Credential;
import results.FailureResult;

/** Stand-in for Firebase Auth's callback wrapper: the caller's callbacks and the logger for failures in reaching them. */
public final class FailureCallbacks {
    public final Callbacks callbacks;
    public final Logger logger;

    public FailureCallbacks(Callbacks callbacks, String tag) {
        this.callbacks = callbacks;
        this.logger = new Logger(tag);
    }

    public interface Callbacks {
        void onSignedIn(TokenResponse token, String uid, String providerId, String rawUserInfo, Boolean isNewUser, Credential credential) throws RemoteException;
        void onFailure(FailureResult result) throws RemoteException;
    }

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void error(String message, Throwable t) {
            Log.e(tag, message, t);
        }
    }
}

package authapi;

import android.os.RemoteException;
import auth.Credential;

/** Stand-in for Firebase Auth's account-lookup callback: the account found (its uid) signs the user in with the token. */
public final class LookupCallback implements TokenCallback<String> {
    private final TokenCallback callback;
    private final String providerId;
    private final String rawUserInfo;
    private final Boolean isNewUser;
    private final Credential credential;
    private final FailureCallbacks callbacks;
    private final TokenResponse token;

    public LookupCallback(TokenCallback callback, String providerId, String rawUserInfo, Boolean isNewUser, Credential credential, FailureCallbacks callbacks, TokenResponse token) {
        this.callback = callback;
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
        this.isNewUser = isNewUser;
        this.credential = credential;
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void onSuccess(String uid) {
        try {
            callbacks.callbacks.onSignedIn(token, uid, providerId, rawUserInfo, isNewUser, credential);
        } catch (RemoteException e) {
            callbacks.logger.error("RemoteException when sending token result", e);
        }
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }
}

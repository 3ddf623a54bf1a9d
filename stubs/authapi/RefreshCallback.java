package authapi;

import identity.version.InstanceIdWorker;

/** Stand-in for Firebase Auth's refresh callback: passes the refreshed token on. */
public final class RefreshCallback implements TokenCallback<TokenResponse> {
    private final TokenCallback callback;

    public RefreshCallback(InstanceIdWorker worker, TokenCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(TokenResponse token) {
        callback.onSuccess(token);
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }
}

package authapi;

import requests.LookupRequest;

/** Stand-in for Firebase Auth's REST client: the three calls InstanceIdWorker makes; whoever holds the transport implements it and answers each callback. */
public interface AuthApi {
    void refresh(RefreshRequest request, TokenCallback<TokenResponse> callback);
    void register(RegisterRequest request, TokenCallback<AuthResponse> callback);
    void lookup(LookupRequest request, TokenCallback<String> callback);
}

package authapi;

import auth.Credential;

/** Stand-in for Firebase Auth's sign-in (verify-assertion) response. */
public final class AuthResponse {
    public boolean hasConflict;
    public String errorMessage;
    public String email;
    public String tenantId;
    public String refreshToken;
    public String accessToken;
    public long expiresIn;
    public String rawUserInfo;
    public String providerId;
    public Boolean isNewUser;

    public Credential getCredential() {
        return providerId == null ? null : new Credential(providerId, accessToken);
    }
}

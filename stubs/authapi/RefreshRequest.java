package authapi;

/** Stand-in for Firebase Auth's refresh-token request. */
public final class RefreshRequest {
    public final String refreshToken;

    public RefreshRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}

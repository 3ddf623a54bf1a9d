package requests;

/** Stand-in for Firebase Auth's get-account-info request. */
public final class LookupRequest {
    public final String accessToken;

    public LookupRequest(String accessToken, int kind) {
        this.accessToken = accessToken;
    }
}

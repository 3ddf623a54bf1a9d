package auth;

/** Stand-in for Firebase Auth's AuthCredential: the provider and the token a sign-in was made with. */
public final class Credential {
    public final String providerId;
    public final String idToken;

    public Credential(String providerId, String idToken) {
        this.providerId = providerId;
        this.idToken = idToken;
    }
}

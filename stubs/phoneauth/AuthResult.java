// Stand-in for Firebase's AuthResult (part of the Firebase Auth stand-in): the result of a sign-in.
package phoneauth;

public class AuthResult {
    private final AuthUser user;

    public AuthResult(AuthUser user) { this.user = user; }

    public AuthUser getUser() { return user; }
}

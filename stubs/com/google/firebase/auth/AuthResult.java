// Stand-in for Firebase's AuthResult (part of the Firebase Auth stand-in): the result of a sign-in.
package com.google.firebase.auth;

/**
 * Firebase's AuthResult is an interface that also has getCredential; here it is a class with
 * getUser only.
 */
public class AuthResult {
    private final FirebaseUser user;

    public AuthResult(FirebaseUser user) { this.user = user; }

    public FirebaseUser getUser() { return user; }
}

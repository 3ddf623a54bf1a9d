// Stand-in for FirebaseAuthFirebaseAuthInvalidCredentialsException (part of the Firebase Auth stand-in): a
// malformed phone number or a wrong code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    /**
     * Takes only a message, while Firebase's version also carries an error code that getErrorCode
     * returns.
     */
    public FirebaseAuthInvalidCredentialsException(String message) { super(message); }
}

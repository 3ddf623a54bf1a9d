// Stand-in for FirebaseAuthInvalidCredentialsException (part of the Firebase Auth stand-in): a
// malformed phone number or a wrong code.
package phoneauth;

import com.google.firebase.FirebaseException;

public class InvalidCredentialsException extends FirebaseException {
    public InvalidCredentialsException(String message) { super(message); }
}

// Stand-in for FirebaseAuthInvalidCredentialsException (part of the Firebase Auth stand-in): a
// malformed phone number or a wrong code.
package phoneauth;

import errors.ServiceException;

public class InvalidCredentialsException extends ServiceException {
    public InvalidCredentialsException(String message) { super(message); }
}

// Stand-in for FirebaseTooManyRequestsException (part of the Firebase Auth stand-in): the SMS quota
// for a number is used up.
package errors;

public class TooManyRequestsException extends ServiceException {
    public TooManyRequestsException(String message) {
        super(message);
    }
}

// Stand-in for FirebaseException under the name the sign-in screen reads (part of the Firebase Auth
// stand-in): a failed auth request.
package errors;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}

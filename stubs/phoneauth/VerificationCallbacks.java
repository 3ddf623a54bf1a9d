// Stand-in for PhoneAuthProvider.OnVerificationStateChangedCallbacks (part of the Firebase Auth
// stand-in).
package phoneauth;

import errors.ServiceException;

public abstract class VerificationCallbacks {
    public abstract void onVerificationCompleted(PhoneCredential credential);

    public abstract void onVerificationFailed(ServiceException e);

    public void onCodeSent(String verificationId, ResendToken token) {
    }
}

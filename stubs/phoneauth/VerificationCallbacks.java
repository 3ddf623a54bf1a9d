// Stand-in for PhoneAuthProvider.OnVerificationStateChangedCallbacks (part of the Firebase Auth
// stand-in).
package phoneauth;

import com.google.firebase.FirebaseException;

public abstract class VerificationCallbacks {
    public abstract void onVerificationCompleted(PhoneCredential credential);

    public abstract void onVerificationFailed(FirebaseException e);

    public void onCodeSent(String verificationId, ResendToken token) {
    }
}

// Stand-in for PhoneAuthProvider.ForceResendingToken (part of the Firebase Auth stand-in).
package phoneauth;

public class ResendToken {
}

// Stand-in for PhoneAuthCredential (part of the Firebase Auth stand-in): a verification id and the
// code typed for it; create(..) is PhoneAuthProvider.getCredential(..).
package phoneauth;

public class PhoneCredential {
    public final String verificationId;
    public final String smsCode;

    private PhoneCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public static PhoneCredential create(String verificationId, String smsCode) {
        return new PhoneCredential(verificationId, smsCode);
    }
}

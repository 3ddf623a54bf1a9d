// Stand-in for PhoneAuthCredential (part of the Firebase Auth stand-in): a verification id and the
// code typed for it.
package com.google.firebase.auth;

public class PhoneAuthCredential {
    public final String verificationId;
    /**
     * Public fields take the place of Firebase's getSmsCode accessor.
     */
    public final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}

// Stand-in for PhoneAuthOptions (part of the Firebase Auth stand-in): what verifyPhoneNumber needs.
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.Executor;

public class PhoneAuthOptions {
    public final FirebaseAuth auth;
    public final Long timeout;
    public final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    public final Executor executor;
    public final String phoneNumber;
    public final Activity activity;

    /**
     * Built with a public constructor here; Firebase builds PhoneAuthOptions through
     * PhoneAuthOptions.newBuilder(auth) and its setters.
     */
    public PhoneAuthOptions(FirebaseAuth auth, Long timeout, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks,
                            Executor executor, String phoneNumber, Activity activity) {
        this.auth = auth;
        this.timeout = timeout;
        this.callbacks = callbacks;
        this.executor = executor;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }
}

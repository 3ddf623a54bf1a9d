// Stand-in for PhoneAuthOptions (part of the Firebase Auth stand-in): what verifyPhoneNumber needs.
package phoneauth;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;

public class PhoneAuthRequest {
    public final FirebaseAuth auth;
    public final Long timeout;
    public final VerificationCallbacks callbacks;
    public final Executor executor;
    public final String phoneNumber;
    public final Activity activity;

    public PhoneAuthRequest(FirebaseAuth auth, Long timeout, VerificationCallbacks callbacks, Executor executor,
                            String phoneNumber, Activity activity) {
        this.auth = auth;
        this.timeout = timeout;
        this.callbacks = callbacks;
        this.executor = executor;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }
}

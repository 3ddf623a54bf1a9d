// Stand-in for Firebase Auth (phone sign-in only): no auth server here. verifyPhoneNumber "sends" a
// six-digit code by logging it (tag "FirebaseAuth"), signInWithCredential accepts only that code for
// its verification id, and the signed-in user is kept for the process.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseTooManyRequestsException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private static final int CODES_PER_NUMBER = 5;
    private final SecureRandom random = new SecureRandom();
    private final Executor executor = new Handler(Looper.getMainLooper())::post;
    private final Map<String, String[]> pending = new HashMap<>(); // verification id -> {phone, code}
    private final Map<String, Integer> sent = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    /**
     * Kept only in memory, so the user is signed out when the process ends; Firebase Auth keeps
     * the sign-in across restarts.
     */
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() { return currentUser; }

    /** Runs the verification callbacks (the main thread). */
    public Executor getExecutor() { return executor; }

    public synchronized void verifyPhoneNumber(PhoneAuthOptions request) {
        String phone = request.phoneNumber;
        Executor run = request.executor != null ? request.executor : executor;
        if (phone == null || !phone.matches("\\+[1-9][0-9]{6,14}")) {
            run.execute(() -> request.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "The format of the phone number provided is incorrect.")));
            return;
        }
        // This five-code cap per number lasts only for the process; Firebase applies its own rate
        // limits on its servers.
        int count = sent.merge(phone, 1, Integer::sum);
        if (count > CODES_PER_NUMBER) {
            run.execute(() -> request.callbacks.onVerificationFailed(new FirebaseTooManyRequestsException(
                    "We have blocked all requests from this device due to unusual activity.")));
            return;
        }
        String id = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        pending.put(id, new String[]{phone, code});
        Log.i("FirebaseAuth", "SMS code for " + phone + ": " + code);
        run.execute(() -> request.callbacks.onCodeSent(id, new PhoneAuthProvider.ForceResendingToken()));
    }

    public synchronized Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] entry = pending.get(credential.verificationId);
        if (entry == null || !entry[1].equals(credential.smsCode)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        pending.remove(credential.verificationId);
        currentUser = users.computeIfAbsent(entry[0],
                phone -> new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), phone));
        return Tasks.forResult(new AuthResult(currentUser));
    }

    /**
     * Unlike Firebase, signing out here notifies no AuthStateListener, since this class keeps
     * none.
     */
    public synchronized void signOut() { currentUser = null; }
}

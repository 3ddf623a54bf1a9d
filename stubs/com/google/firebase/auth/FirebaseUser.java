// Stand-in for FirebaseUser (part of the Firebase Auth stand-in): a user signed in by phone number.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    public FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() { return uid; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getProviderId() { return "firebase"; }
    /**
     * Both are always null in this stub; Firebase returns the user's display name or email when
     * one is set.
     */
    public String getDisplayName() { return null; }
    public String getEmail() { return null; }
}

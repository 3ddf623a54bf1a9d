// Stand-in for FirebaseUser (part of the Firebase Auth stand-in): a user signed in by phone number.
package phoneauth;

public class AuthUser {
    private final String uid;
    private final String phoneNumber;

    public AuthUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() { return uid; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getProviderId() { return "firebase"; }
    public String getDisplayName() { return null; }
    public String getEmail() { return null; }
}

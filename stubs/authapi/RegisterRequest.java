package authapi;

/** Stand-in for Firebase Auth's sign-up request. */
public final class RegisterRequest {
    public final String email;
    public final String password;

    public RegisterRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}

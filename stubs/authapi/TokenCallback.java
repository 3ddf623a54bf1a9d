package authapi;

/** Stand-in for Firebase Auth's internal result callback: a result or an error message from the auth back end. */
public interface TokenCallback<T> {
    void onSuccess(T result);
    void onFailure(String error);
}

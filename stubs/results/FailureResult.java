package results;

import auth.Credential;
import com.google.android.gms.common.api.Status;

/** Stand-in for Firebase Auth's failure-with-credential result. */
public final class FailureResult {
    public final Status status;
    public final Credential credential;
    public final String email;
    public final String tenantId;

    public FailureResult(Status status, Credential credential, String email, String tenantId) {
        this.status = status;
        this.credential = credential;
        this.email = email;
        this.tenantId = tenantId;
    }
}

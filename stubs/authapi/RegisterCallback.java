package authapi;

import android.os.RemoteException;
import identity.version.InstanceIdWorker;
import results.FailureResult;
import status.StatusCodes;

/** Stand-in for Firebase Auth's sign-up callback: a reply goes through InstanceIdWorker.respondWithCredential; an error reaches the callbacks as a failure. */
public final class RegisterCallback implements TokenCallback<AuthResponse> {
    private final InstanceIdWorker worker;
    private final FailureCallbacks callbacks;

    public RegisterCallback(InstanceIdWorker worker, FailureCallbacks callbacks, int kind) {
        this.worker = worker;
        this.callbacks = callbacks;
    }

    @Override
    public void onSuccess(AuthResponse response) {
        InstanceIdWorker.respondWithCredential(worker, response, callbacks, this);
    }

    @Override
    public void onFailure(String error) {
        try {
            callbacks.callbacks.onFailure(new FailureResult(StatusCodes.fromErrorMessage(error), null, null, null));
        } catch (RemoteException e) {
            callbacks.logger.error("RemoteException when sending failure result", e);
        }
    }
}

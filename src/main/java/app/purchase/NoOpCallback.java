package app.purchase;

import network.RequestCallbacks;

public final class NoOpCallback implements RequestCallbacks.VolleyErrorListener {
    @Override
    public final void onFinished() {
    }
}

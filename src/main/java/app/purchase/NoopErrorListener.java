package app.purchase;

import http.RequestCallbacks.VolleyErrorListener;

public final class NoopErrorListener implements VolleyErrorListener
{
    @Override
    public final void onError() {
    }
}

/*
 * Volley error listener whose callback is empty, so a failure leaves no log, retry or visible
 * change.
 */
package app.purchase;

/** Ignores errors from the server-time request made when a new user is created. */
public final class SilentErrorListener implements com.android.volley.Response.ErrorListener {
    public SilentErrorListener() {
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // no-op
    }
}

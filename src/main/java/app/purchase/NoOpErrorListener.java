/*
 * Volley error listener that drops every failure, so a failed request produces no further callback
 * or message.
 */
package app.purchase;

/** Ignores request errors. */
public final class NoOpErrorListener implements com.android.volley.Response.ErrorListener {
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // no-op
    }
}

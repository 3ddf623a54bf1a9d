/*
 * Volley error listener that drops every error without logging or reporting it.
 */
package app.purchase;

public final class QuietErrorListener implements com.android.volley.Response.ErrorListener {
    public QuietErrorListener() {
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
    }
}

/*
 * Volley error listener that drops every failed response, so a request error has no effect at all.
 */
package app.purchase;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public final class NoopErrorListener implements ErrorListener
{
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}

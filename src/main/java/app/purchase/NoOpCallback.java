/*
 * A Volley error listener that ignores every error, so a failed request has no effect.
 */
package app.purchase;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpCallback implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}

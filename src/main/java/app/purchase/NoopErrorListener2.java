/*
 * Volley error listener that discards every error, so a failed request ends with no message or
 * retry.
 */
package app.purchase;

public final class NoopErrorListener2 implements com.android.volley.Response.ErrorListener {
   @Override
   public final void onErrorResponse(com.android.volley.VolleyError error) {
   }
}

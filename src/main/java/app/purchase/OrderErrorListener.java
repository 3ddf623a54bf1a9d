/*
 * Error listener for an order's server-time request; it ignores every failure.
 */
package app.purchase;

public final class OrderErrorListener implements com.android.volley.Response.ErrorListener {
    public OrderErrorListener() {
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
    }
}

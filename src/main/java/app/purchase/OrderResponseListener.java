/*
 * Turns a successful order reply into one read of the signed-in user's node, passing itself to
 * OrderListener so that listener can reach the fragment and the tapped row.
 */
package app.purchase;

import com.android.volley.Response;

import com.jaltedor.likecandy.AppController;

/** An accepted order for one service row: reads the user once for OrderListener, which debits and records it. */
public final class OrderResponseListener implements Response.Listener<String> {
    public final BoostFragment fragment;
    public final int position;

    public OrderResponseListener(BoostFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onResponse(String response) {
        // The reply body is never read; any success response starts exactly one single-value read
        // of users/<userId>.
        fragment.database.getReference("users").child(AppController.getInstance().userId).addListenerForSingleValueEvent(new OrderListener(this));
    }
}

/*
 * Completes an order after one read of the current user's node. For an active user it writes the
 * coin deduction, plus the link for follower services, and clears the link field. It then fetches
 * server time from the reklink extra and, on a good response, pushes the same Order under the
 * user's userorders and under the top-level userorders. A success dialog appears one second after
 * the request is queued, not tied to its response, and dismissing it rebuilds the service list.
 */
package app.purchase;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.jaltedor.likecandy.AppController;
import com.jaltedor.likecandy.Order;
import com.jaltedor.likecandy.User;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderListener implements firebasedb.DbValueCallback {
    /**
     * Carries the fragment and the position of the chosen service in fragment.services.
     */
    public final OrderResponseListener holder;

    public OrderListener(OrderResponseListener orderResponseListener) {
        this.holder = orderResponseListener;
    }

    @Override
    public final void onCancelled(firebasedb.DbError databaseError) {
    }

    @Override
    public final void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            User user = dataSnapshot.getValue(User.class);
            if (user.getUserdurum().equals("1")) {
                firebasedb.RemoteDatabase database = this.holder.fragment.database;
                firebasedb.DbReference userRef = database.getReference("users/" + AppController.getInstance().userId);
                HashMap<String, Object> sonucmapi = new HashMap<>();
                // Only services whose kat_satilan is exactly "Takipçi" store the entered link as
                // instaaccount. The link is read here, before linkInput is cleared below.
                if (this.holder.fragment.services.get(this.holder.position).getKat_satilan().equals("Takipçi")) {
                    sonucmapi.put("/instaaccount", this.holder.fragment.linkInput.getText().toString());
                }
                // Coins read from the snapshot minus the parsed minkredi: 120 coins and "50" write
                // 70.
                sonucmapi.put("/coincount", user.getCoincount() - Integer.parseInt(this.holder.fragment.services.get(this.holder.position).getKat_minkredi()));
                userRef.updateChildren(sonucmapi);
                this.holder.fragment.linkInput.setText("");
                // A new Volley queue is created for every order.
                RequestQueue queue = Volley.newRequestQueue(this.holder.fragment.getContext());
                StringRequest timeRequest = new StringRequest(Request.Method.GET, this.holder.fragment.getActivity().getIntent().getStringExtra("reklink"), new Response.Listener<String>() {
                    @Override
                    public final void onResponse(String response) {
                        Log.d("SiparisResponseTime: ", response);
                        try {
                            // A body that is not valid JSON or lacks milliseconds_since_epoch
                            // throws JSONException, caught below, and then neither Order is
                            // written.
                            long serverTime = Long.parseLong(new JSONObject(response).getString("milliseconds_since_epoch"));
                            firebasedb.DbReference usersRef = OrderListener.this.holder.fragment.database.getReference("users");
                            // minadet goes through Integer.parseInt and back to text, so "0100" is
                            // stored as "100". Non-numeric text throws NumberFormatException,
                            // which the JSONException catch does not handle.
                            Order siparis = new Order(serverTime, OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_satilan(), OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_satilan(), String.valueOf(Integer.parseInt(OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_minadet())), "0", String.valueOf(Integer.parseInt(OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_minadet())), "Pending", String.valueOf(OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_minkredi()), "x", OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_url(), OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_key(), "status", OrderListener.this.holder.fragment.orderId, AppController.getInstance().userId, OrderListener.this.holder.fragment.prefs.getString("shareduserphone", "Unknown"), "0");
                            // push() creates a new child key, so each order gets its own entry
                            // under users/<uid>/userorders.
                            usersRef.child(AppController.getInstance().userId).child("userorders").push().setValue(siparis);
                            firebasedb.DbReference ordersRef = OrderListener.this.holder.fragment.database.getReference("userorders");
                            // An identical second Order for the shared userorders list, built from
                            // the same values.
                            Order siparis2 = new Order(serverTime, OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_satilan(), OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_satilan(), String.valueOf(Integer.parseInt(OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_minadet())), "0", String.valueOf(Integer.parseInt(OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_minadet())), "Pending", String.valueOf(OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_minkredi()), "x", OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_url(), OrderListener.this.holder.fragment.services.get(OrderListener.this.holder.position).getKat_key(), "status", OrderListener.this.holder.fragment.orderId, AppController.getInstance().userId, OrderListener.this.holder.fragment.prefs.getString("shareduserphone", "Unknown"), "0");
                            ordersRef.push().setValue(siparis2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new OrderErrorListener());
                queue.add(timeRequest);
                // Only onFinish does anything: the dialog is shown 1000 ms after queuing, whether
                // or not the request has returned or succeeded.
                new CountDownTimer(1000, 1000) {
                    @Override
                    public final void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public final void onFinish() {
                        SweetAlertDialog sDialog = new SweetAlertDialog(OrderListener.this.holder.fragment.getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        sDialog.setTitleText("Sipariş");
                        sDialog.setContentText("Siparişiniz başarılı!");
                        sDialog.setConfirmText("OK");
                        sDialog.setConfirmClickListener(new OrderDialogClickListener());
                        // Fires when OrderDialogClickListener cancels the dialog or when it is
                        // dismissed in any other way.
                        sDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public final void onDismiss(DialogInterface dialog) {
                                Log.d("geldimi", "geldi2");
                                // A new adapter over the same services list replaces the old one,
                                // so the list is redrawn from scratch.
                                CreditListAdapter adapter = new CreditListAdapter(OrderListener.this.holder.fragment.services, OrderListener.this.holder.fragment.getActivity(), OrderListener.this.holder.fragment);
                                OrderListener.this.holder.fragment.recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // Posted to the scroll view so HideViewRunnable runs on the UI
                                // thread after work already queued.
                                OrderListener.this.holder.fragment.scrollView.post(new HideViewRunnable(OrderListener.this.holder.fragment));
                            }
                        });
                        sDialog.show();
                    }
                }.start();
            } else {
                // Accounts whose status is not active are stopped on purpose
                throw new RuntimeException("This is a crash");
            }
        }
    }
}

/*
 * Handles one read of the current user's database node after a reward click and updates the click
 * and coin counters. An active user (status "1") earns one coin. When the incremented click count
 * reaches the activity's hourlimit extra, the count resets to zero, lastclicktime is stamped from
 * the server-time JSON, and the claim button stays disabled. Otherwise the button is re-enabled
 * five seconds later. Any other status shows a toast and throws, and a missing node does nothing.
 */
package app.purchase;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import com.jaltedor.likecandy.AppController;
import com.jaltedor.likecandy.User;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickListener implements firebasedb.DbValueCallback {
    public final BoostFragment.ClaimRewardListener holder;
    /**
     * Server-time JSON; only its milliseconds_since_epoch string is read, and only in the limit
     * branch.
     */
    public final JSONObject response;

    public ClickListener(BoostFragment.ClaimRewardListener claimRewardListener, JSONObject response) {
        this.holder = claimRewardListener;
        this.response = response;
    }

    @Override
    public final void onCancelled(firebasedb.DbError databaseError) {
    }

    @Override
    public final void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            User user = dataSnapshot.getValue(User.class);
            if (user.getUserdurum().equals("1")) {
                Log.d("clickkonce", String.valueOf(user.getClickcount()));
                firebasedb.DbReference userRef = this.holder.fragment.database.getReference("users/" + AppController.getInstance().userId);
                HashMap<String, Object> sonucmapi = new HashMap<>();
                // Written before the limit check. The user object is the snapshot and is never
                // updated, so getClickcount() below still returns the old value and every later
                // +1L is relative to what was read.
                sonucmapi.put("/clickcount", user.getClickcount() + 1L);
                userRef.updateChildren(sonucmapi);
                Log.d("clickksonra", String.valueOf(user.getClickcount()));
                // hourlimit defaults to 5. With a stored clickcount of 4, 4 + 1 == 5 takes the
                // limit branch; with 2, 3 != 5 takes the normal branch.
                if (user.getClickcount() + 1L == this.holder.fragment.getActivity().getIntent().getLongExtra("hourlimit", 5)) {
                    this.holder.fragment.claimRewardButton.setEnabled(false);
                    Toast.makeText(this.holder.fragment.getContext(), "Saatlik limitiniz doldu!\nKalan Süre: 60 dk 00 sn", Toast.LENGTH_LONG).show();
                    try {
                        firebasedb.DbReference databaseReference = this.holder.fragment.database.getReference("users/" + AppController.getInstance().userId);
                        HashMap<String, Object> sonucmapi2 = new HashMap<>();
                        // Overwrites the incremented clickcount written above with 0 in the same
                        // node. If milliseconds_since_epoch is missing, the JSONException skips
                        // this whole update, so clickcount stays incremented and no coin is added.
                        sonucmapi2.put("/clickcount", 0);
                        sonucmapi2.put("/totalclickcount", user.getTotalclickcount() + 1L);
                        sonucmapi2.put("/lastclicktime", Long.parseLong(this.response.getString("milliseconds_since_epoch")));
                        sonucmapi2.put("/coincount", user.getCoincount() + 1L);
                        databaseReference.updateChildren(sonucmapi2);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    firebasedb.DbReference userRef2 = this.holder.fragment.database.getReference("users/" + AppController.getInstance().userId);
                    HashMap<String, Object> sonucmapi3 = new HashMap<>();
                    sonucmapi3.put("/clickcount", user.getClickcount() + 1L);
                    sonucmapi3.put("/totalclickcount", user.getTotalclickcount() + 1L);
                    sonucmapi3.put("/coincount", user.getCoincount() + 1L);
                    userRef2.updateChildren(sonucmapi3);
                    // Only onFinish does anything: the claim button is re-enabled 5000 ms after
                    // this write, and the 1000 ms ticks are empty.
                    new CountDownTimer(5000, 1000) {
                        @Override
                        public final void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public final void onFinish() {
                            ClickListener.this.holder.fragment.claimRewardButton.setEnabled(true);
                        }
                    }.start();
                    return;
                }
            } else {
                Toast.makeText(this.holder.fragment.getContext(), "Güvenlik gerekçesiyle hesabınız askıya alınmıştır!\n\nSistem yöneticileri tarafından incelenecek ve olumsuz bir durum yoksa hesabınız açılacaktır...!", Toast.LENGTH_LONG).show();
                // Accounts whose status is not active are stopped on purpose
                throw new RuntimeException("This is a crash");
            }
        }
    }
}

/*
 * Handles the one-time read of the current user record after a purchase and writes the outcome
 * back to the realtime database. For a user whose userdurum is "1", the order is either credited
 * with 50 coins plus the kampanya50 intent extra, or, when the order-id check fails, the account
 * is zeroed and flagged. In both branches the update task is built first and its completion
 * listener is attached at the end, so the "satis" sale record is pushed only after the user update
 * completes. The credit path then chains a second copy under the user's own satis node, a toast,
 * and a one-second timer that closes the activity.
 */
package app.purchase;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.jaltedor.likecandy.AppController;
import com.jaltedor.likecandy.User;
import com.jaltedor.likecandy.satis;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import firebasedb.DbSnapshot;

import java.util.HashMap;

import firebasedb.DbError;
import firebasedb.DbReference;
import firebasedb.DbValueCallback;

public final class PurchaseCallback implements DbValueCallback {
    @Override
    public final void onDataChange(DbSnapshot snapshot) {
        // A missing user node falls through with no write, and the activity stays open.
        if (snapshot.exists()) {
            User user = (User) snapshot.getValue(User.class);

            // Only a status of exactly the string "1" reaches either branch. Any other value
            // reaches the throw below.
            if (user.getUserdurum().equals("1")) {
                Task<Void> task;
                OnCompleteListener<Void> listener;
                // Orders whose id does not start with "GPA" are not credited; the user is flagged instead
                if (!String.valueOf(parent.session.purchase.getOrderId()).startsWith("GPA") && !this.parent.session.activity.getIntent().getStringExtra("gpacontroller").equals("1")) {
                    // The flag path runs only when the id check fails and the gpacontroller intent
                    // extra is not "1". With that extra set to "1", every order takes the credit
                    // path.
                    DbReference userRef = this.parent.session.activity.database.getReference("users/" + AppController.getInstance().userId);
                    HashMap<String, Object> updates = new HashMap<>();
                    // One multi-path updateChildren call sets coincount to -1 and both status
                    // fields to "0", together with the order id and time. All these fields change
                    // in a single write rather than one by one.
                    updates.put("/coincount", -1);
                    updates.put("/lastorder", String.valueOf(this.parent.session.purchase.getOrderId()));
                    updates.put("/lastordertime", this.parent.session.purchase.getPurchaseTime());
                    updates.put("/useronay", "0");
                    updates.put("/userdurum", "0");
                    task = userRef.updateChildren(updates);
                    // This path pushes only the shared satis record. It shows no toast and never
                    // calls finish, so the activity stays open.
                    listener = new OnCompleteListener<Void>() {
                        @Override
                        public final void onComplete(Task<Void> updated) {
                            DbReference satisRef = parent.session.activity.database.getReference("satis");
                            // The phone number falls back to "Unknown" when the shareduserphone
                            // preference is absent. The amount comes from the tutar50 intent
                            // extra.
                            satisRef.push().setValue(new satis(String.valueOf(parent.session.purchase.getOrderId()),
                                    "buy50kredi",
                                    parent.session.activity.getIntent().getStringExtra("tutar50"),
                                    AppController.getInstance().userId,
                                    parent.session.activity.preferences.getString("shareduserphone", "Unknown"),
                                    parent.session.purchase.getPurchaseTime()));
                        }
                    };
                } else {
                    DbReference userRef = this.parent.session.activity.database.getReference("users/" + AppController.getInstance().userId);
                    HashMap<String, Object> updates = new HashMap<>();
                    // The new balance is the stored count plus 50 plus the kampanya50 extra, which
                    // defaults to 0. For example, 120 stored with kampanya50 = 10 writes 180.
                    long coins = user.getCoincount() + 50L;
                    updates.put("/coincount", this.parent.session.activity.getIntent().getLongExtra("kampanya50", 0L) + coins);
                    updates.put("/lastorder", String.valueOf(this.parent.session.purchase.getOrderId()));
                    updates.put("/lastordertime", this.parent.session.purchase.getPurchaseTime());
                    // Unlike the flag path, this update leaves useronay and userdurum untouched.
                    task = userRef.updateChildren(updates);
                    listener = new OnCompleteListener<Void>() {
                        @Override
                        public final void onComplete(Task<Void> updated) {
                            DbReference satisRef = parent.session.activity.database.getReference("satis");
                            // The writes run strictly in sequence: first the global satis record,
                            // then the same record under the user's satis node, then the toast.
                            // Each step starts from the previous task's completion listener.
                            satisRef.push().setValue(new satis(
                                    String.valueOf(parent.session.purchase.getOrderId()),
                                    "buy50kredi",
                                    parent.session.activity.getIntent().getStringExtra("tutar50"),
                                    AppController.getInstance().userId,
                                    parent.session.activity.preferences.getString("shareduserphone", "Unknown"),
                                    parent.session.purchase.getPurchaseTime()
                            )).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public final void onComplete(Task<Void> saved) {
                                    DbReference userSatisRef = parent.session.activity.database.getReference("users/" + AppController.getInstance().userId + "/satis");
                                    userSatisRef.push().setValue(new satis(
                                            String.valueOf(parent.session.purchase.getOrderId()),
                                            "buy50kredi",
                                            parent.session.activity.getIntent().getStringExtra("tutar50"),
                                            AppController.getInstance().userId,
                                            parent.session.activity.preferences.getString("shareduserphone", "Unknown"),
                                            parent.session.purchase.getPurchaseTime()
                                    )).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public final void onComplete(Task<Void> recorded) {
                                            // Duration 1 is Toast.LENGTH_LONG.
                                            Toast toast = Toast.makeText(parent.session.activity, "50 krediniz bakiyenize eklenmiştir!", 1);
                                            toast.show();
                                            (new CountDownTimer(1000L, 1000L) {
                                                @Override
                                                public final void onFinish() {
                                                    Intent result = new Intent();
                                                    // Result code -1 is Activity.RESULT_OK, sent with an
                                                    // empty intent, so the launching screen sees a
                                                    // successful result.
                                                    parent.session.activity.setResult(-1, result);
                                                    parent.session.activity.finish();
                                                }

                                                @Override
                                                public final void onTick(long millisUntilFinished) {
                                                }
                                            }).start();
                                        }
                                    });
                                }
                            });
                        }
                    };
                }

                // Attaching the listener after the branch gives both paths one place where the
                // chosen listener is tied to the chosen update task.
                task.addOnCompleteListener(listener);
            } else {
                // Any status other than "1" throws an unchecked exception from inside the database
                // callback.
                throw new RuntimeException("This is a crash");
            }
        }

    }

    @Override
    public final void onCancelled(DbError error) {
    }

    public PurchaseCallback(SatisResponseListener2 parent) {
        super();
        this.parent = parent;
    }

    /**
     * parent supplies the session that holds the purchase and the activity with its database,
     * preferences and intent extras.
     */
    public final SatisResponseListener2 parent;
}

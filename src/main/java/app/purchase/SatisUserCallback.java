/*
 * Credits the buy100kredi purchase after the user node has been read. A user whose userdurum is
 * "1" gets one multi-path update, and then the sale is pushed under "satis" and, unless the order
 * was flagged, also under the user's own "satis" list, followed by a toast and a timed finish.
 * Each write starts only in the completion callback of the write before it, so the steps always
 * run in that order. The purchase, activity, intent extras and preferences all come from the
 * PurchaseResultListener reached through flow.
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

import java.util.HashMap;

import firebasedb.DbError;
import firebasedb.DbReference;
import firebasedb.DbSnapshot;
import firebasedb.DbValueCallback;

/** Credits a confirmed buy100kredi purchase to the user once (the 100-credit sibling of PurchaseCallback). */
public final class SatisUserCallback implements DbValueCallback {
    public final SatisResponseListener flow;

    public SatisUserCallback(SatisResponseListener flow) {
        this.flow = flow;
    }

    @Override
    public final void onDataChange(DbSnapshot snapshot) {
        // A missing user node ends the flow here: nothing is written and the activity stays open.
        if (snapshot.exists()) {
            User user = (User) snapshot.getValue(User.class);
            // Any other userdurum value throws, so that user is never credited.
            if (!user.getUserdurum().equals("1")) {
                throw new RuntimeException("This is a crash");
            }
            PurchaseResultListener owner = this.flow.owner;
            DbReference userRef = owner.activity.database.getReference("users/" + AppController.getInstance().userId);
            HashMap<String, Object> updates = new HashMap<>();
            // Orders whose id does not start with "GPA" are not credited; the user is flagged instead
            boolean flagged = !String.valueOf(owner.purchase.getOrderId()).startsWith("GPA") && !owner.activity.getIntent().getStringExtra("gpacontroller").equals("1");
            // An order is flagged only when the intent's gpacontroller is also something other
            // than "1", so a value of "1" lets every order id through. For example, an unflagged
            // order with a kampanya100 extra of 10 and a balance of 20 stores 10 + 20 + 100 = 130;
            // a flagged order stores -1.
            updates.put("/coincount", flagged ? -1 : owner.activity.getIntent().getLongExtra("kampanya100", 0L) + user.getCoincount() + 100L);
            updates.put("/lastorder", String.valueOf(owner.purchase.getOrderId()));
            updates.put("/lastordertime", owner.purchase.getPurchaseTime());
            if (flagged) {
                updates.put("/useronay", "0");
                updates.put("/userdurum", "0");
            }
            // Completion listeners run whether the task succeeded or failed, so the sale below is
            // recorded even if the credit update failed.
            userRef.updateChildren(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public final void onComplete(Task<Void> updated) {
                    Task<Void> saved = owner.activity.database.getReference("satis").push().setValue(sale(owner));
                    // A flagged sale is kept only in the shared "satis" list; no personal record,
                    // toast or finish follows it.
                    if (flagged) return;
                    saved.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public final void onComplete(Task<Void> savedTask) {
                            owner.activity.database.getReference("users/" + AppController.getInstance().userId + "/satis").push().setValue(sale(owner)).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public final void onComplete(Task<Void> recorded) {
                                    Toast.makeText(owner.activity, "100 krediniz bakiyenize eklenmiştir!", 1).show();
                                    (new CountDownTimer(1000L, 1000L) {
                                        @Override
                                        public final void onFinish() {
                                            // -1 is RESULT_OK, which is reported back to the
                                            // screen that started this activity.
                                            owner.activity.setResult(-1, new Intent());
                                            owner.activity.finish();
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
            });
        }
    }

    /**
     * Builds a new record on each call, so the two pushes store equal but separate objects. A
     * missing phone preference is stored as "Unknown".
     */
    private static satis sale(PurchaseResultListener owner) {
        return new satis(String.valueOf(owner.purchase.getOrderId()), "buy100kredi", owner.activity.getIntent().getStringExtra("tutar100"), AppController.getInstance().userId, owner.activity.preferences.getString("shareduserphone", "Unknown"), owner.purchase.getPurchaseTime());
    }

    /**
     * Cancellation is ignored: no credit, no record, and the activity is not finished.
     */
    @Override
    public final void onCancelled(DbError error) {
    }
}

/*
 * Applies a confirmed 500-credit purchase after one read of users/<uid>. It stops unless the
 * record exists and userdurum is "1". When purchase.a() starts with "GPA", or the gpacontroller
 * extra is "1", it adds 500 plus the kampanya500 bonus to coincount and records the last order. It
 * then writes a satis entry to the root list, then a copy under the user's own satis list, then
 * shows a toast and finishes the activity with RESULT_OK one second later. Otherwise it sets
 * coincount to -1, sets useronay and userdurum to "0", and writes only the root satis entry.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.jaltedor.likecandy.AppController;
import com.jaltedor.likecandy.User;
import com.jaltedor.likecandy.satis;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public final class PurchaseCompleteListener implements firebasedb.DbValueCallback {
    public final SatisResponseListener4 owner;

    public PurchaseCompleteListener(SatisResponseListener4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDataChange(firebasedb.DbSnapshot snapshot) {
        // A missing record ends the callback without adding any credit.
        if (!snapshot.exists()) return;

        User user = (User) snapshot.getValue(User.class);
        // Any userdurum other than "1" makes the callback throw a RuntimeException instead of
        // returning.
        if (!user.getUserdurum().equals("1")) {
            throw new RuntimeException("This is a crash");
        }

        // Both branches assign updateTask and onComplete so that a single call at the end chains
        // the follow-up writes after the user update.
        Task<Void> updateTask;
        OnCompleteListener<Void> onComplete;

        // String.valueOf turns a null a() into "null". The gpacontroller extra is checked only
        // when the prefix test fails, and a missing extra then throws NullPointerException.
        if (String.valueOf(owner.session.purchase.a()).startsWith("GPA")
                || owner.session.activity.getIntent().getStringExtra("gpacontroller").equals("1")) {

            firebasedb.RemoteDatabase rdb = owner.session.activity.database;
            firebasedb.DbReference userRef = rdb.getReference("users/"+ AppController.getInstance().userId);
            HashMap<String, Object> updates = new HashMap<>();

            // Example: a coincount of 120 with a kampanya500 of 50 stores 670; if the extra is
            // missing it defaults to 0, and 620 is stored.
            long coincount = user.getCoincount() + 500;
            long kampanya500 = owner.session.activity.getIntent().getLongExtra("kampanya500", 0);
            updates.put("/coincount", coincount + kampanya500);

            updates.put("/lastorder", String.valueOf(owner.session.purchase.a()));
            // The same purchase.c() value is reused as the time in both satis entries.
            updates.put("/lastordertime", owner.session.purchase.c());

            updateTask = userRef.updateChildren(updates);
            onComplete = new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // The root entry is pushed only after the user update completes, and the user
                    // copy only after the root entry completes; Task completion listeners run on
                    // failure as well as success.
                    firebasedb.DbReference rootRef = owner.session.activity.database.getReference("satis");
                    satis satisEntry = new satis(String.valueOf(owner.session.purchase.a()), "buy500kredi",
                            owner.session.activity.getIntent().getStringExtra("tutar500"), AppController.getInstance().userId,
                            owner.session.activity.preferences.getString("shareduserphone", "Unknown"), owner.session.purchase.c());
                    // push() creates a new child key, so repeated purchases add entries instead of
                    // overwriting them.
                    rootRef.push().setValue(satisEntry).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> rootTask) {
                            firebasedb.DbReference userSatisRef = owner.session.activity.database.getReference("users/"
                                    + AppController.getInstance().userId + "/satis");
                            satis userSatisEntry = new satis(String.valueOf(owner.session.purchase.a()), "buy500kredi",
                                    owner.session.activity.getIntent().getStringExtra("tutar500"), AppController.getInstance().userId,
                                    owner.session.activity.preferences.getString("shareduserphone", "Unknown"), owner.session.purchase.c());
                            userSatisRef.push().setValue(userSatisEntry).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> userTask) {
                                    Toast.makeText(owner.session.activity, "500 krediniz bakiyenize eklenmiştir!", Toast.LENGTH_LONG).show();

                                    // A one-second timer with a single interval, so finish runs
                                    // about one second after the toast appears.
                                    new CountDownTimer(1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {}

                                        @Override
                                        public void onFinish() {
                                            Intent intent = new Intent();
                                            // RESULT_OK tells the launching screen that the credit
                                            // was applied.
                                            owner.session.activity.setResult(Activity.RESULT_OK, intent);
                                            owner.session.activity.finish();
                                        }
                                    }.start();
                                }
                            });
                        }
                    });
                }
            };

        } else {
            firebasedb.RemoteDatabase rdb = owner.session.activity.database;
            firebasedb.DbReference userRef = rdb.getReference("users/"+ AppController.getInstance().userId);
            HashMap<String, Object> updates = new HashMap<>();

            // No credit is added in this branch; the user record receives the values listed here
            // instead.
            updates.put("/coincount", -1);
            updates.put("/lastorder", String.valueOf(owner.session.purchase.a()));
            updates.put("/lastordertime", owner.session.purchase.c());
            updates.put("/useronay", "0");
            updates.put("/userdurum", "0");

            updateTask = userRef.updateChildren(updates);
            onComplete = new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    firebasedb.DbReference rootRef = owner.session.activity.database.getReference("satis");
                    satis satisEntry = new satis(String.valueOf(owner.session.purchase.a()), "buy500kredi",
                            owner.session.activity.getIntent().getStringExtra("tutar500"), AppController.getInstance().userId,
                            owner.session.activity.preferences.getString("shareduserphone", "Unknown"), owner.session.purchase.c());
                    // Nothing is chained after this write: no toast appears and the activity stays
                    // open.
                    rootRef.push().setValue(satisEntry);
                }
            };
        }

        // Task still calls a listener added after it has already completed, so attaching it here
        // cannot miss the result.
        updateTask.addOnCompleteListener(onComplete);
    }

    @Override
    public final void onCancelled(firebasedb.DbError dbError) {
        // No-op
    }
}

/*
 * Applies a server-approved purchase to the signed-in user's database record.
 * SatisResponseListener3 registers it for a single read of users/<userId>. onDataChange then
 * checks the stored user and picks one of two write paths from the order ID and the
 * "gpacontroller" intent extra. It chains the resulting writes through Task completion listeners.
 * The purchase, database handle, preferences and intent all come through responseListener.host, so
 * the host must already hold the purchase before the read starts.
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

public final class CreditPurchaseHandler implements DbValueCallback {
    /**
     * Route to the host activity, the current purchase and the database; every read and write
     * below goes through it.
     */
    public final SatisResponseListener3 responseListener;

    public CreditPurchaseHandler(SatisResponseListener3 responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public final void onDataChange(DbSnapshot snapshot) {
        // A missing user node does nothing at all: no write, no toast, and the activity stays
        // open.
        if (snapshot.exists()) {
            User user = (User) snapshot.getValue(User.class);
            // Only a user whose userdurum is "1" gets past this point; any other value ends the
            // callback with a RuntimeException before anything is written.
            if (!user.getUserdurum().equals("1")) {
                throw new RuntimeException("This is a crash");
            }

            Task<Void> task;
            OnCompleteListener<Void> listener;
            // The first branch runs only when the order ID lacks the "GPA" prefix and the
            // "gpacontroller" extra isn't "1"; if either one holds, the crediting branch below
            // runs instead.
            if (!String.valueOf(this.responseListener.host.purchase.getOrderId()).startsWith("GPA") && !this.responseListener.host.activity.getIntent().getStringExtra("gpacontroller").equals("1")) {
                DbReference userRef = this.responseListener.host.activity.database.getReference("users/" + AppController.getInstance().userId);
                HashMap<String, Object> updates = new HashMap<>();
                // This path sets coincount to -1 and useronay and userdurum to "0" instead of
                // crediting, so a later read of this user fails the userdurum check above.
                updates.put("/coincount", -1);
                updates.put("/lastorder", String.valueOf(this.responseListener.host.purchase.getOrderId()));
                updates.put("/lastordertime", this.responseListener.host.purchase.getPurchaseTime());
                updates.put("/useronay", "0");
                updates.put("/userdurum", "0");
                task = userRef.updateChildren(updates);
                listener = new OnCompleteListener<Void>() {
                    @Override
                    public final void onComplete(Task<Void> completedTask) {
                        // Runs after the user update completes, success or failure, and records
                        // the sale only under the global "satis" node; this path never shows a
                        // toast or closes the activity.
                        DbReference salesRef = CreditPurchaseHandler.this.responseListener.host.activity.database.getReference("satis");
                        satis sale = new satis(String.valueOf(CreditPurchaseHandler.this.responseListener.host.purchase.getOrderId()), "buy1000kredi", CreditPurchaseHandler.this.responseListener.host.activity.getIntent().getStringExtra("tutar1000"), AppController.getInstance().userId, CreditPurchaseHandler.this.responseListener.host.activity.preferences.getString("shareduserphone", "Unknown"), CreditPurchaseHandler.this.responseListener.host.purchase.getPurchaseTime());
                        salesRef.push().setValue(sale);
                    }
                };
            } else {
                DbReference userRef = this.responseListener.host.activity.database.getReference("users/" + AppController.getInstance().userId);
                HashMap<String, Object> updates = new HashMap<>();
                // The new balance is the stored balance plus 1000 plus the optional "kampanya1000"
                // extra, which is 0 when absent: 250 stored and an extra of 200 give 1450.
                long newBalance = user.getCoincount() + 1000L;
                updates.put("/coincount", this.responseListener.host.activity.getIntent().getLongExtra("kampanya1000", 0L) + newBalance);
                updates.put("/lastorder", String.valueOf(this.responseListener.host.purchase.getOrderId()));
                updates.put("/lastordertime", this.responseListener.host.purchase.getPurchaseTime());
                // Unlike the first path, useronay and userdurum are left untouched here.
                task = userRef.updateChildren(updates);
                listener = new OnCompleteListener<Void>() {
                    @Override
                    public final void onComplete(Task<Void> completedTask) {
                        // The writes are chained so each starts only after the previous one
                        // completes: user update, then the global sale record, then a copy under
                        // the user's own satis list.
                        DbReference salesRef = CreditPurchaseHandler.this.responseListener.host.activity.database.getReference("satis");
                        satis sale = new satis(String.valueOf(CreditPurchaseHandler.this.responseListener.host.purchase.getOrderId()), "buy1000kredi", CreditPurchaseHandler.this.responseListener.host.activity.getIntent().getStringExtra("tutar1000"), AppController.getInstance().userId, CreditPurchaseHandler.this.responseListener.host.activity.preferences.getString("shareduserphone", "Unknown"), CreditPurchaseHandler.this.responseListener.host.purchase.getPurchaseTime());
                        salesRef.push().setValue(sale).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public final void onComplete(Task<Void> salesTask) {
                                DbReference userSalesRef = CreditPurchaseHandler.this.responseListener.host.activity.database.getReference("users/" + AppController.getInstance().userId + "/satis");
                                satis userSale = new satis(String.valueOf(CreditPurchaseHandler.this.responseListener.host.purchase.getOrderId()), "buy1000kredi", CreditPurchaseHandler.this.responseListener.host.activity.getIntent().getStringExtra("tutar1000"), AppController.getInstance().userId, CreditPurchaseHandler.this.responseListener.host.activity.preferences.getString("shareduserphone", "Unknown"), CreditPurchaseHandler.this.responseListener.host.purchase.getPurchaseTime());
                                userSalesRef.push().setValue(userSale).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public final void onComplete(Task<Void> userSalesTask) {
                                        // Completion listeners fire on failure as well as success,
                                        // so the toast and the close follow even if a sale write
                                        // did not succeed.
                                        Toast.makeText(CreditPurchaseHandler.this.responseListener.host.activity, "1000 krediniz bakiyenize eklenmiştir!", 1).show();
                                        (new CountDownTimer(1000L, 1000L) {
                                            @Override
                                            public final void onFinish() {
                                                Intent resultIntent = new Intent();
                                                // -1 is Activity.RESULT_OK; the one-second timer
                                                // delays this result and finish() after the toast
                                                // appears.
                                                CreditPurchaseHandler.this.responseListener.host.activity.setResult(-1, resultIntent);
                                                CreditPurchaseHandler.this.responseListener.host.activity.finish();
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

            // Both branches assign task and listener, so whichever chain was chosen starts here.
            task.addOnCompleteListener(listener);
        }

    }

    /**
     * Read errors are ignored, so the purchase is simply not applied.
     */
    @Override
    public final void onCancelled(DbError error) {
    }
}

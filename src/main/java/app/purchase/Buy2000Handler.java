/*
 * Runs after the server has confirmed a 2000-credit purchase, on a single read of the current
 * user's record, and writes the outcome back to the remote database. For a user whose userdurum is
 * "1", one of two paths runs. The first sets coincount to -1 and useronay and userdurum to "0",
 * then logs the sale. The second adds 2000 plus the kampanya2000 intent extra to the stored
 * balance. The second path chains four asynchronous steps: user update, a push under "satis", a
 * push under the user's own "satis" node, then a toast and a one-second timer that finishes the
 * activity with result -1. Everything it touches is reached through flow.session: the activity's
 * database, intent and preferences, and the purchase.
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

import firebasedb.DbError;
import firebasedb.DbReference;
import firebasedb.DbSnapshot;
import firebasedb.DbValueCallback;
import firebasedb.RemoteDatabase;

import java.util.HashMap;

public final class Buy2000Handler implements DbValueCallback {
   /**
    * The only state held; every database handle, intent extra and purchase value is looked up
    * through it at the moment of use.
    */
   public final PurchaseResponseListener flow;

   @Override
   public final void onCancelled(DbError dbError) {
   }

   @Override
   public final void onDataChange(DbSnapshot snapshot) {
      // A missing user node is ignored without any write.
      if (snapshot.exists()) {
         User user = (User)snapshot.getValue(User.class);
         // Only the exact string "1" continues; any other status goes to the throw at the end.
         if (user.getUserdurum().equals("1")) {
            // An order id not starting with "GPA" is only accepted when the gpacontroller extra is "1"; otherwise the account is flagged
            if (!String.valueOf(this.flow.session.purchase.a()).startsWith("GPA") && !this.flow.session.activity.getIntent().getStringExtra("gpacontroller").equals("1")) {
               // Both writes on this path go to users/<userId> as one updateChildren call, so the
               // five fields change together.
               RemoteDatabase database = this.flow.session.activity.database;
               DbReference userRef = database.getReference("users/" + AppController.getInstance().userId);
               HashMap<String, Object> map = new HashMap<>();
               // The balance is replaced outright with -1, not adjusted from the value read above.
               map.put("/coincount", -1);
               map.put("/lastorder", String.valueOf(this.flow.session.purchase.a()));
               map.put("/lastordertime", this.flow.session.purchase.c());
               map.put("/useronay", "0");
               map.put("/userdurum", "0");
               userRef.updateChildren(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                  @Override
                  public final void onComplete(Task<Void> task) {
                     // onComplete fires on success and on failure alike, so this sale record is
                     // pushed whether or not the user update succeeded.
                     DbReference salesRef = Buy2000Handler.this.flow.session.activity.database.getReference("satis");
                     // The record holds String.valueOf(purchase.a()), the fixed id "buy2000kredi",
                     // the tutar2000 extra, the user id, the saved phone or "Unknown", and
                     // purchase.c().
                     satis sale = new satis(String.valueOf(Buy2000Handler.this.flow.session.purchase.a()), "buy2000kredi", Buy2000Handler.this.flow.session.activity.getIntent().getStringExtra("tutar2000"), AppController.getInstance().userId, Buy2000Handler.this.flow.session.activity.preferences.getString("shareduserphone", "Unknown"), Buy2000Handler.this.flow.session.purchase.c());
                     // push() creates a new child key per sale; nothing waits on this write, and
                     // this path never shows a toast or finishes the activity.
                     salesRef.push().setValue(sale);
                  }
               });
            } else {
               RemoteDatabase database = this.flow.session.activity.database;
               DbReference userRef = database.getReference("users/" + AppController.getInstance().userId);
               HashMap<String, Object> map = new HashMap<>();
               // The new balance comes from the snapshot just read. Example: stored 150 gives
               // total 2150.
               long total = user.getCoincount() + 2000L;
               // With a kampanya2000 extra of 500 the written coincount is 2650; without the
               // extra, getLongExtra returns 0 and 2150 is written.
               map.put("/coincount", this.flow.session.activity.getIntent().getLongExtra("kampanya2000", 0L) + total);
               map.put("/lastorder", String.valueOf(this.flow.session.purchase.a()));
               map.put("/lastordertime", this.flow.session.purchase.c());
               // Each next step is nested in the previous onComplete, fixing the order: user
               // update, global sale, per-user sale, toast and finish.
               userRef.updateChildren(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                  @Override
                  public final void onComplete(Task<Void> task) {
                     DbReference salesRef = Buy2000Handler.this.flow.session.activity.database.getReference("satis");
                     satis sale = new satis(String.valueOf(Buy2000Handler.this.flow.session.purchase.a()), "buy2000kredi", Buy2000Handler.this.flow.session.activity.getIntent().getStringExtra("tutar2000"), AppController.getInstance().userId, Buy2000Handler.this.flow.session.activity.preferences.getString("shareduserphone", "Unknown"), Buy2000Handler.this.flow.session.purchase.c());
                     salesRef.push().setValue(sale).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public final void onComplete(Task<Void> task) {
                           // A second copy of the same record goes under users/<userId>/satis,
                           // built with the same arguments as the global one.
                           DbReference userSalesRef = Buy2000Handler.this.flow.session.activity.database.getReference("users/" + AppController.getInstance().userId + "/satis");
                           satis userSale = new satis(String.valueOf(Buy2000Handler.this.flow.session.purchase.a()), "buy2000kredi", Buy2000Handler.this.flow.session.activity.getIntent().getStringExtra("tutar2000"), AppController.getInstance().userId, Buy2000Handler.this.flow.session.activity.preferences.getString("shareduserphone", "Unknown"), Buy2000Handler.this.flow.session.purchase.c());
                           userSalesRef.push().setValue(userSale).addOnCompleteListener(new OnCompleteListener<Void>() {
                              @Override
                              public final void onComplete(Task<Void> task) {
                                 // Duration 1 is Toast.LENGTH_LONG. The timer that follows has a
                                 // one-second total and one-second interval, so only onFinish does
                                 // anything.
                                 Toast.makeText(Buy2000Handler.this.flow.session.activity, "2000 krediniz bakiyenize eklenmi\u015ftir!", 1).show();
                                 (new CountDownTimer((long)1000, (long)1000) {
                                    @Override
                                    public final void onFinish() {
                                       Intent intent = new Intent();
                                       // -1 is Activity.RESULT_OK, so the caller sees a successful
                                       // result with an empty intent.
                                       Buy2000Handler.this.flow.session.activity.setResult(-1, intent);
                                       Buy2000Handler.this.flow.session.activity.finish();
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
         } else {
            // Any status other than "1" throws out of the callback instead of writing anything.
            throw new RuntimeException("This is a crash");
         }
      }
   }

   /**
    * The flow passed in must already hold the session whose activity and purchase this handler
    * reads.
    */
   public Buy2000Handler(PurchaseResponseListener flow) {
      super();
      this.flow = flow;
   }
}

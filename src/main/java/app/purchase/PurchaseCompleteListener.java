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

public final class PurchaseCompleteListener implements z5.n_2 {
    public final SatisResponseListener4 owner;

    public PurchaseCompleteListener(SatisResponseListener4 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(e1.h_2 snapshot) {
        if (!snapshot.g()) return;

        User user = (User) snapshot.j(User.class);
        if (!user.getUserdurum().equals("1")) {
            throw new RuntimeException("This is a crash");
        }

        Task<Void> updateTask;
        OnCompleteListener<Void> onComplete;

        if (String.valueOf(owner.session.purchase.a()).startsWith("GPA")
                || owner.session.activity.getIntent().getStringExtra("gpacontroller").equals("1")) {

            z5.g_2 rdb = owner.session.activity.database;
            z5.e_2 userRef = rdb.b("users/"+ AppController.getInstance().userId);
            HashMap<String, Object> updates = new HashMap<>();

            long coincount = user.getCoincount() + 500;
            long kampanya500 = owner.session.activity.getIntent().getLongExtra("kampanya500", 0);
            updates.put("/coincount", coincount + kampanya500);

            updates.put("/lastorder", String.valueOf(owner.session.purchase.a()));
            updates.put("/lastordertime", owner.session.purchase.c());

            updateTask = userRef.i(updates);
            onComplete = new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    z5.e_2 rootRef = owner.session.activity.database.b("satis");
                    satis satisEntry = new satis(String.valueOf(owner.session.purchase.a()), "buy500kredi",
                            owner.session.activity.getIntent().getStringExtra("tutar500"), AppController.getInstance().userId,
                            owner.session.activity.preferences.getString("shareduserphone", "Unknown"), owner.session.purchase.c());
                    rootRef.g().h(satisEntry).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> rootTask) {
                            z5.e_2 userSatisRef = owner.session.activity.database.b("users/"
                                    + AppController.getInstance().userId + "/satis");
                            satis userSatisEntry = new satis(String.valueOf(owner.session.purchase.a()), "buy500kredi",
                                    owner.session.activity.getIntent().getStringExtra("tutar500"), AppController.getInstance().userId,
                                    owner.session.activity.preferences.getString("shareduserphone", "Unknown"), owner.session.purchase.c());
                            userSatisRef.g().h(userSatisEntry).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> userTask) {
                                    Toast.makeText(owner.session.activity, "500 krediniz bakiyenize eklenmiştir!", Toast.LENGTH_LONG).show();

                                    new CountDownTimer(1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {}

                                        @Override
                                        public void onFinish() {
                                            Intent intent = new Intent();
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
            z5.g_2 rdb = owner.session.activity.database;
            z5.e_2 userRef = rdb.b("users/"+ AppController.getInstance().userId);
            HashMap<String, Object> updates = new HashMap<>();

            updates.put("/coincount", -1);
            updates.put("/lastorder", String.valueOf(owner.session.purchase.a()));
            updates.put("/lastordertime", owner.session.purchase.c());
            updates.put("/useronay", "0");
            updates.put("/userdurum", "0");

            updateTask = userRef.i(updates);
            onComplete = new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    z5.e_2 rootRef = owner.session.activity.database.b("satis");
                    satis satisEntry = new satis(String.valueOf(owner.session.purchase.a()), "buy500kredi",
                            owner.session.activity.getIntent().getStringExtra("tutar500"), AppController.getInstance().userId,
                            owner.session.activity.preferences.getString("shareduserphone", "Unknown"), owner.session.purchase.c());
                    rootRef.g().h(satisEntry);
                }
            };
        }

        updateTask.addOnCompleteListener(onComplete);
    }

    @Override
    public final void b(z5.a_2 dbError) {
        // No-op
    }
}

/*
 * Handles the one-time read of the app's configuration record at startup and decides how
 * MainActivity proceeds. An outdated build is blocked outright. Otherwise the rootcontrol flag
 * either hands startup to three background tasks run in sequence, or sends the user straight to
 * the main menu or the welcome flow, depending on Firebase sign-in.
 */
package app.purchase;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaltedor.likecandy.AppController;
import com.jaltedor.likecandy.MainActivity;
import com.jaltedor.likecandy.others;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.firebase.auth.FirebaseUser;
import firebasedb.DbError;
import firebasedb.DbSnapshot;
import firebasedb.DbValueCallback;

public final class StartupCheckHandler implements DbValueCallback {
    public final MainActivity activity;

    public StartupCheckHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DbSnapshot snapshot) {
        others config = snapshot.getValue(others.class);
        Log.d("burayageldimi", "geldi");
        // Entry is blocked when the stored appversion exceeds 11: "12" shows the toast and the
        // button, "11" or lower continues; a non-numeric value throws NumberFormatException.
        if (11 < Integer.parseInt(config.getAppversion())) {
            Toast.makeText(this.activity, "Son versiyonu yüklemeden uygulamaya giriş yapamazsınız!", Toast.LENGTH_LONG).show();
            this.activity.button.setVisibility(View.VISIBLE);
        } else {
            if (config.getRootcontrol().equals("1")) {
                // One thread: the tasks run in order, so the last one reads the integrity verdict.
                ExecutorService executor = Executors.newFixedThreadPool(1);
                StartupTask firstTask = new StartupTask(this.activity, 0);
                IntegrityCheckTask integrityTask = new IntegrityCheckTask(this.activity, 0);
                StartupTask secondTask = new StartupTask(this.activity, 1);
                executor.submit(firstTask);
                executor.submit(integrityTask);
                executor.submit(secondTask);
                // shutdown() refuses new submissions but lets the three queued tasks run to
                // completion.
                executor.shutdown();
            } else {
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                if (currentUser != null) {
                    String displayName = currentUser.getDisplayName();
                    String email = currentUser.getEmail();
                    String uid = currentUser.getUid();
                    Log.d("PhoneAuthGelen", displayName + " - " + email + " - " + uid + " - " + currentUser.getPhoneNumber());
                    // The uid becomes the app-wide userId that the purchase code later uses to
                    // locate users/<userId>.
                    AppController.getInstance().userId = uid;
                    this.activity.openMainMenu();
                } else {
                    this.activity.startWelcomeFlow();
                }
            }

        }
    }

    /**
     * Read errors are ignored, leaving the activity without a next step.
     */
    @Override
    public final void onCancelled(DbError error) {
    }
}

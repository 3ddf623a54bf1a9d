/*
 * Startup step for MainActivity, chosen by taskId. Task 0 shows the loading toast and dialog, and
 * any other id closes the dialog and routes the user. Routing ends the activity when
 * integrityFailures is at least one, opens the main menu for a signed-in user, and otherwise
 * starts the welcome flow.
 */
package app.purchase;

import android.util.Log;
import android.widget.Toast;

import com.jaltedor.likecandy.AppController;
import com.jaltedor.likecandy.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Callable;

import com.google.firebase.auth.FirebaseUser;

public final class StartupTask implements Callable {
    public final int taskId;
    public final MainActivity activity;

    public StartupTask(MainActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        // The executor runs this off the main thread; the toasts, the dialog and the screens need it.
        this.activity.runOnUiThread(this::onMainThread);
        // The result of onMainThread is dropped because runOnUiThread takes a Runnable, so callers
        // of call always get null.
        return null;
    }

    public final Object onMainThread() {
        switch (this.taskId) {
            case 0:
                Toast.makeText(this.activity, "Veriler yükleniyor, lütfen bekleyiniz...", Toast.LENGTH_LONG).show();
                this.activity.loadingDialog.show();
                return "Görev 1 tamamlandı";
            default:
                // Guards against a null dialog, one that is not showing, or an activity already
                // finishing.
                if (!this.activity.isFinishing() && this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                // One recorded failure is enough: an integrityFailures of 1 ends the activity
                // before any sign-in check.
                if (this.activity.integrityFailures >= 1) {
                    Toast.makeText(this.activity, "Telefonunuz rootlu ya da 3. parti güvenliksiz uygulamalar olduğu için giriş yapamazsınız!", Toast.LENGTH_LONG).show();
                    this.activity.finish();
                } else {
                    FirebaseUser oturanuser = FirebaseAuth.getInstance().getCurrentUser();
                    if (oturanuser != null) {
                        String displayName = oturanuser.getDisplayName();
                        String email = oturanuser.getEmail();
                        String uid = oturanuser.getUid();
                        Log.d("PhoneAuthGelen", displayName + " - " + email + " - " + uid + " - " + oturanuser.getPhoneNumber());
                        // The signed-in uid becomes the app-wide userId before the menu opens,
                        // since the database paths elsewhere are built from it.
                        AppController.getInstance().userId = uid;
                        this.activity.openMainMenu();
                    } else {
                        this.activity.startWelcomeFlow();
                    }
                }
                return "Görev 3 tamamlandı";
        }
    }
}

/*
 * Drives the launch screen under Robolectric against the in-process database and auth, checking
 * which screen it opens, what extras it passes and what it writes back. Each test seeds settings
 * under "others" or a user record, builds the activity with start(), then lets started() run the
 * main looper before reading the next started intent. The @Before reset clears the database and
 * signs out, so no test depends on another's data or on test order. signIn goes through the
 * phone-code flow to get a real uid, and the user record is then written under that uid.
 */
package com.jaltedor.likecandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.FirebaseException;
import firebasedb.RemoteDatabase;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void reset() {
        // Clearing the database between tests stops a setting such as appversion or shutdown
        // written by one test from changing the route taken by the next.
        RemoteDatabase.reset();
        // The launch screen branches on the current user, so a user left signed in would send the
        // no-user test to the menu instead of the welcome screen.
        FirebaseAuth.getInstance().signOut();
    }

    private static void setting(String key, Object value) {
        // updateChildren merges this one key into "others", so the other seeded settings under
        // that node keep their values.
        RemoteDatabase.getInstance().getReference("others").updateChildren(new HashMap<>(Collections.singletonMap(key, value)));
    }

    private static MainActivity start() {
        // setup() takes the activity through its whole start sequence to a resumed, visible state,
        // so whatever reads it starts there are already queued.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent started(MainActivity screen) {
        // Three seconds of looper time lets queued and delayed callbacks run, such as the progress
        // bar reaching 100 before the menu opens; getNextStartedActivity returns null when nothing
        // was started, which the blocking tests assert.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Signs in through the auth stand-in: asks for a code, reads it from the log, signs in with it. */
    private static String signIn(String phone) {
        // A one-element array lets the anonymous callback hand the verification id out, since an
        // inner class can only capture effectively final locals.
        String[] id = new String[1];
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.verifyPhoneNumber(new PhoneAuthOptions(auth, 60L, new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            public void onVerificationCompleted(PhoneAuthCredential credential) { }
            public void onVerificationFailed(FirebaseException e) { }
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) { id[0] = verificationId; }
        }, null, phone, null));
        // Idling lets onCodeSent run and the code's log line be written before the log is read.
        ShadowLooper.idleMainLooper();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuth");
        // The code is taken as the last six characters of the latest FirebaseAuth log message, so
        // it must end that message.
        String log = logs.get(logs.size() - 1).msg;
        auth.signInWithCredential(PhoneAuthProvider.getCredential(id[0], log.substring(log.length() - 6)));
        // The uid is read straight after signInWithCredential with no looper idle, so the sign-in
        // has to take effect at once for this to return a user.
        return auth.getCurrentUser().getUid();
    }

    @Test
    public void nobodySignedInOpensWelcomeWithTheSettings() {
        Intent next = started(start());
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // With no setting written by this test, the expected extras are the values the reset
        // database holds under "others".
        assertEquals("ir,kp,sy", next.getStringExtra("removedcountries"));
        assertEquals(5L, next.getLongExtra("hourlimit", 0));
        assertEquals("http://127.0.0.1:8765/time", next.getStringExtra("reklink"));
    }

    @Test
    public void signedInActiveUserGetsAppversionAndOpensMenuAfterTheBar() {
        String uid = signIn("+905551112233");
        User user = new User();
        user.setUserdurum("1");
        user.setCoincount(40);
        user.setUseruid(uid);
        // Writing the record before start() means the launch screen finds an active user
        // (userdurum "1") with 40 coins under the signed-in uid.
        RemoteDatabase.getInstance().getReference("users/" + uid).setValue(user);
        MainActivity screen = start();
        Intent next = started(screen);
        assertEquals(100, screen.progressBar.getProgress());
        assertEquals(anamenu.class.getName(), next.getComponent().getClassName());
        assertEquals(40L, next.getLongExtra("coincount", 0));
        assertEquals(uid, next.getStringExtra("useruid"));
        assertEquals("http://127.0.0.1:8765/sale", next.getStringExtra("satlink"));
        // After launch the record's appversion is 11, so the screen writes its own version into
        // the user record.
        assertEquals(11L, boostedhashtagsTest.read("users/" + uid, User.class).getAppversion());
    }

    @Test
    public void newerAppversionStopsAtTheStoreButton() {
        // A required version of "12", above the 11 the app writes for itself, stops the launch:
        // nothing is started, a toast is shown and the store button becomes visible.
        setting("appversion", "12");
        MainActivity screen = start();
        assertNull(started(screen));
        assertEquals("Son versiyonu yüklemeden uygulamaya giriş yapamazsınız!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.button.getVisibility());
    }

    @Test
    public void maintenanceShowsItsToastInsteadOfOpening() {
        setting("shutdown", "1");
        assertNull(started(start()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We are temporarily unable"));
    }

    @Test
    public void rootManagementAppClosesTheScreen() throws InterruptedException {
        setting("rootcontrol", "1");
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        // Installing a package with this name through the shadow package manager makes it visible
        // to the check that rootcontrol "1" turns on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(magisk);
        MainActivity screen = start();
        // The check finishes off the main thread, so the loop alternates idling and 50 ms sleeps
        // for at most 200 rounds, about ten seconds, and stops early once the activity is
        // finishing.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(screen.isFinishing());
        // showedToast searches the whole toast history, so the loading toast still counts although
        // a later toast replaced it.
        assertTrue(ShadowToast.showedToast("Veriler yükleniyor, lütfen bekleyiniz..."));
        assertFalse(screen.loadingDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Telefonunuz rootlu"));
        assertNull(started(screen));
    }

    private static Intent storeButton(MainActivity screen) {
        screen.button.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void storeButtonOpensTheListingOfPaketstrOrOwnPackage() {
        MainActivity screen = start();
        started(screen);
        // With no paketstr the listing uses the app's own package; the same running screen then
        // uses the newly written paketstr without being relaunched.
        assertEquals("market://details?id=com.jaltedor.likecandy", storeButton(screen).getDataString());
        setting("paketstr", "com.example.next");
        assertEquals("market://details?id=com.example.next", storeButton(screen).getDataString());
    }

    @Test
    public void storeButtonFallsBackToTheWebWithoutAStore() {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        // checkActivities(true) makes startActivity throw when no activity matches, so the market:
        // intent fails and the screen falls back to the http listing that the registered browser
        // filter accepts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity screen = start();
        started(screen);
        assertEquals("http://play.google.com/store/apps/details?id=com.jaltedor.likecandy", storeButton(screen).getDataString());
    }

    @Test
    public void seventhSparkTapCopiesTheUserIdAfterTheCountdown() {
        // commit() writes synchronously, so the shared id is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("paylas", Context.MODE_PRIVATE).edit().putString("shareduserid", "u42").commit();
        MainActivity screen = start();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Six taps give four toasts, so the first two taps are silent; the sixth toast is the last
        // countdown step and the clipboard is still empty.
        for (int i = 0; i < 6; i++) screen.sparkButton.performClick();
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Referans kodunuzu kopyalamaya son 1 adım kaldı!", ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());
        // The seventh tap copies the stored id and shows the copied toast.
        screen.sparkButton.performClick();
        assertEquals("u42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referans kodunuz kopyalandı!", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests the phone sign-in screen reached the way the app reaches it: launch screen, then slides,
 * then activation, each built from the intent the one before started. send() fills the number,
 * ticks consent and taps send; sentCode() reads the code from the last FirebaseAuth log line;
 * verify() types a code, taps verify and polls for the next screen, returning null when none
 * opens. reset() clears the database, signs out and starts the web backend, so each test begins
 * with no user record and default settings.
 */
package com.jaltedor.likecandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;

import firebasedb.RemoteDatabase;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class activationTest {
    @Before
    public void reset() throws Exception {
        RemoteDatabase.reset();
        FirebaseAuth.getInstance().signOut();
        backend.WebBackend.start();
    }

    /** activation as the program opens it: MainActivity -> WelcomeActivity -> activation. */
    private static activation open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent welcome = shadowOf(main).getNextStartedActivity();
        WelcomeActivity slides = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        Intent next = shadowOf(slides).getNextStartedActivity(); // set when the slides were seen before
        if (next == null) {
            // On a first run the slides start nothing themselves, so activation is launched
            // directly to get the intent the slides would send.
            slides.launchActivation();
            next = shadowOf(slides).getNextStartedActivity();
        }
        return Robolectric.buildActivity(activation.class, next).setup().get();
    }

    private static void send(activation screen, String number) {
        screen.phoneNumberInput.setText(number);
        // Consent must be ticked; otherwise the screen stops at the terms toast and never sends a
        // code.
        screen.consentSwitch.setChecked(true);
        screen.sendCodeButton.performClick();
        // Idling lets the verification callbacks run, showing the code field or the number error.
        ShadowLooper.idleMainLooper();
    }

    private static String sentCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuth");
        String msg = logs.get(logs.size() - 1).msg;
        // The code is the last six characters of the latest message under this tag.
        return msg.substring(msg.length() - 6);
    }

    private static Intent verify(activation screen, String code) throws InterruptedException {
        screen.codeInput.setText(code);
        screen.verifyButton.performClick();
        Intent next = null;
        // verify polls up to 100 times with 50 ms sleeps, because sign-in completes off the main
        // thread; a rejected code starts nothing and the result stays null.
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(screen).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        return next;
    }

    private static Intent signIn(String number) throws InterruptedException {
        activation screen = open();
        send(screen, number);
        return verify(screen, sentCode());
    }

    static User readUser(String uid) {
        return boostedhashtagsTest.read("users/" + uid, User.class);
    }

    @Test
    public void formChecksNumberAndTermsThenSendsTheCode() {
        activation screen = open();
        assertEquals("+1", screen.countryCodePicker.getSelectedCountryCodeWithPlus());
        screen.countryCodePicker.performClick();
        ListView list = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // No picker entry may end with (+98), (+850) or (+963), the dial codes of the
            // countries removed by default.
            assertFalse(list.getAdapter().getItem(i).toString().matches(".*\\(\\+(98|850|963)\\)"));
        }
        // The checks run in order: an empty number gives the required-number toast, then a number
        // without consent gives the terms toast, and the code field stays hidden.
        screen.sendCodeButton.performClick();
        assertEquals(screen.phoneRequiredMessage, ShadowToast.getTextOfLatestToast());
        screen.phoneNumberInput.setText("5550000001");
        screen.sendCodeButton.performClick();
        assertEquals(screen.termsMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.codeInput.getVisibility());
        // A two-digit number is rejected with an error on the field and the send button stays
        // enabled for another try.
        send(screen, "12");
        assertEquals("Invalid phone number.", screen.phoneNumberInput.getError().toString());
        assertTrue(screen.sendCodeButton.isEnabled());
        send(screen, "5550000001");
        assertEquals(View.VISIBLE, screen.codeInput.getVisibility());
        assertEquals(View.VISIBLE, screen.verifyButton.getVisibility());
        // After a code is sent the number field is locked, so the code is always checked against
        // the number it was sent to.
        assertFalse(screen.phoneNumberInput.isEnabled());
    }

    @Test
    public void removedCountriesMayHoldAnEmptyEntryAndTheLastCode() {
        // A leading empty entry must not break parsing, and the last listed code must still be
        // removed.
        RemoteDatabase.getInstance().getReference("others/removedcountries").setValue(",gs");
        activation screen = open();
        assertEquals("+1", screen.countryCodePicker.getSelectedCountryCodeWithPlus());
        screen.countryCodePicker.performClick();
        ListView list = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        // The picker labels begin with the country's display name, so the name from Locale is what
        // an entry for that country would start with.
        String southGeorgia = new java.util.Locale("", "gs").getDisplayCountry();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertFalse(list.getAdapter().getItem(i).toString().startsWith(southGeorgia));
        }
        // More than 200 entries show that the empty entry did not empty or shorten the list beyond
        // the one removal.
        assertTrue(list.getAdapter().getCount() > 200);
    }

    @Test
    public void emptyOrWrongCodeIsRejected() throws Exception {
        activation screen = open();
        send(screen, "5550000002");
        assertNull(verify(screen, ""));
        assertEquals("Not Null!", screen.codeInput.getError().toString());
        // The wrong code is picked so that it can never match the one actually sent.
        String wrong = sentCode().equals("000000") ? "111111" : "000000";
        assertNull(verify(screen, wrong));
        assertEquals("Hatalı kod!", screen.codeInput.getError().toString());
        // A rejected code leaves nobody signed in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void rightCodeForNewUserWritesTheRecordAndOpensMenu() throws Exception {
        // Timestamps taken before and after bound the createdtime written for the new user.
        long before = System.currentTimeMillis();
        Intent next = signIn("5550000003");
        assertEquals(anamenu.class.getName(), next.getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        User user = readUser(uid);
        assertEquals(uid, user.getUseruid());
        // The stored number has the default +1 prefix added to the digits typed.
        assertEquals("+15550000003", user.getPhonenumber());
        assertTrue(user.getCreatedtime() >= before && user.getCreatedtime() <= System.currentTimeMillis());
        assertEquals(1, user.getCoincount());
        assertEquals("No Order", user.getLastorder());
        assertEquals("1", user.getUserdurum());
        assertEquals("Starter", user.getUserderece());
        assertEquals(uid, next.getStringExtra("useruid"));
        assertEquals(user.getCreatedtime(), next.getLongExtra("createdtime", 0));
    }

    @Test
    public void rightCodeForExistingUserOpensMenuOrSaysSuspended() throws Exception {
        signIn("5550000004");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Raising the stored coins between sign-ins shows that the menu intent comes from the
        // saved record, not from defaults for a new user.
        RemoteDatabase.getInstance().getReference("users/" + uid + "/coincount").setValue(42L);
        FirebaseAuth.getInstance().signOut();
        Intent next = signIn("5550000004");
        assertEquals(anamenu.class.getName(), next.getComponent().getClassName());
        assertEquals(42L, next.getLongExtra("coincount", 0));
        assertEquals("+15550000004", next.getStringExtra("phonenumber"));
        assertEquals("http://127.0.0.1:8765/time", next.getStringExtra("reklink"));
        // 10000 is the blockcoinlimit the database holds by default, passed on to the menu.
        assertEquals(10000L, next.getLongExtra("blockcoinlimit", 0));
        // Setting userdurum to "0" suspends the account: the next sign-in starts nothing and shows
        // the suspension toast.
        RemoteDatabase.getInstance().getReference("users/" + uid + "/userdurum").setValue("0");
        FirebaseAuth.getInstance().signOut();
        assertNull(signIn("5550000004"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Güvenlik gerekçesiyle hesabınız askıya"));
    }

    @Test
    public void signedInActiveUserSkipsTheForm() throws Exception {
        // The first sign-in leaves the user signed in, so the next activation skips the form,
        // hides the send button and opens the menu.
        signIn("5550000005");
        activation screen = open();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, screen.sendCodeButton.getVisibility());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(anamenu.class.getName(), next.getComponent().getClassName());
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), next.getStringExtra("useruid"));
    }
}

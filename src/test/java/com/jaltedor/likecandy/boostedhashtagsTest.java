/*
 * Drives the boostedhashtags screen under Robolectric against the in-memory RemoteDatabase. It
 * checks three things: buying a hashtag group debits coins once and keeps the unlock, too few
 * coins changes nothing, and an unlocked group copies its tags. The @Before method clears the
 * database and sets the user id before each test. seedUser writes the user record the purchases
 * run against. read, which kredisatinalTest also reuses, idles the main looper so the single-value
 * listener fires before the value is returned.
 */
package com.jaltedor.likecandy;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;
import firebasedb.DbError;
import firebasedb.DbSnapshot;
import firebasedb.DbValueCallback;
import firebasedb.RemoteDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class boostedhashtagsTest {
    @Before
    public void seed() {
        // Clearing first keeps a user or sales left by an earlier test out of this one; the user
        // id matches the users/u1 path that seedUser and readUser use.
        RemoteDatabase.reset();
        AppController.getInstance().userId = "u1";
    }

    /**
     * Writes a whole User at users/u1, replacing any earlier one; kredisatinalTest also calls it
     * mid-test to put the balance back.
     */
    static void seedUser(long coins) {
        User user = new User();
        user.setUserdurum("1");
        user.setCoincount(coins);
        user.setPhonenumber("+905551112233");
        user.setUseruid("u1");
        RemoteDatabase.getInstance().getReference("users/u1").setValue(user);
    }

    /** The value at path, read once as the code reads it. */
    @SuppressWarnings("unchecked")
    public static <T> T read(String path, Class<T> type) {
        // A one-element array lets the anonymous callback hand its value out, because a captured
        // local must be effectively final.
        Object[] out = new Object[1];
        RemoteDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new DbValueCallback() {
            public void onDataChange(DbSnapshot snapshot) { out[0] = snapshot.getValue(type); }
            public void onCancelled(DbError error) { }
        });
        // The callback runs while the main looper is idled here; if onCancelled fires instead,
        // out[0] stays null and null is returned.
        ShadowLooper.idleMainLooper();
        return (T) out[0];
    }

    static User readUser() {
        return read("users/u1", User.class);
    }

    /**
     * Opens the screen, taps the first row and presses the dialog's positive button; the last idle
     * lets the database writes finish before the caller asserts.
     */
    private boostedhashtags buyFirstGroup() {
        boostedhashtags screen = Robolectric.buildActivity(boostedhashtags.class).setup().get();
        ListView list = screen.findViewById(R.id.listview12);
        list.performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void buyingWithEnoughCoinsDebitsOnceAndUnlocksForGood() {
        // 600 coins leaving 100 means the first group costs 500. The second screen instance must
        // load the unlock from storage, and the balance staying 100 shows opening it again charges
        // nothing.
        seedUser(600);
        boostedhashtags screen = buyFirstGroup();
        assertEquals(100, readUser().getCoincount());
        assertEquals("1", screen.unlockStates.get(0));
        boostedhashtags again = Robolectric.buildActivity(boostedhashtags.class).setup().get();
        assertEquals("1", again.unlockStates.get(0));
        assertEquals("0", again.unlockStates.get(1));
        assertEquals(100, readUser().getCoincount());
    }

    @Test
    public void buyingWithTooFewCoinsChangesNothing() {
        // 50 is below the 500 the first group costs, so the purchase is refused with a toast and
        // neither coins nor unlock state change.
        seedUser(50);
        boostedhashtags screen = buyFirstGroup();
        assertEquals("Not enough coins!", ShadowToast.getTextOfLatestToast());
        assertEquals(50, readUser().getCoincount());
        assertEquals("0", screen.unlockStates.get(0));
    }

    @Test
    public void unlockedGroupCopiesItsTags() {
        Context app = RuntimeEnvironment.getApplication();
        // Writing "1" under shared3 before the screen is built makes group index 2 load as
        // unlocked, so the tap copies instead of raising a purchase dialog.
        app.getSharedPreferences("paylas", Context.MODE_PRIVATE).edit().putString("shared3", "1").commit();
        boostedhashtags screen = Robolectric.buildActivity(boostedhashtags.class).setup().get();
        ((ListView) screen.findViewById(R.id.listview12)).performItemClick(null, 2, 2);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly that group's entry in hashtagSets.
        assertEquals(screen.hashtagSets.get(2), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Hashtags copied!", ShadowToast.getTextOfLatestToast());
    }
}

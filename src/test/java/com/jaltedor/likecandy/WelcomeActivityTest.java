/*
 * Runs the welcome slides as the launch screen opens them and checks paging, the dot colours and
 * the hand-off to activation. reset() clears the database, signs out and writes reklimit 750, so
 * the launch screen passes the settings that assertOpensActivation expects. fromStartScreen builds
 * the slides from the intent the launch screen actually started, and the skip test shows that a
 * fresh slides activity opens activation straight away once they were left.
 */
package com.jaltedor.likecandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import firebasedb.RemoteDatabase;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Before
    public void reset() {
        RemoteDatabase.reset();
        FirebaseAuth.getInstance().signOut();
        // 750 is the reklimit that assertOpensActivation expects the slides to pass on.
        RemoteDatabase.getInstance().getReference("others/reklimit").setValue(750L);
    }

    /** Opens the slides from the intent that the start screen sends. */
    private static WelcomeActivity fromStartScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Building from the launch screen's own intent carries over the extras the slides forward
        // to activation.
        return Robolectric.buildActivity(WelcomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void assertOpensActivation(WelcomeActivity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(activation.class.getName(), next.getComponent().getClassName());
        assertEquals("ir,kp,sy", next.getStringExtra("removedcountries"));
        assertEquals(5L, next.getLongExtra("hourlimit", 0));
        assertEquals(750L, next.getLongExtra("reklimit", 0));
        // The slides finish after opening activation, so Back does not return to them.
        assertTrue(screen.isFinishing());
    }

    private static void assertDot(WelcomeActivity screen, int page) {
        int[] active = screen.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = screen.getResources().getIntArray(R.array.array_dot_inactive);
        assertEquals(4, screen.dotsLayout.getChildCount());
        // Each of the four dots takes the active colour for the current page and the inactive
        // colour otherwise, both picked by the current page's index in their arrays.
        for (int i = 0; i < 4; i++) assertEquals(i == page ? active[page] : inactive[page], screen.dots[i].getCurrentTextColor());
    }

    @Test
    public void nextWalksTheSlidesAndStartOpensActivation() {
        WelcomeActivity screen = fromStartScreen();
        assertDot(screen, 0);
        for (int page = 1; page < 4; page++) {
            screen.nextButton.performClick();
            assertEquals(page, screen.viewPager.getCurrentItem());
            assertDot(screen, page);
        }
        // On the last slide the next button shows the start label and skip is gone, but the screen
        // stays open until that button is pressed.
        assertEquals("Başla", screen.nextButton.getText().toString());
        assertEquals(View.GONE, screen.skipButton.getVisibility());
        assertFalse(screen.isFinishing());
        screen.nextButton.performClick();
        assertOpensActivation(screen);
    }

    @Test
    public void skipOpensActivationAndTheNextLaunchGoesStraightOn() {
        WelcomeActivity screen = fromStartScreen();
        screen.skipButton.performClick();
        assertOpensActivation(screen);
        // A second, fresh slides activity opens activation on creation, so leaving the slides is
        // remembered beyond the first instance.
        assertOpensActivation(fromStartScreen());
    }
}

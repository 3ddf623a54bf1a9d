package com.jaltedor.likecandy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
public class MainActivityTest {
    @Before
    public void reset() {
        RemoteDatabase.reset();
        FirebaseAuth.getInstance().signOut();
    }

    private static Intent started(MainActivity screen) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void nobodySignedInOpensWelcomeWithTheSettings() {
        Intent next = started(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ir,kp,sy", next.getStringExtra("removedcountries"));
        assertEquals(5L, next.getLongExtra("hourlimit", 0));
        assertEquals("http://127.0.0.1:8765/time", next.getStringExtra("reklink"));
    }
}

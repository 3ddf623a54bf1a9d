/*
 * Runs one IntegrityCheckTask with a heartbeat controller whose user agent is fixed. It then
 * checks that today's UTC date is stored as the only entry under that agent in the
 * FirebaseAppHeartBeat preferences.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import heartbeat.DefaultHeartBeatController;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegrityCheckTaskTest {
    @Test
    public void heartbeatIsStoredForTodayUnderTheUserAgent() {
        Context app = RuntimeEnvironment.getApplication();
        new IntegrityCheckTask(new DefaultHeartBeatController(app, () -> "fire-android/34 fire-core/20"), 1).call();
        // The expected day uses a locale-neutral pattern in UTC, so the check does not depend on
        // the machine's zone or language.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(Collections.singleton(day.format(new Date())), app.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE)
                .getStringSet("fire-android/34 fire-core/20", null));
    }
}

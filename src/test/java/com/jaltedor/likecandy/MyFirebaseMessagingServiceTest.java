/*
 * Starts the messaging service with raw intents shaped like incoming messages and checks what it
 * posts as a notification, what work it schedules and what token it stores. message() builds a
 * MESSAGING_EVENT intent with a sender and key/value extras, and start() creates the service and
 * delivers that intent through startCommand. The reset clears the database and the userId held by
 * AppController, which decides whether a new token is written.
 */
package com.jaltedor.likecandy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import firebasedb.RemoteDatabase;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        RemoteDatabase.reset();
        // The token test depends on this field being null at first, and a value left over from
        // another test would store the first token.
        AppController.getInstance().userId = null;
    }

    private static void start(Intent intent) {
        // startCommand(0, 1) delivers the intent to onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static Intent message(String... keysAndValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender");
        // Extras are read in pairs, key then value, so an odd number of arguments throws at the
        // last key.
        for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        return intent;
    }

    @Test
    public void dataMessagePostsNotificationAndRunsWorker() throws Exception {
        // WorkManager initializes through the startup provider, which must be set up before the
        // service can enqueue the worker and before the test can query it.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.jaltedor.likecandy.androidx-startup");
        start(message("title", "Sale", "body", "Coins are half price"));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Sale", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Coins are half price", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("default", posted.get(0).getChannelId());
        WorkInfo.State state = null;
        // The worker runs on background executors, so the loop polls up to 100 times with 100 ms
        // sleeps; an empty result leaves state null and keeps it going.
        for (int i = 0; i < 100 && (state == null || !state.isFinished()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            // Runs are found by the worker's class name, which WorkManager adds as a tag to each
            // request.
            List<WorkInfo> runs = WorkManager.getInstance(app).getWorkInfosByTag(MyWorker.class.getName()).get();
            state = runs.isEmpty() ? null : runs.get(0).getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }

    @Test
    public void messageWithoutDataPostsNothing() {
        // Only notification keys are sent and no data keys, so no notification is posted.
        start(message("gcm.notification.title", "Hi", "gcm.notification.body", "Only a notification part"));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void newTokenIsStoredOnlyForSignedInUser() {
        // A snapshot of "users" taken first shows that a token arriving while userId is null
        // changes nothing.
        Object before = boostedhashtagsTest.read("users", Object.class);
        start(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-0"));
        assertEquals(before, boostedhashtagsTest.read("users", Object.class));
        AppController.getInstance().userId = "u1";
        start(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-1"));
        // With userId set, the new token lands at users/u1/token.
        assertEquals("t-1", boostedhashtagsTest.read("users/u1/token", Object.class));
    }
}

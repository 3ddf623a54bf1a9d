/*
 * Handles push messages and token refreshes. A message with a data payload becomes a local
 * notification built from its "title" and "body" entries and posted under a fixed id, after which
 * a one-time MyWorker job is enqueued; a notification payload is only logged. A refreshed token is
 * written to the token child of the current user's node when a user id is known.
 */
package com.jaltedor.likecandy;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.HashMap;

import androidx.work.OneTimeWorkRequest;

import androidx.work.WorkManager;

import androidx.core.app.NotificationCompat;

import androidx.collection.SimpleArrayMap;

import firebasedb.RemoteDatabase;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    public RemoteDatabase database;

    /**
     * Called when message is received.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.bundle.getString("from"));

        // Only data payloads produce a notification; a message carrying just a notification part
        // skips this block.
        if (((SimpleArrayMap) remoteMessage.getData()).size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // A missing "body" or "title" key yields null, so the notification is built with no
            // text or no title.
            String messageBody = (String) ((SimpleArrayMap) remoteMessage.getData()).getOrDefault("body", null);
            String messageTitle = (String) ((SimpleArrayMap) remoteMessage.getData()).getOrDefault("title", null);

            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            notificationBuilder.setContentTitle(messageTitle);
            notificationBuilder.setContentText(messageBody);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);


            // Since android Oreo notification channel is needed.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels exist only from Oreo on; recreating an existing channel with the same id is
            // a no-op, so doing this per message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 0 makes each new message replace the previous notification rather than
            // stack.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            final OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();
            final WorkManager workManager = WorkManager.getInstance(this);
            // The worker is enqueued only for messages that carried data, right after the
            // notification is posted.
            workManager.beginWith(Collections.singletonList(myWorkRequest)).enqueue();
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().body);
        }


    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        this.database = RemoteDatabase.getInstance();
        String key = AppController.getInstance().userId;
        // With no user id the token is logged but not stored anywhere.
        if (key != null) {
            // Updates only the token child, leaving other fields of the user node untouched.
            this.database.getReference("users/" + key).updateChildren(new HashMap<String, Object>(Collections.singletonMap("/token", token)));
        }
    }
}

// Stand-in for Firebase's DefaultHeartBeatController, with the two providers that
// IntegrityCheckTask's heartbeat call reads: a storage that records, once per UTC day, that a user
// agent was active (SharedPreferences "FirebaseAppHeartBeat"), and the user agent.
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class DefaultHeartBeatController {
    public final Provider<Storage> storageProvider;
    public final Provider<UserAgentPublisher> userAgentProvider;

    public DefaultHeartBeatController(Context context, UserAgentPublisher userAgent) {
        Storage storage = new Storage(context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE));
        storageProvider = () -> storage;
        userAgentProvider = () -> userAgent;
    }

    public static class Storage {
        private final SharedPreferences prefs;

        Storage(SharedPreferences prefs) { this.prefs = prefs; }

        public synchronized void storeHeartBeat(long millis, String userAgent) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            day.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Only adds the day and never drops old ones here, unlike Firebase's heartbeat
            // storage, which caps the stored heartbeats and removes the oldest.
            Set<String> days = new HashSet<>(prefs.getStringSet(userAgent, new HashSet<>()));
            days.add(day.format(new Date(millis)));
            prefs.edit().putStringSet(userAgent, days).apply();
        }
    }
}

// Stand-in for Firebase Realtime Database's DatabaseReference: a path into RemoteDatabase's tree.
package firebasedb;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import android.os.Handler;
import android.os.Looper;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbReference {
    private static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static final char[] lastRandom = new char[12];
    private final RemoteDatabase db;
    final List<String> path;

    DbReference(RemoteDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    public DbReference child(String path) {
        List<String> p = new ArrayList<>(this.path);
        p.addAll(split(path));
        return new DbReference(db, p);
    }

    /** A child under a new key: 8 characters of time, then 12 random ones (raised by one within the same millisecond). */
    public DbReference push() {
        StringBuilder key = new StringBuilder();
        synchronized (lastRandom) {
            long now = System.currentTimeMillis();
            if (now == lastPushTime) {
                int i = 11;
                while (lastRandom[i] == 63) lastRandom[i--] = 0;
                lastRandom[i]++;
            } else {
                SecureRandom r = new SecureRandom();
                for (int i = 0; i < 12; i++) lastRandom[i] = (char) r.nextInt(64);
                lastPushTime = now;
            }
            for (int i = 7; i >= 0; i--, now >>>= 6) key.insert(0, KEY_CHARS.charAt((int) (now & 63)));
            for (char c : lastRandom) key.append(KEY_CHARS.charAt(c));
        }
        return child(key.toString());
    }

    public Task<Void> setValue(Object value) {
        Map<List<String>, Object> w = new LinkedHashMap<>();
        w.put(path, Beans.toPlain(value));
        return write(w);
    }

    /** Keys are paths under this reference ("/coincount", "a/b"). */
    public Task<Void> updateChildren(Map<String, Object> values) {
        Map<List<String>, Object> w = new LinkedHashMap<>();
        // Overlapping keys such as "a" and "a/b" are applied here in map order, where Firebase
        // rejects an update that holds one path and an ancestor of it.
        for (Map.Entry<String, Object> e : values.entrySet()) w.put(child(e.getKey()).path, Beans.toPlain(e.getValue()));
        return write(w);
    }

    private Task<Void> write(Map<List<String>, Object> w) {
        // The tree changes before the call returns, and the task succeeds on the next turn of the
        // main looper; Firebase completes it only after the server accepts the write, and can fail
        // it.
        db.write(w);
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> done.setResult(null));
        return done.getTask();
    }

    /** Delivers the current data now and again on every change. */
    public void addValueEventListener(DbValueCallback callback) {
        synchronized (db) {
            db.listeners.add(new Object[] {path, callback});
            RemoteDatabase.deliver(callback, RemoteDatabase.get(db.root, path));
        }
    }

    /** Stops a listener that addValueEventListener added at this path. */
    public void removeEventListener(DbValueCallback callback) {
        synchronized (db) {
            db.listeners.removeIf(l -> l[1] == callback && path.equals(l[0]));
        }
    }

    /** Delivers the current data once. */
    public void addListenerForSingleValueEvent(DbValueCallback callback) {
        synchronized (db) {
            RemoteDatabase.deliver(callback, RemoteDatabase.get(db.root, path));
        }
    }
}

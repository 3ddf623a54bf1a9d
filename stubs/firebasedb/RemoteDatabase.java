// Stand-in for Firebase Realtime Database (FirebaseDatabase): one in-memory JSON tree for the process,
// seeded from firebasedb.json (settings node "others", "api/<network>" service nodes) on the class path.
package firebasedb;

import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteDatabase {
    private static RemoteDatabase instance;
    Object root;
    final List<Object[]> listeners = new ArrayList<>(); // {path, callback}

    public static synchronized RemoteDatabase getInstance() {
        if (instance == null) {
            instance = new RemoteDatabase();
            // The data lives only in this process and is seeded again from the class-path resource
            // each time; Firebase keeps it on a server and shares it between clients.
            try (InputStream in = RemoteDatabase.class.getResourceAsStream("/firebasedb.json")) {
                instance.root = fromJson(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return instance;
    }

    /** Drops the tree and its listeners; the next getInstance() starts again from the seed. */
    public static synchronized void reset() {
        instance = null;
    }

    public DbReference getReference(String path) {
        return new DbReference(this, DbReference.split(path));
    }

    static Object fromJson(Object v) throws Exception {
        if (v instanceof JSONObject) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, fromJson(((JSONObject) v).get(k)));
            }
            return m;
        }
        if (v instanceof JSONArray) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) m.put(String.valueOf(i), fromJson(((JSONArray) v).get(i)));
            return m;
        }
        if (v instanceof Integer || v instanceof Long) return ((Number) v).longValue();
        if (v instanceof Number) return ((Number) v).doubleValue();
        return v == JSONObject.NULL ? null : v;
    }

    static Object get(Object node, List<String> path) {
        for (String k : path) node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        return node;
    }

    /** Copy-on-write: returns a new tree with value at path, so older subtrees stay as they were. */
    @SuppressWarnings("unchecked")
    static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> m = node instanceof Map ? new LinkedHashMap<>((Map<String, Object>) node) : new LinkedHashMap<>();
        Object child = put(m.get(path.get(i)), path, i + 1, value);
        if (child == null) m.remove(path.get(i)); else m.put(path.get(i), child);
        return m.isEmpty() ? null : m;
    }

    /** Applies writes (absolute path -> plain value) at once and tells each listener whose data changed. */
    @SuppressWarnings("unchecked")
    synchronized void write(Map<List<String>, Object> writes) {
        Object before = root;
        for (Map.Entry<List<String>, Object> w : writes.entrySet()) root = put(root, w.getKey(), 0, w.getValue());
        for (Object[] l : new ArrayList<>(listeners)) {
            List<String> p = (List<String>) l[0];
            Object old = get(before, p), now = get(root, p);
            if (old == null ? now != null : !old.equals(now)) deliver((DbValueCallback) l[1], now);
        }
    }

    /**
     * Calls only onDataChange, and there are no security rules, so the permission-denied cancel
     * that Firebase reports through onCancelled does not arise here.
     */
    static void deliver(DbValueCallback callback, Object value) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onDataChange(new DbSnapshot(value)));
    }
}

// Stand-in for Firebase Realtime Database's DataSnapshot: the data at one path when it was read.
package firebasedb;

/**
 * Offers only exists and getValue(Class), while Firebase's DataSnapshot also has getKey,
 * getChildren and more.
 */
public class DbSnapshot {
    private final Object value;

    DbSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public <T> T getValue(Class<T> type) {
        return Beans.fromPlain(value, type);
    }
}

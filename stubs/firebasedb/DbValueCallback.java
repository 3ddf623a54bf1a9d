// Stand-in for Firebase Realtime Database's ValueEventListener.
package firebasedb;

public interface DbValueCallback {
    void onDataChange(DbSnapshot snapshot);

    void onCancelled(DbError error);
}

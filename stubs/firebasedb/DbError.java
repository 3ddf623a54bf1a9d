// Stand-in for Firebase Realtime Database's DatabaseError; the in-memory tree never cancels a read.
package firebasedb;

/**
 * Empty in this stub: it has none of DatabaseError's getMessage, getCode or toException.
 */
public class DbError {
}

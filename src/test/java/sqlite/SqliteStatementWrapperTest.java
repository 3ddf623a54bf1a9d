/*
 * Runs SqliteStatementWrapper against a real SQLite database under Robolectric: one insert uses
 * every bind type, an update then changes that row, and a query reads the stored values back.
 */
package sqlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqliteStatementWrapperTest {
    @Test
    public void bindsAndExecutesOnARealDatabase() {
        // A null path gives an in-memory database that is gone once closed, so nothing carries
        // over between runs.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (n INTEGER, s TEXT, d REAL, b BLOB, z TEXT)");
        SqliteStatementWrapper insert = new SqliteStatementWrapper(db.compileStatement("INSERT INTO t VALUES (?, ?, ?, ?, ?)"));
        insert.bindLong(1, 7);
        insert.bindString(2, "x");
        insert.bindDouble(3, 1.5);
        insert.bindBlob(4, new byte[] {1, 2});
        insert.bindNull(5);
        // executeInsert returns the new row's rowid, which is 1 for the first row of a fresh
        // table.
        assertEquals(1, insert.executeInsert());
        insert.close();
        SqliteStatementWrapper update = new SqliteStatementWrapper(db.compileStatement("UPDATE t SET s = ? WHERE n = ?"));
        update.bindString(1, "y");
        update.bindLong(2, 7);
        // Only the one inserted row has n = 7, so exactly one row is changed.
        assertEquals(1, update.executeUpdateDelete());
        try (Cursor cursor = db.rawQuery("SELECT s, d, b, z FROM t", null)) {
            cursor.moveToFirst();
            assertEquals("y", cursor.getString(0));
            // A delta of 0 is enough because 1.5 is exact in binary floating point.
            assertEquals(1.5, cursor.getDouble(1), 0);
            assertArrayEquals(new byte[] {1, 2}, cursor.getBlob(2));
            // Column z was bound with bindNull, so it holds SQL NULL.
            assertEquals(true, cursor.isNull(3));
        }
    }
}

/*
 * Adapts Android's SQLiteProgram to the SqlProgram interface by passing each bind and close call
 * unchanged to the wrapped delegate. Bind indexes follow SQLite's rule of starting at 1, and a
 * bound value stays in place until it is rebound, cleared or the program is closed.
 */
package sqlite;

import android.database.sqlite.SQLiteProgram;

import sqliteapi.SqlProgram;

public class SqliteProgramWrapper implements SqlProgram {

    /**
     * Kept public so that subclasses and callers can reach the underlying program directly.
     */
    public final SQLiteProgram delegate;

    public SqliteProgramWrapper(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    @Override
    public final void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public final void bindDouble(int index, double value) {
        delegate.bindDouble(index, value);
    }

    @Override
    public final void close() {
        // After close, the delegate is released and neither it nor the wrapper should be bound
        // again.
        delegate.close();
    }

    @Override
    public final void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    @Override
    public final void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }
}

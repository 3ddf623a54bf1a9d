package sqliteapi;

import java.io.Closeable;

/** Stand-in for androidx.sqlite's SupportSQLiteProgram: the binding calls the wrapper implements. */
public interface SqlProgram extends Closeable {
    /**
     * Lacks clearBindings, which androidx.sqlite's interface also declares.
     */
    void bindNull(int index);
    void bindLong(int index, long value);
    void bindDouble(int index, double value);
    void bindString(int index, String value);
    void bindBlob(int index, byte[] value);
    @Override
    void close();
}

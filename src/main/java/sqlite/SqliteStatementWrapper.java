/*
 * Extends the program wrapper for compiled statements. It keeps the same object typed as
 * SQLiteStatement so that inserts and update/delete runs are forwarded, while binding goes through
 * the parent.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

import sqliteapi.SqlStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements SqlStatement {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final long executeInsert() {
        // Returns the new row id, or -1 when the insert fails.
        return statement.executeInsert();
    }

    @Override
    public final int executeUpdateDelete() {
        // Returns the number of rows the statement changed.
        return statement.executeUpdateDelete();
    }
}

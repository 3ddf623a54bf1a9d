package sqliteapi;

/** Stand-in for androidx.sqlite's SupportSQLiteStatement: the executions the wrapper implements. */
public interface SqlStatement extends SqlProgram {
    /**
     * androidx also declares execute and simpleQueryFor methods.
     */
    long executeInsert();
    int executeUpdateDelete();
}

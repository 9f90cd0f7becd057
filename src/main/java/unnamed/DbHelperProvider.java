package unnamed;

/** Builds the SQLite helper that a ConfigUpdate opens and, after an auto close fails, rebuilds. */
public interface DbHelperProvider {
    TableSqliteHelper createDbHelper();
}

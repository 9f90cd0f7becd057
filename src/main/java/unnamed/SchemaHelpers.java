package unnamed;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/** Room schema check helper: puts a table's last column and returns the (empty) set sized for its foreign keys. */
public final class SchemaHelpers {
    public static HashSet putColumn(HashMap columns, String name, TableInfo.Column column, int foreignKeys) {
        columns.put(name, column);
        return new HashSet(foreignKeys);
    }
}

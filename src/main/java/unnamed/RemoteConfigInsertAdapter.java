/*
 * Room insertion adapter that writes ConfigItem rows into the RemoteConfigs table, with kind
 * choosing the conflict policy. Kind 0 uses INSERT OR ABORT, while every other kind uses INSERT OR
 * REPLACE. bind fills the three placeholders the same way for every kind.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.remoteconfig.entity.ConfigItem;

public final class RemoteConfigInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public RemoteConfigInsertAdapter(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                ConfigItem entity = (ConfigItem) obj;
                String key = entity.getKey();
                // Placeholder indexes are 1-based and follow the column order in createQuery: 1
                // configKey, 2 configValue, 3 groupName. Any null field is bound as SQL NULL.
                if (key == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, key);
                }
                String value = entity.getValue();
                if (value == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value);
                }
                String groupName = entity.getGroupName();
                if (groupName == null) {
                    supportSQLiteStatement.bindNull(3);
                    return;
                } else {
                    supportSQLiteStatement.bindString(3, groupName);
                    return;
                }
            default:
                // Binding is identical to kind 0; only the statement text from createQuery
                // differs.
                ConfigItem entity2 = (ConfigItem) obj;
                String key2 = entity2.getKey();
                if (key2 == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, key2);
                }
                String value2 = entity2.getValue();
                if (value2 == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value2);
                }
                String groupName2 = entity2.getGroupName();
                if (groupName2 == null) {
                    supportSQLiteStatement.bindNull(3);
                    return;
                } else {
                    supportSQLiteStatement.bindString(3, groupName2);
                    return;
                }
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // With ABORT, a constraint conflict makes this insert fail and leaves the existing
                // row in place.
                return "INSERT OR ABORT INTO `RemoteConfigs` (`configKey`,`configValue`,`groupName`) VALUES (?,?,?)";
            default:
                // With REPLACE, a conflicting row is deleted and the new row is inserted in its
                // place.
                return "INSERT OR REPLACE INTO `RemoteConfigs` (`configKey`,`configValue`,`groupName`) VALUES (?,?,?)";
        }
    }
}

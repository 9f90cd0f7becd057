/*
 * Function object that applies a stored progress update through a SQLite connection passed as its
 * argument. It uses the backup DAO for query type 0 and the recover DAO for any other type.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppInfoDao_Impl;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverAppInfoDao_Impl;

public final class AppInfoQueryAction implements UnaryFunction {
    public final int queryType;
    public final String name;
    public final float value;

    /**
     * Arguments arrive as value, type, name, key, but the DAO calls pass them as value, name, key
     * and the connection.
     */
    public AppInfoQueryAction(float f, int i, String str, String str2) {
        this.queryType = i;
        this.value = f;
        this.name = str;
        this.key = str2;
    }

    public final String key;

    @Override
    public final Object invoke(Object obj) {
        switch (this.queryType) {
            case 0: {
                String key = this.key;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return BackupAppInfoDao_Impl.updateProgress(this.value, this.name, key, connection);
            }
            default: {
                String key2 = this.key;
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                return RecoverAppInfoDao_Impl.updateProgress(this.value, this.name, key2, connection2);
            }
        }
    }
}

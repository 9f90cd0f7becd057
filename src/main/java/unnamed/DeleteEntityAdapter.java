/*
 * Supplies Room with a delete statement for one of two tables, chosen by kind. createQuery gives
 * the SQL text with one placeholder, and bind fills that placeholder from each entity: the config
 * key for RemoteConfigs, the id for stat_info. kind must match the entity type Room passes in,
 * because bind casts accordingly.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.common.report.db.entity.StatInfo;
import com.hihonor.hm.remoteconfig.entity.ConfigItem;

public final class DeleteEntityAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 deletes remote config items, anything else deletes stat info rows.
    public final int kind;

    public DeleteEntityAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Any value other than 0, not just 1, selects the stat_info delete.
        switch (kind) {
            case 0:
                return "DELETE FROM `RemoteConfigs` WHERE `configKey` = ?";
            default:
                return "DELETE FROM `stat_info` WHERE `id` = ?";
        }
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        switch (kind) {
            case 0: {
                ConfigItem configItem = (ConfigItem) entity;
                // A null key binds SQL NULL, and `configKey = NULL` is never true, so no row is
                // deleted.
                if (configItem.getKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, configItem.getKey());
                }
                return;
            }
            default: {
                // An entity that is not a StatInfo throws ClassCastException here.
                Long id = ((StatInfo) entity).id;
                if (id == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, id.longValue());
                }
                return;
            }
        }
    }
}

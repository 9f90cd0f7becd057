/*
 * Room update adapter for StatInfo rows: createQuery supplies the statement and bind fills its two
 * placeholders from each entity, changing only statValue.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.common.report.db.entity.StatInfo;

/** Updates the value of a stat_info row, found by id. */
public final class StatInfoEntityAdapter extends EntityDeletionOrUpdateAdapter<StatInfo> {
    public StatInfoEntityAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "UPDATE OR ABORT `stat_info` SET `statValue` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, StatInfo entity) {
        // A null statValue or id binds as 0, so a null id matches no row unless one has id 0.
        statement.bindLong(1, entity.statValue == null ? 0L : entity.statValue);
        statement.bindLong(2, entity.id == null ? 0L : entity.id);
    }
}

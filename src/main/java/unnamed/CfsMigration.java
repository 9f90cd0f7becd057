package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** One version step of the cfs database (kind 11..16 for steps 1-2 .. 6-7); the tree records no schema change for them. */
public final class CfsMigration extends Migration {
    public final int kind;

    public CfsMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        ShareCloudTools.logInfo("CfsDataBase", "migrate " + startVersion + " to " + endVersion);
    }
}

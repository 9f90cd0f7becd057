package unnamed;

import androidx.room.RoomDatabase;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

public final class DriveFileStore {
    public final RoomDatabase database;
    public final BoundedCacheA helper;

    /**
     * The database is held through its RoomDatabase supertype, and helper is created with 6.
     */
    public DriveFileStore(DriveFileDatabase driveFileDatabase) {
        database = driveFileDatabase;
        helper = new BoundedCacheA(6);
    }
}

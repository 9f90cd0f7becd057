package unnamed;

import androidx.room.RoomDatabase;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

public final class DriveFileStore {
    public final RoomDatabase database;

    /**
     * The database is held through its RoomDatabase supertype.
     */
    public DriveFileStore(DriveFileDatabase driveFileDatabase) {
        database = driveFileDatabase;
    }
}

package unnamed;

import androidx.room.RoomDatabase;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

/**
 * Keeps the Room database of the drive_data_fix table.
 */
public final class DriveFileDatabaseHolder {
    public final RoomDatabase database;

    public DriveFileDatabaseHolder(DriveFileDatabase database) {
        this.database = database;
    }
}

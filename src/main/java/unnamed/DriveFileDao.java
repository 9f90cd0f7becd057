package unnamed;

import androidx.room.RoomDatabase;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

/**
 * Queries over drive_file_info that the screens and tasks read and write.
 */
public final class DriveFileDao {
    public final RoomDatabase database;

    public DriveFileDao(DriveFileDatabase database) {
        this.database = database;
    }
}

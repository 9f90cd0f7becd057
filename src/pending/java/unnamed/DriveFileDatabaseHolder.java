package unnamed;

import androidx.room.RoomDatabase;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

/**
 * Keeps the Room database together with the insert and update adapters built for it.
 */
public final class DriveFileDatabaseHolder {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final UpdateAdapter updateAdapter;

    public DriveFileDatabaseHolder(DriveFileDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(5);
        this.updateAdapter = new UpdateAdapter(5);
    }
}

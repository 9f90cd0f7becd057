/*
 * Tells Room how to build, drop, open and validate the attachment and block tables of
 * CfsDataBase_Impl at schema version 7. createAllTables creates both tables, then records HASH
 * under id 42 in room_master_table. onOpen hands the connection to the database's invalidation
 * tracker, and onPreMigrate drops FTS sync triggers before any migration.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.cfs.db.database.CfsDataBase_Impl;

/** Room open delegate of the cfs database (version 7): the attachment and block tables. */
public final class CfsOpenDelegate extends RoomOpenDelegate {
    /**
     * Public, and passed as both the identity hash and the legacy hash. The value written into
     * room_master_table must equal it for Room to accept the file.
     */
    public static final String HASH = "ba0de21a4ca92ab7c2a5c2d7eec22c86";
    public final CfsDataBase_Impl database;

    public CfsOpenDelegate(CfsDataBase_Impl database) {
        super(7, HASH, HASH);
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `attachment` (`fid` INTEGER PRIMARY KEY NOT NULL, `source_file_path` TEXT,"
                + " `source_file_uri` TEXT, `cloud_path` TEXT, `hexSHA256` TEXT, `size` INTEGER NOT NULL, `blockCount` INTEGER NOT NULL,"
                + " `effectiveTime` INTEGER NOT NULL, `hexEncryptedKey` TEXT, `state` INTEGER NOT NULL, `type` INTEGER NOT NULL,"
                + " `cloud_split` INTEGER NOT NULL, `per_block_size` INTEGER NOT NULL, `module_type` TEXT, `create_time` INTEGER NOT NULL,"
                + " `shard_id` INTEGER NOT NULL)");
        // `order` needs backquotes because ORDER is an SQL keyword. fid ties a block to an
        // attachment by value only; no foreign key is declared.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `block` (`id` TEXT PRIMARY KEY NOT NULL, `state` INTEGER NOT NULL,"
                + " `errorCode` INTEGER NOT NULL, `errorMsg` TEXT, `size` INTEGER NOT NULL, `fid` INTEGER NOT NULL, `order` INTEGER NOT NULL,"
                + " `locationId` INTEGER NOT NULL, `osProviderId` INTEGER NOT NULL, `objectKey` TEXT, `progress` REAL NOT NULL, `md5` TEXT,"
                + " `cos_crc64` TEXT, `verified` INTEGER NOT NULL, `upload_id` TEXT)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the two data tables are dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `attachment`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `block`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Returns a passing result without reading any table, so no column check is made when the
        // database opens.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}

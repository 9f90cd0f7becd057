/*
 * Tells Room how to create, drop, open and check the hn_cloud_card schema of CardDatabase_Impl.
 * createAllTables builds the table and stores HASH under id 42 of room_master_table. onOpen
 * connects the database's invalidation tracker to the connection, and onValidateSchema rebuilds
 * the expected columns and compares them with what SQLite reports.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.card.gallery.dao.CardDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/** Room open delegate of CardDatabase_Impl (version 3): the hn_cloud_card table of CloudCardRecord rows. */
public final class CardDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Passed as both the identity hash and the legacy hash. Room compares it with the value stored
     * in room_master_table on open, so the two must agree.
     */
    private static final String HASH = "730a09acb83e3c1cf683fe2e03ac96ca";
    public final CardDatabase_Impl database;

    public CardDatabaseOpenDelegate(CardDatabase_Impl database) {
        super(3, HASH, HASH);
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hn_cloud_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` INTEGER NOT NULL, `strategy_id` INTEGER NOT NULL, `last_update_time` INTEGER NOT NULL, `scene_name` TEXT, `language` TEXT, `app_name` TEXT, `switch_status` INTEGER NOT NULL, `show_count` INTEGER NOT NULL, `last_close_time` INTEGER NOT NULL, `member_lever` INTEGER NOT NULL, `use_status` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hn_cloud_card`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        database.initInvalidationTracker(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Before a migration, Room's FTS sync triggers are dropped.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        String[] names = {"id", "card_id", "strategy_id", "last_update_time", "scene_name", "language", "app_name",
            "switch_status", "show_count", "last_close_time", "member_lever", "use_status"};
        for (int i = 0; i < names.length; i++) {
            // Indexes 4 to 6 are scene_name, language and app_name, the only nullable TEXT
            // columns. All the others are NOT NULL INTEGER, and only id, at index 0, gets primary
            // key position 1.
            boolean text = i >= 4 && i <= 6;
            columns.put(names[i], new TableInfo.Column(names[i], text ? "TEXT" : "INTEGER", !text, i == 0 ? 1 : 0, null, 1));
        }
        // The expected table has no foreign keys and no indices, so any index found on the table
        // makes validation fail.
        TableInfo expected = new TableInfo("hn_cloud_card", columns, new HashSet<>(), new HashSet<>());
        TableInfo found = TableInfo.read(connection, "hn_cloud_card");
        // Any difference fails the open, with both tables in the message. For example, a language
        // column declared NOT NULL in the file would not equal the nullable TEXT column expected
        // here.
        return expected.equals(found) ? new RoomOpenDelegate.ValidationResult(true, null)
            : new RoomOpenDelegate.ValidationResult(false, "hn_cloud_card(CloudCardRecord).\n Expected:\n" + expected + "\n Found:\n" + found);
    }
}

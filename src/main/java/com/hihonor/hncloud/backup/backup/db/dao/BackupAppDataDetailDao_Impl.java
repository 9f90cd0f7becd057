/*
 * Implements BackupAppDataDetailDao with SQLite statements over the cbk_app_data_detail table,
 * mapping each of its 29 columns to and from a BackupAppDataDetail. Entity writes go through four
 * adapters built once in the constructor and kept for the object's life. Every query prepares its
 * own statement, binds arguments by position, steps through the rows and closes the statement in a
 * finally block. Every overriding DAO method runs through DBUtil.performBlocking on the shared
 * RoomDatabase: writes on a writable connection inside a transaction, reads on a read-only
 * connection without one. Most queries select subsets by node_type, root, reference and the dataN
 * columns.
 */
package com.hihonor.hncloud.backup.backup.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.CodeUtils;
import unnamed.RootNodeSummary;

/**
 * Holds one RoomDatabase and four entity adapters that carry fixed SQL text and bind a
 * BackupAppDataDetail by position, so every column list, bind index and row reader here must stay
 * in step with the table's 29 columns. Adding or renaming a column means changing all four INSERT
 * and UPDATE strings, every bind method and every select-star reader. The readers look up columns
 * by name and throw when one is missing.
 */
public final class BackupAppDataDetailDao_Impl implements BackupAppDataDetailDao {
    /**
     * Shared database handle. Every DAO method passes it to DBUtil.performBlocking, which supplies
     * a connection, opens a transaction when asked and runs the lambda against that connection.
     */
    private final RoomDatabase __db;
    /**
     * Adapter for bulk inserts with INSERT OR REPLACE. Only insert(List) uses it.
     */
    private final EntityInsertAdapter<BackupAppDataDetail> __insertAdapterOfBackupAppDataDetail;
    /**
     * Adapter that deletes by id alone. Both delete overloads use it, so only the id of each
     * entity passed in affects which row goes.
     */
    private final EntityDeleteOrUpdateAdapter<BackupAppDataDetail> __deleteAdapterOfBackupAppDataDetail;
    /**
     * Adapter for full-row updates keyed by id, used by update(Collection). It rewrites all 29
     * columns, so an entity with only a few fields set overwrites the stored values with its
     * defaults or nulls.
     */
    private final EntityDeleteOrUpdateAdapter<BackupAppDataDetail> __updateAdapterOfBackupAppDataDetail;
    /**
     * Pairs a plain INSERT with a plain UPDATE. For each entity, upsert(List) tries the insert and
     * falls back to the update when the insert fails on a uniqueness conflict.
     */
    private final EntityUpsertAdapter<BackupAppDataDetail> __upsertAdapterOfBackupAppDataDetail;

    /**
     * Builds all four adapters eagerly. They hold only SQL text and bind logic, not a connection;
     * each write method supplies the connection it got from performBlocking.
     */
    public BackupAppDataDetailDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: createQuery supplies the SQL, and bind fills it once for each entity of
        // a batch, in the order the list yields them.
        this.__insertAdapterOfBackupAppDataDetail = new EntityInsertAdapter<BackupAppDataDetail>() {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set is
                // stored under a key SQLite assigns. Any other id is used as given, and OR REPLACE
                // deletes and replaces an existing row with that key. Example: ids 0 and 42 are
                // stored as a new key and as 42, replacing row 42 if it exists.
                return "INSERT OR REPLACE INTO `cbk_app_data_detail` (`id`,`backup_id`,`app_id`,`app_type`,`uuid`,`node_type`,`count`,`root`,`source`,`path`,`size`,`name`,`hash`,`progress`,`extend`,`modify_time`,`reference`,`is_dirty`,`is_delete`,`data1`,`data2`,`data3`,`data4`,`data5`,`data6`,`data7`,`data8`,`data9`,`data10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final BackupAppDataDetail entity) {
                // Position 1 is the id, and the later positions follow the column list exactly.
                // Moving a column in the SQL without moving its bind would store values in the
                // wrong columns.
                statement.bindLong(1, entity.getId());
                // Each nullable String is tested first: null is written as SQL NULL through
                // bindNull and anything else through bindText. This keeps NULL distinct from the
                // empty string in storage, although several queries below treat the two alike with
                // '' or is null checks.
                if (entity.getBackupId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getBackupId());
                }
                if (entity.getAppId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getAppId());
                }
                // Primitive int fields such as appType have no null case. They are widened to long
                // for bindLong, and every reader narrows them back with an int cast.
                statement.bindLong(4, entity.getAppType());
                if (entity.getUuid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getUuid());
                }
                statement.bindLong(6, entity.getNodeType());
                statement.bindLong(7, entity.getCount());
                if (entity.getRootPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getRootPath());
                }
                statement.bindLong(9, entity.getSource());
                if (entity.getRelativePath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getRelativePath());
                }
                // File size stays a long from entity to column. The SUM(size) aggregates below add
                // these stored integers together.
                statement.bindLong(11, entity.getFileSize());
                if (entity.getFileName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getFileName());
                }
                if (entity.getHash() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getHash());
                }
                // progress is a float widened to double for storage. Narrowing the double back to
                // float on read restores the same value, because a double holds every float
                // exactly; 0.1f comes back as 0.1f.
                statement.bindDouble(14, (double) entity.getProgress());
                if (entity.getExtend() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getExtend());
                }
                // modify_time is bound as a long. queryTinyMinModifyTime sorts on this column, so
                // the smallest stored number is what that method returns.
                statement.bindLong(16, entity.getModifyTime());
                if (entity.getReference() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getReference());
                }
                // is_dirty and is_delete are plain ints, so any integer value is stored as is. No
                // query in this class filters on either column.
                statement.bindLong(18, entity.getIsDirty());
                statement.bindLong(19, entity.getIsDelete());
                // data1 through data10 fill positions 20 to 29. The queries below match data1,
                // data4 and data5 against '', NULL, '0', '1' or a given key, and most of those
                // filters treat '' and NULL the same way.
                if (entity.getData1() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.getData1());
                }
                if (entity.getData2() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getData2());
                }
                if (entity.getData3() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, entity.getData3());
                }
                if (entity.getData4() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getData4());
                }
                if (entity.getData5() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getData5());
                }
                if (entity.getData6() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getData6());
                }
                if (entity.getData7() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, entity.getData7());
                }
                if (entity.getData8() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, entity.getData8());
                }
                if (entity.getData9() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, entity.getData9());
                }
                if (entity.getData10() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindText(29, entity.getData10());
                }
            }
        };
        // Delete adapter: it binds only the id, so an entity whose other fields differ from the
        // stored row still removes that row.
        this.__deleteAdapterOfBackupAppDataDetail = new EntityDeleteOrUpdateAdapter<BackupAppDataDetail>() {
            @Override
            @NonNull
            public String createQuery() {
                // Each entity matches at most one row, because id is the key the adapters delete
                // and update by. An id with no row deletes nothing and adds 0 to the returned
                // count.
                return "DELETE FROM `cbk_app_data_detail` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final BackupAppDataDetail entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // Update adapter: bind writes 30 arguments, the 29 column values followed by the id again
        // for the WHERE clause.
        this.__updateAdapterOfBackupAppDataDetail = new EntityDeleteOrUpdateAdapter<BackupAppDataDetail>() {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes a uniqueness clash during the update delete the conflicting row
                // instead of failing. SET includes id, so an entity's id both selects the row and
                // is written back with the same value.
                return "UPDATE OR REPLACE `cbk_app_data_detail` SET `id` = ?,`backup_id` = ?,`app_id` = ?,`app_type` = ?,`uuid` = ?,`node_type` = ?,`count` = ?,`root` = ?,`source` = ?,`path` = ?,`size` = ?,`name` = ?,`hash` = ?,`progress` = ?,`extend` = ?,`modify_time` = ?,`reference` = ?,`is_dirty` = ?,`is_delete` = ?,`data1` = ?,`data2` = ?,`data3` = ?,`data4` = ?,`data5` = ?,`data6` = ?,`data7` = ?,`data8` = ?,`data9` = ?,`data10` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final BackupAppDataDetail entity) {
                // Positions 1 to 29 mirror the insert bind exactly. Only the trailing WHERE
                // argument differs.
                statement.bindLong(1, entity.getId());
                if (entity.getBackupId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getBackupId());
                }
                if (entity.getAppId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getAppId());
                }
                statement.bindLong(4, entity.getAppType());
                if (entity.getUuid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getUuid());
                }
                statement.bindLong(6, entity.getNodeType());
                statement.bindLong(7, entity.getCount());
                if (entity.getRootPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getRootPath());
                }
                statement.bindLong(9, entity.getSource());
                if (entity.getRelativePath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getRelativePath());
                }
                statement.bindLong(11, entity.getFileSize());
                if (entity.getFileName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getFileName());
                }
                if (entity.getHash() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getHash());
                }
                statement.bindDouble(14, (double) entity.getProgress());
                if (entity.getExtend() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getExtend());
                }
                statement.bindLong(16, entity.getModifyTime());
                if (entity.getReference() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getReference());
                }
                statement.bindLong(18, entity.getIsDirty());
                statement.bindLong(19, entity.getIsDelete());
                if (entity.getData1() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.getData1());
                }
                if (entity.getData2() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getData2());
                }
                if (entity.getData3() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, entity.getData3());
                }
                if (entity.getData4() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getData4());
                }
                if (entity.getData5() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getData5());
                }
                if (entity.getData6() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getData6());
                }
                if (entity.getData7() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, entity.getData7());
                }
                if (entity.getData8() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, entity.getData8());
                }
                if (entity.getData9() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, entity.getData9());
                }
                if (entity.getData10() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindText(29, entity.getData10());
                }
                // Position 30 feeds WHERE `id` = ?. An entity whose id matches no row updates
                // nothing and adds 0 to the count that update returns.
                statement.bindLong(30, entity.getId());
            }
        };
        // Upsert adapter: the first inner adapter inserts and the second updates. Both bind the
        // same 29 values, and the update adds the id at position 30.
        this.__upsertAdapterOfBackupAppDataDetail = new EntityUpsertAdapter<BackupAppDataDetail>(new EntityInsertAdapter<BackupAppDataDetail>() {
            @Override
            @NonNull
            public String createQuery() {
                // Plain INSERT without OR REPLACE, so an existing key raises a constraint error.
                // That error tells the upsert adapter to switch to the update below for this
                // entity.
                return "INSERT INTO `cbk_app_data_detail` (`id`,`backup_id`,`app_id`,`app_type`,`uuid`,`node_type`,`count`,`root`,`source`,`path`,`size`,`name`,`hash`,`progress`,`extend`,`modify_time`,`reference`,`is_dirty`,`is_delete`,`data1`,`data2`,`data3`,`data4`,`data5`,`data6`,`data7`,`data8`,`data9`,`data10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final BackupAppDataDetail entity) {
                // Through nullif(?, 0), an entity with id 0 is inserted under a newly assigned
                // key, so it never conflicts on the id.
                statement.bindLong(1, entity.getId());
                if (entity.getBackupId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getBackupId());
                }
                if (entity.getAppId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getAppId());
                }
                statement.bindLong(4, entity.getAppType());
                if (entity.getUuid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getUuid());
                }
                statement.bindLong(6, entity.getNodeType());
                statement.bindLong(7, entity.getCount());
                if (entity.getRootPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getRootPath());
                }
                statement.bindLong(9, entity.getSource());
                if (entity.getRelativePath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getRelativePath());
                }
                statement.bindLong(11, entity.getFileSize());
                if (entity.getFileName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getFileName());
                }
                if (entity.getHash() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getHash());
                }
                statement.bindDouble(14, (double) entity.getProgress());
                if (entity.getExtend() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getExtend());
                }
                statement.bindLong(16, entity.getModifyTime());
                if (entity.getReference() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getReference());
                }
                statement.bindLong(18, entity.getIsDirty());
                statement.bindLong(19, entity.getIsDelete());
                if (entity.getData1() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.getData1());
                }
                if (entity.getData2() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getData2());
                }
                if (entity.getData3() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, entity.getData3());
                }
                if (entity.getData4() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getData4());
                }
                if (entity.getData5() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getData5());
                }
                if (entity.getData6() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getData6());
                }
                if (entity.getData7() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, entity.getData7());
                }
                if (entity.getData8() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, entity.getData8());
                }
                if (entity.getData9() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, entity.getData9());
                }
                if (entity.getData10() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindText(29, entity.getData10());
                }
            }
        }, new EntityDeleteOrUpdateAdapter<BackupAppDataDetail>() {
            @Override
            @NonNull
            public String createQuery() {
                // Plain UPDATE, run only for entities whose insert hit a uniqueness conflict. It
                // writes every column, keyed by id.
                return "UPDATE `cbk_app_data_detail` SET `id` = ?,`backup_id` = ?,`app_id` = ?,`app_type` = ?,`uuid` = ?,`node_type` = ?,`count` = ?,`root` = ?,`source` = ?,`path` = ?,`size` = ?,`name` = ?,`hash` = ?,`progress` = ?,`extend` = ?,`modify_time` = ?,`reference` = ?,`is_dirty` = ?,`is_delete` = ?,`data1` = ?,`data2` = ?,`data3` = ?,`data4` = ?,`data5` = ?,`data6` = ?,`data7` = ?,`data8` = ?,`data9` = ?,`data10` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final BackupAppDataDetail entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getBackupId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getBackupId());
                }
                if (entity.getAppId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getAppId());
                }
                statement.bindLong(4, entity.getAppType());
                if (entity.getUuid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getUuid());
                }
                statement.bindLong(6, entity.getNodeType());
                statement.bindLong(7, entity.getCount());
                if (entity.getRootPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getRootPath());
                }
                statement.bindLong(9, entity.getSource());
                if (entity.getRelativePath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getRelativePath());
                }
                statement.bindLong(11, entity.getFileSize());
                if (entity.getFileName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getFileName());
                }
                if (entity.getHash() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getHash());
                }
                statement.bindDouble(14, (double) entity.getProgress());
                if (entity.getExtend() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getExtend());
                }
                statement.bindLong(16, entity.getModifyTime());
                if (entity.getReference() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getReference());
                }
                statement.bindLong(18, entity.getIsDirty());
                statement.bindLong(19, entity.getIsDelete());
                if (entity.getData1() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.getData1());
                }
                if (entity.getData2() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getData2());
                }
                if (entity.getData3() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, entity.getData3());
                }
                if (entity.getData4() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getData4());
                }
                if (entity.getData5() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getData5());
                }
                if (entity.getData6() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getData6());
                }
                if (entity.getData7() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, entity.getData7());
                }
                if (entity.getData8() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, entity.getData8());
                }
                if (entity.getData9() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, entity.getData9());
                }
                if (entity.getData10() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindText(29, entity.getData10());
                }
                // Position 30 selects the row by the id that the failed insert carried.
                statement.bindLong(30, entity.getId());
            }
        });
    }

    /**
     * Inserts the list in one write transaction and returns the row id of each entity in list
     * order; an empty list gives an empty array. Example: entities with ids 0, 0 and 7 on an empty
     * table give keys such as 1, 2 and 7.
     */
    @Override
    public long[] insert(final List<? extends BackupAppDataDetail> entities) {
        // performBlocking(db, false, true, ...) asks for a writable connection and a transaction.
        // A failure on any entity rolls back the whole batch, and the exception reaches the
        // caller.
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return __insertAdapterOfBackupAppDataDetail.insertAndReturnIdsArray(_connection, entities);
        });
    }

    /**
     * Deletes the row keyed by the entity's id and returns the number of rows removed, 0 or 1.
     */
    @Override
    public int delete(final BackupAppDataDetail entity) {
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return __deleteAdapterOfBackupAppDataDetail.handle(_connection, entity);
        });
    }

    /**
     * Deletes each entity's row inside one transaction and returns the summed count. A duplicate
     * in the list counts once, because its second delete finds no row.
     */
    @Override
    public int delete(final List<? extends BackupAppDataDetail> entities) {
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return __deleteAdapterOfBackupAppDataDetail.handleMultiple(_connection, entities);
        });
    }

    /**
     * Updates each entity's row by id inside one transaction and returns the total number of rows
     * changed. Entities with no matching row add 0 and raise no error.
     */
    @Override
    public int update(final Collection<? extends BackupAppDataDetail> entities) {
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return __updateAdapterOfBackupAppDataDetail.handleMultiple(_connection, entities);
        });
    }

    /**
     * Inserts or updates each entity inside one transaction and returns one long per entity, in
     * list order. Entities that took the update path carry no newly assigned key in that array.
     */
    @Override
    public long[] upsert(final List<? extends BackupAppDataDetail> entities) {
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return __upsertAdapterOfBackupAppDataDetail.upsertAndReturnIdsArray(_connection, entities);
        });
    }

    /**
     * Reads one page of the whole table in id order and maps every column into a new
     * BackupAppDataDetail. The two bound longs shape the page through LIMIT and OFFSET.
     */
    @Override
    public List<BackupAppDataDetail> batchQuery(final long offset, final long pageSize) {
        // ORDER BY id keeps page boundaries stable between calls. Without it SQLite may return
        // rows in any order, and consecutive pages could overlap or skip rows.
        final String _sql = "select * from cbk_app_data_detail order by id limit ? offset ?";
        // Read-only and without a transaction, so each page is a separate read. Rows inserted or
        // deleted between calls shift the contents of later pages.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            // The statement is closed in the finally block whether mapping succeeds or throws, so
            // a failed read leaves no statement open on the connection.
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, offset);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, pageSize);
                // Column positions are looked up by name once, before the loop.
                // getColumnIndexOrThrow fails at once if the result lacks a column this mapping
                // expects, instead of reading the wrong one.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                // Rows are appended in the order step() yields them, which here is ascending id.
                final List<BackupAppDataDetail> _result = new ArrayList<BackupAppDataDetail>();
                // step() moves to the next row and returns false once the result is exhausted. A
                // page past the end gives an empty list, not null.
                while (_stmt.step()) {
                    final BackupAppDataDetail _item;
                    _item = new BackupAppDataDetail();
                    // id is read as a long and narrowed to int, so an id above Integer.MAX_VALUE
                    // would wrap to a negative number.
                    _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    // Text columns are checked with isNull before getText, so a stored NULL
                    // becomes a Java null rather than an empty string.
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _item.setBackupId(null);
                    } else {
                        _item.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _item.setAppId(null);
                    } else {
                        _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    // Integer columns are read without a null check, and SQLite converts NULL to
                    // 0, so a NULL app_type arrives as 0.
                    _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item.setUuid(null);
                    } else {
                        _item.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    _item.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _item.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _item.setRootPath(null);
                    } else {
                        _item.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _item.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _item.setRelativePath(null);
                    } else {
                        _item.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _item.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item.setFileName(null);
                    } else {
                        _item.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _item.setHash(null);
                    } else {
                        _item.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    // The stored double is narrowed back to float, undoing the widening done in
                    // bind.
                    _item.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _item.setExtend(null);
                    } else {
                        _item.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _item.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _item.setReference(null);
                    } else {
                        _item.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _item.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _item.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _item.setData1(null);
                    } else {
                        _item.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _item.setData2(null);
                    } else {
                        _item.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _item.setData3(null);
                    } else {
                        _item.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _item.setData4(null);
                    } else {
                        _item.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _item.setData5(null);
                    } else {
                        _item.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _item.setData6(null);
                    } else {
                        _item.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _item.setData7(null);
                    } else {
                        _item.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _item.setData8(null);
                    } else {
                        _item.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _item.setData9(null);
                    } else {
                        _item.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _item.setData10(null);
                    } else {
                        _item.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Reads a page of node_type 7 rows whose data1 is empty or NULL, in id order. The two longs
     * shape the page through LIMIT and OFFSET.
     */
    @Override
    public List<BackupAppDataDetail> batchQueryTinyNoData1(final long startId, final long endId) {
        // data1 = '' or data1 is null treats an empty value and a missing value as the same state;
        // data1 is null alone would miss rows stored with ''. queryTinyCountNoData1 counts rows
        // with this exact filter, so the two must change together.
        final String _sql = "select * from cbk_app_data_detail where node_type = 7 and (data1 = '' or data1 is null) order by id limit ? offset ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, startId);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, endId);
                // Several column names differ from the entity's field names: root maps to
                // rootPath, path to relativePath, size to fileSize and name to fileName.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                final List<BackupAppDataDetail> _result = new ArrayList<BackupAppDataDetail>();
                while (_stmt.step()) {
                    final BackupAppDataDetail _item;
                    _item = new BackupAppDataDetail();
                    _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _item.setBackupId(null);
                    } else {
                        _item.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _item.setAppId(null);
                    } else {
                        _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item.setUuid(null);
                    } else {
                        _item.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    // node_type is always 7 here because of the WHERE clause, yet it is still read
                    // from the row like every other column.
                    _item.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _item.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _item.setRootPath(null);
                    } else {
                        _item.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _item.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _item.setRelativePath(null);
                    } else {
                        _item.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _item.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item.setFileName(null);
                    } else {
                        _item.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _item.setHash(null);
                    } else {
                        _item.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    _item.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _item.setExtend(null);
                    } else {
                        _item.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _item.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _item.setReference(null);
                    } else {
                        _item.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _item.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _item.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    // Rows returned here have data1 either NULL or '', so the entity's data1 comes
                    // back as null or as an empty string, depending on what was stored.
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _item.setData1(null);
                    } else {
                        _item.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _item.setData2(null);
                    } else {
                        _item.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _item.setData3(null);
                    } else {
                        _item.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _item.setData4(null);
                    } else {
                        _item.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _item.setData5(null);
                    } else {
                        _item.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _item.setData6(null);
                    } else {
                        _item.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _item.setData7(null);
                    } else {
                        _item.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _item.setData8(null);
                    } else {
                        _item.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _item.setData9(null);
                    } else {
                        _item.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _item.setData10(null);
                    } else {
                        _item.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Reads a page of node_type 7 rows whose data5 equals the given string, in id order. The
     * string is bound first, then the two longs for LIMIT and OFFSET.
     */
    @Override
    public List<BackupAppDataDetail> batchQueryTinyWithData5(final String data5, final long startId,
            final long endId) {
        // data5 = ? never matches NULL, so rows without a data5 are left out whatever string is
        // passed. queryTinyCountWithData5 counts rows with the same filter.
        final String _sql = "select * from cbk_app_data_detail where node_type = 7 and data5 =? order by id limit ? offset ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, data5);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, startId);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, endId);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                final List<BackupAppDataDetail> _result = new ArrayList<BackupAppDataDetail>();
                while (_stmt.step()) {
                    final BackupAppDataDetail _item;
                    _item = new BackupAppDataDetail();
                    _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _item.setBackupId(null);
                    } else {
                        _item.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _item.setAppId(null);
                    } else {
                        _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item.setUuid(null);
                    } else {
                        _item.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    _item.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _item.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _item.setRootPath(null);
                    } else {
                        _item.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _item.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _item.setRelativePath(null);
                    } else {
                        _item.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _item.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item.setFileName(null);
                    } else {
                        _item.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _item.setHash(null);
                    } else {
                        _item.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    _item.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _item.setExtend(null);
                    } else {
                        _item.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _item.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _item.setReference(null);
                    } else {
                        _item.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _item.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _item.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _item.setData1(null);
                    } else {
                        _item.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _item.setData2(null);
                    } else {
                        _item.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _item.setData3(null);
                    } else {
                        _item.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _item.setData4(null);
                    } else {
                        _item.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    // Each returned row's data5 equals the bound argument. Under SQLite's default
                    // binary collation, = on text is case-sensitive, so 'Ab' does not match 'ab'.
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _item.setData5(null);
                    } else {
                        _item.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _item.setData6(null);
                    } else {
                        _item.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _item.setData7(null);
                    } else {
                        _item.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _item.setData8(null);
                    } else {
                        _item.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _item.setData9(null);
                    } else {
                        _item.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _item.setData10(null);
                    } else {
                        _item.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Reads a page of rows whose reference equals the given uuid, in id order. Unlike the
     * node_type 7 queries, it applies no node_type filter.
     */
    @Override
    public List<BackupAppDataDetail> batchQueryDataByTarUuid(final String uuid, final long pageIndex,
            final long pageSize) {
        // reference=? is the same filter getSmallFileCountByTarUuid counts with, so that count is
        // the number of rows all pages together can return.
        final String _sql = "select * from cbk_app_data_detail where reference=? order by id limit ? offset ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, uuid);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, pageIndex);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, pageSize);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                final List<BackupAppDataDetail> _result = new ArrayList<BackupAppDataDetail>();
                while (_stmt.step()) {
                    final BackupAppDataDetail _item;
                    _item = new BackupAppDataDetail();
                    _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _item.setBackupId(null);
                    } else {
                        _item.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _item.setAppId(null);
                    } else {
                        _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item.setUuid(null);
                    } else {
                        _item.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    _item.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _item.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _item.setRootPath(null);
                    } else {
                        _item.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _item.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _item.setRelativePath(null);
                    } else {
                        _item.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _item.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item.setFileName(null);
                    } else {
                        _item.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _item.setHash(null);
                    } else {
                        _item.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    _item.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _item.setExtend(null);
                    } else {
                        _item.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _item.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    // Each returned row's reference equals the bound uuid.
                    // setTinyReferenceByData1OrData5 writes this column by copying data1 or data5
                    // into it.
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _item.setReference(null);
                    } else {
                        _item.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _item.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _item.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _item.setData1(null);
                    } else {
                        _item.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _item.setData2(null);
                    } else {
                        _item.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _item.setData3(null);
                    } else {
                        _item.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _item.setData4(null);
                    } else {
                        _item.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _item.setData5(null);
                    } else {
                        _item.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _item.setData6(null);
                    } else {
                        _item.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _item.setData7(null);
                    } else {
                        _item.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _item.setData8(null);
                    } else {
                        _item.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _item.setData9(null);
                    } else {
                        _item.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _item.setData10(null);
                    } else {
                        _item.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Reads a page of rows whose root equals the fixed literal in the SQL, in id order.
     * querySdcardRecordCount counts the same rows.
     */
    @Override
    public List<BackupAppDataDetail> batchQuerySdcardRecord(final long globalIndex,
            final long pageSize) {
        // The root value is written into the SQL text, not bound, so another root needs a
        // different query. The match is exact, with no prefix matching and no case folding.
        final String _sql = "select * from cbk_app_data_detail where root = '/scard' order by id limit ? offset ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, globalIndex);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, pageSize);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                final List<BackupAppDataDetail> _result = new ArrayList<BackupAppDataDetail>();
                while (_stmt.step()) {
                    final BackupAppDataDetail _item;
                    _item = new BackupAppDataDetail();
                    _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _item.setBackupId(null);
                    } else {
                        _item.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _item.setAppId(null);
                    } else {
                        _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item.setUuid(null);
                    } else {
                        _item.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    _item.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _item.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    // For rows returned here, root always equals the literal in the WHERE clause.
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _item.setRootPath(null);
                    } else {
                        _item.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _item.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _item.setRelativePath(null);
                    } else {
                        _item.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _item.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item.setFileName(null);
                    } else {
                        _item.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _item.setHash(null);
                    } else {
                        _item.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    _item.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _item.setExtend(null);
                    } else {
                        _item.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _item.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _item.setReference(null);
                    } else {
                        _item.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _item.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _item.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _item.setData1(null);
                    } else {
                        _item.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _item.setData2(null);
                    } else {
                        _item.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _item.setData3(null);
                    } else {
                        _item.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _item.setData4(null);
                    } else {
                        _item.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _item.setData5(null);
                    } else {
                        _item.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _item.setData6(null);
                    } else {
                        _item.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _item.setData7(null);
                    } else {
                        _item.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _item.setData8(null);
                    } else {
                        _item.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _item.setData9(null);
                    } else {
                        _item.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _item.setData10(null);
                    } else {
                        _item.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns every row whose name column equals one of the given names. The IN list gets one
     * placeholder per element, so the SQL text depends on the size of the list.
     */
    @Override
    public List<BackupAppDataDetail> queryImportantFilesByNames(final List<String> names) {
        // The query starts from the head handed to CodeUtils.newBuilder and is closed with a
        // parenthesis once the placeholders are appended.
        final StringBuilder _stringBuilder = CodeUtils.newBuilder("SELECT * FROM cbk_app_data_detail where name in (");
        final int _inputSize = names.size();
        // appendPlaceholders writes one question mark per element, separated by commas; three
        // names give name in (?,?,?). An empty list gives name in (), which SQLite accepts and
        // which matches nothing. The list size is also bounded by SQLite's limit on host
        // parameters per statement.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement work is delegated to bindAndQuery with the connection performBlocking
        // supplies. The names list must not change between building the SQL and binding, or the
        // placeholder count and the bound values disagree.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> bindAndQuery(_sql, names, _connection));
    }

    /**
     * Binds the names to positions 1 through n in iteration order, runs the select and maps each
     * row to a new entity. It works with any open connection, but the SQL must hold exactly
     * names.size() placeholders.
     */
    public static List<BackupAppDataDetail> bindAndQuery(final String _sql, final List<String> names, final SQLiteConnection _connection) {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A list with a repeated name binds the same text twice. IN still matches each row
                // once, so repeats do not repeat results.
                for (String _item : names) {
                    _stmt.bindText(_argIndex, _item);
                    _argIndex++;
                }
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                final List<BackupAppDataDetail> _result = new ArrayList<BackupAppDataDetail>();
                // A row matching several listed names is still returned once. The query has no
                // ORDER BY, so the result comes back in whatever order SQLite produces.
                while (_stmt.step()) {
                    final BackupAppDataDetail _item_1;
                    _item_1 = new BackupAppDataDetail();
                    _item_1.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _item_1.setBackupId(null);
                    } else {
                        _item_1.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _item_1.setAppId(null);
                    } else {
                        _item_1.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    _item_1.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item_1.setUuid(null);
                    } else {
                        _item_1.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    _item_1.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _item_1.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _item_1.setRootPath(null);
                    } else {
                        _item_1.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _item_1.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _item_1.setRelativePath(null);
                    } else {
                        _item_1.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _item_1.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item_1.setFileName(null);
                    } else {
                        _item_1.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _item_1.setHash(null);
                    } else {
                        _item_1.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    _item_1.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _item_1.setExtend(null);
                    } else {
                        _item_1.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _item_1.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _item_1.setReference(null);
                    } else {
                        _item_1.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _item_1.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _item_1.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _item_1.setData1(null);
                    } else {
                        _item_1.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _item_1.setData2(null);
                    } else {
                        _item_1.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _item_1.setData3(null);
                    } else {
                        _item_1.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _item_1.setData4(null);
                    } else {
                        _item_1.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _item_1.setData5(null);
                    } else {
                        _item_1.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _item_1.setData6(null);
                    } else {
                        _item_1.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _item_1.setData7(null);
                    } else {
                        _item_1.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _item_1.setData8(null);
                    } else {
                        _item_1.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _item_1.setData9(null);
                    } else {
                        _item_1.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _item_1.setData10(null);
                    } else {
                        _item_1.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                    _result.add(_item_1);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }

    /**
     * Groups all rows by node_type and root and returns, for each group, the row count and the
     * summed size, read by position into a RootNodeSummary.
     */
    @Override
    public List<RootNodeSummary> getCountAndTotalSizeForRoot() {
        // Each distinct pair of node_type and root yields one result row, and GROUP BY puts rows
        // with a NULL root into one group per node_type.
        final String _sql = "SELECT node_type AS nodeType, root, COUNT(*) AS fileCount, SUM(size) AS fileTotalSize FROM cbk_app_data_detail group by node_type, root";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<RootNodeSummary> _result = new ArrayList<RootNodeSummary>();
                while (_stmt.step()) {
                    final RootNodeSummary _item;
                    final int _tmpNodeType;
                    // Columns are read by position 0 to 3, following the SELECT list order. The
                    // aliases in the SQL are not used for lookup, so reordering the SELECT list
                    // would silently swap fields.
                    _tmpNodeType = (int) (_stmt.getLong(0));
                    final String _tmpRootKey;
                    _tmpRootKey = _stmt.getText(1);
                    final long _tmpFileCount;
                    _tmpFileCount = _stmt.getLong(2);
                    final long _tmpFileTotalSize;
                    // The SUM of integer sizes is read as a long, and getLong would give 0 if the
                    // sum were NULL.
                    _tmpFileTotalSize = _stmt.getLong(3);
                    // Example: three rows of node_type 6 under root R, with sizes 10, 20 and 30,
                    // give RootNodeSummary(6, R, 3, 60).
                    _item = new RootNodeSummary(_tmpNodeType,_tmpRootKey,_tmpFileCount,_tmpFileTotalSize);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Sums size over the node_type 7 rows of one root. The aggregate returns one row even when
     * nothing matches; SUM is then NULL, which getLong reads as 0.
     */
    @Override
    public long queryTinyFileSizeByRoot(final String root) {
        final String _sql = "select SUM(size) from cbk_app_data_detail where root = ? and node_type = 7";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, root);
                final long _result;
                if (_stmt.step()) {
                    final long _tmp;
                    _tmp = _stmt.getLong(0);
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns the node_type 6 row with the largest size under the given root, or null when that
     * root has no such row. The statement work lives in maxCommonFileByRoot.
     */
    @Override
    public BackupAppDataDetail queryMaxCommonFileSizeByRoot(final String root) {
        return DBUtil.performBlocking(__db, true, false, (_connection) -> maxCommonFileByRoot(root, _connection));
    }

    /**
     * Static, so it runs on whatever connection is passed in. It prepares the statement, binds
     * root to position 1, maps at most one row and closes the statement. When several rows share
     * the largest size, the one SQLite yields first wins.
     */
    public static BackupAppDataDetail maxCommonFileByRoot(final String root, final SQLiteConnection _connection) {
        // ORDER BY size DESC LIMIT 1 picks the largest: sizes 5, 50 and 20 return the row with 50.
        // The extra braces below only scope the statement.
        final String _sql = "select * from cbk_app_data_detail where root = ? and node_type = 6 ORDER BY size DESC LIMIT 1";
        {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, root);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                final BackupAppDataDetail _result;
                // A single step is enough: when it returns true, a new entity is filled from that
                // one row.
                if (_stmt.step()) {
                    _result = new BackupAppDataDetail();
                    _result.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _result.setBackupId(null);
                    } else {
                        _result.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _result.setAppId(null);
                    } else {
                        _result.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    _result.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _result.setUuid(null);
                    } else {
                        _result.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    _result.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _result.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _result.setRootPath(null);
                    } else {
                        _result.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _result.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _result.setRelativePath(null);
                    } else {
                        _result.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _result.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _result.setFileName(null);
                    } else {
                        _result.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _result.setHash(null);
                    } else {
                        _result.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    _result.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _result.setExtend(null);
                    } else {
                        _result.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _result.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _result.setReference(null);
                    } else {
                        _result.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _result.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _result.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _result.setData1(null);
                    } else {
                        _result.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _result.setData2(null);
                    } else {
                        _result.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _result.setData3(null);
                    } else {
                        _result.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _result.setData4(null);
                    } else {
                        _result.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _result.setData5(null);
                    } else {
                        _result.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _result.setData6(null);
                    } else {
                        _result.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _result.setData7(null);
                    } else {
                        _result.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _result.setData8(null);
                    } else {
                        _result.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _result.setData9(null);
                    } else {
                        _result.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _result.setData10(null);
                    } else {
                        _result.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                } else {
                    // No matching row gives null rather than an empty entity, so callers must
                    // check the result before using it.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }
    }

    /**
     * Counts rows under root whose node_type is not 5, and narrows the count from long to int.
     */
    @Override
    public int queryFileCountExceptDirByRoot(final String root) {
        // node_type != 5 also leaves out rows whose node_type is NULL, since a comparison with
        // NULL is never true.
        final String _sql = "select count(1) from cbk_app_data_detail where root = ? and node_type != 5";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, root);
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Sums size over every row under root, whatever its node_type. It returns 0 when no row
     * matches, because the NULL sum reads as 0.
     */
    @Override
    public long queryFileSizeByRoot(final String root) {
        final String _sql = "select SUM(size) from cbk_app_data_detail where root = ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, root);
                final long _result;
                if (_stmt.step()) {
                    final long _tmp;
                    _tmp = _stmt.getLong(0);
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Counts the node_type 7 rows under root, the same rows queryTinyFileSizeByRoot sums. Example:
     * sizes 4, 6 and 10 give 3 here and 20 there.
     */
    @Override
    public int queryTinyFileCountByRoot(final String root) {
        final String _sql = "select count(1) from cbk_app_data_detail where root = ? and node_type = 7";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, root);
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns the largest size among node_type 7 rows, or 0 when there are none. A table whose
     * largest such size is itself 0 looks the same to the caller.
     */
    @Override
    public long queryMaxTinyFileSize() {
        // ORDER BY size DESC LIMIT 1 reads a single value instead of loading every row, and gives
        // the same number MAX(size) would.
        final String _sql = "select size from cbk_app_data_detail where node_type = 7 order by size desc limit 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final long _result;
                if (_stmt.step()) {
                    final long _tmp;
                    _tmp = _stmt.getLong(0);
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Counts rows whose size is strictly greater than the argument, across every node_type and
     * root. Example: sizes 5, 10 and 15 with argument 10 give 1.
     */
    @Override
    public int queryNormalFileCount(final long size) {
        final String _sql = "select count(1) from cbk_app_data_detail where size > ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, size);
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Counts the rows that batchQuerySdcardRecord pages through, using the same literal root.
     */
    @Override
    public int querySdcardRecordCount() {
        final String _sql = "select count(1) from cbk_app_data_detail where root = '/scard'";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns rows under the fixed root literal whose path contains both given strings, anywhere
     * and in either order.
     */
    @Override
    public List<BackupAppDataDetail> querySpecialFilesByLikePathAndDir(final String path,
            final String dirName) {
        // Each argument is wrapped as '%'||?||'%', which makes it a substring match. LIKE ignores
        // ASCII case by default, and a % or _ inside an argument acts as a wildcard because there
        // is no ESCAPE clause. Example: 'cache' and 'img' both match the path 'a/img/cache/x'.
        final String _sql = "SELECT * FROM cbk_app_data_detail where root='/sdata' and path like '%'||?||'%' and path like '%'||?||'%'";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, path);
                _argIndex = 2;
                _stmt.bindText(_argIndex, dirName);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                final List<BackupAppDataDetail> _result = new ArrayList<BackupAppDataDetail>();
                while (_stmt.step()) {
                    final BackupAppDataDetail _item;
                    _item = new BackupAppDataDetail();
                    _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _item.setBackupId(null);
                    } else {
                        _item.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _item.setAppId(null);
                    } else {
                        _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item.setUuid(null);
                    } else {
                        _item.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    _item.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _item.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _item.setRootPath(null);
                    } else {
                        _item.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _item.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _item.setRelativePath(null);
                    } else {
                        _item.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _item.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item.setFileName(null);
                    } else {
                        _item.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _item.setHash(null);
                    } else {
                        _item.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    _item.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _item.setExtend(null);
                    } else {
                        _item.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _item.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _item.setReference(null);
                    } else {
                        _item.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _item.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _item.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _item.setData1(null);
                    } else {
                        _item.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _item.setData2(null);
                    } else {
                        _item.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _item.setData3(null);
                    } else {
                        _item.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _item.setData4(null);
                    } else {
                        _item.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _item.setData5(null);
                    } else {
                        _item.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _item.setData6(null);
                    } else {
                        _item.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _item.setData7(null);
                    } else {
                        _item.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _item.setData8(null);
                    } else {
                        _item.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _item.setData9(null);
                    } else {
                        _item.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _item.setData10(null);
                    } else {
                        _item.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Counts rows whose reference equals tarId, across all node types.
     */
    @Override
    public int getSmallFileCountByTarUuid(final String tarId) {
        final String _sql = "select count(1) from cbk_app_data_detail where reference=?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, tarId);
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Counts every row whose node_type is not 5, across all roots; it is the table-wide form of
     * queryFileCountExceptDirByRoot.
     */
    @Override
    public int getDetailFilesCount() {
        final String _sql = "select count(1) from cbk_app_data_detail where node_type != 5";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Counts rows whose source is not 1. Rows with a NULL source are not counted either.
     */
    @Override
    public int getSystemAppFileCount() {
        final String _sql = "select count(1) from cbk_app_data_detail where source != 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Reads a page of rows of one node_type in id order. The three ints fill the placeholders in
     * order, starting with node_type.
     */
    @Override
    public List<BackupAppDataDetail> getFileDirs(final int nodeType, final int pageIndex,
            final int pageSize) {
        // bindLong widens the ints unchanged, so negative values reach SQLite as they are. There,
        // a negative LIMIT means no limit, and a negative OFFSET acts as 0.
        final String _sql = "select * from cbk_app_data_detail where node_type=? order by id limit ? offset ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, nodeType);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, pageIndex);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, pageSize);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                final List<BackupAppDataDetail> _result = new ArrayList<BackupAppDataDetail>();
                while (_stmt.step()) {
                    final BackupAppDataDetail _item;
                    _item = new BackupAppDataDetail();
                    _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _item.setBackupId(null);
                    } else {
                        _item.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _item.setAppId(null);
                    } else {
                        _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item.setUuid(null);
                    } else {
                        _item.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    _item.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _item.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _item.setRootPath(null);
                    } else {
                        _item.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _item.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _item.setRelativePath(null);
                    } else {
                        _item.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _item.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item.setFileName(null);
                    } else {
                        _item.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _item.setHash(null);
                    } else {
                        _item.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    _item.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _item.setExtend(null);
                    } else {
                        _item.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _item.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _item.setReference(null);
                    } else {
                        _item.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _item.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _item.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _item.setData1(null);
                    } else {
                        _item.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _item.setData2(null);
                    } else {
                        _item.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _item.setData3(null);
                    } else {
                        _item.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _item.setData4(null);
                    } else {
                        _item.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _item.setData5(null);
                    } else {
                        _item.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _item.setData6(null);
                    } else {
                        _item.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _item.setData7(null);
                    } else {
                        _item.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _item.setData8(null);
                    } else {
                        _item.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _item.setData9(null);
                    } else {
                        _item.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _item.setData10(null);
                    } else {
                        _item.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Reads up to pageSize rows under root whose data4 is '', '0' or NULL and whose data1 and
     * data5 are both empty or NULL, starting at id startIndex and going up. To page through them,
     * pass the last returned id plus 1 as the next startIndex. Example: start 100 and size 50
     * return at most 50 rows with ids of 100 or more.
     */
    @Override
    public List<BackupAppDataDetail> queryUnCopiedFilesLimit(final String root,
            final int startIndex, final int pageSize) {
        // The SQL string is declared inside the lambda here, but it is a constant, so where it
        // lives does not affect the result.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            // Paging uses id>=? with LIMIT instead of OFFSET, so rows that stop matching between
            // calls do not shift later pages. The three placeholders are root, the start id and
            // the page size, bound in that order.
            final String _sql = "SELECT * FROM cbk_app_data_detail where root=? and (data4 = '' or data4 = '0' or data4 is null) and (data1 = '' or data1 is null) and (data5 = '' or data5 is null) and id>=? order by id asc limit ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, root);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, startIndex);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, pageSize);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                final List<BackupAppDataDetail> _result = new ArrayList<BackupAppDataDetail>();
                while (_stmt.step()) {
                    final BackupAppDataDetail _item;
                    _item = new BackupAppDataDetail();
                    _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _item.setBackupId(null);
                    } else {
                        _item.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _item.setAppId(null);
                    } else {
                        _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item.setUuid(null);
                    } else {
                        _item.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    _item.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _item.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _item.setRootPath(null);
                    } else {
                        _item.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _item.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _item.setRelativePath(null);
                    } else {
                        _item.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _item.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item.setFileName(null);
                    } else {
                        _item.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _item.setHash(null);
                    } else {
                        _item.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    _item.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _item.setExtend(null);
                    } else {
                        _item.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _item.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _item.setReference(null);
                    } else {
                        _item.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _item.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _item.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _item.setData1(null);
                    } else {
                        _item.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _item.setData2(null);
                    } else {
                        _item.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _item.setData3(null);
                    } else {
                        _item.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _item.setData4(null);
                    } else {
                        _item.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _item.setData5(null);
                    } else {
                        _item.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _item.setData6(null);
                    } else {
                        _item.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _item.setData7(null);
                    } else {
                        _item.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _item.setData8(null);
                    } else {
                        _item.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _item.setData9(null);
                    } else {
                        _item.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _item.setData10(null);
                    } else {
                        _item.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Reads rows whose data4 is '1' and whose data1, data5 and reference are all empty or NULL.
     * The rows are limited to an id window and a page size and come back in ascending id order.
     */
    @Override
    public List<BackupAppDataDetail> queryCopiedFilesLimit(final int nodeType, final int startIndex,
            final int pageSize) {
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            // queryCopiedFilesMaxIndex and queryCopiedFilesMinIndex repeat this filter exactly to
            // report the highest and lowest matching ids. A change here must be copied into both,
            // or the id range they give stops matching the rows this query returns.
            final String _sql = "SELECT * FROM cbk_app_data_detail where data4='1' and (data1 = '' or data1 is null) and (data5 = '' or data5 is null) and (reference = '' or reference is null) and id>=? and id <=? order by id asc limit ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, nodeType);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, startIndex);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, pageSize);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                final List<BackupAppDataDetail> _result = new ArrayList<BackupAppDataDetail>();
                while (_stmt.step()) {
                    final BackupAppDataDetail _item;
                    _item = new BackupAppDataDetail();
                    _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _item.setBackupId(null);
                    } else {
                        _item.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _item.setAppId(null);
                    } else {
                        _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item.setUuid(null);
                    } else {
                        _item.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    _item.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _item.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _item.setRootPath(null);
                    } else {
                        _item.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _item.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _item.setRelativePath(null);
                    } else {
                        _item.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _item.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item.setFileName(null);
                    } else {
                        _item.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _item.setHash(null);
                    } else {
                        _item.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    _item.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _item.setExtend(null);
                    } else {
                        _item.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _item.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _item.setReference(null);
                    } else {
                        _item.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _item.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _item.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _item.setData1(null);
                    } else {
                        _item.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _item.setData2(null);
                    } else {
                        _item.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _item.setData3(null);
                    } else {
                        _item.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _item.setData4(null);
                    } else {
                        _item.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _item.setData5(null);
                    } else {
                        _item.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _item.setData6(null);
                    } else {
                        _item.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _item.setData7(null);
                    } else {
                        _item.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _item.setData8(null);
                    } else {
                        _item.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _item.setData9(null);
                    } else {
                        _item.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _item.setData10(null);
                    } else {
                        _item.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Deletes every row of the table inside a write transaction and returns how many rows were
     * removed; an empty table gives 0.
     */
    @Override
    public int clear() {
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final String _sql = "DELETE FROM cbk_app_data_detail";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // step() runs the DELETE. It produces no row, so its boolean result is ignored.
                _stmt.step();
                // Reads the number of rows the last statement on this connection changed, which is
                // the DELETE just run.
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns the highest id among rows matching the copied filter, or 0 when none match. Together
     * with queryCopiedFilesMinIndex, it bounds the ids that queryCopiedFilesLimit filters on.
     */
    @Override
    public int queryCopiedFilesMaxIndex() {
        final String _sql = "SELECT id FROM cbk_app_data_detail where data4='1' and (data1 = '' or data1 is null) and (data5 = '' or data5 is null) and (reference = '' or reference is null) order by id desc limit 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns the lowest id among the same rows, also 0 when none match. The insert paths in this
     * class never store an id of 0, because nullif turns 0 into NULL.
     */
    @Override
    public int queryCopiedFilesMinIndex() {
        final String _sql = "SELECT id FROM cbk_app_data_detail where data4='1' and (data1 = '' or data1 is null) and (data5 = '' or data5 is null) and (reference = '' or reference is null) order by id asc limit 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Counts every row in the table and narrows the count to int.
     */
    @Override
    public int queryCount() {
        final String _sql = "select count(1) from cbk_app_data_detail";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Loads every row into memory at once, in no set order. batchQuery reads the same rows page by
     * page in id order.
     */
    @Override
    public List<BackupAppDataDetail> getAll() {
        final String _sql = "select * from cbk_app_data_detail";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup_id");
                final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
                final int _columnIndexOfAppType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_type");
                final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
                final int _columnIndexOfNodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node_type");
                final int _columnIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "count");
                final int _columnIndexOfRootPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "root");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
                final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extend");
                final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference");
                final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
                final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
                final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
                final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
                final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
                final int _columnIndexOfData6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data6");
                final int _columnIndexOfData7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data7");
                final int _columnIndexOfData8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data8");
                final int _columnIndexOfData9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data9");
                final int _columnIndexOfData10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data10");
                final List<BackupAppDataDetail> _result = new ArrayList<BackupAppDataDetail>();
                while (_stmt.step()) {
                    final BackupAppDataDetail _item;
                    _item = new BackupAppDataDetail();
                    _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
                    if (_stmt.isNull(_columnIndexOfBackupId)) {
                        _item.setBackupId(null);
                    } else {
                        _item.setBackupId(_stmt.getText(_columnIndexOfBackupId));
                    }
                    if (_stmt.isNull(_columnIndexOfAppId)) {
                        _item.setAppId(null);
                    } else {
                        _item.setAppId(_stmt.getText(_columnIndexOfAppId));
                    }
                    _item.setAppType((int) (_stmt.getLong(_columnIndexOfAppType)));
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item.setUuid(null);
                    } else {
                        _item.setUuid(_stmt.getText(_columnIndexOfUuid));
                    }
                    _item.setNodeType((int) (_stmt.getLong(_columnIndexOfNodeType)));
                    _item.setCount((int) (_stmt.getLong(_columnIndexOfCount)));
                    if (_stmt.isNull(_columnIndexOfRootPath)) {
                        _item.setRootPath(null);
                    } else {
                        _item.setRootPath(_stmt.getText(_columnIndexOfRootPath));
                    }
                    _item.setSource((int) (_stmt.getLong(_columnIndexOfSource)));
                    if (_stmt.isNull(_columnIndexOfRelativePath)) {
                        _item.setRelativePath(null);
                    } else {
                        _item.setRelativePath(_stmt.getText(_columnIndexOfRelativePath));
                    }
                    _item.setFileSize(_stmt.getLong(_columnIndexOfFileSize));
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item.setFileName(null);
                    } else {
                        _item.setFileName(_stmt.getText(_columnIndexOfFileName));
                    }
                    if (_stmt.isNull(_columnIndexOfHash)) {
                        _item.setHash(null);
                    } else {
                        _item.setHash(_stmt.getText(_columnIndexOfHash));
                    }
                    _item.setProgress((float) (_stmt.getDouble(_columnIndexOfProgress)));
                    if (_stmt.isNull(_columnIndexOfExtend)) {
                        _item.setExtend(null);
                    } else {
                        _item.setExtend(_stmt.getText(_columnIndexOfExtend));
                    }
                    _item.setModifyTime(_stmt.getLong(_columnIndexOfModifyTime));
                    if (_stmt.isNull(_columnIndexOfReference)) {
                        _item.setReference(null);
                    } else {
                        _item.setReference(_stmt.getText(_columnIndexOfReference));
                    }
                    _item.setIsDirty((int) (_stmt.getLong(_columnIndexOfIsDirty)));
                    _item.setIsDelete((int) (_stmt.getLong(_columnIndexOfIsDelete)));
                    if (_stmt.isNull(_columnIndexOfData1)) {
                        _item.setData1(null);
                    } else {
                        _item.setData1(_stmt.getText(_columnIndexOfData1));
                    }
                    if (_stmt.isNull(_columnIndexOfData2)) {
                        _item.setData2(null);
                    } else {
                        _item.setData2(_stmt.getText(_columnIndexOfData2));
                    }
                    if (_stmt.isNull(_columnIndexOfData3)) {
                        _item.setData3(null);
                    } else {
                        _item.setData3(_stmt.getText(_columnIndexOfData3));
                    }
                    if (_stmt.isNull(_columnIndexOfData4)) {
                        _item.setData4(null);
                    } else {
                        _item.setData4(_stmt.getText(_columnIndexOfData4));
                    }
                    if (_stmt.isNull(_columnIndexOfData5)) {
                        _item.setData5(null);
                    } else {
                        _item.setData5(_stmt.getText(_columnIndexOfData5));
                    }
                    if (_stmt.isNull(_columnIndexOfData6)) {
                        _item.setData6(null);
                    } else {
                        _item.setData6(_stmt.getText(_columnIndexOfData6));
                    }
                    if (_stmt.isNull(_columnIndexOfData7)) {
                        _item.setData7(null);
                    } else {
                        _item.setData7(_stmt.getText(_columnIndexOfData7));
                    }
                    if (_stmt.isNull(_columnIndexOfData8)) {
                        _item.setData8(null);
                    } else {
                        _item.setData8(_stmt.getText(_columnIndexOfData8));
                    }
                    if (_stmt.isNull(_columnIndexOfData9)) {
                        _item.setData9(null);
                    } else {
                        _item.setData9(_stmt.getText(_columnIndexOfData9));
                    }
                    if (_stmt.isNull(_columnIndexOfData10)) {
                        _item.setData10(null);
                    } else {
                        _item.setData10(_stmt.getText(_columnIndexOfData10));
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns the earliest modify_time among node_type 7 rows, or 0 when there are none.
     */
    @Override
    public long queryTinyMinModifyTime() {
        final String _sql = "SELECT modify_time FROM cbk_app_data_detail where node_type = 7 order by modify_time asc limit 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final long _result;
                if (_stmt.step()) {
                    final long _tmp;
                    _tmp = _stmt.getLong(0);
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Sets data5 to newTarUuid on every row whose id is in smallFileIds and returns the number of
     * rows changed. Ids with no row are skipped.
     */
    @Override
    public int updatePackingTarData5(final String newTarUuid, final List<Integer> smallFileIds) {
        // The SQL head carries the data5 placeholder first, and the id placeholders are appended
        // after it. Example: two ids give data5 =? WHERE id in (?,?), three placeholders in all.
        final StringBuilder _stringBuilder = CodeUtils.newBuilder("update cbk_app_data_detail set data5 =? WHERE id in (");
        final int _inputSize = smallFileIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // Position 1 is the new data5 value, so the id loop starts at 2.
                _stmt.bindText(_argIndex, newTarUuid);
                _argIndex = 2;
                // Unboxing a null element throws NullPointerException before the UPDATE runs; the
                // finally block still closes the statement.
                for (int _item : smallFileIds) {
                    _stmt.bindLong(_argIndex, (long) _item);
                    _argIndex++;
                }
                _stmt.step();
                // A repeated id does not raise the count, since each row is updated once.
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Sets node_type to type on rows smaller than size whose source is in the given list, leaving
     * node_type 5 rows as they are. Returns nothing.
     */
    @Override
    public void updateNodeTypeByFileSize(final int type, final long size,
            final List<Integer> sourceNotRamos) {
        // size < ? is strict: with size 100, a row of exactly 100 keeps its node_type.
        final StringBuilder _stringBuilder = CodeUtils.newBuilder("update cbk_app_data_detail SET node_type = ? WHERE size < ? AND source IN (");
        final int _inputSize = sourceNotRamos.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // node_type != 5 comes after the IN list so those rows keep their type. It also leaves out
        // rows whose node_type is NULL.
        _stringBuilder.append(") AND node_type != 5");
        final String _sql = _stringBuilder.toString();
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Position 1 is the new type, 2 is the size bound, and 3 onward are the sources in
                // list order. Example: type 7, size 1024 and sources [2, 3] bind 7, 1024, 2, 3.
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, type);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, size);
                _argIndex = 3;
                for (int _item : sourceNotRamos) {
                    _stmt.bindLong(_argIndex, (long) _item);
                    _argIndex++;
                }
                _stmt.step();
                // The method is void, but the lambda passed to performBlocking must return a
                // value, so it returns null.
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns the distinct source values in the table, in no guaranteed order; an empty table
     * gives an empty list.
     */
    @Override
    public List<Integer> getSourceList() {
        // DISTINCT keeps one entry per value. A NULL source would appear once and read as 0
        // through getLong.
        final String _sql = "select distinct source from cbk_app_data_detail";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<Integer> _result = new ArrayList<Integer>();
                while (_stmt.step()) {
                    final int _item;
                    _item = (int) (_stmt.getLong(0));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Counts the node_type 7 rows whose data1 is empty or NULL, the same rows
     * batchQueryTinyNoData1 pages through.
     */
    @Override
    public int queryTinyCountNoData1() {
        final String _sql = "select count(1) from cbk_app_data_detail where node_type = 7 and (data1 = '' or data1 is null)";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Counts the node_type 7 rows whose data5 equals oldTarUuid, the same rows
     * batchQueryTinyWithData5 pages through.
     */
    @Override
    public int queryTinyCountWithData5(final String oldTarUuid) {
        final String _sql = "select count(1) from cbk_app_data_detail where node_type = 7 and data5 =?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, oldTarUuid);
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Writes a new size for one row by id and returns the number of rows changed: 1 when the id
     * exists, 0 otherwise.
     */
    @Override
    public int updateDetailSizeById(final int id, final long size) {
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // Only size changes. A node_type that updateNodeTypeByFileSize set from the old size
            // is not recomputed here.
            final String _sql = "update cbk_app_data_detail set size = ? WHERE id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, size);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, id);
                _stmt.step();
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * For every row of the table, copies data1 into reference when data1 is one of the given
     * strings, else data5 when data5 is one of them, else keeps reference. Returns the changed-row
     * count.
     */
    @Override
    public int setTinyReferenceByData1OrData5(final List<String> dataList) {
        // The CASE checks data1 first, so a row whose data1 and data5 both appear in the list
        // takes data1. Example: with the list [A, B], a row with data1 B and data5 A gets
        // reference B.
        final StringBuilder _stringBuilder = CodeUtils.newBuilder("update cbk_app_data_detail set reference = case when data1 in (");
        final int _inputSize = dataList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") then data1 when data5 in (");
        // The second IN list uses the same size, so the statement has twice as many placeholders
        // as there are strings.
        final int _inputSize_1 = dataList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // The UPDATE has no WHERE clause, so it rewrites every row. The returned count therefore
        // equals the number of rows in the table, not the number whose reference changed.
        _stringBuilder.append(") then data5 else reference end");
        final String _sql = _stringBuilder.toString();
        return DBUtil.performBlocking(__db, false, true, (_connection) -> bindAndRead(_sql, dataList, _connection));
    }

    /**
     * Binds dataList twice, once into each IN list, and runs the UPDATE on the connection passed
     * in. The SQL must have been built for the same list size.
     */
    public static Integer bindAndRead(final String _sql, final List<String> dataList, final SQLiteConnection _connection) {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // the same keys fill both IN lists
                int _argIndex = 1;
                for (String _item : dataList) {
                    _stmt.bindText(_argIndex, _item);
                    _argIndex++;
                }
                // The second list starts right after the first. Example: three strings bind
                // positions 1 to 3, then 4 to 6.
                _argIndex = 1 + dataList.size();
                for (String _item_1 : dataList) {
                    _stmt.bindText(_argIndex, _item_1);
                    _argIndex++;
                }
                _stmt.step();
                // Returns the change count of this UPDATE on this connection.
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        }

    /**
     * Sets data1 to NULL on every row whose data1 is one of the given strings and returns the
     * number of rows changed.
     */
    @Override
    public int resetTinyData1(final List<String> payloadList) {
        // Afterwards the cleared rows satisfy data1 is null, so node_type 7 rows among them show
        // up again in queryTinyCountNoData1 and batchQueryTinyNoData1.
        final StringBuilder _stringBuilder = CodeUtils.newBuilder("update cbk_app_data_detail set data1 = NULL WHERE data1 in (");
        final int _inputSize = payloadList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        return DBUtil.performBlocking(__db, false, true, (_connection) -> bindAndLoad(_sql, payloadList, _connection));
    }

    /**
     * Binds payloadList to positions 1 through n and runs the UPDATE on the connection passed in.
     * The SQL must carry exactly n placeholders.
     */
    public static Integer bindAndLoad(final String _sql, final List<String> payloadList, final SQLiteConnection _connection) {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                for (String _item : payloadList) {
                    _stmt.bindText(_argIndex, _item);
                    _argIndex++;
                }
                _stmt.step();
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        }

    /**
     * Deletes the rows whose ids are listed and returns how many were removed. Unknown ids and
     * repeated ids add nothing.
     */
    @Override
    public int deleteByIds(final List<Integer> ids) {
        // An empty list builds id in (), which matches nothing and deletes no rows.
        final StringBuilder _stringBuilder = CodeUtils.newBuilder("delete from cbk_app_data_detail where id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null element throws NullPointerException while unboxing, before any row is
                // deleted.
                for (int _item : ids) {
                    _stmt.bindLong(_argIndex, (long) _item);
                    _argIndex++;
                }
                _stmt.step();
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Room asks the DAO which type converter classes it needs. The empty list means every field
     * maps directly to a native SQLite type.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

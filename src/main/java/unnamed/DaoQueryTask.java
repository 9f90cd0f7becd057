/*
 * Runs one of twelve fixed database operations, or a list-building step, chosen by the kind number
 * held in each task object. A task carries three values fixed at construction: kind, a number and
 * a payload. invoke passes them to the statement the kind selects, usually the number as a bound
 * integer and the payload as bound text. Query branches prepare a statement, bind, resolve column
 * positions by name, step through the rows and close the statement in a finally block. Update and
 * delete branches either call a static helper elsewhere or use exec. Kinds 0 to 11 expect conn to
 * be a SQLiteConnection; any other kind expects it to be a list of column indices.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.SystemIdInfo;

import com.hihonor.hncloud.backup.backup.db.dao.BackupOptionsInfoDao_Impl;
import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao_Impl;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverRecordInfoDao_Impl;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of several DAO queries on a connection, chosen by {@code kind}.
 */
public final class DaoQueryTask implements ConnectionAction {
    /**
     * Selects the branch in invoke; its value is never checked, so an unknown value goes to the
     * default branch rather than failing here.
     */
    public final int kind;
    /**
     * The one numeric argument, bound as an integer parameter in every database branch (a type, a
     * file category, a generation or a stop reason). In the default branch it is instead a
     * position in the payload list.
     */
    public final int intArg;
    /**
     * Cast to String in every database branch and to ArrayList in the default branch, so the kind
     * and the payload's runtime type must agree or invoke throws ClassCastException.
     */
    public final Serializable payload;

    /**
     * Stores the number in intArg and the text in payload; the parameter names do not limit which
     * kind may use them.
     */
    public DaoQueryTask(int tableCount, String selectedColumns, int kind) {
        this.kind = kind;
        intArg = tableCount;
        payload = selectedColumns;
    }

    /**
     * Dispatches on kind and returns a record, a list, null, kotlin.Unit or whatever a delegated
     * helper returns. Each branch that prepares a statement here closes it in a finally block, so
     * a bind, column lookup or read that throws still releases it.
     */
    @Override
    public final Object invoke(Object conn) {
        switch (kind) {
            case 0: {
                String cloudPath = (String) this.payload;
                int type = intArg;
                // LIMIT 1 means at most one row is read, even if several rows share this path and
                // type.
                SQLiteStatement statement = ((SQLiteConnection) conn).prepare("select * from attachment WHERE cloud_path =? AND type =? LIMIT 1");
                TransferRecord result;
                try {
                    // Parameters are numbered from 1, in the order the question marks appear in
                    // the SQL.
                    statement.bindText(1, cloudPath);
                    statement.bindLong(2, type);
                    // Each lookup maps a column name to its position in the result and throws if
                    // the name is absent, so a renamed table column fails here before any row is
                    // read.
                    int _tmpFid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fid");
                    int _tmpSourceFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_file_path");
                    int _tmpSourceFileUri = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_file_uri");
                    int _tmpCloudPath = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cloud_path");
                    int _tmpHexSHA256 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hexSHA256");
                    int _tmpSize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
                    int _tmpBlockCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "blockCount");
                    int _tmpEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "effectiveTime");
                    int _tmpHexEncryptedKey = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hexEncryptedKey");
                    int _tmpState = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
                    int _tmpType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                    int _tmpCloudSplit = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cloud_split");
                    int _tmpPerBlockSize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "per_block_size");
                    int _tmpModuleType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "module_type");
                    int _tmpCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
                    int _tmpShardId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shard_id");
                    // Stays null when no row matches, and invoke then returns null.
                    result = null;
                    // A single step suffices because the query returns at most one row.
                    if (statement.step()) {
                        result = new TransferRecord();
                        result.fid = statement.getLong(_tmpFid);
                        // Text columns that may be NULL are checked first so that a SQL NULL
                        // becomes a Java null.
                        result.sourceFilePath = statement.isNull(_tmpSourceFilePath) ? null : statement.getText(_tmpSourceFilePath);
                        result.sourceFileUri = statement.isNull(_tmpSourceFileUri) ? null : statement.getText(_tmpSourceFileUri);
                        result.cloudPath = statement.isNull(_tmpCloudPath) ? null : statement.getText(_tmpCloudPath);
                        result.hexSHA256 = statement.isNull(_tmpHexSHA256) ? null : statement.getText(_tmpHexSHA256);
                        result.size = statement.getLong(_tmpSize);
                        // Integer-like columns are read as long and narrowed; a value outside the
                        // int range would wrap silently.
                        result.blockCount = (int) statement.getLong(_tmpBlockCount);
                        result.effectiveTime = statement.getLong(_tmpEffectiveTime);
                        result.hexEncryptedKey = statement.isNull(_tmpHexEncryptedKey) ? null : statement.getText(_tmpHexEncryptedKey);
                        result.state = (int) statement.getLong(_tmpState);
                        result.type = (int) statement.getLong(_tmpType);
                        // A stored value of 0 gives false and any other value gives true; for
                        // example 1 or 2 both give true.
                        result.cloudSplit = (int) statement.getLong(_tmpCloudSplit) != 0;
                        result.perBlockSize = statement.getLong(_tmpPerBlockSize);
                        result.moduleType = statement.isNull(_tmpModuleType) ? null : statement.getText(_tmpModuleType);
                        result.createTime = statement.getLong(_tmpCreateTime);
                        result.shardId = statement.getLong(_tmpShardId);
                    }
                } finally {
                    // Runs whether the row was read or an exception was thrown, so the statement
                    // is released in both cases.
                    statement.close();
                }
                return result;
            }
            // Kinds 1, 2, 3, 6 and 7 pass the number, the text payload and the connection to
            // helpers elsewhere, and return their result unchanged.
            case 1:
                return BackupOptionsInfoDao_Impl.updateSwitchBlocking(intArg, (String) this.payload, (SQLiteConnection) conn);
            case 2:
                return BackupRecordInfoDao_Impl.updateErrorCodeRows(intArg, (String) this.payload, (SQLiteConnection) conn);
            case 3:
                return BackupRecordInfoDao_Impl.updateStatusRows(intArg, (String) this.payload, (SQLiteConnection) conn);
            case 4: {
                String userId = (String) this.payload;
                int fileCategory = intArg;
                // The "? = 0 OR" clause makes category 0 match every category. With fileCategory
                // 0, the clause is true for every row; with fileCategory 3, only rows whose
                // file_category is 3 pass. Rows with parent_id 0, directories and recycled rows
                // are left out. The newest local_modify_time comes first, and at most 8 rows are
                // returned.
                String sql = "\n    SELECT * \n    FROM drive_file_info \n    WHERE user_id = ? \n    AND (? = 0 OR file_category = ?)\n    AND parent_id != 0\n    AND is_directory != 1\n    AND is_recycled != 1\n    ORDER BY local_modify_time DESC\n    LIMIT 8\n    ";
                SQLiteStatement _stmt = ((SQLiteConnection) conn).prepare(sql);
                try {
                    _stmt.bindText(1, userId);
                    // The same value fills both category placeholders, because each positional
                    // parameter needs its own binding.
                    long fileCategoryLong = fileCategory;
                    _stmt.bindLong(2, fileCategoryLong);
                    _stmt.bindLong(3, fileCategoryLong);
                    // Column positions are resolved once before the loop and reused for every row.
                    int _tmpId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
                    int _tmpUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
                    int _tmpFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
                    int _tmpLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
                    int _tmpPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_file_id");
                    int _tmpFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
                    int _tmpNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_for_sort");
                    int _tmpPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin_first_letter");
                    int _tmpFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
                    int _tmpFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
                    int _tmpFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_category");
                    int _tmpIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_directory");
                    int _tmpParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
                    int _tmpParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_local_id");
                    int _tmpSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "src_path");
                    int _tmpOpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_type");
                    int _tmpOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_sub_type");
                    int _tmpIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recycled");
                    int _tmpDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directly_recycled");
                    int _tmpUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_status");
                    int _tmpErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
                    int _tmpErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_info");
                    int _tmpIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                    int _tmpIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                    int _tmpIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_exist");
                    int _tmpIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_auto_upload");
                    int _tmpModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                    int _tmpCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
                    int _tmpVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
                    int _tmpAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachment_version");
                    int _tmpFileSHA256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_sha256");
                    int _tmpLocalSHA256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_sha256");
                    int _tmpIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_favorite");
                    int _tmpLabels = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labels");
                    int _tmpPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_path");
                    int _tmpLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lcd_path");
                    int _tmpThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
                    int _tmpDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_category");
                    int _tmpIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_risk_file");
                    int _tmpLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_modify_time");
                    int _tmpMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta_data");
                    int _tmpOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_file_id");
                    // Returned empty, not null, when no row matches.
                    ArrayList _result = new ArrayList();
                    // Each step advances to the next row and returns false once the rows run out,
                    // which ends the loop.
                    while (_stmt.step()) {
                        // Arguments follow the entity's constructor order, so a change to that
                        // constructor needs the same change here. file_id, pre_file_id, parent_id
                        // and original_file_id become a boxed null when NULL. error_info and
                        // meta_data are passed as text to DriveConfigConverter.jsonToMap, and its
                        // result is stored.
                        DriveFileInfo item = new DriveFileInfo(_stmt.getLong(_tmpId),
                                _stmt.getText(_tmpUserId),
                                _stmt.isNull(_tmpFileId) ? null : _stmt.getLong(_tmpFileId),
                                _stmt.getText(_tmpLocalId),
                                _stmt.isNull(_tmpPreFileId) ? null : _stmt.getLong(_tmpPreFileId),
                                _stmt.getText(_tmpFileName),
                                _stmt.getText(_tmpNameForSort),
                                _stmt.getText(_tmpPinyinFirstLetter),
                                _stmt.getLong(_tmpFileSize),
                                (int) _stmt.getLong(_tmpFileType),
                                (int) _stmt.getLong(_tmpFileCategory),
                                (int) _stmt.getLong(_tmpIsDirectory),
                                _stmt.isNull(_tmpParentId) ? null : _stmt.getLong(_tmpParentId),
                                _stmt.getText(_tmpParentLocalId),
                                _stmt.getText(_tmpSrcPath),
                                (int) _stmt.getLong(_tmpOpType),
                                (int) _stmt.getLong(_tmpOpSubType),
                                (int) _stmt.getLong(_tmpIsRecycled),
                                (int) _stmt.getLong(_tmpDirectlyRecycled),
                                (int) _stmt.getLong(_tmpUploadStatus),
                                (int) _stmt.getLong(_tmpErrorCode),
                                DriveConfigConverter.jsonToMap(_stmt.getText(_tmpErrorInfo)),
                                (int) _stmt.getLong(_tmpIsDirty),
                                (int) _stmt.getLong(_tmpIsDelete),
                                (int) _stmt.getLong(_tmpIsCloudExist),
                                (int) _stmt.getLong(_tmpIsAutoUpload),
                                _stmt.getLong(_tmpModifyTime),
                                _stmt.getLong(_tmpCreateTime),
                                _stmt.getLong(_tmpVersion),
                                _stmt.getText(_tmpAttachmentVersion),
                                _stmt.getText(_tmpFileSHA256),
                                _stmt.getText(_tmpLocalSHA256),
                                (int) _stmt.getLong(_tmpIsFavorite),
                                _stmt.getText(_tmpLabels),
                                _stmt.getText(_tmpPath),
                                _stmt.getText(_tmpLcdPath),
                                _stmt.getText(_tmpThumbnailPath),
                                (int) _stmt.getLong(_tmpDeviceCategory),
                                (int) _stmt.getLong(_tmpIsRiskFile),
                                _stmt.getLong(_tmpLocalModifyTime),
                                DriveConfigConverter.jsonToMap(_stmt.getText(_tmpMetaData)),
                                _stmt.isNull(_tmpOriginalFileId) ? null : _stmt.getLong(_tmpOriginalFileId));
                        _result.add(item);
                    }
                    // Returning inside the try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result;

                } finally {
                    _stmt.close();
                }
            }
            case 5: {
                String userId = (String) this.payload;
                int fileCategory = intArg;
                // Unlike kind 4, the category must match exactly, so 0 selects only category 0.
                // Rows marked directly_recycled are also excluded. The rows come in no set order
                // and are not limited in number.
                String sql = "SELECT * FROM drive_file_info WHERE user_id = ? AND file_category = ? AND is_recycled != 1 AND directly_recycled != 1";
                SQLiteStatement _stmt = ((SQLiteConnection) conn).prepare(sql);
                try {
                    _stmt.bindText(1, userId);
                    // A single category placeholder here, so the value is bound once.
                    _stmt.bindLong(2, fileCategory);
                    // The same column set as kind 4, resolved again because this is a different
                    // prepared statement.
                    int _tmpId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
                    int _tmpUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
                    int _tmpFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_id");
                    int _tmpLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
                    int _tmpPreFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pre_file_id");
                    int _tmpFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
                    int _tmpNameForSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_for_sort");
                    int _tmpPinyinFirstLetter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin_first_letter");
                    int _tmpFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_size");
                    int _tmpFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
                    int _tmpFileCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_category");
                    int _tmpIsDirectory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_directory");
                    int _tmpParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
                    int _tmpParentLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_local_id");
                    int _tmpSrcPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "src_path");
                    int _tmpOpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_type");
                    int _tmpOpSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "op_sub_type");
                    int _tmpIsRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_recycled");
                    int _tmpDirectlyRecycled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "directly_recycled");
                    int _tmpUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_status");
                    int _tmpErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
                    int _tmpErrorInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_info");
                    int _tmpIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty");
                    int _tmpIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete");
                    int _tmpIsCloudExist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_exist");
                    int _tmpIsAutoUpload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_auto_upload");
                    int _tmpModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
                    int _tmpCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
                    int _tmpVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
                    int _tmpAttachmentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attachment_version");
                    int _tmpFileSHA256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_sha256");
                    int _tmpLocalSHA256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_sha256");
                    int _tmpIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_favorite");
                    int _tmpLabels = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "labels");
                    int _tmpPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_path");
                    int _tmpLcdPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lcd_path");
                    int _tmpThumbnailPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_path");
                    int _tmpDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_category");
                    int _tmpIsRiskFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_risk_file");
                    int _tmpLocalModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_modify_time");
                    int _tmpMetaData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meta_data");
                    int _tmpOriginalFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_file_id");
                    // Collects every matching row; an empty list means none matched.
                    ArrayList _result = new ArrayList();
                    while (_stmt.step()) {
                        // Same column-to-constructor mapping as kind 4; any change to that mapping
                        // must be made in both places.
                        DriveFileInfo item = new DriveFileInfo(_stmt.getLong(_tmpId),
                                _stmt.getText(_tmpUserId),
                                _stmt.isNull(_tmpFileId) ? null : _stmt.getLong(_tmpFileId),
                                _stmt.getText(_tmpLocalId),
                                _stmt.isNull(_tmpPreFileId) ? null : _stmt.getLong(_tmpPreFileId),
                                _stmt.getText(_tmpFileName),
                                _stmt.getText(_tmpNameForSort),
                                _stmt.getText(_tmpPinyinFirstLetter),
                                _stmt.getLong(_tmpFileSize),
                                (int) _stmt.getLong(_tmpFileType),
                                (int) _stmt.getLong(_tmpFileCategory),
                                (int) _stmt.getLong(_tmpIsDirectory),
                                _stmt.isNull(_tmpParentId) ? null : _stmt.getLong(_tmpParentId),
                                _stmt.getText(_tmpParentLocalId),
                                _stmt.getText(_tmpSrcPath),
                                (int) _stmt.getLong(_tmpOpType),
                                (int) _stmt.getLong(_tmpOpSubType),
                                (int) _stmt.getLong(_tmpIsRecycled),
                                (int) _stmt.getLong(_tmpDirectlyRecycled),
                                (int) _stmt.getLong(_tmpUploadStatus),
                                (int) _stmt.getLong(_tmpErrorCode),
                                DriveConfigConverter.jsonToMap(_stmt.getText(_tmpErrorInfo)),
                                (int) _stmt.getLong(_tmpIsDirty),
                                (int) _stmt.getLong(_tmpIsDelete),
                                (int) _stmt.getLong(_tmpIsCloudExist),
                                (int) _stmt.getLong(_tmpIsAutoUpload),
                                _stmt.getLong(_tmpModifyTime),
                                _stmt.getLong(_tmpCreateTime),
                                _stmt.getLong(_tmpVersion),
                                _stmt.getText(_tmpAttachmentVersion),
                                _stmt.getText(_tmpFileSHA256),
                                _stmt.getText(_tmpLocalSHA256),
                                (int) _stmt.getLong(_tmpIsFavorite),
                                _stmt.getText(_tmpLabels),
                                _stmt.getText(_tmpPath),
                                _stmt.getText(_tmpLcdPath),
                                _stmt.getText(_tmpThumbnailPath),
                                (int) _stmt.getLong(_tmpDeviceCategory),
                                (int) _stmt.getLong(_tmpIsRiskFile),
                                _stmt.getLong(_tmpLocalModifyTime),
                                DriveConfigConverter.jsonToMap(_stmt.getText(_tmpMetaData)),
                                _stmt.isNull(_tmpOriginalFileId) ? null : _stmt.getLong(_tmpOriginalFileId));
                        _result.add(item);
                    }
                    return _result;

                } finally {
                    _stmt.close();
                }
            }
            case 6:
                return RecoverRecordInfoDao_Impl.updateErrorCodeByRecordId(intArg, (String) this.payload, (SQLiteConnection) conn);
            case 7:
                return RecoverRecordInfoDao_Impl.updateStatusByRecordId(intArg, (String) this.payload, (SQLiteConnection) conn);
            case 8:
                {
                // Columns are named explicitly so the reads below can use positions 0, 1 and 2 in
                // this SELECT order instead of looking them up.
                SQLiteStatement st = ((SQLiteConnection) conn).prepare("SELECT work_spec_id, generation, system_id FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
                try {
                    st.bindText(1, (String) this.payload);
                    // The generation comes from intArg and the work spec id from the payload.
                    st.bindLong(2, intArg);
                    // Returns null when no row has this id and generation; otherwise only the
                    // first row is read.
                    return st.step() ? new SystemIdInfo(st.getText(0), (int) st.getLong(1), (int) st.getLong(2)) : null;
                } finally {
                    st.close();
                }
            }
            case 9:
                // Binds the payload to work_spec_id and the number to generation, then deletes
                // every row that matches both.
                return exec(conn, "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?", this.payload, intArg);
            case 10:
                // 9223372036854775807 is Long.MAX_VALUE. The update only touches the row whose id
                // and override generation both match, so a stale generation leaves it unchanged.
                return exec(conn, "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)", this.payload, intArg);
            case 11:
                // The arguments are passed in reverse order compared with kinds 9 and 10, because
                // stop_reason is the first placeholder in this SQL and exec binds in the order
                // given.
                return exec(conn, "UPDATE workspec SET stop_reason=? WHERE id=?", intArg, this.payload);
            default:
                // Any kind outside 0 to 11, including a negative one, lands here. This branch
                // alone expects the payload to be an ArrayList and conn to be a List rather than a
                // connection, so a task built with a String payload fails here with a
                // ClassCastException.
                // Room's resolver match for these column indices: their range and the indices.
                List<Integer> indices = (List<Integer>) conn;
                ((List) ((ArrayList) this.payload).get(intArg)).add(new kotlin.Pair(new kotlin.ranges.IntRange(java.util.Collections.min(indices), java.util.Collections.max(indices)), indices));
                // Returned so that this branch gives the same kotlin.Unit as the update and delete
                // branches.
                return kotlin.Unit.INSTANCE;
        }

    }

    /**
     * Stores the text as payload and the count as intArg; the holder argument is not stored
     * anywhere.
     */
    public DaoQueryTask(ParamHolder holder, String text, int count, int kind) {
        this.kind = kind;
        payload = text;
        intArg = count;

    }


    /**
     * Accepts any Serializable, which lets the default branch receive an ArrayList; kinds 0 to 11
     * still need a String here.
     */
    public DaoQueryTask(Serializable selectedColumns, int count, int kind) {
        this.kind = kind;
        payload = selectedColumns;
        intArg = count;
    }

    /** Runs a two-argument work statement, binding ints as numbers and the rest as text. */
    private static kotlin.Unit exec(Object conn, String sql, Object a, Object b) {
        // conn must be a SQLiteConnection, otherwise the cast throws before anything is prepared.
        SQLiteStatement st = ((SQLiteConnection) conn).prepare(sql);
        try {
            // The two values fill placeholders 1 and 2 in the order given, so callers must order
            // them as the SQL does.
            Object[] args = {a, b};
            for (int i = 0; i < 2; i++) {
                // An Integer is bound as a number and anything else is cast to String. For kind 11
                // this binds 3 as stop_reason and "abc" as id; a payload that is neither Integer
                // nor String throws ClassCastException.
                if (args[i] instanceof Integer) st.bindLong(i + 1, (Integer) args[i]); else st.bindText(i + 1, (String) args[i]);
            }
            // One step executes the UPDATE or DELETE; no rows are read.
            st.step();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Closes the statement even when binding or execution throws.
            st.close();
        }
    }
}

/*
 * Gives the rest of the app static access to one Room database of drive files, uploads, downloads
 * and data-fix rows. The class initializer builds or reuses the shared DriveFileDatabase, and DAO
 * objects are fetched lazily from it. Each method then either runs literal SQL through DriveSql
 * against a DAO's database, or hands a small operation object, picked by an integer mode, to
 * Room's DBUtil.performBlocking or FlowUtil.createFlow. Writes that span two tables run inside
 * runInTransaction, so both commit or neither does. Blocking methods run on the calling thread,
 * and the observe methods return Flows that query again when their table changes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import com.hihonor.hncloud.drive.ui.model.DirNavViewData;

import java.util.List;
import java.util.Map;

public final class DriveDbManager {
    /**
     * The one database every method uses; it is set once, in the class initializer.
     */
    public static final DriveFileDatabase database;
    /**
     * Each delegate computes its DAO on the first getValue and returns that same object
     * afterwards; Kotlin's lazy(initializer) holds a lock during that first computation.
     */
    public static final kotlin.Lazy downloadDao$delegate;
    public static final kotlin.Lazy fileDao$delegate;
    public static final kotlin.Lazy miscDao$delegate;
    public static final kotlin.Lazy uploadDao$delegate;
    public static final kotlin.Lazy dataFixDao$delegate;

    static {
        // The companion object serves as the lock while DriveFileDatabase.INSTANCE is created.
        Object INSTANCE = DriveFileDatabase.Companion;
        Context context = CommonUtils4.context;
        Preconditions2.checkParallelism(context, "getContext(...)");

        DriveFileDatabase instance = DriveFileDatabase.INSTANCE;
        // Double-checked creation: INSTANCE is read again under the lock, so a database stored by
        // another thread in the meantime is reused and a second one is not built.
        if (instance == null) {
            synchronized (INSTANCE) {
                instance = DriveFileDatabase.INSTANCE;
                if (instance == null) {
                    // Room keeps the context it is given, and the application context lives as
                    // long as the process.
                    Context applicationContext = context.getApplicationContext();
                    Preconditions2.checkParallelism(applicationContext, "getApplicationContext(...)");
                    // With fallbackToDestructiveMigration(true), opening a file whose schema
                    // version has no migration path drops and recreates the tables. The local rows
                    // are lost, but the open does not fail.
                    instance = Room.databaseBuilder(applicationContext, DriveFileDatabase.class, "drive_file.db").fallbackToDestructiveMigration(true).build();
                    DriveFileDatabase.INSTANCE = instance;
                }
            }
        }
        database = instance;

        // The delegates are paired as written: fileDao takes uploadDao(), uploadDao takes
        // cacheDao(), downloadDao takes transferDao(), dataFixDao takes syncDao() and miscDao
        // takes fileInfoDao(). The getters cast these to DriveFileInfoDao, CacheDao and
        // DriveFileStore.
        fileDao$delegate = kotlin.LazyKt.lazy(() -> database.uploadDao());

        uploadDao$delegate = kotlin.LazyKt.lazy(() -> database.cacheDao());

        downloadDao$delegate = kotlin.LazyKt.lazy(() -> database.transferDao());

        dataFixDao$delegate = kotlin.LazyKt.lazy(() -> database.syncDao());

        miscDao$delegate = kotlin.LazyKt.lazy(() -> database.fileInfoDao());
    }

    public static DriveFileInfo queryFileInfo(Long fileId, String userId, String localId) {
        DriveFileInfoDao dao = getFileDao();
        // performBlocking's two flags are read-only and in-transaction: here a read-only
        // connection is used with no transaction, running DriveFileQuery in mode 2.
        Object result = DBUtil.performBlocking(
                dao.database,
                true,
                false,
                new DriveFileQuery(2, dao, fileId, userId, localId)
        );
        return (DriveFileInfo) result;
    }

    public static long insertDataFix(DriveDataFix driveDataFix) {
        String localId = driveDataFix.localId;
        long fileId = driveDataFix.fileId;
        // Exactly one key must be set: either a non-empty localId or a fileId other than -1.
        // localId "x" with fileId 5 is rejected here, and localId "" with fileId -1 is rejected
        // below; both log and return -1. localId must not be null, because its length is read.
        if (localId.length() > 0 && fileId != -1) {
            ShareCloudTools.logErrorWithThrowable("Drive_DriveDBManager", "insertDataFix localId and fileId cannot both be non-null", null);
            return -1;
        } else {
            if (localId.length() != 0 || fileId != -1) {
                // The dataFixDao delegate's value is cast to DriveFileDatabaseHolder, and only its
                // database is used.
                DriveFileDatabaseHolder dataFixDao = (DriveFileDatabaseHolder) dataFixDao$delegate.getValue();
                // The write runs read-write inside a transaction, and the new row id is returned.
                return DriveSql.write(dataFixDao.database, "INSERT OR REPLACE INTO drive_data_fix (user_id,local_id,file_id) VALUES (?,?,?)",
                        driveDataFix.userId, driveDataFix.localId, driveDataFix.fileId);
            }
            ShareCloudTools.logErrorWithThrowable("Drive_DriveDBManager", "insertDataFix localId and fileId cannot both be null", null);
            return -1;
        }
    }

    public static long insertFileRecord(Long fileId, String userId, String localId) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(localId, "localId");
        // An empty userId throws IllegalArgumentException before anything is written.
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("insertDataFix userId is empty");
        }
        // A non-null fileId other than -1 builds the data-fix row with no local id. Any other case
        // builds it with localId and fileId 0, passing a different int (4 instead of 2) to
        // DriveDataFix.
        if (fileId != null) {
            long fileIdValue = fileId.longValue();
            if (fileIdValue != -1) {
                return insertDataFix(new unnamed.DriveDataFix(userId, 2, fileIdValue, null));
            }
        }
        return insertDataFix(new unnamed.DriveDataFix(userId, 4, 0L, localId));
    }

    public static long replaceFileInfo(DriveFileInfo driveFileInfo, String filePath, long sourceOffset) {
        Preconditions2.clearTempCache(filePath, "filePath");
        // The file row and its upload record are written in one transaction, so they commit or
        // roll back together.
        Object result = database.runInTransaction(() -> {
            // insertFileInfo runs inside this outer transaction, so a failure in either insert
            // rolls back both. The id returned is the drive_file_info row id.
            long id = insertFileInfo(driveFileInfo);
            long now = System.currentTimeMillis();
            // The upload record starts with current_size 0, error_code 0 and allowed_network_types
            // 1. Both of its times are set to the same now, its status is copied from the file's
            // upload status, and total_size comes from sourceOffset.
            DriveSql.write(database, "INSERT INTO drive_upload (user_id,local_id,file_path,file_name,total_size,current_size,create_time,update_time,status,error_code,allowed_network_types) VALUES (?,?,?,?,?,0,?,?,?,0,1)",
                    driveFileInfo.getUserId(), driveFileInfo.getLocalId(), filePath, driveFileInfo.getFileName(), sourceOffset, now, now, driveFileInfo.getUploadStatus());
            return id;
        });
        Preconditions2.checkParallelism(result, "runInTransaction(...)");
        // runInTransaction returns the lambda's value, here the boxed row id.
        return ((Number) result).longValue();
    }

    public static long insertFileInfo(DriveFileInfo driveFileInfo) {
        Preconditions2.clearTempCache(driveFileInfo, "driveFileInfo");
        DriveFileInfoDao fileDao = getFileDao();
        // Binds 41 values in the exact order of the column list, so adding or moving a column
        // means changing both lists together. The errorInfo and metaData maps are stored as JSON
        // text.
        return DriveSql.write(fileDao.database, "INSERT INTO drive_file_info (user_id,file_id,local_id,pre_file_id,file_name,name_for_sort,pinyin_first_letter,file_size,file_type,file_category,is_directory,parent_id,parent_local_id,src_path,op_type,op_sub_type,is_recycled,directly_recycled,upload_status,error_code,error_info,is_dirty,is_delete,is_cloud_exist,is_auto_upload,modify_time,create_time,version,attachment_version,file_sha256,local_sha256,is_favorite,labels,cache_path,lcd_path,thumbnail_path,device_category,is_risk_file,local_modify_time,meta_data,original_file_id) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                driveFileInfo.getUserId(), driveFileInfo.getFileId(), driveFileInfo.getLocalId(), driveFileInfo.getPreFileId(), driveFileInfo.getFileName(),
                driveFileInfo.getNameForSort(), driveFileInfo.getPinyinFirstLetter(), driveFileInfo.getFileSize(), driveFileInfo.getFileType(),
                driveFileInfo.getFileCategory(), driveFileInfo.isDirectory(), driveFileInfo.getParentId(), driveFileInfo.getParentLocalId(),
                driveFileInfo.getSrcPath(), driveFileInfo.getOpType(), driveFileInfo.getOpSubType(), driveFileInfo.isRecycled(),
                driveFileInfo.getDirectlyRecycled(), driveFileInfo.getUploadStatus(), driveFileInfo.getErrorCode(),
                DriveConfigConverter.mapToJson(driveFileInfo.getErrorInfo()), driveFileInfo.isDirty(), driveFileInfo.isDelete(),
                driveFileInfo.isCloudExist(), driveFileInfo.isAutoUpload(), driveFileInfo.getModifyTime(), driveFileInfo.getCreateTime(),
                driveFileInfo.getVersion(), driveFileInfo.getAttachmentVersion(), driveFileInfo.getFileSha256(), driveFileInfo.getLocalSha256(),
                driveFileInfo.isFavorite(), driveFileInfo.getLabels(), driveFileInfo.getCachePath(), driveFileInfo.getLcdPath(),
                driveFileInfo.getThumbnailPath(), driveFileInfo.getDeviceCategory(), driveFileInfo.isRiskFile(), driveFileInfo.getLocalModifyTime(),
                DriveConfigConverter.mapToJson(driveFileInfo.getMetaData()), driveFileInfo.getOriginalFileId());
    }

    public static void markRecycled(String userId, List fileIdList, List localIdList) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(fileIdList, "fileIdList");
        Preconditions2.clearTempCache(localIdList, "localIdList");

        if (!fileIdList.isEmpty() && !localIdList.isEmpty()) {
            // Both lists given: match rows by either file id or local id
            DriveFileInfoDao dao = getFileDao();
            StringBuilder sb = new StringBuilder();
            // Sets directly_recycled and is_recycled for the user's rows. The text keeps its
            // newlines and spaces, which SQLite ignores.
            sb.append("\n        UPDATE drive_file_info SET \n            directly_recycled = ?,\n            is_recycled = ?\n        WHERE user_id = ? \n        AND (file_id IN (");
            int fileIdsSize = fileIdList.size();
            // Adds one ? per list element: a fileIdList of 2 and a localIdList of 1 give "file_id
            // IN (?,?) OR local_id IN (?)". The lists bound later must still have those sizes.
            StringUtil.appendPlaceholders(sb, fileIdsSize);
            sb.append(") OR local_id IN (");
            int localIdsSize = localIdList.size();
            StringUtil.appendPlaceholders(sb, localIdsSize);
            sb.append("))");
            sb.append("\n");
            sb.append("        ");
            String sqlQuery = sb.toString();

            // Both recycle flags are bound as 1, then userId, then the two id lists, in the same
            // order as the placeholders.
            DriveSql.write(dao.database, sqlQuery, 1, 1, userId, fileIdList, localIdList);
            return;
        }
        // Only local ids given: the DAO's update by local id is used, with flag 1.
        if (fileIdList.isEmpty() && !localIdList.isEmpty()) {
            DriveFileInfoDao daoLocal = getFileDao();
            daoLocal.updateRecycledByLocalIds(1, userId, localIdList);
            return;
        }
        // Only file ids given. When both lists are empty, no branch runs and nothing is written.
        if (!fileIdList.isEmpty()) {
            DriveFileInfoDao daoFiles = getFileDao();
            daoFiles.updateRecycledByFileIds(1, userId, fileIdList);
        }
    }

    public static int updateDownloadStatus(int status, long fileId, String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileStore downloadDao = getDownloadDao();
        // update_time gets the wall-clock time in ms, and the UPDATE's row count is narrowed to
        // int.
        long currentTime = System.currentTimeMillis();
        return (int) DriveSql.write(downloadDao.database, "UPDATE drive_download SET status = ?, update_time = ? WHERE user_id = ? AND file_id = ?",
                status, currentTime, userId, fileId);
    }

    public static int updateFileAttachment(long fileId, long version, long size, long fileCount, long lastModifiedTime,
                                           String userId, String localId, String attachmentVersion,
                                           String fileSha256, String fileName) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(localId, "localId");
        Preconditions2.clearTempCache(attachmentVersion, "attachmentVersion");
        Preconditions2.clearTempCache(fileSha256, "fileSha256");
        Preconditions2.clearTempCache(fileName, "fileName");

        // All ten values go to DriveFileUpdateCallable, which runs inside one transaction; its
        // Number result is returned as an int.
        DriveFileUpdateCallable callable = new DriveFileUpdateCallable(
                fileId, version, size, fileCount, lastModifiedTime,
                userId, localId, attachmentVersion, fileSha256, fileName);
        Object result = database.runInTransaction(callable);
        Preconditions2.checkParallelism(result, "runInTransaction(...)");
        return ((Number) result).intValue();
    }

    public static void updateCachePath(long fileId, String userId, String cachePath) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(cachePath, "cachePath");
        // The cache path is written to the file row and its download record in one transaction.
        database.runInTransaction(() -> {
            // Rows are matched by user and cloud file id. A file with no download row still gets
            // its cache_path set, because each UPDATE stands alone in its table.
            DriveSql.write(database, "UPDATE drive_file_info SET cache_path = ? WHERE user_id = ? AND file_id = ?", cachePath, userId, fileId);
            DriveSql.write(database, "UPDATE drive_download SET local_path = ? WHERE user_id = ? AND file_id = ?", cachePath, userId, fileId);
        });
    }

    public static void clearByStatus(int status) {
        DriveFileInfoDao fileDao = getFileDao();
        // Deletes across all users, since only upload_status is matched.
        DriveSql.write(fileDao.database, "DELETE FROM drive_file_info WHERE upload_status = ?", status);
    }

    public static int updateFileFields(String userId, String localId, int status, Map fields, int sourceCode) {
        DriveFileInfoDao fileDao = getFileDao();
        // Values map to columns as written: status goes to error_code, the JSON of fields to
        // error_info, and sourceCode to upload_status. Rows are matched by user and local id.
        return (int) DriveSql.write(fileDao.database, "UPDATE drive_file_info SET error_code = ?, error_info = ?, upload_status = ? WHERE user_id = ? AND local_id = ?",
                status, DriveConfigConverter.mapToJson(fields), sourceCode, userId, localId);
    }

    public static int updateSortNames(String userId, long fileId, long parentId,
                                      String name, long version, long size, String id) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao dao = getFileDao();

        // The name is turned into a sort key and an initials string before the write, and both are
        // passed on with the new name.
        String sortName = CollectionUtils.typesEqual(name);
        Preconditions2.checkParallelism(sortName, "getSortName(...)");

        String initials = CollectionUtils.getInitials(name);
        Preconditions2.checkParallelism(initials, "getInitials(...)");

        UpdateDriveFileInfo updateAction = new UpdateDriveFileInfo(fileId, parentId, name, sortName, initials, version, size, userId, id);
        // Runs writable and inside a transaction; the Number result is returned as an int.
        Object result = DBUtil.performBlocking(
                dao.database,
                false,
                true,
                updateAction
        );

        return ((Number) result).intValue();
    }

    public static int updateCachePathByLocalId(String userId, String localId, String cachePath) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao dao = getFileDao();
        // ActionFunction in mode 2 carries the cache path; it runs writable inside a transaction.
        ActionFunction action = new ActionFunction(userId, localId, 2, cachePath);
        Object result = DBUtil.performBlocking(
                dao.database,
                false,
                true,
                action
        );
        return ((Number) result).intValue();
    }

    public static int updateUploadStatusAndErrorCode(int status, int errorCode, String userId,
                                                     List localIds, Map errorInfo) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(localIds, "localIds");
        Preconditions2.clearTempCache(errorInfo, "errorInfo");

        // -1 marks failure, which keeps it apart from a count of 0 rows changed.
        int result = -1;
        try {
            DriveFileUpdateTask task = new DriveFileUpdateTask(status, errorCode, userId, localIds, errorInfo);
            // The task runs in a transaction, so an exception from it rolls back all its updates
            // before the catch below sees it.
            Object transactionResult = database.runInTransaction(task);
            Preconditions2.securityStrength(transactionResult);
            result = ((Number) transactionResult).intValue();
        } catch (Exception e) {
            String message = "updateUploadFileStatusAndErrorCode failed: " + e.getMessage();
            result = -1;
            System.out.println(message);
        }
        return result;
    }

    public static int updateUploadStatus(int status, String userId, List localIds, int errorCode) {
        // The same update, with an empty error-info map.
        return updateUploadStatusAndErrorCode(status, errorCode, userId, localIds, java.util.Collections.emptyMap());
    }

    public static void updateAllowedNetworkTypes(int networkType, String userId, List localIds) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(localIds, "localIds");

        CacheDao dao = getUploadDao();
        // One ? per local id follows the two leading placeholders: 3 ids give "local_id IN
        // (?,?,?)".
        StringBuilder sb = CodeUtils.newBuilder("update drive_upload set allowed_network_types =? WHERE user_id = ? AND local_id IN (");
        int size = localIds.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        String sql = sb.toString();

        // SqlStatementFunction gets the SQL, the network type, userId and the ids, with 5 as its
        // mode.
        SqlStatementFunction task = new SqlStatementFunction(localIds, sql, networkType, 5, userId);

        Object result = DBUtil.performBlocking(dao.database, false, true, task);
        ((Number) result).intValue();
    }

    public static int getDownloadCount(long fileId, String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileStore downloadDao = getDownloadDao();
        // UserFileDbOperation in mode 2 runs writable and in a transaction, and its Number result
        // is returned as an int.
        Object result = DBUtil.performBlocking(
                downloadDao.database,
                false,
                true,
                new UserFileDbOperation(userId, fileId, 2)
        );
        return ((Number) result).intValue();
    }

    public static int countUploadsByUser(String userId, String directionType) {
        Preconditions2.clearTempCache(userId, "userId");
        CacheDao dao = getUploadDao();
        // Deletes rather than counts: the user's drive_upload rows whose local_id equals
        // directionType are removed, and the number deleted is returned.
        return (int) DriveSql.write(dao.database, "DELETE FROM drive_upload WHERE user_id = ? AND local_id = ?", userId, directionType);
    }

    public static int countFilesByFileLocalId(String userId, String fileLocalId) {
        DriveFileInfoDao dao = getFileDao();
        // Removes the user's drive_file_info rows with this local id; the result is the deletion
        // count.
        return (int) DriveSql.write(dao.database, "DELETE FROM drive_file_info WHERE user_id = ? AND local_id = ?", userId, fileLocalId);
    }

    public static int countUploadsByLocalId(String userId, String localId) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(localId, "localId");
        CacheDao dao = getUploadDao();
        // The same statement as countUploadsByUser; the value returned is the number of upload
        // rows deleted.
        return (int) DriveSql.write(dao.database, "DELETE FROM drive_upload WHERE user_id = ? AND local_id = ?", userId, localId);
    }

    public static List<DriveFileInfo> listChildFilesByParent(Long parentId, String userId, String parentLocalId) {
        DriveFileInfoDao fileDao = getFileDao();
        // DriveFileQuery in mode 4 runs read-only inside a transaction. Its result is cast to a
        // list without a check, so the query must yield a list.
        DriveFileQuery query = new DriveFileQuery(4, fileDao, parentId, userId, parentLocalId);
        Object result = DBUtil.performBlocking(
                fileDao.database,
                true,
                true,
                query
        );
        return (List<DriveFileInfo>) result;
    }

    public static List<DriveFileInfo> getChildFiles(long parentId, String userId, String parentLocalId) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(parentLocalId, "parentLocalId");
        // Logs both parent keys at warning level before the query runs.
        DriveConfigConverter.logWarn("DriveDBManager", "getChildFiles parentFileId: " + parentId + ", parentLocalId: " + parentLocalId);
        DriveFileInfoDao fileDao = getFileDao();
        // DriveFileTask in mode 5 runs read-only, outside a transaction.
        DriveFileTask callable = new DriveFileTask(fileDao, userId, parentId, parentLocalId, 5);
        Object result = DBUtil.performBlocking(
                fileDao.database,
                true,
                false,
                callable
        );
        return (List<DriveFileInfo>) result;
    }

    public static int countChildFiles(Long parentId, String userId, String parentLocalId) {
        DriveFileInfoDao fileDao = getFileDao();
        // This DriveFileQuery constructor takes userId first, with mode 3, and its result is a
        // Number.
        DriveFileQuery query = new DriveFileQuery(userId, parentId, parentLocalId, 3);
        Object result = DBUtil.performBlocking(
                fileDao.database,
                true,
                true,
                query
        );
        return ((Number) result).intValue();
    }

    public static int countFiles(String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao fileDao = getFileDao();
        // COUNT(*) over the user's rows; the long result is narrowed to int.
        return (int) DriveSql.count(fileDao.database, "SELECT COUNT(*) FROM drive_file_info WHERE user_id = ?", userId);
    }

    public static List<DriveFileInfo> getFilesByStatus(int status, long fileId, String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao fileDao = getFileDao();
        // DriveFileQuery3 in mode 1 runs read-only, with no transaction.
        DriveFileQuery3 query = new DriveFileQuery3(fileDao, userId, fileId, status, 1);
        Object result = DBUtil.performBlocking(
                fileDao.database,
                true,
                false,
                query
        );
        return (List<DriveFileInfo>) result;
    }

    public static kotlinx.coroutines.flow.Flow observeDownloads(String userId, List fileIds) {
        DriveFileStore downloadDao = getDownloadDao();
        DriveFileStore dao = downloadDao;
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM drive_download WHERE user_id = ? AND file_id in (");
        int size = fileIds.size();
        // One ? per file id follows the user_id placeholder: 3 ids give "file_id in (?,?,?)".
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        String sqlQuery = sb.toString();
        SqlTask sqlTask = new SqlTask(sqlQuery, 1, userId, fileIds);
        // createFlow's second argument means in-transaction, false here. The flow runs sqlTask
        // again and emits the new result each time Room reports a change to drive_download.
        kotlinx.coroutines.flow.Flow flow = FlowUtil.createFlow(
                dao.database,
                false,
                new String[]{"drive_download"},
                sqlTask
        );
        return flow;
    }

    public static DriveDownloadInfo getDownloadRecord(long fileId, String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileStore downloadDao = getDownloadDao();
        // UserFileDbOperation in mode 0 runs read-only, with no transaction.
        Object result = DBUtil.performBlocking(
                downloadDao.database,
                true,
                false,
                new UserFileDbOperation(userId, fileId, 0)
        );
        return (DriveDownloadInfo) result;
    }

    public static DriveFileInfo getFileInfo(Long fileId, String userId, String localId) {
        DriveFileInfoDao dao = getFileDao();
        // DriveFileQuery in mode 1 runs read-only, with no transaction.
        Object result = DBUtil.performBlocking(
                dao.database,
                true,
                false,
                new DriveFileQuery(1, dao, fileId, userId, localId)
        );
        return (DriveFileInfo) result;
    }

    public static List<DriveFileInfo> listFilesByParent(long parentId, String userId, String parentLocalId) {
        DriveFileInfoDao dao = getFileDao();
        // DriveFileTask in mode 9 runs read-only, with no transaction.
        Object result = DBUtil.performBlocking(
                dao.database,
                true,
                false,
                new DriveFileTask(dao, userId, parentId, parentLocalId, 9)
        );
        return (List<DriveFileInfo>) result;
    }

    public static kotlinx.coroutines.flow.Flow observeFileInfo(long queryId, String queryPath) {
        DriveFileInfoDao fileDao = getFileDao();
        DriveFileInfoDao dao = fileDao;
        String queryString = queryPath;
        long id = queryId;
        // Mode 3 with queryPath and queryId; the flow queries again whenever drive_file_info
        // changes.
        UserFileDbOperation operation = new UserFileDbOperation(queryString, id, 3);
        kotlinx.coroutines.flow.Flow flow = FlowUtil.createFlow(
                dao.database,
                false,
                new String[]{"drive_file_info"},
                operation
        );
        return flow;
    }

    public static String getFilePath(String userId, String localId) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(localId, "localId");
        CacheDao uploadDao = getUploadDao();
        // DriveSql.one maps the matching upload row with CacheDao::readUploadRecord, and the null
        // check below guards the read of filePath.
        Object result = DriveSql.one(uploadDao.database, CacheDao::readUploadRecord,
                "SELECT * FROM drive_upload WHERE user_id = ? AND local_id = ?", userId, localId);
        if ((DriveUploadRecord) result != null) {
            String filePath = ((DriveUploadRecord) result).filePath;
            if (LogUtil2.isNonEmpty(filePath)) {
                return filePath;
            }
        }
        // Never returns null: a missing record and a path that fails LogUtil2.isNonEmpty both give
        // "".
        return "";
    }

    public static DriveFileStore getDownloadDao() {
        // The first call runs the delegate's initializer, and later calls return the cached DAO.
        Object value = downloadDao$delegate.getValue();
        return (DriveFileStore) value;
    }

    public static DriveFileInfo getFileInfoById(long fileId, String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao fileDao = getFileDao();
        // UserFileDbOperation in mode 4 is given the DAO itself and runs read-only.
        Object result = DBUtil.performBlocking(
                fileDao.database,
                true,
                false,
                new UserFileDbOperation(fileDao, userId, fileId, 4)
        );
        return (DriveFileInfo) result;
    }

    public static DriveFileInfo getFileInfoByLocalId(String userId, String localId) {
        DriveFileInfoDao dao = getFileDao();
        // Reads by user and local id with the DAO's own row reader.
        Object result = DriveSql.one(dao.database, dao::readDriveFileInfo,
                "SELECT * FROM drive_file_info WHERE user_id = ? AND local_id = ?", userId, localId);
        return (DriveFileInfo) result;
    }

    public static DriveFileInfoDao getFileDao() {
        Object value = fileDao$delegate.getValue();
        return (DriveFileInfoDao) value;
    }

    public static CacheDao getUploadDao() {
        Object value = uploadDao$delegate.getValue();
        return (CacheDao) value;
    }

    public static List<DriveFileInfo> listFilesByName(String userId, Long parentId,
                                       String parentLocalId, String fileName) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao dao = getFileDao();
        // DriveFileDbAction gets userId, fileName and both parent keys, and runs read-only inside
        // a transaction.
        DriveFileDbAction action = new DriveFileDbAction(dao, userId, fileName, parentId, parentLocalId);
        Object result = DBUtil.performBlocking(
                dao.database,
                true,
                true,
                action
        );
        return (List<DriveFileInfo>) result;
    }

    public static List<DriveFileInfo> listFilesByLocalIds(List localIds) {
        Preconditions2.clearTempCache(localIds, "localIds");
        DriveFileInfoDao dao = getFileDao();
        // Matches local ids across all users, since no user_id filter is added; there is one
        // placeholder per id.
        StringBuilder sb = CodeUtils.newBuilder("SELECT * FROM drive_file_info WHERE local_id IN (");
        int size = localIds.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        String sql = sb.toString();
        return DriveSql.list(dao.database, dao::readDriveFileInfo, sql, localIds);
    }

    public static kotlinx.coroutines.flow.Flow observeDirFiles(String userId, DirNavViewData driveFileInfo) {
        Preconditions2.clearTempCache(driveFileInfo, "driveFileInfo");
        DriveFileInfoDao fileDao = getFileDao();
        Long fileId = driveFileInfo.getFileId();
        String localId = driveFileInfo.getLocalId();
        // A flow over drive_file_info with in-transaction true, using DriveFileQuery mode 0 keyed
        // by the directory's file id and local id.
        return FlowUtil.createFlow(
                fileDao.database,
                true,
                new String[]{"drive_file_info"},
                new DriveFileQuery(0, fileDao, fileId, userId, localId)
        );
    }

    public static int getFileCount(long fileId, String userId, String localId) {
        DriveFileInfoDao dao = getFileDao();
        Object result = DBUtil.performBlocking(
                dao.database,
                true,
                false,
                new DriveFileTask(localId, 3, fileId, userId)
        );
        return ((Number) result).intValue();
    }

    public static DriveFileInfo getFileInfoForUpdate(Long fileId, String userId, String localId) {
        DriveFileInfoDao dao = getFileDao();
        // DriveFileQuery in mode 7 runs read-only inside a transaction.
        Object result = DBUtil.performBlocking(
                dao.database,
                true,
                true,
                new DriveFileQuery(7, dao, fileId, userId, localId)
        );
        return (DriveFileInfo) result;
    }

    public static List<DriveFileInfo> listFilesByNameInDir(String userId, long parentId, String parentLocalId,
                                            String name, boolean isFolder) {
        Preconditions2.clearTempCache(parentLocalId, "parentLocalId");
        Preconditions2.clearTempCache(name, "name");
        // Folders match their full name with an empty extension; files also match "base(n).ext".
        String extension = isFolder ? "" : kotlin.text.StringsKt.substringAfterLast(name, '.', "");
        // Example: "report_v2.txt" gives extension "txt" and base "report_v2", so the pattern is
        // "report\_v2(%).txt", which matches "report_v2(1).txt". A name with no dot gives
        // extension "" and is handled like a folder.
        String fileNameWithoutExt = extension.isEmpty() ? name : kotlin.text.StringsKt.substringBeforeLast(name, '.', name);
        DriveFileInfoDao dao = getFileDao();
        return DriveSql.list(dao.database, dao::readDriveFileInfo,
                "SELECT * FROM drive_file_info WHERE user_id = ? AND ((parent_id = ? AND parent_id != -1) OR (parent_id = -1 AND parent_local_id = ?)) AND is_recycled != 1 AND (file_name = ? OR file_name LIKE ? ESCAPE '\\')",
                userId, parentId, parentLocalId, name, escapeLike(fileNameWithoutExt) + "(%)" + (extension.isEmpty() ? "" : "." + escapeLike(extension)));
    }

    private static String escapeLike(String s) {
        // Backslash is escaped first so the backslashes added for % and _ are not doubled: "50%_a"
        // becomes "50\%\_a", which matches those characters literally under ESCAPE '\'.
        return s.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    /**
     * Stores a file as the cloud has it: the row with its cloud id (or its local id) takes the
     * cloud's name, place, size and version; a file new to this device gets a row; a row with edits not yet sent (rename, move, bin) keeps them.
     */
    public static void upsertCloudFile(String userId, DriveFileInfo f) {
        // An empty local id is replaced with a newly generated one. That way the WHERE clause does
        // not match other rows by an empty local_id, and an inserted row gets a key.
        String localId = f.getLocalId().isEmpty() ? com.hihonor.hncloud.drive.task.impl.TaskHelper.INSTANCE.generateLocalId() : f.getLocalId();
        // Only rows whose op_sub_type shares no bit with the mask 22 are overwritten.
        // is_cloud_exist is forced to 1, and columns outside the SET list, such as cache paths and
        // upload state, keep their values.
        long n = DriveSql.write(database, "UPDATE drive_file_info SET file_id = ?, file_name = ?, name_for_sort = ?, pinyin_first_letter = ?, file_size = ?, "
                + "file_type = ?, file_category = ?, is_directory = ?, parent_id = ?, src_path = ?, is_recycled = ?, directly_recycled = ?, is_cloud_exist = 1, "
                + "create_time = ?, version = ?, attachment_version = ?, file_sha256 = ?, meta_data = ? WHERE user_id = ? AND (file_id = ? OR local_id = ?) AND (op_sub_type & 22) = 0",
                f.getFileId(), f.getFileName(), f.getNameForSort(), f.getPinyinFirstLetter(), f.getFileSize(), f.getFileType(), f.getFileCategory(),
                f.isDirectory(), f.getParentId(), f.getSrcPath(), f.isRecycled(), f.getDirectlyRecycled(), f.getCreateTime(), f.getVersion(),
                f.getAttachmentVersion(), f.getFileSha256(), DriveConfigConverter.mapToJson(f.getMetaData()), userId, f.getFileId(), localId);
        // Inserts only when the update changed nothing and no row matches either id. A row skipped
        // for pending edits still exists, so it is not duplicated.
        if (n == 0 && DriveSql.list(database, st -> 1, "SELECT 1 FROM drive_file_info WHERE user_id = ? AND (file_id = ? OR local_id = ?)", userId, f.getFileId(), localId).isEmpty()) {
            // userId and localId are written into the caller's object before the insert.
            f.setUserId(userId);
            f.setLocalId(localId);
            insertFileInfo(f);
        }
    }

    public static int deleteFile(long fileId, String userId) {
        // Deletes by cloud file id for one user and returns the count.
        return (int) DriveSql.write(database, "DELETE FROM drive_file_info WHERE user_id = ? AND file_id = ?", userId, fileId);
    }

    /** One page of the user's files in row order, from the given row id on. */
    public static List<DriveFileInfo> queryPage(int pageSize, long cursor, String userId) {
        DriveFileInfoDao dao = getFileDao();
        // cursor is inclusive: after a page whose last _id is 250, the next call passes 251. An
        // empty list means no rows remain.
        return DriveSql.list(dao.database, dao::readDriveFileInfo,
                "SELECT * FROM drive_file_info WHERE user_id = ? AND _id >= ? ORDER BY _id LIMIT ?", userId, cursor, pageSize);
    }

    public static int updateOpType(int opType, String userId, List<String> localIds) {
        // The local id list is passed for the (?*) marker, and rows are matched within one user.
        return (int) DriveSql.write(database, "UPDATE drive_file_info SET op_type = ? WHERE user_id = ? AND local_id IN (?*)", opType, userId, localIds);
    }

    /** The failed uploads carry the given error code from now on. */
    public static int updateErrorState(int errorCode) {
        // Applies to every user's rows with upload_status 3.
        return (int) DriveSql.write(database, "UPDATE drive_file_info SET error_code = ? WHERE upload_status = 3", errorCode);
    }

    /** The error details of the user's files paused with the given code. */
    public static int updateErrorInfo(String userId, int errorCode, Map<String, String> errorInfo) {
        return (int) DriveSql.write(database, "UPDATE drive_file_info SET error_info = ? WHERE user_id = ? AND error_code = ?",
                DriveConfigConverter.mapToJson(errorInfo), userId, errorCode);
    }

    /** The user's upload records older than expiredTime ms, from id minId on, at most limit, by id. */
    public static List<ExpiredUploadFileInfo> queryExpiredUploadFiles(String userId, long expiredTime, long minId, int limit) {
        // Read-only with no transaction; DriveDatabaseQuery mode 2 runs on the upload DAO's
        // database.
        return (List<ExpiredUploadFileInfo>) DBUtil.performBlocking(getUploadDao().database, true, false, new DriveDatabaseQuery(userId, expiredTime, minId, limit, 2));
    }

    /** The user's download records older than expiredTime ms, from id minId on, at most limit, by id. */
    public static List<ExpiredDownloadFileInfo> queryExpiredDownloadFiles(String userId, long expiredTime, long minId, int limit) {
        // Same shape as the upload query, with mode 0 on the download DAO's database.
        return (List<ExpiredDownloadFileInfo>) DBUtil.performBlocking(getDownloadDao().database, true, false, new DriveDatabaseQuery(userId, expiredTime, minId, limit, 0));
    }

    /** Takes the file matched by fileId or localId out of the recycle bin; the rows changed. */
    public static int recoverChildByIds(String userId, Long fileId, String localId) {
        DriveFileInfoDao dao = getFileDao();
        // Mode 6 runs writable inside a transaction, and the Number result is the count returned.
        return ((Number) DBUtil.performBlocking(dao.database, false, true, new DriveFileQuery(6, dao, fileId, userId, localId))).intValue();
    }

    public static List<String> queryAllUploadIds() {
        // Every local_id in drive_upload across all users, read from the column by name.
        return DriveSql.list(getUploadDao().database, st -> DriveSql.getText(st, "local_id"), "SELECT local_id FROM drive_upload");
    }

    public static void clearAllData(boolean clearAlbum) {
        // Room's clearAllTables deletes every row of every table in this database.
        database.clearAllTables();
    }

    /** Writes the cloud id, parent, name, create time and version of a folder created in the cloud to its local row. */
    public static int updateParentInfo(String userId, Long fileId, Long parentId, String name, Long createTime, Long version, String localId) {
        // Rows are matched by user and local id, and the number changed is returned.
        return (int) DriveSql.write(database, "UPDATE drive_file_info SET file_id = ?, parent_id = ?, file_name = ?, create_time = ?, version = ? WHERE user_id = ? AND local_id = ?",
                fileId, parentId, name, createTime, version, userId, localId);
    }

    public static int updateFilePath(String userId, String localId, String cachePath, String lcdPath, String thumbnailPath, long fileSize, String localSha256) {
        // Stores the local file paths, size and local hash on the user's row with this local id.
        return (int) DriveSql.write(getFileDao().database, "UPDATE drive_file_info SET cache_path = ?, lcd_path = ?, thumbnail_path = ?, file_size = ?, local_sha256 = ? WHERE user_id = ? AND local_id = ?",
            cachePath, lcdPath, thumbnailPath, fileSize, localSha256, userId, localId);
    }
}

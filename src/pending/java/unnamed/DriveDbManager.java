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

/**
 * Static facade over the shared drive database. The class initializer opens the database, so the
 * first access to any member blocks on that work.
 */
public final class DriveDbManager {
    public static final DriveFileDatabase database;
    public static final LazyValue downloadDao$delegate;
    public static final LazyValue fileDao$delegate;
    public static final LazyValue miscDao$delegate;
    public static final LazyValue uploadDao$delegate;
    public static final LazyValue dataFixDao$delegate;

    static {
        // The database class's lock object guards creation of the single shared instance.
        CloudDatabaseHelper INSTANCE = DriveFileDatabase.lock;
        Context context = CommonUtils4.context;
        Preconditions2.checkParallelism(context, "getContext(...)");

        DriveFileDatabase instance = DriveFileDatabase.INSTANCE;
        // Double-checked locking: the unlocked read skips the monitor once the instance exists,
        // and the re-read inside the lock stops two threads from each building a database.
        if (instance == null) {
            synchronized (INSTANCE) {
                instance = DriveFileDatabase.INSTANCE;
                if (instance == null) {
                    // The application context is used so the database never holds on to a
                    // shorter-lived context.
                    Context applicationContext = context.getApplicationContext();
                    Preconditions2.checkParallelism(applicationContext, "getApplicationContext(...)");
                    // With destructive fallback, a schema version change that has no migration
                    // drops and recreates the tables, so locally stored rows are lost instead of
                    // the open failing.
                    instance = Room.databaseBuilder(applicationContext, DriveFileDatabase.class, "drive_file.db").fallbackToDestructiveMigration(true).build();
                    DriveFileDatabase.INSTANCE = instance;
                }
            }
        }
        database = instance;

        // Each DAO is created lazily on its first getValue(), not during class initialization.
        fileDao$delegate = kotlin.a.a(new ConfigProvider(11));

        uploadDao$delegate = kotlin.a.a(new ConfigProvider(12));

        downloadDao$delegate = kotlin.a.a(new ConfigProvider(13));

        dataFixDao$delegate = kotlin.a.a(new ConfigProvider(14));

        miscDao$delegate = kotlin.a.a(new ConfigProvider(15));
    }

    public static DriveFileInfo queryFileInfo(Long fileId, String userId, String localId) {
        DriveFileInfoDao dao = ExceptionLogger.securityStrength(userId, "userId", localId, "localId");
        // The second and third arguments are the read-only and in-transaction flags. This lookup
        // is read-only and runs outside a transaction.
        Object result = DBUtil.performBlocking(
                dao.__db,
                true,
                false,
                new DriveFileQuery(2, dao, fileId, userId, localId)
        );
        return (DriveFileInfo) result;
    }

    /**
     * Exactly one key must be set: a non-empty localId, or a fileId other than -1. If both or
     * neither are set, the error is logged and -1 is returned without touching the database.
     */
    public static long insertDataFix(DriveDataFix driveDataFix) {
        String localId = driveDataFix.localId;
        long fileId = driveDataFix.fileId;
        if (localId.length() > 0 && fileId != -1) {
            ShareCloudTools.logErrorWithThrowable("Drive_DriveDBManager", "insertDataFix localId and fileId cannot both be non-null", null);
            return -1;
        } else {
            if (localId.length() != 0 || fileId != -1) {
                DriveFileDatabaseHolder dataFixDao = (DriveFileDatabaseHolder) dataFixDao$delegate.getValue();
                FileRepository task = new FileRepository(dataFixDao, driveDataFix, 0);
                // The write runs read-write inside a transaction, and its Long result is returned
                // as is.
                return (Long) DBUtil.performBlocking(dataFixDao.__db, false, true, task);
            }
            ShareCloudTools.logErrorWithThrowable("Drive_DriveDBManager", "insertDataFix localId and fileId cannot both be null", null);
            return -1;
        }
    }

    public static long insertFileRecord(Long fileId, String userId, String localId) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(localId, "localId");
        // userId must be non-null and non-empty, or this throws before any insert.
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("insertDataFix userId is empty");
        }
        // A usable server file id takes precedence. The local-id record is built only when fileId
        // is null or equals -1.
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
        FileTransaction callable = new FileTransaction(driveFileInfo, filePath, sourceOffset);
        // The replacement runs as one transaction, so its steps commit or roll back together. The
        // callable's result must be a non-null Number.
        Object result = database.runInTransaction(callable);
        Preconditions2.checkParallelism(result, "runInTransaction(...)");
        return ((Number) result).longValue();
    }

    public static long insertFileInfo(DriveFileInfo driveFileInfo) {
        Preconditions2.clearTempCache(driveFileInfo, "driveFileInfo");
        DriveFileInfoDao fileDao = getFileDao();
        // The insert runs read-write inside a transaction, and the DAO task's Long is returned.
        return (Long) DBUtil.performBlocking(fileDao.__db, false, true, new DaoCallback(14, fileDao, driveFileInfo));
    }

    /**
     * Flags a user's rows as recycled by file id, local id or both. If both lists are empty,
     * nothing is run.
     */
    public static void markRecycled(String userId, List fileIdList, List localIdList) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(fileIdList, "fileIdList");
        Preconditions2.clearTempCache(localIdList, "localIdList");

        if (!fileIdList.isEmpty() && !localIdList.isEmpty()) {
            // Both lists given: match rows by either file id or local id
            DriveFileInfoDao dao = getFileDao();
            StringBuilder sb = new StringBuilder();
            // The placeholder counts must match the list sizes. For example, 2 file ids and 3
            // local ids give "IN (?,?)" and "IN (?,?,?)", which makes 8 bound values with the
            // three leading parameters.
            sb.append("\n        UPDATE drive_file_info SET \n            directly_recycled = ?,\n            is_recycled = ?\n        WHERE user_id = ? \n        AND (file_id IN (");
            int fileIdsSize = fileIdList.size();
            StringUtil.appendPlaceholders(sb, fileIdsSize);
            sb.append(") OR local_id IN (");
            int localIdsSize = localIdList.size();
            StringUtil.appendPlaceholders(sb, localIdsSize);
            sb.append("))");
            sb.append("\n");
            sb.append("        ");
            String sqlQuery = sb.toString();

            // The file-id count is passed with the lists so the task binds the values in the same
            // order the placeholders were written.
            RecycleUpdateTask task = new RecycleUpdateTask(sqlQuery, userId, fileIdList, fileIdsSize, localIdList);
            Object result = DBUtil.performBlocking(
                    dao.__db,
                    false,
                    true,
                    task
            );
            ((Number) result).intValue();
            return;
        }
        // Only local ids are given, so only local_id is matched.
        if (fileIdList.isEmpty() && !localIdList.isEmpty()) {
            DriveFileInfoDao daoLocal = getFileDao();
            daoLocal.updateRecycledByLocalIds(1, userId, localIdList);
            return;
        }
        // Only file ids remain. If this list is also empty, the method returns having done
        // nothing.
        if (!fileIdList.isEmpty()) {
            DriveFileInfoDao daoFiles = getFileDao();
            daoFiles.updateRecycledByFileIds(1, userId, fileIdList);
        }
    }

    public static int updateDownloadStatus(int status, long fileId, String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileStore downloadDao = getDownloadDao();
        long currentTime = System.currentTimeMillis();
        // The timestamp is taken once, before the blocking call, so it reflects when the update
        // was requested.
        DownloadStatusTask task = new DownloadStatusTask(3, userId, currentTime, fileId, status);
        Object result = DBUtil.performBlocking(
                downloadDao.__db,
                false,
                true,
                task
        );
        return ((Number) result).intValue();
    }

    public static int updateFileAttachment(long fileId, long version, long size, long fileCount, long lastModifiedTime,
                                           String userId, String localId, String attachmentVersion,
                                           String fileSha256, String fileName) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(localId, "localId");
        Preconditions2.clearTempCache(attachmentVersion, "attachmentVersion");
        Preconditions2.clearTempCache(fileSha256, "fileSha256");
        Preconditions2.clearTempCache(fileName, "fileName");

        DriveFileUpdateCallable callable = new DriveFileUpdateCallable(
                fileId, version, size, fileCount, lastModifiedTime,
                userId, localId, attachmentVersion, fileSha256, fileName);
        // All attachment fields are updated in one transaction. The callable must return a
        // non-null Number.
        Object result = database.runInTransaction(callable);
        Preconditions2.checkParallelism(result, "runInTransaction(...)");
        int intValue = ((Number) result).intValue();
        return intValue;
    }

    public static void updateCachePath(long fileId, String userId, String cachePath) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(cachePath, "cachePath");
        FileTransaction callable = new FileTransaction(userId, fileId, cachePath);
        // The cache-path update runs in its own transaction, and its count is read but not
        // returned.
        Object result = database.runInTransaction(callable);
        Preconditions2.checkParallelism(result, "runInTransaction(...)");
        ((Number) result).intValue();
    }

    public static void clearByStatus(int status) {
        DriveFileInfoDao fileDao = getFileDao();
        ClearByStatusTask task = new ClearByStatusTask(status, 9);
        Object result = DBUtil.performBlocking(
                fileDao.__db,
                false,
                true,
                task
        );
        ((Number) result).intValue();
    }

    /**
     * Returns the count produced by the task. The fields map and sourceCode are passed through to
     * it unchanged.
     */
    public static int updateFileFields(String userId, String localId, int status, Map fields, int sourceCode) {
        DriveFileInfoDao fileDao = ExceptionLogger.securityStrength(userId, "userId", localId, "localId");
        UpdateFieldsTask task = new UpdateFieldsTask(fileDao, status, fields, sourceCode, userId, localId);
        Object result = DBUtil.performBlocking(
                fileDao.__db,
                false,
                true,
                task
        );
        return ((Number) result).intValue();
    }

    public static int updateSortNames(String userId, long fileId, long parentId,
                                      String name, long version, long size, String id) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao dao = ExceptionLogger.securityStrength(name, "fileName", id, "localId");

        // The sort name and initials are derived from the new name before the write, so the stored
        // sort columns always match the name written in the same update.
        String sortName = CollectionUtils.typesEqual(name);
        Preconditions2.checkParallelism(sortName, "getSortName(...)");

        String initials = CollectionUtils.getInitials(name);
        Preconditions2.checkParallelism(initials, "getInitials(...)");

        UpdateDriveFileInfo updateAction = new UpdateDriveFileInfo(fileId, parentId, name, sortName, initials, version, size, userId, id);
        Object result = DBUtil.performBlocking(
                dao.__db,
                false,
                true,
                updateAction
        );

        return ((Number) result).intValue();
    }

    public static int updateCachePathByLocalId(String userId, String localId, String cachePath) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao dao = ExceptionLogger.securityStrength(localId, "localId", cachePath, "cachePath");
        ActionFunction action = new ActionFunction(userId, localId, 2, cachePath);
        Object result = DBUtil.performBlocking(
                dao.__db,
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

        // Any exception from the transaction is caught, printed to standard output and turned into
        // a return value of -1. Callers therefore see -1 rather than an exception.
        int result = -1;
        try {
            DriveFileUpdateTask task = new DriveFileUpdateTask(status, errorCode, userId, localIds, errorInfo);
            Object transactionResult = database.runInTransaction(task);
            Preconditions2.securityStrength(transactionResult);
            result = ((Number) transactionResult).intValue();
        } catch (Exception e) {
            String message = StringHelper.concat("updateUploadFileStatusAndErrorCode failed: ", e.getMessage());
            result = -1;
            System.out.println(message);
        }
        return result;
    }

    public static int updateUploadStatus(int status, String userId, List localIds, int errorCode) {
        return updateUploadStatusAndErrorCode(status, errorCode, userId, localIds, kotlin.collections.b.s());
    }

    public static void updateAllowedNetworkTypes(int networkType, String userId, List localIds) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(localIds, "localIds");

        DriveFileSource dao = getUploadDao();
        // The placeholder count equals localIds.size(), so the SQL shape is fixed to the list
        // passed in.
        StringBuilder sb = CodeUtils.newBuilder("update drive_upload set allowed_network_types =? WHERE user_id = ? AND local_id IN (");
        int size = localIds.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        String sql = sb.toString();

        SqlStatementFunction task = new SqlStatementFunction(localIds, sql, networkType, 5, userId);

        Object result = DBUtil.performBlocking(dao.__db, false, true, task);
        ((Number) result).intValue();
    }

    public static int getDownloadCount(long fileId, String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileStore downloadDao = getDownloadDao();
        Object result = DBUtil.performBlocking(
                downloadDao.__db,
                false,
                true,
                new UserFileDbOperation(userId, fileId, 2)
        );
        return ((Number) result).intValue();
    }

    public static int countUploadsByUser(String userId, String directionType) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileSource dao = getUploadDao();
        UserDbQuery query = new UserDbQuery(userId, directionType, 7);
        Object result = DBUtil.performBlocking(
                dao.__db,
                false,
                true,
                query
        );
        return ((Number) result).intValue();
    }

    public static int countFilesByFileLocalId(String userId, String fileLocalId) {
        DriveFileInfoDao dao = ExceptionLogger.securityStrength(userId, "userId", fileLocalId, "fileLocalId");
        UserDbQuery action = new UserDbQuery(userId, fileLocalId, 4);
        Object result = DBUtil.performBlocking(
                dao.__db,
                false,
                true,
                action
        );
        return ((Number) result).intValue();
    }

    public static int countUploadsByLocalId(String userId, String localId) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(localId, "localId");
        DriveFileSource dao = getUploadDao();
        UserDbQuery source = new UserDbQuery(userId, localId, 10);
        Object result = DBUtil.performBlocking(
                dao.__db,
                false,
                true,
                source
        );
        return ((Number) result).intValue();
    }

    /**
     * This read runs read-only inside a transaction, unlike the plain single-row lookups.
     */
    public static List listChildFilesByParent(Long parentId, String userId, String parentLocalId) {
        DriveFileInfoDao fileDao = ExceptionLogger.securityStrength(userId, "userId", parentLocalId, "parentLocalId");
        DriveFileQuery query = new DriveFileQuery(4, fileDao, parentId, userId, parentLocalId);
        Object result = DBUtil.performBlocking(
                fileDao.__db,
                true,
                true,
                query
        );
        return (List) result;
    }

    public static List getChildFiles(long parentId, String userId, String parentLocalId) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(parentLocalId, "parentLocalId");
        // Logs both parent keys on every call before querying.
        DriveConfigConverter.logWarn("DriveDBManager", "getChildFiles parentFileId: " + parentId + ", parentLocalId: " + parentLocalId);
        DriveFileInfoDao fileDao = getFileDao();
        DriveFileTask callable = new DriveFileTask(fileDao, userId, parentId, parentLocalId, 5);
        Object result = DBUtil.performBlocking(
                fileDao.__db,
                true,
                false,
                callable
        );
        return (List) result;
    }

    public static int countChildFiles(Long parentId, String userId, String parentLocalId) {
        DriveFileInfoDao fileDao = ExceptionLogger.securityStrength(userId, "userId", parentLocalId, "parentLocalId");
        DriveFileQuery query = new DriveFileQuery(userId, parentId, parentLocalId, 3);
        Object result = DBUtil.performBlocking(
                fileDao.__db,
                true,
                true,
                query
        );
        // Returns the count as an int.
        return ((Number) result).intValue();
    }

    public static int countFiles(String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao fileDao = getFileDao();
        UserIdTask task = new UserIdTask(userId, 28);
        Object result = DBUtil.performBlocking(
                fileDao.__db,
                true,
                false,
                task
        );
        return ((Number) result).intValue();
    }

    public static List getFilesByStatus(int status, long fileId, String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao fileDao = getFileDao();
        DriveFileQuery3 query = new DriveFileQuery3(fileDao, userId, fileId, status, 1);
        Object result = DBUtil.performBlocking(
                fileDao.__db,
                true,
                false,
                query
        );
        return (List) result;
    }

    /**
     * Returns a flow that re-runs the query whenever drive_download changes. The set of file ids
     * is fixed when the flow is built, so ids added later are not watched.
     */
    public static FlowSource observeDownloads(String userId, List fileIds) {
        DriveFileStore downloadDao = getDownloadDao();
        DriveFileStore dao = downloadDao;
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM drive_download WHERE user_id = ? AND file_id in (");
        int size = fileIds.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        String sqlQuery = sb.toString();
        SqlTask sqlTask = new SqlTask(sqlQuery, 1, userId, fileIds);
        // The second argument is the in-transaction flag, which is false here.
        FlowSource flow = FlowUtil.createFlow(
                dao.__db,
                false,
                new String[]{"drive_download"},
                sqlTask
        );
        return flow;
    }

    public static DriveDownloadInfo getDownloadRecord(long fileId, String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileStore downloadDao = getDownloadDao();
        Object result = DBUtil.performBlocking(
                downloadDao.__db,
                true,
                false,
                new UserFileDbOperation(userId, fileId, 0)
        );
        return (DriveDownloadInfo) result;
    }

    public static DriveFileInfo getFileInfo(Long fileId, String userId, String localId) {
        DriveFileInfoDao dao = ExceptionLogger.securityStrength(userId, "userId", localId, "localId");
        Object result = DBUtil.performBlocking(
                dao.__db,
                true,
                false,
                new DriveFileQuery(1, dao, fileId, userId, localId)
        );
        return (DriveFileInfo) result;
    }

    public static List listFilesByParent(long parentId, String userId, String parentLocalId) {
        DriveFileInfoDao dao = ExceptionLogger.securityStrength(userId, "userId", parentLocalId, "parentLocalId");
        Object result = DBUtil.performBlocking(
                dao.__db,
                true,
                false,
                new DriveFileTask(dao, userId, parentId, parentLocalId, 9)
        );
        return (List) result;
    }

    /**
     * The flow re-emits whenever drive_file_info changes, using the id and path captured at this
     * call.
     */
    public static FlowSource observeFileInfo(long queryId, String queryPath) {
        DriveFileInfoDao fileDao = getFileDao();
        DriveFileInfoDao dao = fileDao;
        String queryString = queryPath;
        long id = queryId;
        UserFileDbOperation operation = new UserFileDbOperation(queryString, id, 3);
        FlowSource flow = FlowUtil.createFlow(
                dao.__db,
                false,
                new String[]{"drive_file_info"},
                operation
        );
        return flow;
    }

    /**
     * Never returns null. An empty string means either that no upload record exists or that its
     * path is empty.
     */
    public static String getFilePath(String userId, String localId) {
        Preconditions2.clearTempCache(userId, "userId");
        Preconditions2.clearTempCache(localId, "localId");
        DriveFileSource uploadDao = getUploadDao();
        Object result = DBUtil.performBlocking(
                uploadDao.__db,
                true,
                false,
                new UserDbQuery(userId, localId, 8)
        );
        if ((DriveUploadRecord) result != null) {
            String filePath = ((DriveUploadRecord) result).filePath;
            if (LogUtil2.isNonEmpty(filePath)) {
                return filePath;
            }
        }
        return "";
    }

    /**
     * The lazy delegate creates the DAO on first use and returns the same instance afterwards.
     */
    public static DriveFileStore getDownloadDao() {
        Object value = downloadDao$delegate.getValue();
        return (DriveFileStore) value;
    }

    public static DriveFileInfo getFileInfoById(long fileId, String userId) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao fileDao = getFileDao();
        Object result = DBUtil.performBlocking(
                fileDao.__db,
                true,
                false,
                new UserFileDbOperation(fileDao, userId, fileId, 4)
        );
        return (DriveFileInfo) result;
    }

    public static DriveFileInfo getFileInfoByLocalId(String userId, String localId) {
        DriveFileInfoDao dao = ExceptionLogger.securityStrength(userId, "userId", localId, "localId");
        Object result = DBUtil.performBlocking(
                dao.__db,
                true,
                false,
                new UserDbQuery(dao, userId, localId, 5)
        );
        return (DriveFileInfo) result;
    }

    public static DriveFileInfoDao getFileDao() {
        Object value = fileDao$delegate.getValue();
        return (DriveFileInfoDao) value;
    }

    public static DriveFileSource getUploadDao() {
        Object value = uploadDao$delegate.getValue();
        return (DriveFileSource) value;
    }

    /**
     * Reads run read-only inside a transaction.
     */
    public static List listFilesByName(String userId, Long parentId,
                                       String parentLocalId, String fileName) {
        Preconditions2.clearTempCache(userId, "userId");
        DriveFileInfoDao dao = ExceptionLogger.securityStrength(parentLocalId, "parentLocalId", fileName, "fileName");
        DriveFileDbAction action = new DriveFileDbAction(dao, userId, fileName, parentId, parentLocalId);
        Object result = DBUtil.performBlocking(
                dao.__db,
                true,
                true,
                action
        );
        return (List) result;
    }

    /**
     * Matches on local_id alone, with no user filter. The placeholder count follows the size of
     * localIds.
     */
    public static List listFilesByLocalIds(List localIds) {
        Preconditions2.clearTempCache(localIds, "localIds");
        DriveFileInfoDao dao = getFileDao();
        StringBuilder sb = CodeUtils.newBuilder("SELECT * FROM drive_file_info WHERE local_id IN (");
        int size = localIds.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        String sql = sb.toString();
        DriveFileInfoQuery query = new DriveFileInfoQuery(dao, sql, localIds);
        Object result = DBUtil.performBlocking(
                dao.__db,
                true,
                false,
                query
        );
        return (List) result;
    }

    /**
     * The flow watches drive_file_info and re-queries inside a transaction on each change. The
     * directory keys are read from the nav data once, when the flow is built.
     */
    public static FlowSource observeDirFiles(String userId, DirNavViewData driveFileInfo) {
        Preconditions2.clearTempCache(driveFileInfo, "driveFileInfo");
        DriveFileInfoDao fileDao = getFileDao();
        Long fileId = driveFileInfo.getFileId();
        String localId = driveFileInfo.getLocalId();
        return FlowUtil.createFlow(
                fileDao.__db,
                true,
                new String[]{"drive_file_info"},
                new DriveFileQuery(0, fileDao, fileId, userId, localId)
        );
    }

    public static int getFileCount(long fileId, String userId, String localId) {
        DriveFileInfoDao dao = ExceptionLogger.securityStrength(userId, "userId", localId, "localId");
        Object result = DBUtil.performBlocking(
                dao.__db,
                true,
                false,
                new DriveFileTask(localId, 3, fileId, userId)
        );
        return ((Number) result).intValue();
    }

    public static DriveFileInfo getFileInfoForUpdate(Long fileId, String userId, String localId) {
        DriveFileInfoDao dao = ExceptionLogger.securityStrength(userId, "userId", localId, "localId");
        // Unlike getFileInfo, this lookup runs inside a transaction.
        Object result = DBUtil.performBlocking(
                dao.__db,
                true,
                true,
                new DriveFileQuery(7, dao, fileId, userId, localId)
        );
        return (DriveFileInfo) result;
    }

    /**
     * Folders are matched by their full name with an empty extension. Files are split into an
     * extension and a base name, and the name is used unchanged as the base when there is no
     * extension.
     */
    public static List listFilesByNameInDir(String userId, long parentId, String parentLocalId,
                                            String name, boolean isFolder) {
        Preconditions2.clearTempCache(parentLocalId, "parentLocalId");
        Preconditions2.clearTempCache(name, "name");
        String extension;
        String fileNameWithoutExt;
        FileNameQuery callable;
        Object result;
        if (isFolder) {
            DriveFileInfoDao dao = getFileDao();
            callable = new FileNameQuery(userId, parentLocalId, name, "", name, parentId);
            result = DBUtil.performBlocking(
                    dao.__db,
                    true,
                    false,
                    callable
            );
            return (List) result;
        } else {
            extension = StringUtils4.getExtension('.', name, "");
            if (extension.length() > 0) {
                fileNameWithoutExt = StringUtils4.removeSuffix(name, ".");
            } else {
                fileNameWithoutExt = name;
            }
            DriveFileInfoDao dao = getFileDao();
            callable = new FileNameQuery(userId, parentLocalId, name, extension, fileNameWithoutExt, parentId);
            result = DBUtil.performBlocking(
                    dao.__db,
                    true,
                    false,
                    callable
            );
            return (List) result;
        }
    }
}

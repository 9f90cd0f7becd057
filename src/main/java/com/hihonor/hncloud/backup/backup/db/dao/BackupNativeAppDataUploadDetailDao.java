/*
 * Reads and updates upload and tiny-file (node_type 7) records with hand-written SQL across two
 * databases on one connection: unprefixed tables in the main database, and tables under the schema
 * name other, which must already be attached. getOtherDBTarList lists the other database's .tar
 * upload records. The count queries and the max modify_time query measure tiny files, and
 * setSameTinyData1InOneTar marks current tiny files that match a historical tar by writing its
 * reference into data1. Each method fetches its database from the helper on every call and catches
 * its own exceptions.
 */
package com.hihonor.hncloud.backup.backup.db.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionLogger;
import unnamed.Logger;

/**
 * BackupAppDataUploadDetailNativeDao , 使用 native 方式操作数据
 */
public class BackupNativeAppDataUploadDetailDao {

    private static final String TAG = "BackupAppDataUploadDetailNativeDao";

    private final SupportSQLiteOpenHelper dbHelper;

    /**
     * Overwritten by every method before use, so it only holds the database fetched by the latest
     * call.
     */
    private SupportSQLiteDatabase db;

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_BACKUP_ID = "backup_id";
    private static final String COLUMN_APP_ID = "app_id";
    private static final String COLUMN_UUID = "uuid";
    private static final String COLUMN_CLOUD_PATH = "cloud_path";
    private static final String COLUMN_CLOUD_NAME = "cloud_name";
    private static final String COLUMN_CLOUD_FID = "cloud_fid";
    private static final String COLUMN_CLOUD_HASH = "cloud_hash";
    private static final String COLUMN_CLOUD_SIZE = "cloud_size";
    private static final String COLUMN_MODIFY_TIME = "modify_time";
    private static final String COLUMN_SIZE = "size";

    public BackupNativeAppDataUploadDetailDao(SupportSQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * 查询数据库 other 中 cbk_upload_app_data_detail 表里的 tar 包上传记录
     *
     * @return tar 包上传记录列表
     */
    public List<BackupAppDataUploadDetail> getOtherDBTarList() {
        db = dbHelper.getReadableDatabase();
        // LIKE '%.tar' keeps names ending in .tar; SQLite's LIKE ignores ASCII case, so x.TAR
        // matches while x.tar.gz does not.
        String query = "select * from "
            + "other.cbk_upload_app_data_detail" + " where " + COLUMN_CLOUD_NAME + " like '%.tar'";
        List<BackupAppDataUploadDetail> result = new ArrayList<>();
        try (Cursor cursor = db.query(query)) {
            while (cursor.moveToNext()) {
                BackupAppDataUploadDetail cbkAppDataUploadDetail = new BackupAppDataUploadDetail();
                // getColumnIndex returns -1 for a missing column and the read then throws; the
                // catch below returns the rows already collected.
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String backupId = cursor.getString(cursor.getColumnIndex(COLUMN_BACKUP_ID));
                String appId = cursor.getString(cursor.getColumnIndex(COLUMN_APP_ID));
                String uuid = cursor.getString(cursor.getColumnIndex(COLUMN_UUID));
                String cloudPath = cursor.getString(cursor.getColumnIndex(COLUMN_CLOUD_PATH));
                String cloudName = cursor.getString(cursor.getColumnIndex(COLUMN_CLOUD_NAME));
                long cloudFid = cursor.getLong(cursor.getColumnIndex(COLUMN_CLOUD_FID));
                String cloudHash = cursor.getString(cursor.getColumnIndex(COLUMN_CLOUD_HASH));
                long cloudSize = cursor.getLong(cursor.getColumnIndex(COLUMN_CLOUD_SIZE));
                cbkAppDataUploadDetail.setId(id);
                cbkAppDataUploadDetail.setBackupId(backupId);
                cbkAppDataUploadDetail.setAppId(appId);
                cbkAppDataUploadDetail.setUuid(uuid);
                cbkAppDataUploadDetail.setCloudPath(cloudPath);
                cbkAppDataUploadDetail.setCloudName(cloudName);
                cbkAppDataUploadDetail.setCloudFid(cloudFid);
                cbkAppDataUploadDetail.setCloudHash(cloudHash);
                cbkAppDataUploadDetail.setCloudSize(cloudSize);
                result.add(cbkAppDataUploadDetail);
            }
        } catch (Exception e) {
            // Errors are logged and the partial or empty list is returned, never null.
            Logger.logErrorWithThrowable(TAG, "getOtherDBTarList error", e);
        }
        return result;
    }

    /**
     * 查询数据库 other 中某 reference 所在 tar 包里面微文件（node_type = 7）个数
     *
     * @param reference tar 包引用
     * @return 微文件个数
     */
    public int queryRecentTinyCountInOneTar(String reference) {
        db = dbHelper.getReadableDatabase();
        // The reference is bound as a parameter, not concatenated; count(1) always yields one row,
        // so the 0 fallback below is reached only on error.
        String query =
            "select count(1)" + " from " + "other.cbk_app_data_detail"
                + " where " + "node_type = 7" + " and " + "reference = ?";

        try (Cursor cursor = db.query(query, new Object[] {reference})) {
            if (cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                Logger.logInfo(TAG, "queryRecentTinyCountInOneTar count:" + count);
                return count;
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, "queryRecentTinyCountInOneTar error", e);
        }
        return 0;
    }

    /**
     * 查询数据库 other 中的微文件中，modify_time 值最大的
     */
    public long queryRecentTinyMaxModifyTime() {
        db = dbHelper.getReadableDatabase();
        // Sorting descending with limit 1 gives the largest modify_time; with no tiny rows the
        // cursor is empty and 0 is returned, the same value as on error.
        String query = "select modify_time" + " from " + "other.cbk_app_data_detail"
            + " where " + "node_type = 7"
            + " order by modify_time desc limit 1";
        try (Cursor cursor = db.query(query)) {
            if (cursor.moveToFirst()) {
                // Read by name, although modify_time is the only selected column.
                long maxModifyTime = cursor.getLong(cursor.getColumnIndex(COLUMN_MODIFY_TIME));
                Logger.logInfo(TAG, "queryRecentTinyMaxModifyTime :" + maxModifyTime);
                return maxModifyTime;
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, "queryRecentTinyMaxModifyTime error", e);
        }
        return 0L;
    }

    /**
     * 统计某 reference 所在 tar 包里面与历史备份相同的微文件个数
     *
     * @param reference tar 包引用
     * @return 微文件个数
     */
    public int querySameTinyCountInOneTar(String reference) {
        db = dbHelper.getReadableDatabase();

        String query =
            "select count(1) "
                + "from cbk_app_data_detail a left join other.cbk_app_data_detail b "
                + "on a.root = b.root and a.path = b.path and a.modify_time = b.modify_time "
                + "where (a.data1 = '' or a.data1 is null) and b.reference = ? and a.node_type = 7";

        try (Cursor cursor = db.query(query, new Object[] {reference})) {
            if (cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                Logger.logInfo(TAG, "querySameTinyCountInOneTar count:" + count);
                return count;
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, "querySameTinyCountInOneTar error", e);
        }
        return 0;
    }

    /**
     * 将某 reference 所在 tar 包里面与历史备份相同的微文件数据 data1 字段设置为该 reference
     *
     * @param reference 历史备份 tar 包引用
     */
    public void setSameTinyData1InOneTar(String reference) {
        db = dbHelper.getWritableDatabase();
        String update =
            "update cbk_app_data_detail set data1 = ? where id in ("
                + "select a.id from cbk_app_data_detail a left join other.cbk_app_data_detail b on a.root = b.root "
                + "and a.path = b.path and a.modify_time = b.modify_time "
                + "where (a.data1 = '' or a.data1 is null) and b.reference = ?"
                + " and a.node_type = 7" + ")";
        try {
            // Both placeholders receive the reference: the first is the new data1 value and the
            // second filters on b.reference.
            db.execSQL(update, new String[] {reference, reference});
        } catch (Exception e) {
            // Failures are logged and not rethrown, so the caller cannot tell whether any rows
            // changed.
            ExceptionLogger.logException(e, new StringBuilder("setSameTinyData1InOneTar exec sql error."), TAG);
        }
    }
}

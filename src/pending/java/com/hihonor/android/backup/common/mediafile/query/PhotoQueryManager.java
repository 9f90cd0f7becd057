/*
 * Queries external image MediaStore entries, groups them by MediaStore bucket id into
 * SecondLevelModule folders, and records each valid image as a MediaLeafModule in a cache.
 * initQueryCondition fixes the URI, selection, an eight-column projection and a sort by bucket
 * name and id. queryMediaData runs the query, times it, and passes the cursor to doMediaQuery. For
 * each image, doMediaQuery builds a cache row and writes date, location and date-taken data to
 * MediaInfoDBUtils. Folder sizes come from the MediaStore SIZE column, and both helpers are closed
 * at the end of queryMediaData.
 */
package com.hihonor.android.backup.common.mediafile.query;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.Images.ImageColumns;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.common.mediafile.MediaCacheUtil;
import com.hihonor.android.backup.common.mediafile.MediaFileManager;
import com.hihonor.android.backup.common.mediafile.MediaFileUtil;
import com.hihonor.android.backup.common.mediafile.constant.MediaConstants;
import com.hihonor.android.backup.common.module.MediaLeafModule;
import com.hihonor.android.backup.common.module.SecondLevelModule;
import com.hihonor.android.backup.common.utils.IoUtils;
import com.hihonor.android.backup.common.utils.MediaInfoDBUtils;
import com.hihonor.android.backup.common.utils.StorageVolumeUtil;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * photo query helper
 *
 */
public class PhotoQueryManager extends BaseQueryManager {
    private static final String TAG = "PhotoQueryHelper";

    private Uri uri;
    private String selection;
    private String[] projection;
    private String orderBy;
    /**
     * Receives one MediaLeafModule row per image that passes the file and size check.
     */
    private MediaCacheUtil cacheUtil;
    /**
     * Gets one insert per valid image, keyed by path.
     */
    private MediaInfoDBUtils imageInfoDbUtil;

    private String[] rootList;
    /**
     * Every index is resolved by initCursorIndex from columns named in the projection, so
     * getColumnIndexOrThrow finds each of them.
     */
    private int idxData;
    private int idxModified;
    private int idxLatitude;
    private int idxLongitude;
    private int idxName;
    private int idxSize;
    private int idxDateTaken;
    private int idxId;

    /**
     * photo helper
     *
     * @param context context
     * @param moduleType module type
     * @param moduleName module name
     */
    public PhotoQueryManager(@NonNull Context context, int moduleType, @NonNull String moduleName) {
        super(context, moduleType, moduleName);
        // Must follow super so that context, type and logicName are available to the helpers and
        // the selection.
        initQueryCondition();
    }

    @Override
    public List<SecondLevelModule> queryMediaData() {
        LogUtil.i(TAG, "getImageBuckets start");
        long startTime = System.currentTimeMillis();
        // Left null when a caught exception ends the query, as distinct from the empty list
        // returned for no rows.
        List<SecondLevelModule> photoGroups = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, null, orderBy);
            // Returning here still runs finally, which closes the cursor and both helpers.
            if (isEmptyCursor(cursor)) {
                return Collections.emptyList();
            }
            photoGroups = doMediaQuery(cursor);
        } catch (SQLiteException exception) {
            LogUtil.e(TAG, "Runtime getImagebucket ERROR!");
        } catch (IllegalArgumentException | IllegalStateException | SecurityException exp) {
            LogUtil.e(TAG, "getImageBuckets ERROR!" + exp.getMessage());
        } catch (Exception exp) {
            LogUtil.e(TAG, "queryBucketDataInternal Exception!");
        } finally {
            closeResource(cursor);
        }
        LogUtil.i(TAG, "getImageBuckets end");
        // The measured cost includes closing the cursor and helpers in finally.
        long cost = System.currentTimeMillis() - startTime;
        LogUtil.i(TAG, "getMediaModuleCount ", logicName, " , cost ", cost, ", isStop ", isStop());
        return photoGroups;
    }

    private void initQueryCondition() {
        imageInfoDbUtil = new MediaInfoDBUtils(context, logicName);
        cacheUtil = new MediaCacheUtil(context, logicName, true);
        rootList = StorageVolumeUtil.getStoragePath(context);
        uri = MediaStore.Images.Media.getContentUri("external");
        selection = MediaFileManager.createSelectionByCategory(type, context);
        projection = new String[] {FileColumns.DATA, ImageColumns.BUCKET_ID, ImageColumns.BUCKET_DISPLAY_NAME,
            ImageColumns.DATE_MODIFIED, ImageColumns.LATITUDE, ImageColumns.LONGITUDE, ImageColumns.DATE_TAKEN,
            FileColumns.SIZE};
        // Rows are sorted by bucket display name, then by bucket id, so buckets with the same name
        // stay separate but appear next to each other. The folder list follows this order.
        orderBy = ImageColumns.BUCKET_DISPLAY_NAME + " asc " + "," + ImageColumns.BUCKET_ID + " asc";
    }

    private void closeResource(Cursor cursor) {
        IoUtils.closeQuietly(cursor);
        cacheUtil.close();
        imageInfoDbUtil.close();
    }

    /**
     * Walks every row, groups images by BUCKET_ID, and returns the folders in first-seen order. It
     * stops early when isStop reports true.
     */
    private ArrayList<SecondLevelModule> doMediaQuery(Cursor cursor) {
        LogUtil.i(TAG, logicName, " cursor count is ", cursor.getCount());
        // The return value is ignored because isEmptyCursor has already excluded an empty cursor.
        cursor.moveToFirst();
        initCursorIndex(cursor);
        Map<String, SecondLevelModule> folderMap = new HashMap<String, SecondLevelModule>();
        ArrayList<SecondLevelModule> photoGroups = new ArrayList<SecondLevelModule>();
        do {
            // Grouping uses the bucket id, not the display name, so two folders both named
            // "Camera" with different ids become two modules.
            String bucketId = cursor.getString(idxId);
            String path = cursor.getString(idxData);
            File file = path == null ? null : new File(path);
            String bucketName = cursor.getString(idxName);
            long size = cursor.getLong(idxSize);
            // Skips a row whose file is missing or not a regular file, or whose SIZE is zero or
            // negative. For example, an existing file with SIZE 0 is skipped. In a do-while loop,
            // continue still reaches the while condition, so the cursor advances.
            if (file == null || !file.isFile() || !file.exists() || size <= 0) {
                LogUtil.w(TAG, "file not found");
                continue;
            }
            // A folder module is built only for the first valid image of each bucket, and it is
            // added to the list and the map together.
            if (!folderMap.containsKey(bucketId)) {
                SecondLevelModule secondLevelModule = buildSecondLevelModule(path, bucketName, bucketId);
                photoGroups.add(secondLevelModule);
                folderMap.put(bucketId, secondLevelModule);
            }
            SecondLevelModule secondLevelModule = folderMap.get(bucketId);
            if (secondLevelModule != null) {
                secondLevelModule.increaseTotalNum();
                // Example: two images of 100 and 250 bytes in one bucket give a total of 2 and a
                // real size of 350.
                secondLevelModule.increaseRealSize(size);
            }
            // The bucket id is passed in as the leaf's bucket id, matching the folder's bucket id.
            MediaLeafModule leafModule = buildMediaLeafModule(cursor, bucketId, file, path, size);
            cacheUtil.insertOneRow(leafModule);
            insertImageInfo(imageInfoDbUtil, cursor, file, path);
        } while (cursor.moveToNext() && !isStop());
        return photoGroups;
    }

    private void initCursorIndex(Cursor cursor) {
        idxData = cursor.getColumnIndexOrThrow(FileColumns.DATA);
        idxId = cursor.getColumnIndexOrThrow(ImageColumns.BUCKET_ID);
        idxName = cursor.getColumnIndexOrThrow(ImageColumns.BUCKET_DISPLAY_NAME);
        idxDateTaken = cursor.getColumnIndexOrThrow(ImageColumns.DATE_TAKEN);
        idxModified = cursor.getColumnIndexOrThrow(ImageColumns.DATE_MODIFIED);
        idxLatitude = cursor.getColumnIndexOrThrow(ImageColumns.LATITUDE);
        idxLongitude = cursor.getColumnIndexOrThrow(ImageColumns.LONGITUDE);
        idxSize = cursor.getColumnIndexOrThrow(FileColumns.SIZE);
    }

    private SecondLevelModule buildSecondLevelModule(String path, String displayName, String bucketId) {
        // The directory type is resolved for every bucket from the path of its first valid image.
        int dirType = MediaFileUtil.getDirType(type, path, rootList);
        SecondLevelModule secondLevelModule = new SecondLevelModule(logicName, dirType, type);
        secondLevelModule.setFolderDisplayName(displayName);
        // The cover is the first valid image of the bucket under the name-then-id sort order.
        secondLevelModule.setFolderCoverPath(path);
        secondLevelModule.setBucketId(bucketId);
        return secondLevelModule;
    }

    private MediaLeafModule buildMediaLeafModule(Cursor cursor, String parentPath, File file, String path, long size) {
        MediaLeafModule mediaLeafModule = new MediaLeafModule(type);
        mediaLeafModule.updateLeafInfo(logicName, path, file.getName(), size);
        // The leaf's last-modified field holds the raw DATE_TAKEN value, not the normalized one
        // written to the info database.
        mediaLeafModule.setLastModified(cursor.getLong(idxDateTaken));
        mediaLeafModule.setBucketId(parentPath);
        return mediaLeafModule;
    }

    private void insertImageInfo(MediaInfoDBUtils imageInfoDbUtil, Cursor cursor, File file, String path) {
        // Date taken is normalized by prepareDateTaken, and the modified date is derived by
        // getDateModified from both the file and the DATE_MODIFIED column.
        long dateTaken = MediaConstants.prepareDateTaken(cursor.getLong(idxDateTaken));
        imageInfoDbUtil.insert(path, MediaConstants.getDateModified(file, cursor.getLong(idxModified)),
            cursor.getDouble(idxLatitude), cursor.getDouble(idxLongitude), dateTaken);
    }
}

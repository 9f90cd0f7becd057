/*
 * Queries MediaStore for one media category, groups the returned files by parent directory into
 * SecondLevelModule folders, and records each file as a MediaLeafModule in a cache. The
 * constructor runs initQueryCondition once to fix the URI, selection and projection for the module
 * type. queryMediaData then runs the query, and doMediaQuery walks the cursor, building folders
 * and leaves row by row. Video modules also read date taken, modification date, location and
 * duration, and write them to MediaInfoDBUtils. Both helpers are created only in the constructor
 * and are closed at the end of queryMediaData.
 */
package com.hihonor.android.backup.common.mediafile.query;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.common.mediafile.MediaCacheUtil;
import com.hihonor.android.backup.common.mediafile.MediaFileManager;
import com.hihonor.android.backup.common.mediafile.MediaFileUtil;
import com.hihonor.android.backup.common.mediafile.constant.MediaConstants;
import com.hihonor.android.backup.common.module.MediaLeafModule;
import com.hihonor.android.backup.common.module.SecondLevelModule;
import com.hihonor.android.backup.common.utils.FileHelper;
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
 * general media query helper
 *
 */
public class MediaQueryManager extends BaseQueryManager {
    private static final String TAG = "MediaQueryManager";

    /**
     * Sorts rows by path descending, then by size descending. This order sets which folder appears
     * first in the result list, and which file becomes each folder's cover, since the cover is the
     * first file met in that folder.
     */
    private static final String DESC_SORT = FileColumns.DATA + " desc " + "," + FileColumns.SIZE + " desc";

    /**
     * Projection for non-video modules: only the file path is read.
     */
    private static final String[] FD_COLUMNS = new String[] {
        FileColumns.DATA
    };

    /**
     * Receives one MediaLeafModule row for every file that passes the validity check.
     */
    private MediaCacheUtil cacheUtil;
    /**
     * Written only for video modules; it stores date, location and date-taken data for each path.
     */
    private MediaInfoDBUtils mediaInfoDbUtil;
    /**
     * Storage root paths, passed to MediaFileUtil.getDirType when a folder's directory type is
     * resolved.
     */
    private String[] rootList;

    private Uri uri;
    private String selection;
    private String[] projection;

    /**
     * Column indexes are set by initCursorIndex. The duration, modified, date-taken and location
     * indexes are resolved only for video modules, and they are read only when isVideoModule
     * holds.
     */
    private int idxData;
    private int idxDuration;
    private int idxModified;
    private int idxDateTaken;
    private int idxLatitude;
    private int idxLongitude;

    /**
     * constructor
     *
     * @param context context
     * @param moduleType corresponding module type
     * @param moduleName corresponding module name
     */
    public MediaQueryManager(@NonNull Context context, int moduleType, @NonNull String moduleName) {
        super(context, moduleType, moduleName);
        // Runs after super so that context, type and logicName are already set when the URI,
        // selection and helpers are built.
        initQueryCondition();
    }

    @Override
    public List<SecondLevelModule> queryMediaData() {
        // Stays null if a caught exception ends the query, so callers get null on failure but an
        // empty list when there are no rows.
        List<SecondLevelModule> resultList = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, null, DESC_SORT);
            // The early return still passes through finally, so the cursor and both helpers are
            // closed.
            if (isEmptyCursor(cursor)) {
                return Collections.emptyList();
            }
            resultList = doMediaQuery(cursor);
            LogUtil.i(TAG, "print count file: ", cacheUtil.getCount(), ", isStop ", isStop());
        } catch (SQLiteException | IllegalArgumentException | SecurityException exp) {
            LogUtil.e(TAG, "Runtime getMedia Data ERROR!");
        } catch (Exception exp) {
            LogUtil.e(TAG, "queryMediaData Exception.");
        } finally {
            closeResource(cursor);
        }
        return resultList;
    }

    private void initQueryCondition() {
        mediaInfoDbUtil = new MediaInfoDBUtils(context, logicName);
        cacheUtil = new MediaCacheUtil(context, logicName, true);
        rootList = StorageVolumeUtil.getStoragePath(context);
        uri = MediaFileManager.getUriByFileCategory(type);
        selection = MediaFileManager.createSelectionByCategory(type, context);
        projection = getProjections(type);
    }

    private void closeResource(Cursor cursor) {
        IoUtils.closeQuietly(cursor);
        cacheUtil.close();
        mediaInfoDbUtil.close();
    }

    /**
     * Walks every row, groups files by parent path, and returns the folders in first-seen order.
     * The walk ends early when isStop reports true.
     */
    private ArrayList<SecondLevelModule> doMediaQuery(Cursor cursor) {
        LogUtil.i(TAG, logicName, " cursor count is ", cursor.getCount());
        // The return value is ignored because isEmptyCursor has already ruled out an empty cursor
        // before this is called.
        cursor.moveToFirst();
        // Indexes must be resolved before the loop reads any column.
        initCursorIndex(cursor);
        Map<String, SecondLevelModule> folderMap = new HashMap<String, SecondLevelModule>();
        String path;
        ArrayList<SecondLevelModule> resultList = new ArrayList<SecondLevelModule>();
        do {
            path = cursor.getString(idxData);
            long duration = isVideoModule(type) ? cursor.getLong(idxDuration) : 0;
            File file = path == null ? null : new File(path);
            if (MediaConstants.isInvalidFile(file)) {
                LogUtil.w(TAG, "file not found");
                // In a do-while loop, continue jumps to the while condition, so the cursor still
                // advances past the skipped row.
                continue;
            }
            String folderName = file.getParentFile().getName();
            // This resolved parent path is both the grouping key and the folder's bucket id.
            String parentPath = FileHelper.getRealPath(file.getParentFile());
            // A folder module is built only on the first file of each parent path. The containsKey
            // check below adds it to the list and map exactly once. Example: /a/x.mp4 and /a/y.mp4
            // give one module with total 2 and a size equal to the sum of both file lengths.
            SecondLevelModule secondLevelModule = folderMap.containsKey(parentPath)
                ? folderMap.get(parentPath)
                : buildSecondLevelModule(path, folderName, parentPath);
            if (!folderMap.containsKey(parentPath)) {
                resultList.add(secondLevelModule);
                folderMap.put(parentPath, secondLevelModule);
            }
            if (secondLevelModule != null) {
                secondLevelModule.increaseTotalNum();
                // Size comes from the file on disk, not from the MediaStore SIZE column.
                secondLevelModule.increaseRealSize(file.length());
            }
            MediaLeafModule leafModule = buildMediaLeafModule(cursor, parentPath, file, duration);
            cacheUtil.insertOneRow(leafModule);
            // Does nothing unless the module is a video module.
            insertVideoInfo(cursor, file, path);
        } while (cursor.moveToNext() && !isStop());
        return resultList;
    }

    /**
     * Video modules read six columns, and all other modules read only DATA.
     */
    private static String[] getProjections(int type) {
        String[] projection;
        if (isVideoModule(type)) {
            projection = new String[] {FileColumns.DATA, FileColumns.DATE_MODIFIED, FileColumns.DURATION,
                "latitude", "longitude", MediaStore.MediaColumns.DATE_TAKEN};
        } else {
            projection = FD_COLUMNS;
        }
        return projection;
    }

    // module types 505 and 514 are the video modules
    private static boolean isVideoModule(int module) {
        return (module == 505 || module == 514);
    }

    private void initCursorIndex(Cursor cursor) {
        idxData = cursor.getColumnIndexOrThrow(FileColumns.DATA);
        if (isVideoModule(type)) {
            idxDateTaken = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_TAKEN);
            idxModified = cursor.getColumnIndexOrThrow(FileColumns.DATE_MODIFIED);
            idxLatitude = cursor.getColumnIndexOrThrow("latitude");
            idxLongitude = cursor.getColumnIndexOrThrow("longitude");
            idxDuration = cursor.getColumnIndexOrThrow(FileColumns.DURATION);
        }
    }

    private SecondLevelModule buildSecondLevelModule(String path, String folderName, String parentPath) {
        // only module type 505 resolves its directory type, all others use directory type 4
        int dirType = (type == 505)
            ? MediaFileUtil.getDirType(type, path, rootList)
            : 4;
        SecondLevelModule secondLevelModule = new SecondLevelModule(logicName, dirType, type);
        secondLevelModule.setFolderDisplayName(folderName);
        secondLevelModule.setBucketId(parentPath);
        // The cover is the path of the first file that reached this folder under DESC_SORT.
        secondLevelModule.setFolderCoverPath(path);
        return secondLevelModule;
    }

    private MediaLeafModule buildMediaLeafModule(Cursor cursor, String parentPath, File file, long duration) {
        MediaLeafModule mediaLeafModule = new MediaLeafModule(type);
        mediaLeafModule.updateLeafInfo(logicName, file, duration);
        if (isVideoModule(type)) {
            // Video leaves take the raw DATE_TAKEN value as their last-modified time, without the
            // prepareDateTaken step used for the info database.
            mediaLeafModule.setLastModified(cursor.getLong(idxDateTaken));
        }
        mediaLeafModule.setBucketId(parentPath);
        return mediaLeafModule;
    }

    private void insertVideoInfo(Cursor cursor, File file, String path) {
        if (isVideoModule(type)) {
            // Date taken is normalized by prepareDateTaken, and the modified date comes from
            // getDateModified, using both the file and the column value.
            long dateTaken = MediaConstants.prepareDateTaken(cursor.getLong(idxDateTaken));
            long dateModified = MediaConstants.getDateModified(file, cursor.getLong(idxModified));
            double latitude = cursor.getDouble(idxLatitude);
            double longitude = cursor.getDouble(idxLongitude);
            mediaInfoDbUtil.insert(path, dateModified, latitude, longitude, dateTaken);
        }
    }
}

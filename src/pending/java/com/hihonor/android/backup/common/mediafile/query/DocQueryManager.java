/*
 * Builds the document categories from MediaStore for one file category. The query fetches only the
 * data path, sorted by path and then size, both descending. Each existing file is typed by
 * FileMimeTypeUtil; positive types get a leaf row in the cache and are grouped into one
 * SecondLevelModule per type, which accumulates count and size. The query stops early when
 * MediaFileManager reports a stop. Groups are returned in id order from 5061 to 5066.
 */
package com.hihonor.android.backup.common.mediafile.query;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.SparseArray;

import com.hihonor.android.backup.common.mediafile.MediaCacheUtil;
import com.hihonor.android.backup.common.mediafile.MediaFileManager;
import com.hihonor.android.backup.common.mediafile.constant.MediaConstants;
import com.hihonor.android.backup.common.module.MediaLeafModule;
import com.hihonor.android.backup.common.module.SecondLevelModule;
import com.hihonor.android.backup.common.utils.FileMimeTypeUtil;
import com.hihonor.android.backup.common.utils.IoUtils;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Queries document file data info through the content resolver
 */
public class DocQueryManager extends BaseQueryManager {
    private static final String TAG = "DocQueryManager";

    private static final String[] FD_COLUMNS = {MediaConstants.MediaFiled.DATA};

    private static final String DESC_SORT = MediaConstants.MediaFiled.DATA +
        " desc" + " , " + MediaConstants.MediaFiled.SIZE + " desc";

    /**
     * Opened in the constructor and closed in the finally block of queryMediaData.
     */
    private MediaCacheUtil cacheUtil;

    private Uri uri;

    private String selection;

    public DocQueryManager(Context context, int type, String logicName) {
        super(context, type, logicName);
        this.cacheUtil = new MediaCacheUtil(context, logicName, true);
        this.uri = MediaFileManager.getUriByFileCategory(type);
        this.selection = MediaFileManager.createSelectionByCategory(type, context);
    }

    @Override
    public List<SecondLevelModule> queryMediaData() {
        LogUtil.i(TAG, "Get document data.");
        long beginTime = System.currentTimeMillis();
        Cursor cursor = null;
        SparseArray<SecondLevelModule> rootModuleArray = null;
        try {
            cursor = context.getContentResolver()
                    .query(uri, FD_COLUMNS, selection, null, DESC_SORT);
            if (isEmptyCursor(cursor)) {
                return Collections.emptyList();
            }
            LogUtil.i(TAG, logicName, " cursor count is ", cursor.getCount());
            cursor.moveToFirst();
            rootModuleArray = new SparseArray<>();
            int dataIndex = cursor.getColumnIndexOrThrow(MediaConstants.MediaFiled.DATA);
            String path;
            // A do-while is used because moveToFirst has already positioned the cursor. The stop
            // flag is checked after each row, so the first row is always processed.
            do {
                path = cursor.getString(dataIndex);
                if (path != null) {
                    processDocData(rootModuleArray, path);
                }
            } while (cursor.moveToNext() && !isStop());
            LogUtil.i(TAG, "used time: ", System.currentTimeMillis() - beginTime,
                ", isStop ", isStop());
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            LogUtil.e(TAG, "Runtime getDoc Data ERROR!");
        } catch (Exception e) {
            LogUtil.e(TAG, "queryMediaData Exception.");
        } finally {
            IoUtils.closeQuietly(cursor);
            cacheUtil.close();
        }
        // Null here means the cursor was empty or the query failed before any row was read.
        if (rootModuleArray == null) {
            return Collections.emptyList();
        }
        List<SecondLevelModule> moduleList = new ArrayList<SecondLevelModule>(rootModuleArray.size());
        // Any positive type outside 5061 to 5066 was still cached and counted in the array, but it
        // is left out of the returned list.
        for (int i = 5061; i <= 5066; i++) {
            SecondLevelModule category = rootModuleArray.get(i);
            if (category != null) {
                moduleList.add(category);
            }
        }
        return moduleList;
    }

    /**
     * The first file seen for a type becomes that group's cover and sets its bucket id. Later
     * files of the same type only add to the count and size.
     */
    private void processDocData(SparseArray<SecondLevelModule> rootModuleArray, String path) {
        File file = new File(path);
        if (MediaConstants.isInvalidFile(file)) {
            LogUtil.w(TAG, "file not found");
            return;
        }
        int fileType = FileMimeTypeUtil.getFileMimeType(file);
        int moduleId;
        MediaLeafModule leafModule = null;
        // A non-positive type creates no leaf and writes nothing to the cache.
        if (fileType > 0) {
            if (fileType == 506) {
                // type 506 is stored under 5066
                fileType = 5066;
            }
            moduleId = fileType;
            leafModule = new MediaLeafModule(moduleId);
            leafModule.updateLeafInfo(logicName, file);
            leafModule.setBucketId(String.valueOf(fileType));
            SecondLevelModule moduleL2 = rootModuleArray.get(moduleId);
            if (moduleL2 == null) {
                moduleL2 = new SecondLevelModule(logicName, 4, fileType);
                moduleL2.setFolderCoverPath(path);
                moduleL2.setBucketId(String.valueOf(fileType));
                rootModuleArray.put(moduleId, moduleL2);
            }
            moduleL2.increaseTotalNum();
            moduleL2.increaseRealSize(file.length());
        } else {
            LogUtil.i(TAG, "unknown type ", fileType);
        }
        // One cache row is written per recognised file, independent of which group it joined.
        if (leafModule != null) {
            cacheUtil.insertOneRow(leafModule);
        }
    }
}

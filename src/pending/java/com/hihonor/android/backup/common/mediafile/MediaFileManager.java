/*
 * Builds MediaStore selection strings per numeric category and runs that category's query manager
 * to collect folder-level modules. It also maps categories to content URIs and copies image or
 * video rows from chat download folders into a MediaInfoDBUtils table. createSelectionByCategory
 * joins a prebuilt document selection or a recording-folder exclusion with the storage selection
 * from MediaFileManagerUtil. getMediaFiles sends each category to PhotoQueryManager,
 * DocQueryManager or MediaQueryManager and logs per-folder counts. A volatile static stop flag is
 * set by stopQueryData, cleared by resetStopFlag and read through isStopQuery.
 */
package com.hihonor.android.backup.common.mediafile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.common.mediafile.constant.MediaConstants;
import com.hihonor.android.backup.common.mediafile.query.DocQueryManager;
import com.hihonor.android.backup.common.mediafile.query.MediaQueryManager;
import com.hihonor.android.backup.common.mediafile.query.PhotoQueryManager;
import com.hihonor.android.backup.common.module.BaseModule;
import com.hihonor.android.backup.common.module.SecondLevelModule;
import com.hihonor.android.backup.common.utils.IoUtils;
import com.hihonor.android.backup.common.utils.MediaInfoDBUtils;
import com.hihonor.android.backup.common.utils.StorageVolumeUtil;
import com.hihonor.android.backup.common.utils.WechatHelper;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.utils.BackupUtils;

import java.io.File;
import java.util.List;

import unnamed.CodeUtils;

/**
 * 多媒体的文件管理
 *
 */
public final class MediaFileManager {
    private static final String TAG = "MediaFileManager";
    /**
     * These MIME types go into both document selections; the types in
     * ARRAY_MIME_TYPE_OF_DOC_WITHOUT_TXT are added only to sSelectByDocWithText.
     */
    private static final String[] ARRAY_MIME_TYPE_OF_DOC = {"application/pdf", "application/msword",
            "application/vnd.ms-excel", "text/comma-separated-values",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.template", "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.template",
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/x-dot",
            "text/rtf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template", "application/rtf",
            "application/mspowerpoint", "application/epub+zip"};
    private static final String[] ARRAY_MIME_TYPE_OF_DOC_WITHOUT_TXT = {"text/plain", "text/html"};
    /**
     * Both are built once in the static block and only read afterwards; createSelectionByCategory
     * copies them into new builders before appending, so the shared builders are never changed.
     */
    private static StringBuilder sSelectByDocWithOutText;
    private static StringBuilder sSelectByDocWithText;
    private static volatile boolean sIsStopQuery;

    static {
        // This opening parenthesis is closed by the last closing parenthesis of the suffix below,
        // so the whole OR chain is grouped before the trailing AND (_size != 0 ).
        StringBuilder selDocWithoutText = new StringBuilder("(");
        for (String sDOC : ARRAY_MIME_TYPE_OF_DOC) {
            // Each term ends with OR so that the suffix appended later becomes the last
            // alternative; a single type x gives "((mime_type='x') OR (_data LIKE '%.rar') OR
            // ...".
            selDocWithoutText.append("(mime_type='").append(sDOC).append("') OR ");
        }
        // Both selections start as copies of the same prefix, and only the second then gets the
        // extra text types.
        sSelectByDocWithOutText = new StringBuilder(selDocWithoutText);
        sSelectByDocWithText = new StringBuilder(selDocWithoutText);
        for (String str : ARRAY_MIME_TYPE_OF_DOC_WITHOUT_TXT) {
            sSelectByDocWithText.append("(mime_type='").append(str).append("') OR ");
        }
        // Both suffixes are identical: they also match .rar files and rows under a fixed shared
        // folder whose media_type is neither 1 nor 3 and whose path is not in the audio table, and
        // they exclude zero-size rows.
        sSelectByDocWithOutText.append(
            "(_data LIKE '%.rar') OR ((_data like '%/Honor Share/%') and (media_type != 1) and (media_type != 3) "
                + "and " + "(_data not in (select _data from audio)))) AND (_size != 0 )");
        sSelectByDocWithText.append(
            "(_data LIKE '%.rar') OR ((_data like '%/Honor Share/%') and (media_type != 1) and (media_type != 3) "
                + "and " + "(_data not in (select _data from audio)))) AND (_size != 0 )");
    }

    private MediaFileManager() {
    }

    private static String buildWechatMediaSelection(Context context, boolean isTwinApp) {
        List<String> picDownloadDir = WechatHelper.getWechatPicDownloadDirs(context, isTwinApp);
        StringBuilder contitionStringBuilder = new StringBuilder();
        int picDownloadDirCount = picDownloadDir.size();
        // Joins one LIKE term per directory with or, so dirs a and b give "_data like '%a%' or
        // _data like '%b%'"; an empty list yields an empty string.
        for (int i = 0; i < picDownloadDirCount; i++) {
            contitionStringBuilder.append(MediaStore.Files.FileColumns.DATA).append(" like '%")
                    .append(picDownloadDir.get(i)).append("%'");
            if (i != picDownloadDirCount - 1) {
                contitionStringBuilder.append(" or ");
            }
        }
        return contitionStringBuilder.toString();
    }

    /**
     * 通过需要查询的文件类型
     *
     * @param type         文件类型
     * @param context      上下文
     * @return 查询的条件
     */
    public static String createSelectionByCategory(int type, @NonNull Context context) {
        StringBuilder tempSelection = null;
        // Categories 506 and 515 start from a copied document selection, taking the one with the
        // extra text types when MediaFileUtil.isNewPhoneSupportZip is true.
        if (type == 506 || type == 515) {
            if (MediaFileUtil.isNewPhoneSupportZip(context)) {
                LogUtil.i(TAG, "createSelectionByCategory use with text");
                tempSelection = new StringBuilder(sSelectByDocWithText.toString());
            } else {
                LogUtil.i(TAG, "createSelectionByCategory use without text");
                tempSelection = new StringBuilder(sSelectByDocWithOutText.toString());
            }
            // The trailing "/%')" closes both the LIKE pattern and the parenthesis opened by
            // getFilterDoc, which gives " AND (_data NOT LIKE '<root><record>/%')"; when
            // getFilterDoc returns null, no exclusion is added.
            String callRecordPath = MediaFileUtil.getRecordPath() + "/%')";
            String envCallRecordPath = MediaFileUtil.getCallRecordPath() + "/%')";
            StringBuilder filterDoc = getFilterDoc(context, callRecordPath);
            StringBuilder filterEnvDoc = getFilterDoc(context, envCallRecordPath);
            if (filterDoc != null) {
                tempSelection.append(filterDoc.toString());
            }
            if (filterEnvDoc != null) {
                tempSelection.append(filterEnvDoc.toString());
            }
        }
        // This branch cannot overlap the one above, and it replaces tempSelection with a
        // recording-folder exclusion that needs no parenthesis. When isHnPhone is false or
        // paths[0] is null, tempSelection stays null.
        if ((type == 504 || type == 513) && BackupUtils
            .isHnPhone(context)) {
            boolean isSdCard = MediaFileUtil.isSdCard();
            String[] paths = StorageVolumeUtil.getStoragePath(context);
            // The root used is paths[1] when MediaFileUtil.isSdCard is true and paths[0]
            // otherwise; both choices depend only on paths[0] being non-null.
            if (paths[0] != null) {
                StringBuilder zeroData = new StringBuilder(
                    MediaStore.Files.FileColumns.DATA + " NOT LIKE '");
                if (isSdCard) {
                    zeroData.append(paths[1]);
                } else {
                    zeroData.append(paths[0]);
                }
                zeroData.append(MediaFileUtil.getRecordPath()).append("/%'");
                tempSelection = zeroData;
            }
        }
        // 根据外置存储形态 生成相应查询条件
        if (tempSelection == null) {
            return MediaFileManagerUtil.buildStoragePathSelection(context, type);
        }
        String typeSelection = MediaFileManagerUtil.buildStoragePathSelection(context, type);
        // With a category clause the result is that clause, then AND, then the storage clause;
        // when the storage clause is empty the method returns null rather than the category clause
        // alone.
        if (!TextUtils.isEmpty(typeSelection)) {
            return CodeUtils.appendTwo(tempSelection, " AND ", typeSelection);
        }
        return null;
    }

    /**
     * Returns null when paths[0] is null so callers can skip the filter; otherwise the builder
     * holds an open " AND (_data NOT LIKE '<root>" followed by path, which must close both the
     * quote and the parenthesis.
     */
    private static StringBuilder getFilterDoc(Context context, String path) {
        boolean isSdCard = MediaFileUtil.isSdCard();
        String[] paths = StorageVolumeUtil.getStoragePath(context);
        StringBuilder stringBuilder = null;
        if (paths[0] != null) {
            stringBuilder = new StringBuilder(" AND (" + MediaStore.Files.FileColumns.DATA + " NOT LIKE '");
            if (isSdCard) {
                stringBuilder.append(paths[1]);
            } else {
                stringBuilder.append(paths[0]);
            }
            stringBuilder.append(path);
        }
        return stringBuilder;
    }

    private static List<SecondLevelModule> getMediaFile(Context context, int type, String latin) {
        // Only 506 and 515 use DocQueryManager; getMediaFiles reaches the MediaQueryManager branch
        // only with 504, 505, 513 and 514.
        if (type == 506 || type == 515) {
            return new DocQueryManager(context, type, latin).queryMediaData();
        } else {
            return new MediaQueryManager(context, type, latin).queryMediaData();
        }
    }

    /**
     * 称之为一级目录 获得多媒体各个文件的一级目录
     *
     * @param context      上下文
     * @param type         文件类型
     * @param selectionKey 查询条件
     * @return 媒体的文件信息
     */
    public static List<SecondLevelModule> getMediaFiles(Context context, int type, String selectionKey) {
        List<SecondLevelModule> secondLevelModules = null;
        // A type not listed falls to default and returns null after logging; each listed type
        // returns its manager's list after its per-folder counts are logged.
        switch (type) {
            case 503:
            case 512:
                secondLevelModules = new PhotoQueryManager(context, type, selectionKey).queryMediaData();
                printModuleNumInfo(selectionKey, secondLevelModules);
                return secondLevelModules;
            case 504:
            case 505:
            case 506:
            case 513:
            case 514:
            case 515:
                secondLevelModules = getMediaFile(context, type, selectionKey);
                printModuleNumInfo(selectionKey, secondLevelModules);
                return secondLevelModules;
            default:
        }
        printModuleNumInfo(selectionKey, secondLevelModules);
        return secondLevelModules;
    }

    /**
     * 根据多媒体的内容获得相应的地址
     *
     * @param type 多媒体的类型
     * @return 地址信息
     */
    @SuppressLint("NewApi")
    public static Uri getUriByFileCategory(int type) {
        // The pairs 503/512, 504/513 and 505/514 map to the image, audio and video collections,
        // 506 and 515 both use the generic files collection, and any other type returns null.
        switch (type) {
            case 503:
            case 512:
                return MediaStore.Images.Media.getContentUri("external");
            case 504:
            case 513:
                return MediaStore.Audio.Media.getContentUri("external");
            case 505:
            case 514:
                return MediaStore.Video.Media.getContentUri("external");
            case 506:
                return MediaStore.Files.getContentUri("external");
            case 515:
                return MediaStore.Files.getContentUri("external");
            default:
        }
        return null;
    }

    /**
     * 查询微信多媒体锁定的信息
     *
     * @param context              应用环境
     * @param mediaLockSelectedKey 查询条件
     * @param category             多媒体类型
     * @param isTwinApp            是否双开
     */
    public static void getWeChatMedia(Context context, String mediaLockSelectedKey, int category, boolean isTwinApp) {
        if (context == null) {
            return;
        }
        // Created before the query and closed in finally after the cursor, so it is released on
        // every path once created.
        MediaInfoDBUtils mediaLockTable = new MediaInfoDBUtils(context, mediaLockSelectedKey);
        Uri mediaUri;
        // Only 503 selects images; every other category, 512 included, queries the video
        // collection.
        if (category == 503) {
            mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        String contentSelection = buildWechatMediaSelection(context, isTwinApp);
        // Both insert helpers look these columns up by name, so dropping one makes
        // getColumnIndexOrThrow throw, and the IllegalArgumentException handler then logs it.
        String[] topicNames = new String[]{
            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED,
            "latitude", "longitude",
            MediaStore.Files.FileColumns.DATE_TAKEN
        };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(mediaUri, topicNames, contentSelection, null, null);
            // The count check ensures moveToFirst lands on a row, so the do-while reads at least
            // one valid row before moveToNext returns false.
            if (cursor != null && cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
                LogUtil.i(TAG, mediaLockSelectedKey, " cursor count is ", cursor.getCount());
                cursor.moveToFirst();
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                String currentPath;
                File currentFile;
                do {
                    currentPath = cursor.getString(dataColumn);
                    currentFile = currentPath == null ? null : new File(currentPath);
                    // Rows whose path is null, or whose file is not a regular file, is missing or
                    // is empty on disk, are skipped rather than inserted.
                    if (currentFile != null && currentFile.isFile() && currentFile.exists() && currentFile.length() > 0) {
                        if (category == 503) {
                            insertImageInfo(mediaLockTable, cursor, currentFile, currentPath);
                        } else {
                            // All non-503 categories come here, but insertVideoInfo inserts only
                            // for 505 and 514, so other categories query rows and store nothing.
                            insertVideoInfo(mediaLockTable, cursor, category, currentFile, currentPath);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            LogUtil.e(TAG, "SQLiteException getImagebucket ERROR!");
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "IllegalArgumentException Runtime getImageBuckets ERROR!");
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "IllegalStateException getImageBuckets ERROR.");
        } catch (SecurityException e) {
            LogUtil.e(TAG, "SecurityException getImageBuckets ERROR!");
        } catch (Exception e) {
            // Any other exception ends the scan here with only a log line, so the method does not
            // throw from the query loop; rows already inserted are not removed by this code.
            LogUtil.e(TAG, "other ERROR!");
        } finally {
            IoUtils.closeQuietly(cursor);
            mediaLockTable.close();
        }
    }

    /**
     * 查询微信语音备份信息
     *
     * @param context 上下文
     * @return 需要备份的微信语音信息
     */
    public static BaseModule getWeChatRecordFolder(Context context) {
        // Counts and sizes come from startLoadWeChatRecord: the main pair becomes the total count
        // and real size, and the twin pair is passed to addTwinApp as size, then count.
        WeChatLoadManager weChatLoadManager = WeChatLoadManager.getInstance(context);
        WeChatLoadManager.WeChatRecordSize weChatRecordSize = weChatLoadManager.startLoadWeChatRecord();
        BaseModule baseWeChatModule = new BaseModule(517);
        baseWeChatModule.setTotalNum(weChatRecordSize.getMainSize().getNum());
        baseWeChatModule.setRealSize(weChatRecordSize.getMainSize().getSize());
        baseWeChatModule.addTwinApp(weChatRecordSize.getTwinSize().getSize(), weChatRecordSize.getTwinSize().getNum());
        return baseWeChatModule;
    }

    private static void insertImageInfo(MediaInfoDBUtils lockTable, Cursor cursor, File currentFile, String currentPath) {
        // Column indices are looked up again for every row, and each file gets one insert: date
        // modified goes through MediaConstants.getDateModified with the file, and date taken goes
        // through prepareDateTaken.
        int dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
        int latitudeColumn = cursor.getColumnIndexOrThrow("latitude");
        int longitudeColumn = cursor.getColumnIndexOrThrow("longitude");
        int dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN);
        long dateToken = cursor.getLong(dateTakenColumn);
        long dateTakenTime = MediaConstants.prepareDateTaken(dateToken);
        long modifiedTime = cursor.getLong(dateModifiedColumn);
        lockTable.insert(currentPath, MediaConstants.getDateModified(currentFile, modifiedTime),
            cursor.getDouble(latitudeColumn), cursor.getDouble(longitudeColumn), dateTakenTime);
    }

    private static void insertVideoInfo(MediaInfoDBUtils lockTable, Cursor cursor, int category, File currentFile,
        String currentPath) {
        // Returns without inserting for every category other than 505 and 514.
        if (category != 505 && category != 514) {
            return;
        }
        int dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN);
        long dateToken = cursor.getLong(dateTakenColumn);
        long dateTakenTime = MediaConstants.prepareDateTaken(dateToken);
        int dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
        long modifiedTime = cursor.getLong(dateModifiedColumn);
        int latitudeColumn = cursor.getColumnIndexOrThrow("latitude");
        int longitudeColumn = cursor.getColumnIndexOrThrow("longitude");
        lockTable.insert(currentPath, MediaConstants.getDateModified(currentFile, modifiedTime),
            cursor.getDouble(latitudeColumn), cursor.getDouble(longitudeColumn), dateTakenTime);
    }

    /**
     * 获得终止查询的flag
     *
     * @return boolean 是否终止查询
     */
    public static boolean isStopQuery() {
        // Read without locking; because the field is volatile, a value written by stopQueryData or
        // resetStopFlag on one thread is seen by later reads on another.
        return sIsStopQuery;
    }

    /**
     * The type argument receives the selection key from getMediaFiles, and totalNum sums
     * getTotalNum over all folders, so folders of 3 and 5 give 8.
     */
    private static void printModuleNumInfo(String type, List<SecondLevelModule> secondLevelModules) {
        LogUtil.i(TAG, "printModuleNumInfo begin ", type);
        if (secondLevelModules == null) {
            LogUtil.i(TAG, "secondLevelModules is null");
            return;
        }
        int totalNum = 0;
        for (SecondLevelModule secondLevelModule : secondLevelModules) {
            totalNum += secondLevelModule.getTotalNum();
            LogUtil.i(TAG, "folder name ", secondLevelModule.getFolderDisplayName(), ", num ",
                secondLevelModule.getTotalNum());
        }
        LogUtil.i(TAG, "printModuleNumInfo end ", type, ", totalNum ", totalNum);
    }

    /**
     * 复位终止查询的条件
     */
    public static void resetStopFlag() {
        LogUtil.i(TAG, "start query data");
        // Must be called before a new query, since a stop set by stopQueryData stays in effect
        // until it is cleared here.
        sIsStopQuery = false;
    }

    /**
     * 终止查询
     */
    public static void stopQueryData() {
        LogUtil.i(TAG, "stop query data");
        sIsStopQuery = true;
    }
}

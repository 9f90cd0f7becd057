/*
 * Maps media files between their place on device storage and their place under /HonorBackup/media
 * in a backup root, and checks each source file against its target. getDestFilePath strips the
 * storage base with getRelFilePath, then applies the backup or restore mapping chosen by media
 * type. getMediaFileDiffer relies on it to give every path a state. File types are compared only
 * after getUIMediaType folds related codes together. The static isSdCard flag is process-wide
 * state that MediaFileManagerUtil reads to pick a storage root.
 */
package com.hihonor.android.backup.common.mediafile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hihonor.android.backup.common.utils.FileMimeTypeUtil;
import com.hihonor.android.backup.common.utils.StorageVolumeUtil;
import com.hihonor.android.backup.common.utils.VersionUtils;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.StringHelper;

/**
 * 查询多媒体文件的工具类
 *
 */
public class MediaFileUtil {
    /**
     * 图片媒体
     */
    public static final String PIC_MIME = "image/*";
    private static final String SPLIT = "/";
    /**
     * 音频媒体
     */
    public static final String AUDIO_MIME = "audio/*";
    /**
     * 视频媒体
     */
    public static final String VIDEO_MIME = "video/*";
    /**
     * 文件媒体
     */
    public static final String DOC_MIME = "application/*";
    public static final int OPERATE_BACKUP = 0;
    public static final int OPERATE_RESTORE = 1;
    public static final int BUSINESS_CLONE = 0;
    public static final int BUSINESS_BACKUP = 1;
    public static final String SOUNDS = "/Sounds";
    public static final String RECORDINGS_PATH = "/Recordings";
    private static final String TAG = "MediaFileUtil";
    private static final String NEW_CALL_RECORD_PATH = "/CallRecord";
    private static final String CALL_RECORD = "/record";
    private static final String CONFIG_INFO = "config_info";
    private static final String NEW_DEVICE_INFO = "new_device_support_zip";
    /**
     * Defaults to false and changes only through setSdCard.
     */
    private static boolean isSdCard;

    private MediaFileUtil() {
    }

    public static void setSdCard(boolean sdCard) {
        isSdCard = sdCard;
    }

    public static boolean isSdCard() {
        return isSdCard;
    }

    /**
     * Folds codes 5061 to 5065 into 506 and returns -1 for any code other than 503 to 506 and
     * those subcodes, so callers can compare a file's folded type with a requested one.
     */
    public static int getUIMediaType(int mediaType) {
        switch (mediaType) {
            case 503:
                return 503;
            case 504:
                return 504;
            case 505:
                return 505;
            case 506:
            case 5061:
            case 5062:
            case 5063:
            case 5064:
            case 5065:
                return 506;
            default:
                return -1;
        }
    }

    /**
     * Only types 503, 505, 512 and 514 can get 2 (under /DCIM/Camera) or 3 (a screenshot folder);
     * everything else gets 4. Example: /storage/emulated/0/DCIM/Screenshots/a.png with base
     * /storage/emulated/0 and type 503 gives relative path /DCIM/Screenshots/a.png, so the result
     * is 3.
     */
    public static int getDirType(int mediaType, String filePath, String[] basePaths) {
        String relPath = getRelFilePath(filePath, basePaths);
        if (TextUtils.isEmpty(relPath)) {
            return 4;
        }
        if (mediaType != 503 && mediaType != 505 && mediaType != 512 && mediaType != 514) {
            return 4;
        }
        if (relPath.startsWith("/DCIM/Camera")) {
            return 2;
        }
        if (relPath.startsWith("/DCIM/Screenshots") || relPath.startsWith("/Pictures/Screenshots")) {
            return 3;
        }
        LogUtil.d(TAG, "relPath is invalid.");
        return 4;
    }

    /**
     * Builds one MediaFileInfo per path, in the set's iteration order, and sets its state. State 2
     * means the file is missing or is a directory, and 3 means its folded type differs from
     * mediaType, with 504 and 505 accepting each other. State 4 means the target folder has no
     * file of that name; otherwise the state is 0 for equal lengths and 1 for different ones.
     * Contents are never compared.
     */
    public static List<MediaFileInfo> getMediaFileDiffer(Context context, int operateType, int mediaType,
            Set<String> filePathSet, String rootPath) {
        LogUtil.i(TAG, "Get media file differ.");
        if (filePathSet == null) {
            return new ArrayList<>(0);
        }
        List<MediaFileInfo> mediaFileInfoList = new ArrayList<>(filePathSet.size());
        for (String filePath : filePathSet) {
            MediaFileInfo mediaFileInfo = new MediaFileInfo(filePath);
            File file = new File(filePath);
            mediaFileInfoList.add(mediaFileInfo);
            if (!file.exists() || file.isDirectory()) {
                mediaFileInfo.setState(2);
                continue;
            }
            int fileMediaType = FileMimeTypeUtil.getFileMimeType(file);
            fileMediaType = getUIMediaType(fileMediaType);
            if (mediaType == 504 || mediaType == 505) {
                if (fileMediaType != 504 && fileMediaType != 505) {
                    mediaFileInfo.setState(3);
                    continue;
                }
            } else if (fileMediaType != mediaType) {
                mediaFileInfo.setState(3);
                continue;
            } else {
                LogUtil.d(TAG, "other type.");
            }
            // Name and destination are filled in only after the existence and type checks pass, so
            // entries in state 2 or 3 hold just the path.
            String fileName = file.getName();
            mediaFileInfo.setFileName(fileName);
            String[] basePaths = StorageVolumeUtil.getStoragePath(context);
            String destFile = getDestFilePath(operateType, mediaType, file, basePaths, rootPath);
            mediaFileInfo.setDestFilePath(destFile);
            // The target is looked up by the source file name, so a copy stored under another name
            // counts as missing.
            File destFileTemp = new File(new StringBuilder(destFile).append(File.separator).append(fileName).toString());
            if (!destFileTemp.exists()) {
                mediaFileInfo.setState(4);
                continue;
            }
            if (file.length() == destFileTemp.length()) {
                mediaFileInfo.setState(0);
            } else {
                mediaFileInfo.setState(1);
            }
        }
        return mediaFileInfoList;
    }

    /**
     * Backup example: parent /storage/emulated/0/Pictures/X, base /storage/emulated/0, type 503
     * and root /R give /R/HonorBackup/media/pictures/Pictures/X. For restore, basePath must strip
     * the parent down to a path that begins with the /HonorBackup/media folder, because the
     * restore mapping cuts that prefix by length. A null file is treated as an empty parent.
     */
    public static String getDestFilePath(int operateType, int mediaType, File file, String[] basePath,
            String rootPath) {
        String relPath = getRelFilePath(file != null ? file.getParent() : "", basePath);
        String destFilePath;
        if (operateType == OPERATE_BACKUP) {
            destFilePath = getBackMediaLeftPath(mediaType, relPath);
        } else if (operateType == OPERATE_RESTORE) {
            destFilePath = getRestoreMediaLeftPath(mediaType, relPath);
        } else {
            LogUtil.e(TAG, "other type");
            destFilePath = rootPath;
        }
        if (!TextUtils.isEmpty(destFilePath)) {
            return StringHelper.concat(rootPath, destFilePath);
        }
        return rootPath;
    }

    private static String getBackMediaLeftPath(int mediaType, String relPath) {
        switch (mediaType) {
            case 503:
                return getPicLeftPath(relPath);
            case 504:
                return getAudioLeftPath(relPath);
            case 505:
                return getVideoLeftPath(relPath);
            case 506:
                return TextUtils.isEmpty(relPath) ? "/HonorBackup/media/doc" : StringHelper.concat(
                        "/HonorBackup/media/doc", relPath);
            default:
                return relPath;
        }
    }

    /**
     * Any folder starting with /DCIM/Camera, subfolders included, goes to the single photo folder,
     * and restore sends that folder back to /DCIM/Camera, so camera subfolder names are dropped.
     * Other folders nest under pictures with their full relative path.
     */
    private static String getPicLeftPath(String relPath) {
        if (relPath.startsWith("/DCIM/Camera")) {
            return "/HonorBackup/media/photo";
        }
        if (!TextUtils.isEmpty(relPath)) {
            return "/HonorBackup/media/pictures".concat(relPath);
        }
        return "/HonorBackup/media/pictures";
    }

    /**
     * The audio and video mappings follow the same shape, keyed on /Recordings and /DCIM/Camera
     * respectively.
     */
    private static String getAudioLeftPath(String relPath) {
        if (relPath.startsWith(RECORDINGS_PATH)) {
            return "/HonorBackup/media/recording";
        }
        if (!TextUtils.isEmpty(relPath)) {
            return "/HonorBackup/media/audios".concat(relPath);
        }
        return "/HonorBackup/media/audios";
    }

    private static String getVideoLeftPath(String relPath) {
        if (relPath.startsWith("/DCIM/Camera")) {
            return "/HonorBackup/media/video";
        }
        if (!TextUtils.isEmpty(relPath)) {
            return "/HonorBackup/media/movies".concat(relPath);
        }
        return "/HonorBackup/media/movies";
    }

    // the substring offsets are the lengths of the backup folder prefixes
    private static String getRestoreMediaLeftPath(int mediaType, String relPath) {
        switch (mediaType) {
            case 503:
                if (relPath.startsWith("/HonorBackup/media/photo")) {
                    return "/DCIM/Camera";
                }
                // Reverses the backup nesting by dropping the 27-character
                // /HonorBackup/media/pictures prefix, so /HonorBackup/media/pictures/Pictures/X
                // becomes /Pictures/X. A shorter relPath makes substring throw.
                return relPath.substring(27);
            case 504:
                if (relPath.startsWith("/HonorBackup/media/recording")) {
                    return RECORDINGS_PATH;
                }
                // The audios and movies folder prefixes are both 25 characters long.
                return relPath.substring(25);
            case 505:
                if (relPath.startsWith("/HonorBackup/media/video")) {
                    return "/DCIM/Camera";
                }
                return relPath.substring(25);
            case 506:
                // A file directly in /HonorBackup/media/doc gets an empty result here, so
                // getDestFilePath returns rootPath alone.
                return relPath.substring(22);
            default:
                return relPath;
        }
    }

    /**
     * Strips the first non-empty base, in array order, that the path starts with, and returns the
     * path whole when none matches; null or empty input comes back unchanged. Example:
     * /storage/emulated/0/DCIM/Camera with first base /storage/emulated/0 gives /DCIM/Camera.
     */
    public static String getRelFilePath(String filePath, String[] basePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        int startIndex = 0;
        for (String base : basePath) {
            if (!TextUtils.isEmpty(base) && filePath.startsWith(base)) {
                startIndex = base.length();
                break;
            }
        }
        if (startIndex > 0) {
            filePath = filePath.substring(startIndex);
        }
        return filePath;
    }

    /**
     * getMineType
     * description: mimetype
     *
     *
     * @param mediaType 类型
     * @return 字符串
     */
    public static String getMineType(int mediaType) {
        // Codes are paired (504 with 513, 505 with 514, 506 with 515); every other code, unknown
        // ones included, falls back to the image wildcard.
        switch (mediaType) {
            case 504:
            case 513:
                return AUDIO_MIME;
            case 505:
            case 514:
                return VIDEO_MIME;
            case 506:
            case 515:
                return DOC_MIME;
            default:
                return PIC_MIME;
        }
    }

    /**
     * builderPath
     * description: 创建路径
     *
     *
     * @param filePath 路径
     * @return 是否成功
     */
    public static boolean buildPath(File filePath) {
        // Creates missing folders from the top down by recursing to the nearest existing ancestor,
        // and returns true only if every mkdir in the chain succeeds. An existing path returns
        // true at once. On R or later, /storage/emulated and sandbox paths also return true
        // without any mkdir.
        if (filePath == null) {
            return false;
        }
        if (filePath.exists()) {
            return true;
        }

        // 从R版本起，这些目录无需创建
        if (VersionUtils.isVersionR() && (TextUtils.equals(filePath.getPath(), "/storage/emulated") || filePath
            .getPath()
            .contains("storage/emulated/0/Android/sandbox"))) {
            LogUtil.i(TAG, "buildPath after R storage/emulated no need create");
            return true;
        }
        File parentPath = filePath.getParentFile();
        boolean ret;
        if (parentPath.exists()) {
            ret = filePath.mkdir();
        } else {
            ret = buildPath(parentPath);
            if (ret) {
                ret = filePath.mkdir();
            }
        }
        return ret;
    }

    /**
     * 新机型是否支持zip包
     *
     * @param context 上下文
     * @return 是否支持zip包
     */
    public static boolean isNewPhoneSupportZip(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences share = context.getSharedPreferences(CONFIG_INFO, Context.MODE_PRIVATE
                | Context.MODE_MULTI_PROCESS);
        // A missing key reads as true, so zip support is assumed until false is stored.
        return share.getBoolean(NEW_DEVICE_INFO, true);
    }

    /**
     * getRecordPath
     * description:返回录音备份的相对路径
     * 若使用Sounds文件夹，则返回/Sounds,否则返回/Recordings
     *
     * @return 录音路径
     */
    public static String getRecordPath() {
        // isSoundsName always returns true, so this returns /Sounds and getCallRecordPath returns
        // /Sounds/CallRecord.
        if (isSoundsName()) {
            return SOUNDS;
        } else {
            return RECORDINGS_PATH;
        }
    }

    /**
     * getCallRecordPath
     * description:软件备份录音备份的相对路径
     * 若使用Sounds文件夹,则返回/Sounds/CallRecord表示新路径，否则返回old record路径
     *
     * @return call路径
     */
    public static String getCallRecordPath() {
        if (isSoundsName()) {
            return SOUNDS + NEW_CALL_RECORD_PATH;
        } else {
            return CALL_RECORD;
        }
    }

    private static boolean isSoundsName() {
        return true;
    }

    /**
     * True when the path lies inside a record or call-record folder on either storage path fetched
     * with types 2 and 3. The path is first NFKC-normalized, which folds forms such as full-width
     * letters to plain ones. The trailing separator means only entries inside a folder match:
     * root/Sounds/a.m4a does, root/Sounds itself does not.
     */
    public static boolean isRecordingFile(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        String internalRecord = StorageVolumeUtil.getStoragePathByType(context, 2)
                + getRecordPath() + File.separator;
        String externalRecord = StorageVolumeUtil.getStoragePathByType(context, 3)
                + getRecordPath() + File.separator;
        String internalCall = StorageVolumeUtil.getStoragePathByType(context, 2)
                + getCallRecordPath() + File.separator;
        String externalCall = StorageVolumeUtil.getStoragePathByType(context, 3)
                + getCallRecordPath() + File.separator;
        String normalizerPath = Normalizer.normalize(filePath, Normalizer.Form.NFKC);
        return normalizerPath.startsWith(internalRecord) || normalizerPath.startsWith(externalRecord)
                || normalizerPath.startsWith(internalCall) || normalizerPath.startsWith(externalCall);
    }
}

package com.hihonor.android.backup.common.utils;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.util.Arrays;
import java.util.List;

/**
 * This class is the utility class for the storage check
 *
 */
public class StoragePolicyUtils {
    /**
     * the min available size
     */
    public static final long MIN_AVAILABLE_SIZE = 115343360L;

    /**
     * the new phone min available size
     */
    public static final long NEW_PHONE_MIN_AVAILABLE_SIZE = 2000000000L;

    /**
     * The min available size of media tar file size.
     */
    public static final long MEDIA_TAR_AVAILABLE_SIZE = 314572800L;

    /**
     * The min available size of moduleId tar file size.
     */
    public static final long SPLIT_TAR_MIN_AVAILABLE_SIZE = 1073741824L;

    /**
     * The Max count of low space can't backup app.
     */
    public static final int MAX_SPACE_NOT_ENOUGH_APP = 3;

    // module ids that need no tar space
    private static final List<Integer> SMALL_MODULES = Arrays.asList(502, 500, 501, 508, 521, 522);

    private static final String TAG = "StoragePolicyUtils, [SplitTar]";

    private StoragePolicyUtils() {
    }

    /**
     * 获取最小空余空间
     *
     * @param size 每个模块需要的模块大小
     * @return 最小空余空间
     */
    public static long getBackupMinimumSize(long size) {
        // Twice the data plus the fixed reserve, e.g. 1,000,000,000 bytes needs 2,115,343,360.
        // Sizes above Long.MAX_VALUE / 2 overflow.
        return (size * 2) + MIN_AVAILABLE_SIZE;
    }

    /**
     * 获取包含Tar的最小空余空间
     *
     * @param size 每个模块需要的模块大小
     * @return 最小空余空间
     */
    public static long getBackupMinimumSizeIncludeTar(long size) {
        // Adds MEDIA_TAR_AVAILABLE_SIZE on top, so a dataSize of 0 still needs 429,916,160.
        return (size * 2) + MIN_AVAILABLE_SIZE + MEDIA_TAR_AVAILABLE_SIZE;
    }

    /**
     * Method 获取当前moduleid最小所需空间(包括流出手机空间和需要新的空间)
     *
     * @param moduleId The moduleId.
     * @param dataSize 需要备份的大小
     * @param isOneEmpty 为true时模块507的最小所需空间不超过SPLIT_TAR_MIN_AVAILABLE_SIZE
     * @return 返回当前module最小需要空间
     */
    public static long getModuleMinNeedStorageSize(int moduleId, long dataSize, boolean isOneEmpty) {
        long minStorage;
        if (isNeedTarSpace(moduleId)) {
            minStorage = getBackupMinimumSizeIncludeTar(dataSize);
        } else {
            minStorage = getBackupMinimumSize(dataSize);
        }
        // The cap applies only to module 507 with isOneEmpty set, and it only ever lowers the
        // value, to 1,073,741,824.
        if (isOneEmpty && moduleId == 507 && minStorage > SPLIT_TAR_MIN_AVAILABLE_SIZE) {
            minStorage = SPLIT_TAR_MIN_AVAILABLE_SIZE;
        }
        return minStorage;
    }

    /**
     * Method 根据新备份大小获取新手机所需磁盘大小
     *
     * @param totalMinNeedStorageSize 备份数据+空闲空间需求
     * @return 返回新手机所需磁盘大小
     */
    public static long getNewPhoneMinAvailableSize(long totalMinNeedStorageSize) {
        return NEW_PHONE_MIN_AVAILABLE_SIZE + totalMinNeedStorageSize;
    }

    /**
     * 获取拆分Tar的最小可用空间
     *
     * @return 拆分Tar的最小可用空间
     */
    public static long getSplitTarMinAvailableSize() {
        // 1,073,741,824 - 115,343,360 = 958,398,464.
        return SPLIT_TAR_MIN_AVAILABLE_SIZE - MIN_AVAILABLE_SIZE;
    }

    /**
     * 判断是否需要预留Tar空间，SMALL_MODULES中的模块不需要
     *
     * @param moduleId moduleId
     * @return true if need tar
     */
    public static boolean isNeedTarSpace(int moduleId) {
        // Modules in SMALL_MODULES skip the tar reserve. Every other id, including unknown ones,
        // gets it.
        return !(SMALL_MODULES.contains(moduleId));
    }

    /**
     * Method 判断新手机是否有足够的空间
     *
     * @param selectSizeOfAllModules 备份选中模块总大小
     * @param newPhoneAvailableSize 新手机可用空间
     * @return 返回新手机是否有足够空间
     */
    public static boolean isNewPhoneStorageEnough(long selectSizeOfAllModules, long newPhoneAvailableSize) {
        LogUtil.i(TAG, "isNewPhoneStorageEnough, selectSize ", LogUtil.formatFileSize(selectSizeOfAllModules),
                ", newPhoneAvailableSize ", LogUtil.formatFileSize(newPhoneAvailableSize));
        // Strictly greater: 5,000,000,000 available with 3,000,000,000 selected leaves exactly
        // 2,000,000,000, which is not enough.
        return newPhoneAvailableSize - selectSizeOfAllModules > NEW_PHONE_MIN_AVAILABLE_SIZE;
    }

    /**
     * Method 可用空间是否小于备份最小所需大小
     *
     * @param dataSize 需要备份的大小
     * @param availableSizeInDisk 可用的磁盘空间大小
     * @return 返回可用空间是否小于备份最小所需大小
     */
    public static boolean isUseSplitTar(long dataSize, long availableSizeInDisk) {
        // True when the available space is below the tar-inclusive minimum for dataSize.
        return getBackupMinimumSizeIncludeTar(dataSize) > availableSizeInDisk;
    }
}

package com.hihonor.android.backup.common.module;

import android.text.TextUtils;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * folder-level module grouping media leaf modules
 */
public class SecondLevelModule implements Comparable<SecondLevelModule> {
    private static final String TAG = "SecondLevelModule";

    /**
     * dir type record that the folder is normal dir or system default dir
     */
    public static class DirType {
        /**
         * system default camera dir
         */
        public static final int CAMERA = 2;

        /**
         * system default screenshot dir
         */
        public static final int SCREENSHOT = 3;

        /**
         * other normal dir
         */
        public static final int OTHER = 4;
    }

    private static final int HASH_CODE_FACTOR = 31;

    /**
     * static field for collator, reduce instance.
     */
    private static Collator collator = Collator.getInstance(Locale.getDefault());

    /**
     * logic module name
     */
    private String moduleName;

    /**
     * bucket id, maybe null.
     */
    private String bucketId;

    /**
     * Folder DisplayName, maybe null.
     */
    private String folderDisplayName;

    /**
     * folder cover path
     */
    private String folderCoverPath;

    /**
     * folder type
     */
    private int dirType = DirType.OTHER;

    /**
     * module type
     */
    private int type;

    /**
     * file count in bucket
     */
    private int totalNum;

    /**
     * size of files in folder
     */
    private long realSize;

    /**
     * checked file count in folder
     */
    private int checkedNum;

    private ArrayList<MediaLeafModule> subLeafModules;

    public SecondLevelModule() {
    }

    public SecondLevelModule(String moduleName, int dirType, int type) {
        this.moduleName = moduleName;
        this.dirType = dirType;
        this.type = type;
    }

    @Override
    public boolean equals(Object otherObject) {
        // a quick test to see if the object are identical
        if (this == otherObject) {
            return true;
        }
        // must return false if the explicit parameter is null
        if (!(otherObject instanceof SecondLevelModule)) {
            return false;
        }
        SecondLevelModule otherFolder = (SecondLevelModule) otherObject;
        // test whether instance is dir type each other
        if (this.dirType != otherFolder.dirType) {
            return false;
        }
        // always the test for other fields
        String originFolderDisplayName = getFolderDisplayName() == null ? ""
            : getFolderDisplayName().toLowerCase(Locale.ENGLISH);
        String otherFolderDisplayName = otherFolder.getFolderDisplayName() == null ? ""
            : otherFolder.getFolderDisplayName().toLowerCase(Locale.ENGLISH);
        return TextUtils.equals(originFolderDisplayName, otherFolderDisplayName);
    }

    public String getBucketId() {
        return bucketId;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public int getDirType() {
        return dirType;
    }

    public String getFolderCoverPath() {
        return folderCoverPath;
    }

    public String getFolderDisplayName() {
        return folderDisplayName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public long getRealSize() {
        return realSize;
    }

    public ArrayList<MediaLeafModule> getSubModules() {
        return subLeafModules;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    /**
     * get all unchecked files in folder
     *
     * @return a unchecked filepath set
     */
    public Set<String> getUnCheckedFiles() {
        // A new set is always returned, empty when there are no sub modules. Two unchecked files
        // with the same path give one entry.
        Set<String> result = new HashSet<>();
        if (subLeafModules == null) {
            return result;
        }
        for (MediaLeafModule module : subLeafModules) {
            if (!module.isChecked()) {
                result.add(module.getMediaFilePath());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // lower-cased to stay consistent with equals
        int hashCode = folderDisplayName == null ? 0 : folderDisplayName.toLowerCase(Locale.ENGLISH).hashCode();
        // A null name hashes to 0, the same as "".hashCode(), which keeps this in line with the
        // null-as-empty rule in equals.
        hashCode = hashCode * HASH_CODE_FACTOR + dirType;
        return hashCode;
    }

    public void increaseRealSize(long size) {
        realSize += size;
    }

    public void increaseTotalNum() {
        totalNum++;
    }

    public boolean isAllCheck() {
        // An empty folder, with 0 of 0 files checked, counts as all checked.
        return checkedNum == totalNum;
    }

    public boolean isChecked() {
        return checkedNum != 0;
    }

    /**
     * for select all when group layout show, and in this way we also check the sub media file in this bucket.
     */
    public void setAllSubModulesChecked() {
        LogUtil.d(TAG, "setAllSubModulesChecked ", bucketId);
        // The folder count is set before the sub modules, so the folder reads as fully checked
        // even when no sub modules are loaded.
        checkedNum = totalNum;
        if (subLeafModules == null) {
            return;
        }
        for (MediaLeafModule module : subLeafModules) {
            module.setChecked(true);
        }
    }

    /**
     * for select all when group layout show, and in this way we also uncheck the sub media file in this bucket.
     */
    public void setAllSubModulesUnchecked() {
        LogUtil.d(TAG, "setAllSubModulesUnchecked, ", bucketId);
        checkedNum = 0;
        if (subLeafModules == null) {
            return;
        }
        for (MediaLeafModule module : subLeafModules) {
            module.setChecked(false);
        }
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setCheckedNum(int checkedNum) {
        LogUtil.i(TAG, "setCheckedNum ", checkedNum, ", bucket id ", bucketId);
        this.checkedNum = checkedNum;
    }

    public void setDirType(int dirType) {
        this.dirType = dirType;
    }

    public void setFolderCoverPath(String folderCoverPath) {
        this.folderCoverPath = folderCoverPath;
    }

    public void setFolderDisplayName(String folderDisplayName) {
        this.folderDisplayName = folderDisplayName;
    }

    public void setRealSize(long realSize) {
        this.realSize = realSize;
    }

    public void setSubModules(ArrayList<MediaLeafModule> subLeafModules) {
        this.subLeafModules = subLeafModules;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * for calculator the estimate size when group list show, and in this way we also check all leaf modules
     *
     * @return used size
     */
    public long updateCheckedEstimateUseSize() {
        // When a sub module list exists, even an empty one, only the checked sizes of its items
        // are summed and realSize is ignored. E.g. items with checked sizes 10 and 0 give 10.
        // Without a list, the whole realSize counts as soon as any file is checked.
        long useSize = 0L;
        // sum the checked sizes of the sub modules
        if (subLeafModules != null) {
            for (MediaLeafModule module : subLeafModules) {
                useSize += module.getCheckedSize();
            }
            return useSize;
        }

        // no sub modules: whole folder size if checked
        if (checkedNum != 0) {
            useSize = realSize;
        }
        return useSize;
    }

    @Override
    public int compareTo(SecondLevelModule otherFolder) {
        // A null other sorts after this one. Folders order by ascending dir type: camera 2, then
        // screenshot 3, then other 4. Within one type, names are lower-cased, with null as "", and
        // compared by a collator whose locale was fixed when the class loaded.
        if (otherFolder == null) {
            return -1;
        }
        int otherFolderDirType = otherFolder.getDirType();
        if (dirType < otherFolderDirType) {
            return -1;
        }
        if (dirType > otherFolderDirType) {
            return 1;
        }
        String originFolderDisplayName = getFolderDisplayName();
        String otherFolderDisplayName = otherFolder.getFolderDisplayName();
        originFolderDisplayName =
            originFolderDisplayName == null ? "" : originFolderDisplayName.toLowerCase(Locale.ENGLISH);
        otherFolderDisplayName =
            otherFolderDisplayName == null ? "" : otherFolderDisplayName.toLowerCase(Locale.ENGLISH);
        return collator.compare(originFolderDisplayName, otherFolderDisplayName);
    }
}

/*
 * Holds the selection and size state for one backup item category: item counts, real and estimated
 * sizes, and a map from group keys to selected file paths, together with a nested table of integer
 * type codes. Selection is set in two ways. updateModuleInfo derives the checked count and flag
 * from a supplied file map, while updateGridDBItemInfo sets the flag directly and fills the map
 * with a single entry keyed by the logic name. convertToString writes part of the state as a JSON
 * array of strings. Equality and hashing depend only on the type code, so two instances of the
 * same type match as keys in sets and maps.
 */
package com.hihonor.android.backup.common.module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class BaseModule {
    /**
     * Scale factor for getDbCreateTime: each checked item contributes TRNSCONS / DB_SPEED, that is
     * 1000 / 200 = 5.
     */
    public static final double TRNSCONS = 1000.0;

    /**
     * Bytes in one mebibyte (1024 * 1024 = 1048576), held as a double so that size divisions in
     * subclasses stay in floating point.
     */
    protected static final double M_UNIT = (1024 * 1024);

    protected static final double DB_SPEED = 200;

    /**
     * Divisors used by subclasses to turn a data size into a time estimate; BACK_SPEEDS is twice
     * BACK_SPEED, so choosing it halves the result.
     */
    protected static final double BACK_SPEED = 2.5;

    protected static final double BACK_SPEEDS = 5.0;

    /**
     * Initial capacity for the lists built in this class and its subclasses; it only sizes the
     * list and does not limit its length.
     */
    static final int DEFAULT_LIST_SIZE = 10;

    /**
     * Initial capacity for the checked-file map that updateGridDBItemInfo creates on first use.
     */
    private static final int DEFAULT_MAP_SIZE = 16;

    /**
     * 项目是否允许
     */
    private boolean isEnable = false;

    /**
     * 逻辑名称
     */
    private String logicName;

    /**
     * 项目名称
     */
    private int displayNameStrId;

    /**
     * 条目数目
     */
    private int totalNum;

    /**
     * 条目选中的数目
     */
    private int checkedNum;

    /**
     * 实际占用的大小
     */
    private long realSize;

    /**
     * 分级后的总大小
     */
    private long totalLevelSize;

    /**
     * 预估占用的大小
     */
    private long estimateUseSize;

    /**
     * 系统大小
     */
    private long systemMediaSize;

    /**
     * 项目图标
     */
    private int drawableID;

    /**
     * 项目类型 日历等 ModuleType
     */
    private int type;

    /**
     * 项目是否被选中
     */
    private boolean isChecked = false;

    /**
     * 项目是子节点
     */
    private boolean isLeafModule = false;

    /**
     * 是否支持备份
     */
    private boolean isSupported = true;

    /**
     * 文件模块选中对应的实际文件
     */
    private Map<String, List<String>> checkedFiles;

    /**
     * 条目数据是否获取过
     */
    private boolean isDataLoaded = false;

    /**
     * 新机是否支持
     */
    private boolean isNewPhoneSupported = true;

    /**
     * 用户是否选中
     */
    private boolean isUserChecked = true;

    /**
     * 应用是否被锁定
     */
    private boolean isLockApp = false;

    /**
     * 是否鸿蒙应用标志位
     */
    private boolean isHapApp = false;

    /**
     * 双开应用数目
     */
    private int twinAppNum;

    /**
     * 双开应用大小
     */
    private long twinAppSize;

    /**
     * Only the type code is set here; the logic name stays null and the display string and icon
     * ids stay 0 until their setters are called.
     */
    public BaseModule(int type) {
        this.type = type;
    }

    public BaseModule(String logicName, int displayNameStrId, int drawableID, int type) {
        this.type = type;
        this.drawableID = drawableID;
        this.displayNameStrId = displayNameStrId;
        this.logicName = logicName;
    }

    public String getLogicName() {
        return logicName;
    }

    public int getDrawableID() {
        return drawableID;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setLogicName(String logicName) {
        this.logicName = logicName;
    }

    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public boolean isLeafModule() {
        return isLeafModule;
    }

    public void setLeafModule(boolean isLeafModule) {
        this.isLeafModule = isLeafModule;
    }

    public long getRealSize() {
        return realSize;
    }

    /**
     * Negative input is clamped to 0; for example, setRealSize(-5) stores 0.
     */
    public void setRealSize(long realSize) {
        if (realSize < 0) {
            this.realSize = 0;
        } else {
            this.realSize = realSize;
        }
    }

    public long getTotalLevelSize() {
        return totalLevelSize;
    }

    public void setTotalLevelSize(long totalLevelSize) {
        this.totalLevelSize = totalLevelSize;
    }

    public long getSystemMediaSize() {
        return systemMediaSize;
    }

    public void setSystemMediaSize(long systemMediaSize) {
        this.systemMediaSize = systemMediaSize;
    }

    public int getType() {
        return type;
    }

    public boolean isSupported() {
        return isSupported;
    }

    public void setSupported(boolean isSupported) {
        this.isSupported = isSupported;
    }

    /**
     * Returns the stored map itself, so changes made by the caller affect getItemCheckedNum and
     * getTotalCheckedFiles.
     */
    public Map<String, List<String>> getCheckedFiles() {
        return checkedFiles;
    }

    /**
     * Stores the reference as given; the counting methods treat a null map as no selection.
     */
    public void setCheckedFiles(Map<String, List<String>> checkedFiles) {
        this.checkedFiles = checkedFiles;
    }

    /**
     * 所有选中文件的列表
     *
     * @return List<String>
     */
    public List<String> getTotalCheckedFiles() {
        // Flattens every group's file list into one new list in map iteration order; a null map
        // yields an empty list.
        List<String> totalFiles = new ArrayList<>(DEFAULT_LIST_SIZE);
        if (this.checkedFiles != null) {
            for (Map.Entry<String, List<String>> entry : this.checkedFiles.entrySet()) {
                totalFiles.addAll(entry.getValue());
            }
        }
        return totalFiles;
    }

    /**
     * isDataLoaded
     *
     * @return boolean
     */
    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    public void setDataLoaded(boolean isDataLoaded) {
        this.isDataLoaded = isDataLoaded;
    }

    public boolean isNewPhoneSupported() {
        return isNewPhoneSupported;
    }

    public void setNewPhoneSupported(boolean isNewPhoneSupported) {
        this.isNewPhoneSupported = isNewPhoneSupported;
    }

    public boolean isUserChecked() {
        return isUserChecked;
    }

    public void setUserChecked(boolean isUserChecked) {
        this.isUserChecked = isUserChecked;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLockApp() {
        return isLockApp;
    }

    public void setLockApp(boolean lockApp) {
        isLockApp = lockApp;
    }

    public boolean isHapApp() {
        return isHapApp;
    }

    public void setHapApp(boolean apApp) {
        isHapApp = apApp;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * addTwinApp
     *
     * @param twinSize  twinSize
     * @param appNumber appNumber
     */
    public void addTwinApp(long twinSize, int appNumber) {
        // The twin size and count are added to the running totals but replace the stored twin
        // values, so getMainAppNum and getMainAppSize subtract only the values from the last call.
        // For example, totalNum 4 followed by addTwinApp(300, 2) gives totalNum 6, twinAppNum 2
        // and a main count of 4.
        realSize = realSize + twinSize;
        totalNum = totalNum + appNumber;
        this.twinAppNum = appNumber;
        this.twinAppSize = twinSize;
    }

    public int getMainAppNum() {
        return totalNum - this.twinAppNum;
    }

    public long getMainAppSize() {
        return this.realSize - this.twinAppSize;
    }

    /**
     * Clears the flag and the count but leaves checkedFiles and estimateUseSize as they were.
     */
    public void cancelChecked() {
        setChecked(false);
        setCheckedNum(0);
    }

    /**
     * Returns the module to its unloaded state so its data can be loaded again; checkedNum, type,
     * names, icon ids and the user and new-device flags are kept.
     */
    public void resetAttrs() {
        setEnable(false);
        setTotalNum(0);
        setChecked(false);
        setCheckedFiles(null);
        setDataLoaded(false);
        setRealSize(0);
        setEstimateUseSize(0);
        setSupported(true);
    }

    /**
     * Produces a six-element JSON array of strings: type, display string id, logic name, count,
     * estimated size and system media size. For example, type 523 with totalNum 7 and checkedNum 2
     * writes 7 as the count.
     */
    public String convertToString() {
        // 录音模块使用总数目，其他模块使用选中数目
        int num = (type == ModuleType.RECORDER) ? totalNum : checkedNum;
        List<String> jArray = new ArrayList<String>(DEFAULT_LIST_SIZE);
        jArray.add("" + type);
        jArray.add("" + displayNameStrId);
        jArray.add(logicName);
        jArray.add("" + num);
        jArray.add("" + estimateUseSize);
        jArray.add("" + systemMediaSize);
        return new JSONArray(jArray).toString();
    }

    /**
     * Folds this module into a running maximum: a checked module with estimate 800 turns 500 into
     * 800, while an unchecked module returns 500 unchanged.
     */
    public long getMaxSize(long maxSize) {
        if (isChecked()) {
            long estimateSize = getEstimateUseSize();
            if (estimateSize > maxSize) {
                return estimateSize;
            }
        }
        return maxSize;
    }

    /**
     * The checked count and flag are derived from the file map rather than passed in, so the map
     * must be stored before getItemCheckedNum runs. A map with two groups holding 3 and 1 files
     * gives checkedNum 4 and isChecked true; a null map or empty lists give 0 and false.
     */
    public void updateModuleInfo(int totalNum, long realSize, long estimateUseSize, Map<String,
            List<String>> checkedFilesMap) {
        setTotalNum(totalNum);
        setRealSize(realSize);
        setEstimateUseSize(estimateUseSize);
        this.setCheckedFiles(checkedFilesMap);
        int checkedNum = getItemCheckedNum();
        setCheckedNum(checkedNum);
        if (checkedNum > 0) {
            setChecked(true);
        } else {
            setChecked(false);
        }
    }

    /**
     * getItemCheckedNum
     *
     * @return int
     */
    public int getItemCheckedNum() {
        // Counts files across all groups and skips any group whose list is null; a null map counts
        // as 0.
        int checkedNum = 0;
        if (this.checkedFiles == null) {
            return checkedNum;
        }
        for (Map.Entry<String, List<String>> entry : this.checkedFiles.entrySet()) {

            // Looks up the list again by key, which yields the same list as entry.getValue().
            List<String> fileList = this.checkedFiles.get(entry.getKey());
            if (fileList == null) {
                continue;
            }
            checkedNum = checkedNum + fileList.size();
        }
        return checkedNum;
    }

    /**
     * Rounds up the checked item count times 1000 / 200; for example, 3 checked items give
     * ceil(15.0) = 15.
     */
    public long getDbCreateTime() {
        double transTime = (getCheckedNum() * TRNSCONS / DB_SPEED);
        return (long) Math.ceil(transTime);
    }

    /**
     * updateGridDBItemInfo
     *
     * @param isDelUnTransfer isDelUnTransfer
     * @param isChecked       isChecked
     */
    public void updateGridDBItemInfo(boolean isDelUnTransfer, boolean isChecked) {
        // When isDelUnTransfer is set, a module that is unsupported or has no items is forced to
        // unchecked, whatever the caller passed.
        if (isDelUnTransfer && (((!this.isSupported)) || (this.totalNum <= 0))) {
            isChecked = false;
        }

        this.isChecked = isChecked;
        // The map is created on first use so the put or clear below never runs on null.
        if (this.checkedFiles == null) {
            this.checkedFiles = new HashMap<>(DEFAULT_MAP_SIZE);
        }

        // Checking selects the whole module as one entry that maps the logic name to a list
        // holding only that name. getItemCheckedNum would therefore report 1, while checkedNum is
        // set to totalNum and the estimate to the real size.
        if (isChecked) {
            List<String> fileList = new ArrayList<>(10);
            fileList.add(this.logicName);
            this.checkedFiles.put(this.logicName, fileList);
            this.checkedNum = this.totalNum;
            this.estimateUseSize = realSize;
        } else {
            // Unchecking empties the map rather than setting it to null, and zeroes both the count
            // and the estimate.
            this.checkedFiles.clear();
            this.checkedNum = 0;
            this.estimateUseSize = 0;
        }
    }

    public long getEstimateUseSize() {
        return estimateUseSize;
    }

    public void setEstimateUseSize(long estimateUseSize) {
        this.estimateUseSize = estimateUseSize;
    }

    public int getDisplayNameStrId() {
        return displayNameStrId;
    }

    public void setDisplayNameStrId(int displayNameStrId) {
        this.displayNameStrId = displayNameStrId;
    }

    @Override
    public String toString() {
        return "BaseModule [logicName=" + logicName + ", totalNum=" + totalNum + ", realSize=" + realSize + ", type="
                + type;
    }

    /**
     * Two instances are equal when their type codes match, regardless of names, sizes or
     * selection.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseModule)) {
            return false;
        }

        BaseModule other = (BaseModule) obj;
        return (this.type == other.type);
    }

    @Override
    public int hashCode() {
        return this.type;
    }

    /**
     * Reads checkedNum, not the isChecked flag; cancelChecked and updateModuleInfo keep the two in
     * step, but setChecked alone does not change the count.
     */
    public boolean hasCheckModule() {
        return this.checkedNum > 0;
    }

    /**
     * ModuleType 公用配置类
     */
    public static class ModuleType {
        /**
         * 联系人
         */
        public static final int CONTACT = 500;

        /**
         * 通话记录
         */
        public static final int CALLLOG = 501;

        /**
         * 短信
         */
        public static final int SMS = 502;

        /**
         * 图片
         */
        public static final int PIC = 503;

        /**
         * 音频
         */
        public static final int AUDIO = 504;

        /**
         * 视频
         */
        public static final int VIDEO = 505;

        /**
         * 文档资料
         */
        public static final int DOC = 506;

        /**
         * 应用
         */
        public static final int APP = 507;

        /**
         * 更多 日历 备忘等
         */
        public static final int MORE = 508;

        /**
         * 整体布局节点标题
         */
        public static final int TITLE = 509;

        /**
         * 应用分组
         */
        public static final int APP_GROUP = 510;

        /**
         * 其他数据
         */
        public static final int OTHER_FILE = 511;

        /**
         * 图片ORG
         */
        public static final int PIC_SD = 512;

        /**
         * 音频ORG
         */
        public static final int AUDIO_SD = 513;

        /**
         * 视频ORG
         */
        public static final int VIDEO_SD = 514;

        /**
         * 文档ORG
         */
        public static final int DOC_SD = 515;

        /**
         * 其他数据ORG
         */
        public static final int OTHER_FILE_SD = 516;

        /**
         * 微信记录
         */
        public static final int WECHAT_RECORD = 517;

        /**
         * 系统数据
         */
        public static final int SYSTEM_DATA_GROUP = 518;

        /**
         * 迁移完成标题
         */
        public static final int MIGRATION_COMPLETE_TITLE = 519;

        /**
         * 日历
         */
        public static final int CALENDAR = 521;

        /**
         * 备忘录
         */
        public static final int MEMO = 522;

        /**
         * 录音
         */
        public static final int RECORDER = 523;

        /**
         * 图库
         */
        public static final int GALLERY = 524;

        /**
         * 图库Sd卡
         */
        public static final int GALLERY_SD = 525;

        /**
         * 文档等Excel
         */
        public static final int DOC_EXCEL = 5061;

        /**
         * 文档等doc、docx
         */
        public static final int DOC_WORD = 5062;

        /**
         * 文档等Ppt
         */
        public static final int DOC_PPT = 5063;

        /**
         * 文档等pdf
         */
        public static final int DOC_PDF = 5064;

        /**
         * 文档等zip
         */
        public static final int DOC_ZIP = 5065;

        /**
         * 文档等others
         */
        public static final int DOC_OTHER = 5066;
    }
}

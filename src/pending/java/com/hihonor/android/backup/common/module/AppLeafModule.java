/*
 * Extends the module state with one application's package details, version information and a split
 * of its size into package, data, twin-space data and external data. Each size update rebuilds the
 * inherited real size as the sum of these parts. The selection methods choose an export mode
 * (package only, data only, or both) based on whether export is allowed, whether the app is
 * installed and how the versions compare, and then set the estimated size from that mode. Risk
 * marking checks the package name against a supplied list. Equality adds the package name and
 * version code to the inherited type check.
 */
package com.hihonor.android.backup.common.module;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.hihonor.android.backup.common.utils.ValidateUtils;
import com.hihonor.android.backup.filelogic.appdata.model.AppSizeBean;
import com.hihonor.android.backup.service.logic.BackupObject;
import com.hihonor.android.backup.service.utils.BackupUtils;
import com.hihonor.android.backup.service.utils.BundleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class AppLeafModule extends BaseModule {
    /**
     * VERSION_DEFAULT (-2) is the starting value of versionCompareInfo until a comparison result
     * is stored.
     */
    public static final int VERSION_LOW = -1;

    public static final int VERSION_EQUAL = 0;

    public static final int VERSION_HIGH = 1;

    public static final int VERSION_DEFAULT = -2;

    /**
     * Equals the -1 that updateChecked and upadteCheckInfo write to exeType when a module is
     * unchecked.
     */
    public static final int SELECT_NONE = -1;

    /**
     * 应用 1
     */
    private static final int SELECT_APK = 1;

    /**
     * 数据 2
     */
    private static final int SELECT_DATA = 2;

    /**
     * 应用加数据 3
     */
    private static final int SELECT_BOTH = 3;

    /**
     * Multiplier that hashCode uses to combine the type, the package name and the version code.
     */
    public static final int HASH_CODE = 31;

    /**
     * 应用名称
     */
    private String name;

    /**
     * 包名
     */
    private String packageName;

    /**
     * 图标
     */
    private Drawable drawable;

    /**
     * 应用apk大小
     */
    private long apkSize;

    /**
     * 内部存储双开空间数据大小
     */
    private long twinDataSize;

    /**
     * 应用数据大小
     */
    private long dataSize;

    /**
     * 应用是否安装
     */
    private boolean isInstalled;

    /**
     * 0表示新旧安装包版本一致 1 表示新的安装包版本高，-1表示新的安装包版本低
     */
    private int versionCompareInfo = VERSION_DEFAULT;

    /**
     * Scales the data size in getSelectAppDataSize, in the same way TRNSCONS scales the count in
     * the parent.
     */
    public static final double CREATCONS = 1000.0;

    private long externalDataSize;

    private long installedSize;

    /**
     * 应用是否和新机同为安卓或者鸿蒙App
     */
    private boolean isSameAndroidOrHapApp = true;

    private int exeType;

    private int versionCode;

    private String versionName;

    private int selectAppType;

    private int installedVersionCode;

    private int greyDisplayAppType;

    private boolean isBundleApp;

    private int appRisk;

    public AppLeafModule(int type) {
        super(type);
    }

    public AppLeafModule(int type, String packageName) {
        super(type);
        this.packageName = packageName;
    }

    public AppLeafModule(int type, String packageName, boolean isInstalled) {
        super(type);
        this.packageName = packageName;
        this.isInstalled = isInstalled;
    }

    public AppLeafModule(String logicName, int displayNameStrId, int drawableID, int type) {
        super(logicName, displayNameStrId, drawableID, type);
    }

    public long getApkSize() {
        return apkSize;
    }

    /**
     * Negative sizes are stored as 0; changing apkSize by itself does not rebuild the real size,
     * which only the update methods do.
     */
    public void setApkSize(long apkSize) {
        if (apkSize < 0) {
            this.apkSize = 0;
        } else {
            this.apkSize = apkSize;
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setInstalled(boolean isInstalled) {
        this.isInstalled = isInstalled;
    }

    public int getVersionCompareInfo() {
        return versionCompareInfo;
    }

    public void setVersionCompareInfo(int versionCompareInfo) {
        this.versionCompareInfo = versionCompareInfo;
    }

    public boolean isSameAndroidOrHapApp() {
        return isSameAndroidOrHapApp;
    }

    public void setSameAndroidOrHapApp(boolean sameAppStoreOrHapApp) {
        isSameAndroidOrHapApp = sameAppStoreOrHapApp;
    }

    public long getDataSize() {
        return dataSize;
    }

    public long getTwinDataSize() {
        return twinDataSize;
    }

    public void setExeType(int exeType) {
        this.exeType = exeType;
    }

    public int getExeType() {
        return exeType;
    }

    /**
     * Returns the real size minus the package size only for a checked module whose exeType is 2 or
     * 3 (data or both); any other mode, or an unchecked module, gives 0. For example, real size
     * 900, apk size 300 and exeType 3 give 600.
     */
    public long getChildDataSize() {
        long dataSize = 0;
        if (isChecked()) {
            int exeType = getExeType();
            if ((exeType == 2) || (exeType == 3)) {
                dataSize = getRealSize() - getApkSize();
            }
        }
        return dataSize;
    }

    /**
     * Clamps negative input to 0, then rebuilds the real size from all four parts; for example,
     * apk 300, data 500, twin 100 and external 50 give a real size of 950.
     */
    public void updateTwinDataSize(long twinDataSize) {
        if (twinDataSize >= 0) {
            this.twinDataSize = twinDataSize;
        } else {
            this.twinDataSize = 0;
        }
        setRealSize(apkSize + dataSize + this.twinDataSize + externalDataSize);
    }

    /**
     * Performs the same clamp and rebuild as updateTwinDataSize, but for the main data part.
     */
    public void updateDataSize(long dataSize) {
        if (dataSize >= 0) {
            this.dataSize = dataSize;
        } else {
            this.dataSize = 0;
        }
        setRealSize(apkSize + this.dataSize + twinDataSize + externalDataSize);
    }

    public long getInstalledSize() {
        return installedSize;
    }

    public void setInstalledSize(long installedSize) {
        this.installedSize = installedSize;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Computes the same value as getChildDataSize; getMaxSize relies on this method.
     */
    public long getAppDataSize() {
        long dataSize = 0;
        if (isChecked()) {
            int exeType = getExeType();
            if ((exeType == 3) || (exeType == 2)) {
                dataSize = getRealSize() - getApkSize();
            }
        }
        return dataSize;
    }

    /**
     * Converts the selected data size to an estimate: the size in mebibytes times 1000, divided by
     * the speed and rounded up. For 10485760 bytes, the USB 2 case divides by 5.0 and gives 2000,
     * and the other case divides by 2.5 and gives 4000.
     */
    public long getSelectAppDataSize(boolean isUsb2) {
        long dataSize = 0;
        if (isChecked()) {
            int exeType = getExeType();
            if ((exeType == 3) || (exeType == 2)) {
                dataSize = getRealSize() - getApkSize();
            }
        }
        double speed;
        if (isUsb2) {
            speed = BACK_SPEEDS;
        } else {
            speed = BACK_SPEED;
        }
        return (long) Math.ceil(dataSize * CREATCONS / M_UNIT / speed);
    }

    /**
     * Package only is chosen when export is not allowed, when BackupUtils.isGreyApp is true for
     * the package, or when the real size equals the apk size (no data). Otherwise an app that is
     * not marked installed gets both. An installed app gets data only, unless the incoming version
     * is lower, in which case the CPU check decides.
     */
    public int getBestSelection(boolean isCanExport) {
        if (isCanExport && !BackupUtils.isGreyApp(getPackageName()) && (getRealSize() != getApkSize())) {
            if (this.isInstalled()) {
                if (getVersionCompareInfo() == VERSION_LOW) {
                    return getBestSelectionOnCpu();
                } else {
                    return SELECT_DATA;
                }
            } else {
                return SELECT_BOTH;
            }
        }
        return SELECT_APK;
    }

    /**
     * Chooses data only when the package is in the CPU-dependent set, and both otherwise.
     */
    private int getBestSelectionOnCpu() {
        int bestSelection;
        if (isDependsOnCpuApp()) {
            bestSelection = SELECT_DATA;
        } else {
            bestSelection = SELECT_BOTH;
        }
        return bestSelection;
    }

    /**
     * Reads the isCpuArchTypeSame flag from the execute parameters, defaulting to 0; a 0 flag, a
     * null set or a package outside the set all return false.
     */
    private boolean isDependsOnCpuApp() {
        int isCpuArchTypeSame = BundleUtils.getSafeInt(BackupObject.getExecuteParameter(), "isCpuArchTypeSame", 0);
        Set<String> dependsOnCpuAppSet = BackupUtils.getDependsOnCpuAppSet(isCpuArchTypeSame);
        return ((isCpuArchTypeSame != 0) && (dependsOnCpuAppSet != null)
                && dependsOnCpuAppSet.contains(getPackageName()));
    }

    /**
     * Writes eight string fields instead of the parent's six: type, name, package, apk size, real
     * size, exeType, data size and twin data size. The external data size appears only inside the
     * real size.
     */
    @Override
    public String convertToString() {
        List<String> jArray = new ArrayList<String>(DEFAULT_LIST_SIZE);
        jArray.add("" + getType());
        jArray.add(name);
        jArray.add(packageName);
        jArray.add("" + apkSize);
        jArray.add("" + getRealSize());
        jArray.add("" + exeType);
        jArray.add("" + dataSize);
        jArray.add("" + twinDataSize);
        return new JSONArray(jArray).toString();
    }

    public int getInstalledVersionCode() {
        return installedVersionCode;
    }

    public void setInstalledVersionCode(int installedVersionCode) {
        this.installedVersionCode = installedVersionCode;
    }

    public int getGreyDisplayAppType() {
        return greyDisplayAppType;
    }

    public void setGreyDisplayAppType(int greyDisplayAppType) {
        this.greyDisplayAppType = greyDisplayAppType;
    }

    /**
     * Unlike the parent, this keeps checkedNum and exeType and clears the estimated size instead.
     */
    @Override
    public void cancelChecked() {
        setChecked(false);
        setEstimateUseSize(0);
    }

    /**
     * setExeType must run before getBestEstimateUseSize, because the estimate is chosen from
     * exeType.
     */
    public void updateChecked(boolean isChecked, boolean isCanExport) {
        setChecked(isChecked);
        if (isChecked) {
            setExeType(getBestSelection(isCanExport));
            setEstimateUseSize(getBestEstimateUseSize());
        } else {
            setExeType(-1);
            setEstimateUseSize(0);
        }
    }

    /**
     * Maps exeType to an estimated size: both gives the real size, package gives apkSize, and data
     * gives the real size minus apkSize. Any other value, including -1, falls back to the real
     * size. For example, real size 950 and apk size 300 in data mode give 650.
     */
    public long getBestEstimateUseSize() {
        if (exeType == SELECT_BOTH) {
            return getRealSize();
        } else if (exeType == SELECT_APK) {
            return apkSize;
        } else if (exeType == SELECT_DATA) {
            return getRealSize() - apkSize;
        } else {
            return getRealSize();
        }
    }

    /**
     * Requires the parent's type match plus an equal version code and package name;
     * TextUtils.equals treats two null names as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppLeafModule)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AppLeafModule appLeafModule = (AppLeafModule) obj;
        if (versionCode != appLeafModule.versionCode) {
            return false;
        }
        return TextUtils.equals(packageName, appLeafModule.packageName);
    }

    /**
     * Combines the fields as ((type * 31) + packageHash) * 31 + versionCode, where a null package
     * contributes 0; for example, type 507, a null package and version 2 give 487229.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * HASH_CODE;
        result = (result + (packageName != null ? packageName.hashCode() : 0)) * HASH_CODE;
        return result + versionCode;
    }

    public int getSelectAppType() {
        return selectAppType;
    }

    public void setSelectAppType(int selectAppType) {
        this.selectAppType = selectAppType;
    }

    /**
     * Copies all size parts from the bean and sums them into the real size, with external data
     * being the external plus external twin amounts; a null bean leaves everything unchanged.
     */
    public void updateAppSize(AppSizeBean sizeBean) {
        if (sizeBean == null) {
            return;
        }
        apkSize = sizeBean.getApkSize();
        dataSize = sizeBean.getAppDataSize();
        twinDataSize = sizeBean.getAppTwinDataSize();
        externalDataSize = sizeBean.getAppExternalDataSize() + sizeBean.getAppExternalTwinDataSize();
        isBundleApp = sizeBean.isBundleApp();
        setRealSize(apkSize + dataSize + twinDataSize + externalDataSize);
    }

    /**
     * 更新勾选状态及预估大小
     *
     * @param isChecked   isChecked
     * @param isCanExport 应用是否可以迁移
     */
    public void upadteCheckInfo(boolean isChecked, boolean isCanExport) {
        // Gives the same outcome as updateChecked even though the flag is set last, because
        // neither getBestSelection nor getBestEstimateUseSize reads the flag.
        if (isChecked) {
            setExeType(getBestSelection(isCanExport));
            setEstimateUseSize(getBestEstimateUseSize());
            setChecked(true);
        } else {
            setExeType(-1);
            setChecked(false);
            setEstimateUseSize(0);
        }
    }

    public boolean isCheckWechat() {
        return isWeChatModule() && isChecked();
    }

    /**
     * Compares the package name with a fixed literal; a null package name returns false.
     */
    public boolean isWeChatModule() {
        return "com.tencent.mm".equals(this.getPackageName());
    }

    public boolean isHighVersion() {
        return this.getVersionCompareInfo() == VERSION_HIGH;
    }

    public boolean isBundleApp() {
        return isBundleApp;
    }

    /**
     * Uses the data portion from getAppDataSize instead of the parent's estimated size, so an
     * unchecked or package-only app leaves the maximum unchanged.
     */
    @Override
    public long getMaxSize(long maxSize) {
        long appDataSize = getAppDataSize();
        if (appDataSize > maxSize) {
            maxSize = appDataSize;
        }
        return maxSize;
    }

    public int getAppRisk() {
        return appRisk;
    }

    public void setAppRisk(int appRisk) {
        this.appRisk = appRisk;
    }

    /**
     * 回溯时，检查应用中是否有风险应用
     *
     * @return 返回应用是否为风险应用，且是否被勾选
     */
    public boolean isCheckRiskApk() {
        // True only for an APP-type module that is checked and has risk value 1; isCheckedRiskApp
        // gives the same result.
        return getType() == ModuleType.APP && isChecked() && getAppRisk() == 1;
    }

    /**
     * 选择模块是否为风险应用
     *
     * @param riskList 风险应用
     */
    public void setRiskApp(List<String> riskList) {
        // When ValidateUtils reports the list as empty, the previous risk value is kept; otherwise
        // only APP-type modules are marked, with 1 when the package is listed and 0 when it is
        // not.
        if (ValidateUtils.isEmptyCollection(riskList)) {
            return;
        }
        if (getType() == ModuleType.APP) {
            if (riskList.contains(getPackageName())) {
                setAppRisk(1);
            } else {
                setAppRisk(0);
            }
        }
    }

    /**
     * Unlike setRiskApp, only a null list returns early, so an empty list resets an APP-type
     * module's risk to 0.
     */
    public void updateAppRisk(List<String> riskList) {
        if (riskList == null) {
            return;
        }
        if (getType() == ModuleType.APP) {
            if (riskList.contains(getPackageName())) {
                setAppRisk(1);
            } else {
                setAppRisk(0);
            }
        }
    }

    public boolean isCheckedRiskApp() {
        boolean bret = false;
        if (getType() == ModuleType.APP && isChecked()) {
            if (getAppRisk() == 1) {
                bret = true;
            }
        }
        return bret;
    }
}

/*
 * Room row of cbk_recover_app_info describing one app within a restore task, linked to the task by
 * recordId. Fields marked @Ignore are not stored; they carry display, retry, priority and parsed
 * metadata for in-memory use. Asset metadata is stored as JSON text in info, apk, snapshot and
 * icon. getApkAssets and getApkSign parse apk anew on every call, while getBackupDetail parses all
 * four columns once and caches a non-null result. Classification helpers test appType, appId,
 * stage and apkSource against fixed codes. transRecoverBean copies the row into a RecoverBean, and
 * dumpProperties builds a one-line log string.
 */
package com.hihonor.hncloud.backup.recover.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.hihonor.hncloud.backup.bean.AppOnlineResult;
import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.backup.bean.BackupDetail;
import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.config.bean.backup.BackupSpecialFileRule;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoTypeConverter;
import unnamed.BackupPathUtils;
import unnamed.CollectionUtils;
import unnamed.PinyinHelper;
import unnamed.ShareCloudTools;

@Keep
@TypeConverters({AppInfoTypeConverter.class})
@Entity(tableName = "cbk_recover_app_info")
public class RecoverAppInfo extends BaseAppInfo {
    /** app 所属的所有相关信息 */
    @ColumnInfo(name = "info")
    private String info;

    /** app 的 apk 相关的信息 */
    @ColumnInfo(name = "apk")
    private String apk;

    /** app 截图 */
    @ColumnInfo(name = "snapshot")
    private String snapshot;

    /** app icon 相关信息 */
    @ColumnInfo(name = "icon")
    private String icon;

    /** 恢复信息 id */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    /** 恢复应用标识 */
    @ColumnInfo(name = "app_id")
    private String appId;

    /** 恢复应用关联的恢复任务 id */
    @NonNull
    @ColumnInfo(name = "record_id")
    private String recordId;

    /** 恢复应用版本 */
    @ColumnInfo(name = "app_version")
    private String appVersion;

    /** 恢复应用版本号 */
    @ColumnInfo(name = "version_code")
    private int versionCode;

    /** 恢复应用显示名 */
    @ColumnInfo(name = "display_name")
    private String displayName;

    /** 恢复应用类型 */
    @ColumnInfo(name = "app_type")
    private int appType;

    /** 应用资产文件数 */
    @ColumnInfo(name = "count")
    private int count;

    /** 恢复失败的文件数 */
    @ColumnInfo(name = "fail_count")
    private int failCount;

    /** 恢复应用总大小 */
    @ColumnInfo(name = "size")
    private long size;

    /** 应用恢复操作阶段 */
    @ColumnInfo(name = "stage")
    private int stage;

    /** 应用恢复操作状态 */
    @ColumnInfo(name = "status")
    private int status;

    /** 应用数据恢复进度 */
    @ColumnInfo(name = "progress")
    private float progress;

    /** 应用恢复开始时间 */
    @ColumnInfo(name = "start_time")
    private long startTime;

    /** 应用恢复结束时间 */
    @ColumnInfo(name = "end_time")
    private long endTime;

    /** 应用资产文件云端 id */
    @ColumnInfo(name = "file_ids")
    private String fileIds;

    /** 应用恢复扩展信息 */
    @ColumnInfo(name = "extend")
    private String extend;

    /** 所属父类型 */
    @ColumnInfo(name = "parent")
    private String parent;

    /** （拼音）显示名 */
    @Ignore private String pinyinDisplayName;

    // ==============================================特殊字段===============================================
    /** app 信息解析后的对象信息 */
    @Ignore private BackupDetail backupDetail;

    /** 在线应用的应用信息 */
    @Ignore private AppOnlineResult.OnlineApps onlineApps;

    /** 子应用列表 */
    @Ignore private List<RecoverAppInfo> childRestoreAppList;

    /** 是否整体任务完成 */
    @Ignore private boolean isAppTaskFinish;

    /** 资产是否需要内部重试 */
    @Ignore private boolean needInnerRetry;

    /**
     * 应用 apk 资产包类型
     *
     * <pre>
     *     取值：
     *         1: 多 apk 应用
     * </pre>
     */
    @Ignore private String apkType;

    /** 应用恢复优先级 */
    @Ignore private int priority;

    /** app 恢复 apk 来源，1 表示来自市场 */
    @Ignore private int apkSource;

    /** 应用专项可配置项 */
    @Ignore private BackupSpecialFileRule backupSpecialFileRule;

    /** 应用版本号 */
    @Ignore private long appVersionCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(@NonNull String recordId) {
        this.recordId = recordId;
    }

    // Parses the apk JSON into a new list on every call. When CollectionUtils.isNotEmpty rejects
    // apk, it returns an empty list instead of null.
    public List<AttachmentDetail> getApkAssets() {
        if (CollectionUtils.isNotEmpty(apk)) {
            return GsonUtil.GsonToListByType(apk, AttachmentDetail.class);
        }
        return new ArrayList<>();
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public String getApk() {
        return apk;
    }

    // Only the first apk entry's sign is returned, so for a multi-apk app the other entries are
    // not checked. It returns "" when apk is empty or parses to no entries.
    public String getApkSign() {
        if (CollectionUtils.isNotEmpty(apk)) {
            List<AttachmentDetail> attachmentDetailList =
                    GsonUtil.GsonToListByType(apk, AttachmentDetail.class);
            if (CollectionUtils.isNotEmpty(attachmentDetailList)) {
                return attachmentDetailList.get(0).getSign();
            }
        }
        return "";
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public String getSnapshotPath() {
        // The path comes from recordId and appId only; the stored snapshot JSON plays no part in
        // it.
        return BackupPathUtils.buildSnapshotPath(recordId, appId);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 获取恢复失败文件数
     *
     * @return 恢复失败文件数量
     */
    public int getFailCount() {
        return failCount;
    }

    /**
     * 设置恢复失败文件数
     *
     * @param failCount 恢复失败文件数量
     */
    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    @Override
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public AppOnlineResult.OnlineApps getOnlineApps() {
        return onlineApps;
    }

    public void setOnlineApps(AppOnlineResult.OnlineApps onlineApps) {
        this.onlineApps = onlineApps;
    }

    @Override
    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    /**
     * 设置拼音显示名称
     *
     * @param name 显示名称
     */
    public void setPinyinDisplayName(String name) {
        // 与拼音转换单例的获取同步
        synchronized (PinyinHelper.class) {
        }
        // Stores the sort name from CollectionUtils.getSortName in upper case using the default
        // locale, so names that differ only in letter case get equal keys.
        this.pinyinDisplayName = CollectionUtils.getSortName(name).toUpperCase();
    }

    /**
     * 获取显示名称拼音
     *
     * @return 显示名称拼音
     */
    public String getPinyinDisplayName() {
        // Never returns null; an unset name reads as "" so callers can compare without a null
        // check.
        return pinyinDisplayName == null ? "" : pinyinDisplayName;
    }

    public List<RecoverAppInfo> getChildRestoreAppList() {
        return childRestoreAppList;
    }

    public void setChildRestoreAppList(List<RecoverAppInfo> childRestoreAppList) {
        this.childRestoreAppList = childRestoreAppList;
    }

    public boolean isAppTaskFinish() {
        return isAppTaskFinish;
    }

    public void setAppTaskFinish(boolean appTaskFinish) {
        isAppTaskFinish = appTaskFinish;
    }

    public String getApkType() {
        return apkType;
    }

    public void setApkType(String apkType) {
        this.apkType = apkType;
    }

    /**
     * 应用多 apk，即应用中包括多个 apk 资产包的应用
     *
     * @return true: 多 apk 应用；false: 其它
     */
    public boolean isBundleApk() {
        // apkType is text and only the exact string "1" counts, so null, "" or " 1" all give
        // false.
        return "1".equals(apkType);
    }

    /**
     * Set 应用恢复优先级
     *
     * @param priority 恢复优先级
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * 判断当前应用 app 恢复 apk 来源
     *
     * <pre>
     *     apk文件来源是否为市场
     * </pre>
     *
     * @return true 表示 apk 来源于市场
     */
    public boolean apkSourceFromMarket() {
        // Only code 1 means the market. An unset field stays 0 and reads as not from the market.
        return apkSource == 1;
    }

    public int getApkSource() {
        return apkSource;
    }

    /**
     * 设置 apk 来源
     *
     * @param apkSource apk 来源，标识类型
     */
    public void setApkSource(int apkSource) {
        this.apkSource = apkSource;
    }

    public BackupSpecialFileRule getBackupSpecialFileRule() {
        return backupSpecialFileRule;
    }

    public void setBackupSpecialFileRule(BackupSpecialFileRule backupSpecialFileRule) {
        this.backupSpecialFileRule = backupSpecialFileRule;
    }

    /**
     * 判断是否是系统应用
     *
     * @return True:系统应用;False:非系统应用
     */
    public boolean isSystemApp() {
        // Codes 1 and 2 are system apps, while 3 and 4 are third-party apps (see isThirdApp). Any
        // other value, such as the default 0, fails both tests.
        return appType == 1
                || appType == 2;
    }

    /**
     * 判断是否是三方应用
     *
     * @return True:三方应用;False:非三方应用
     */
    public boolean isThirdApp() {
        return appType == 3
                || appType == 4;
    }

    /**
     * 是否是录音应用（录音机或通话录音）
     *
     * @return true 表示录音应用， false 表示非录音应用
     */
    public boolean isRecorder() {
        // Comparison is exact and case-sensitive: "soundrecorder" is all lower case while
        // "callRecorder" is camel case, so an appId of "SoundRecorder" gives false.
        return "soundrecorder".equals(appId)
                || "callRecorder".equals(appId);
    }

    /**
     * 是否是录音机应用
     *
     * @return true 表示录音机应用， false 表示非录音机应用
     */
    public boolean isSoundRecorder() {
        return "soundrecorder".equals(appId);
    }

    /**
     * 是否是通话录音应用
     *
     * @return true 表示通话录音应用， false 表示非通话录音应用
     */
    public boolean isCallRecorder() {
        return "callRecorder".equals(appId);
    }

    /**
     * 特殊文件规则是否可用
     *
     * @return True:可用;false:不可用
     */
    public boolean isSpecialFileRuleEnable() {
        // A missing rule counts as disabled instead of causing a null dereference.
        return backupSpecialFileRule != null && backupSpecialFileRule.isEnableForRestore();
    }

    /**
     * 判断是否是三方应用（有数据）
     *
     * @return True: 第三方应用（有数据）;False:非第三方应用（有数据）
     */
    public boolean isThirdAppWithData() {
        // Code 3 alone; code 4, also third-party, is the no-data case checked by
        // isThirdAppWithNoData.
        return appType == 3;
    }

    /**
     * 判断是否是搜狗输入法应用
     *
     * @return True: 搜狗输入法;False: 非搜狗输入法
     */
    public boolean isSogouInput() {
        return "sogouInput".equals(appId);
    }

    /**
     * 判断是否是百度输入法应用
     *
     * @return True: 百度输入法;False: 非百度输入法
     */
    public boolean isBaiduInput() {
        return "baiduInput".equals(appId);
    }

    /**
     * 是否是输入法恢复应用;包括搜狗输入法和百度输入法
     *
     * @return true 是输入法恢复应用，false 不是输入法应用
     */
    public boolean isInputApp() {
        // True exactly when appId is "sogouInput" or "baiduInput", matched case-sensitively.
        return isSogouInput() || isBaiduInput();
    }

    /**
     * 判断是否是三方应用（无数据）
     *
     * @return True: 第三方应用（无数据）;False:非第三方应用（无数据）
     */
    public boolean isThirdAppWithNoData() {
        return appType == 4;
    }

    /**
     * 记录需要内部重试的应用
     *
     * @param needInnerRetry true: 需要内部重试; false: 不需要内部重试
     */
    public void setNeedInnerRetry(boolean needInnerRetry) {
        this.needInnerRetry = needInnerRetry;
    }

    /**
     * 应用是否需要内部重试
     *
     * @return true: 当前应用需要内部重试; false: 不需要内部重试
     */
    public boolean isNeedInnerRetry() {
        return needInnerRetry;
    }

    /**
     * 是否需要计算当前应用的下载大小
     *
     * @return true 表示计算当前应用下载大小，false 表示不计算当前应用下载大小
     */
    public boolean needCalculateDownloadSize() {
        // Only stages 10, 20 and 25 qualify; for example, stage 15 or the default 0 returns false.
        return 10 == stage
                || 20 == stage
                || 25 == stage;
    }

    /**
     * 转换为 RecoverBean
     *
     * @return RecoverBean 对象
     */
    public RecoverBean transRecoverBean() {
        // The bean is always marked checked. The count comes through getCount so an override is
        // honoured. Icon and market flag come from getBackupDetail, which may parse and cache the
        // stored JSON; when that detail is null, or has no icon, those bean fields keep their
        // defaults.
        RecoverBean recoverBean = new RecoverBean();
        recoverBean.setAppId(appId);
        recoverBean.setAppType(appType);
        recoverBean.setParent(parent);
        recoverBean.setCheck(true);
        recoverBean.setAppName(displayName);
        recoverBean.setCount(getCount());
        recoverBean.setSize(size);
        recoverBean.setDetailStatus(status);
        recoverBean.setFailCount(failCount);
        BackupDetail detail = getBackupDetail();
        if (detail != null) {
            AttachmentDetail icon = detail.getIcon();
            if (icon != null) {
                recoverBean.setIcon(icon);
            }
            recoverBean.setInMarket(detail.isOnline());
        }
        return recoverBean;
    }

    // Parses each JSON column on its own: snapshot, info and icon as single objects, apk as a
    // list. Only the parsed parts are set on the new BackupDetail. null is returned only when all
    // four parse to null or are skipped as empty; for example, an app with only apk JSON still
    // gets a detail with just the apk list.
    private BackupDetail getModuleBackupDetail() {
        AttachmentDetail snapshotBean = null;
        BackupDetail backupDetail = new BackupDetail();
        if (CollectionUtils.isNotEmpty(snapshot)) {
            snapshotBean = GsonUtil.GsonToBean(snapshot, AttachmentDetail.class);
            backupDetail.setSnapshot(snapshotBean);
        }

        AttachmentDetail infoBean = null;
        if (CollectionUtils.isNotEmpty(info)) {
            infoBean = GsonUtil.GsonToBean(info, AttachmentDetail.class);
            backupDetail.setInfo(infoBean);
        }
        List<AttachmentDetail> apkBean = null;
        if (CollectionUtils.isNotEmpty(apk)) {
            apkBean = GsonUtil.GsonToListByType(apk, AttachmentDetail.class);
            backupDetail.setApk(apkBean);
        }
        AttachmentDetail iconBean = null;
        if (CollectionUtils.isNotEmpty(icon)) {
            iconBean = GsonUtil.GsonToBean(icon, AttachmentDetail.class);
            backupDetail.setIcon(iconBean);
        }
        // 所有资产信息均为空时记录日志并返回 null
        if (snapshotBean != null || infoBean != null || apkBean != null || iconBean != null) {
            return backupDetail;
        }
        // This logs at error level on every such call, because getBackupDetail does not cache a
        // null result.
        ShareCloudTools.logError("RecoverAppInfo", "transRestoreAppBean, get assets from db is null");
        return null;
    }

    /**
     * 设置版本号
     *
     * @param appVersionCode 版本号
     */
    public void setAppVersionCode(long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    /**
     * 获取应用版本号
     *
     * @return 版本号
     */
    public long getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * 设置应用扩展信息
     *
     * @param backupDetail 应用扩展信息
     */
    public void setBackupDetail(BackupDetail backupDetail) {
        this.backupDetail = backupDetail;
    }

    /**
     * 获取应用扩展信息，未设置时从数据库中存储的资产信息解析
     *
     * @return 应用扩展信息
     */
    public BackupDetail getBackupDetail() {
        // Lazy cache: a non-null result stays until setBackupDetail replaces it, so later setApk
        // or setInfo calls are not reflected. A null result is not cached, so rows without assets
        // re-parse and log on each call.
        if (backupDetail == null) {
            backupDetail = getModuleBackupDetail();
        }
        return backupDetail;
    }

    @Override
    public String dumpProperties() {
        // Appends this class's columns to the base class dump. The JSON asset columns, fileIds,
        // extend and the @Ignore fields are left out.
        return super.dumpProperties()
                + " id="
                + id
                + " recordId="
                + recordId
                + " appId="
                + appId
                + " displayName="
                + displayName
                + " appVersion="
                + appVersion
                + " appType="
                + appType
                + " size="
                + size
                + " stage="
                + stage
                + " status="
                + status
                + " count="
                + count
                + " progress="
                + progress
                + " startTime="
                + startTime
                + " endTime="
                + endTime
                + " parent="
                + parent
                + " failCount="
                + failCount
                + " versionCode="
                + versionCode;
    }
}

/*
 * Holds one restore entry for an app or module, with its display data, selection state, progress
 * and status, and may hold child entries that form a tree. addChild builds that tree without
 * duplicates. mergeChild walks it bottom-up: it merges each child first and then, for entries of
 * appType 9, derives the parent's detailStatus, fail counts, count and size from the children. The
 * rule for the derived status depends on the group's appId, with separate branches for systemData,
 * recorder, applist or appListLanucher, and every other group. Display names prefer a name looked
 * up by app id and package over the stored one.
 */
package com.hihonor.hncloud.backup.recover.bean;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.backup.bean.BaseAppBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils4;
import unnamed.BackupAppInfoUtil;
import unnamed.LogHelper;
import unnamed.CollectionUtils;
import unnamed.DispatchPredicate;
import unnamed.StringBuilderHelper;
import unnamed.Logger;
import unnamed.PinyinHelper;

public class RecoverBean extends BaseAppBean {
    /**
     * 父节点
     */
    private String parent;
    /**
     * appName拼音
     */
    private String pinyin;
    /**
     * 首字母
     */
    private String alpha;
    /**
     * app类型
     */
    private int appType;
    /**
     * app优先级
     */
    private int priority;
    /**
     * 配置是否选中
     */
    private boolean isCheck = true;
    /**
     * 展示顺序
     */
    private int displayOrder;

    private boolean isInMarket;

    /**
     * 模块状态
     */
    private int detailStatus;

    private float progress;

    private String appName;

    private AttachmentDetail icon;

    private String statusDesc;

    private int failCount;

    private int failedModuleCount;

    /**
     * -1=无,0=显示细分记录
     */
    private int showGroupDetailTag = -1;

    private boolean refreshWhenRecordOverdue;

    /**
     * 子类型
     */
    private List<RecoverBean> childRestoreBeans;

    public String getParent() {
        return this.parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getAppName() {
        // Prefers the name BackupAppInfoUtil resolves from the app id and package name; when that
        // is empty it falls back to the stored appName, or to an empty string if that is empty
        // too.
        String packageAppName = BackupAppInfoUtil.getAppName(CommonUtils4.context, getAppId(), getPkgName());
        if (CollectionUtils.isEmpty(packageAppName)) {
            return CollectionUtils.isEmpty(this.appName) ? "" : this.appName;
        }
        return packageAppName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
        synchronized (PinyinHelper.class) {
            // the lock only orders the read of the shared converter
        }
        // The sort key is built from the appName passed in here, not from the looked-up name
        // getAppName may return, and it is upper-cased so keys compare without regard to case.
        this.pinyin = CollectionUtils.getSortName(this.appName).toUpperCase();
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public boolean isThirdApp() {
        // Types 3 and 4 both count as third-party, while isThirdAppWithData accepts only type 3.
        return this.appType == 3 || this.appType == 4;
    }

    public boolean isThirdAppWithData() {
        return this.appType == 3;
    }

    public int getAppType() {
        return this.appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public float getProgress() {
        return this.progress;
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    public String getAlpha() {
        return this.alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public List<RecoverBean> getChildRestoreBeans() {
        // When no children were set, a fresh empty list is returned and not stored, so adding to
        // it attaches nothing; addChild is the way to add a child.
        return this.childRestoreBeans == null ? new ArrayList<>() : this.childRestoreBeans;
    }

    public void setChildRestoreBeans(List<RecoverBean> childRestoreBeans) {
        this.childRestoreBeans = childRestoreBeans;
    }

    public void addChild(RecoverBean childRestoreBean) {
        // Creates the list on first use and skips a child the list already contains by equals, so
        // adding the same child twice keeps one entry.
        if (this.childRestoreBeans == null) {
            this.childRestoreBeans = new ArrayList<>();
        }
        if (!this.childRestoreBeans.contains(childRestoreBean)) {
            this.childRestoreBeans.add(childRestoreBean);
        }
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isInMarket() {
        return this.isInMarket;
    }

    public void setInMarket(boolean isInMarket) {
        this.isInMarket = isInMarket;
    }

    public int getDetailStatus() {
        return this.detailStatus;
    }

    public void setDetailStatus(int detailStatus) {
        this.detailStatus = detailStatus;
    }

    /**
     * Derives a group's status, count and size from its children.
     */
    public void mergeChild() {
        // With no children nothing changes, even for appType 9, so a childless group keeps its
        // existing status, count and size.
        if (!CollectionUtils.isNotEmpty(this.childRestoreBeans)) {
            return;
        }
        // Children are merged first, so nested groups already carry their derived detailStatus and
        // count when this level tallies them.
        for (RecoverBean childBean : this.childRestoreBeans) {
            childBean.mergeChild();
        }
        // Only appType 9 entries aggregate; for every other type the call only recurses into the
        // children.
        if (this.appType == 9) {
            List<RecoverBean> allChildRestoreBeans = this.childRestoreBeans;
            String appId = getAppId();
            int restoringModuleCount = 0;
            int successCount = 0;
            int failedModuleCount = 0;
            int failedFilesCount = 0;
            int uninstallCount = 0;
            int uninstallModuleCount = 0;
            int uninstallSize = 0;
            int retryCount = 0;
            int unStatusCount = 0;
            int unsupportModuleCount = 0;
            int unsupportSize = 0;
            for (RecoverBean child : allChildRestoreBeans) {
                // Each child falls into exactly one bucket: 0 is unset, 51 is success, the listed
                // failure statuses are failures, 54, 57, 58 and 59 have their own buckets, and any
                // other value counts as still restoring.
                switch (child.getDetailStatus()) {
                    case 0:
                        unStatusCount++;
                        break;
                    case 51:
                        successCount++;
                        break;
                    case 52:
                    case 53:
                    case 55:
                    case 56:
                    case 60:
                    case 62:
                    case 73:
                        failedModuleCount++;
                        // Failed files come from each failed child's failCount, while for 54 and
                        // 59 the child's count is summed instead.
                        failedFilesCount += child.getFailCount();
                        break;
                    case 54:
                        uninstallModuleCount++;
                        uninstallSize += child.getCount();
                        break;
                    case 57:
                        // 57 and 58 count as failures that also raise uninstallCount or
                        // retryCount, which the applist branch uses to choose between 57, 53 and
                        // 52.
                        failedModuleCount++;
                        uninstallCount++;
                        failedFilesCount += child.getFailCount();
                        break;
                    case 58:
                        failedModuleCount++;
                        retryCount++;
                        failedFilesCount += child.getFailCount();
                        break;
                    case 59:
                        unsupportModuleCount++;
                        unsupportSize += child.getCount();
                        break;
                    default:
                        restoringModuleCount++;
                        break;
                }
            }
            Logger.i("RecoverBean", "checkChildStatus successCount: " + successCount + ", failCount: " + failedModuleCount
                +  " uninstallModuleCount:" + uninstallModuleCount
                + " UnsupportModuleCount:" + unsupportModuleCount);

            int detailStatus = 0;
            int totalSize = allChildRestoreBeans.size();

            // The checks run in order: all children unset gives 0, any restoring child gives 50,
            // and all children at 51 gives 51. Only mixed finished results reach the per-appId
            // rules below. For example, statuses 51, 51, 50 give 50, because 50 is not a listed
            // case and counts as restoring.
            if (unStatusCount == totalSize) {
                detailStatus = 0;
            } else if (restoringModuleCount > 0) {
                detailStatus = 50;
            } else if (successCount == allChildRestoreBeans.size()) {
                detailStatus = 51;
            } else {
                if (TextUtils.equals(appId, "systemData")) {
                    int total = getChildRestoreBeans().size();
                    StringBuilder builder = new StringBuilder("total=").append(total).append(", successCount=")
                        .append(successCount).append(", failedModuleCount=").append(failedModuleCount)
                        .append(", uninstallModuleCount=").append(uninstallModuleCount)
                        .append(", unsupportModuleCount=");
                    LogHelper.logAppend(builder, unsupportModuleCount, "RecoverBean");
                    if (successCount == total) {
                        detailStatus = 51;
                    } else {
                        // Uninstall and unsupported children count as failed here. If every child
                        // is either a success or such a failure, the group becomes 53 with that
                        // count; otherwise it becomes 52. Example: 3 children, 2 at 51 and 1 at
                        // 54, give failed 1, and 2 + 1 == 3, so failCount and failedModuleCount
                        // become 1 and the status 53.
                        int failed = failedModuleCount + uninstallModuleCount + unsupportModuleCount;
                        if (successCount + failed == total) {
                            setFailCount(failed);
                            setFailedModuleCount(failed);
                            detailStatus = 53;
                        } else {
                            detailStatus = 52;
                        }
                    }
                } else if (TextUtils.equals(appId, "recorder")) {
                    if (restoringModuleCount > 0) {
                        detailStatus = 50;
                    } else {
                        StringBuilderHelper.logIntPair(restoringModuleCount, failedFilesCount,
                            "getRecorderUiStatus restoringModuleCount = ", " failedFilesCount=", "RecoverBean");
                        RecoverBean soundRecoverBean = null;
                        RecoverBean callRecoverBean = null;
                        // Finds the sound and call recorder children by appId and adds the counts
                        // of children at 54 or 59 to the failed-file total, on top of the
                        // failCount already summed for failure statuses.
                        for (RecoverBean childBean : allChildRestoreBeans) {
                            if ("soundrecorder".equals(childBean.getAppId())) {
                                soundRecoverBean = childBean;
                            } else if ("callRecorder".equals(childBean.getAppId())) {
                                callRecoverBean = childBean;
                            }
                            if (childBean.detailStatus == 54 || childBean.getDetailStatus() == 59) {
                                failedFilesCount += childBean.getCount();
                            }
                        }
                        LogHelper.logAppend(new StringBuilder("getRecorderUiStatus soundRecoverBean = ")
                            .append(soundRecoverBean).append(" callRecoverBean = ").append(callRecoverBean)
                            .append(" failedFilesCount = "), failedFilesCount, "RecoverBean");
                        // With no failed files the group is 51. Otherwise a sound child with no
                        // call child passes its own status up. A sound child alongside a call
                        // child, no children of either kind, or a call child at 59 or 54 gives 53.
                        // Only a call child without a sound child, at another status, passes its
                        // status up. Example: sound at 51 and call at 54 with count 4 give
                        // failedFilesCount 4, failCount 4 and status 53.
                        if (failedFilesCount == 0) {
                            detailStatus = 51;
                        } else {
                            setFailCount(failedFilesCount);
                            if (callRecoverBean == null && soundRecoverBean != null) {
                                detailStatus = soundRecoverBean.detailStatus;
                            } else if (soundRecoverBean != null || callRecoverBean == null || callRecoverBean.detailStatus == 59 || callRecoverBean.detailStatus == 54) {
                                detailStatus = 53;
                            } else {
                                detailStatus = callRecoverBean.detailStatus;
                            }
                        }
                    }
                } else if (TextUtils.equals(appId, "applist") || TextUtils.equals(appId, "appListLanucher")) {
                    if (restoringModuleCount > 0) {
                        detailStatus = 50;
                    } else if (CollectionUtils.isNotEmpty(allChildRestoreBeans) && allChildRestoreBeans.size() > 1) {
                        RecoverBean bean = allChildRestoreBeans.stream().filter(new DispatchPredicate(25)).findAny().orElse(null);
                        if (bean != null && bean.getDetailStatus() == 0) {
                            detailStatus = 50;
                        } else if (failedModuleCount > 0) {
                            // Any 57 child makes the group 57, otherwise any 58 child makes it 53,
                            // otherwise it is 52; failCount here is the number of failed modules,
                            // not files.
                            setFailCount(failedModuleCount);
                            if (uninstallCount > 0) {
                                detailStatus = 57;
                            } else if (retryCount > 0) {
                                detailStatus = 53;
                            } else {
                                detailStatus = 52;
                            }
                        }
                    } else if (failedModuleCount > 0) {
                        setFailCount(failedModuleCount);
                        if (uninstallCount > 0) {
                            detailStatus = 57;
                        } else if (retryCount > 0) {
                            detailStatus = 53;
                        } else {
                            detailStatus = 52;
                        }
                    }
                } else if (restoringModuleCount > 0) {
                    detailStatus = 50;
                } else {
                    boolean allSessionInvalid = CollectionUtils.isNotEmpty(this.childRestoreBeans)
                        && this.childRestoreBeans.stream().allMatch(new DispatchPredicate(24));
                    if (allSessionInvalid) {
                        detailStatus = 59;
                    } else if (failedModuleCount > 0 || uninstallModuleCount > 0 || unsupportModuleCount > 0) {
                        // Adds the failed files to the counts of the 54 and 59 children and stores
                        // that one total in both failCount and failedModuleCount. Example: a 52
                        // child with failCount 2 and a 54 child with count 5 give 7 for both.
                        int failed = failedFilesCount + uninstallSize + unsupportSize;
                        setFailCount(failed);
                        setFailedModuleCount(failed);
                        detailStatus = 53;
                    }
                }
            }

            // The derived status always replaces the previous value, and falls back to 0 when no
            // rule set one.
            this.detailStatus = detailStatus;

            String appId2 = getAppId();
            int count = 0;
            long size = 0;
            for (RecoverBean bean : this.childRestoreBeans) {
                count += bean.getCount();
                size += bean.getSize();
            }
            // For systemData and the two applist ids, the count shown is the number of child
            // modules and the detail tag is set to 0; other groups show the summed item count.
            // Size is always the sum of the children's sizes, added up in a long.
            if ("systemData".equals(appId2) || "applist".equals(appId2) || "appListLanucher".equals(appId2)) {
                this.showGroupDetailTag = 0;
                setCount(this.childRestoreBeans.size());
            } else {
                setCount(count);
            }
            setSize(size);
        }
    }

    public int getFailCount() {
        return this.failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public static boolean isUnsupported(RecoverBean child) {
        // Tests the same status 59 that mergeChild tallies as unsupported; it is static and takes
        // the child as its argument.
        return child.detailStatus == 59;
    }

    public int getGroupDetailTag() {
        return this.showGroupDetailTag;
    }

    public void setGroupDetailTag(int groupDetailTag) {
        this.showGroupDetailTag = groupDetailTag;
    }

    public boolean isRefreshWhenRecordOverdue() {
        return this.refreshWhenRecordOverdue;
    }

    public void setRefreshWhenRecordOverdue(boolean refreshWhenRecordOverdue) {
        this.refreshWhenRecordOverdue = refreshWhenRecordOverdue;
    }

    public int getFailedModuleCount() {
        return this.failedModuleCount;
    }

    public void setFailedModuleCount(int failedModuleCount) {
        this.failedModuleCount = failedModuleCount;
    }

    public AttachmentDetail getIcon() {
        return this.icon;
    }

    public void setIcon(AttachmentDetail icon) {
        this.icon = icon;
    }

    public String getStatusDesc() {
        return this.statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}

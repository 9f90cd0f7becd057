/*
 * Tallies restore progress over a list of per-module RecoverBean records, sorting each record by
 * its detail status into module counters and, for some outcomes, adding its file counts. parseData
 * does the counting and returns the same instance, so it can be chained after construction. The
 * getters then read the totals, and the setters let callers overwrite individual counters. Counts
 * start at zero, and parseData never resets them.
 */
package com.hihonor.hncloud.backup.recover.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 统一管理恢复状态
 **/
@Keep
public class GroupRecoverStatusBean {
    /**
     * These are the module counters. Each record passed to parseData increments exactly one of
     * these six, so their sum grows by the list size on every call.
     */
    int initModuleCount = 0;
    int restoringModuleCount = 0;
    int successModuleCount = 0;
    int failedModuleCount = 0;
    int uninstallModuleCount = 0;
    int unsupportModuleCount = 0;
    /**
     * The file counters are sums of per-record values, not record counts: the failed count adds
     * getFailCount, while the uninstall and unsupport counts add getCount.
     */
    int failedFileCount = 0;
    int uninstallFileCount = 0;
    int unsupportFileCount = 0;
    /**
     * Pause and cancel counts are subsets of failedModuleCount, because a record with status 57 or
     * 58 increments both its own counter and the failed one.
     */
    int pauseAppCount = 0;
    int cancelAppCount = 0;

    public int getCancelAppCount() {
        return cancelAppCount;
    }

    public int getFailedFileCount() {
        return failedFileCount;
    }

    public int getFailedModuleCount() {
        return failedModuleCount;
    }

    public int getInitModuleCount() {
        return initModuleCount;
    }

    public int getPauseAppCount() {
        return pauseAppCount;
    }

    public int getRestoringModuleCount() {
        return restoringModuleCount;
    }

    public int getSuccessModuleCount() {
        return successModuleCount;
    }

    public int getUninstallFileCount() {
        return uninstallFileCount;
    }

    public int getUninstallModuleCount() {
        return uninstallModuleCount;
    }

    public int getUnsupportFileCount() {
        return unsupportFileCount;
    }

    public int getUnsupportModuleCount() {
        return unsupportModuleCount;
    }

    /**
     * Adds to the existing totals instead of replacing them, so calling it twice on one instance
     * counts the list twice; a null list throws NullPointerException from the loop. Example:
     * statuses 0, 57 with fail count 3, and 99 give init 1, failed modules 1, pause 1, failed
     * files 3 and restoring 1, since 99 matches no case.
     */
    public GroupRecoverStatusBean parseData(List<RecoverBean> moduleData) {
        for (RecoverBean bean : moduleData) {
            switch (bean.getDetailStatus()) {
                case 0:
                    initModuleCount++;
                    break;
                case 51:
                    successModuleCount++;
                    break;
                case 57:
                    // 暂停
                    failedModuleCount++;
                    pauseAppCount++;
                    failedFileCount += bean.getFailCount();
                    break;
                case 58:
                    // 取消
                    failedModuleCount++;
                    cancelAppCount++;
                    failedFileCount += bean.getFailCount();
                    break;
                case 54:
                    // 卸载
                    uninstallModuleCount++;
                    uninstallFileCount += bean.getCount();
                    break;
                // These seven statuses share one branch and count only as failures, without
                // touching the pause or cancel counters.
                case 62:
                case 60:
                case 52:
                case 53:
                case 73:
                case 56:
                case 55:
                    failedModuleCount++;
                    failedFileCount += bean.getFailCount();
                    break;
                case 59:
                    unsupportModuleCount++;
                    unsupportFileCount += bean.getCount();
                    break;
                // Any status not listed above is counted as still restoring, so an unknown code
                // never lands in a failure counter.
                default:
                    restoringModuleCount++;
                    break;
            }
        }
        return this;
    }

    public void setCancelAppCount(int cancelAppCount) {
        this.cancelAppCount = cancelAppCount;
    }

    public void setFailedFileCount(int failedFileCount) {
        this.failedFileCount = failedFileCount;
    }

    public void setFailedModuleCount(int failedModuleCount) {
        this.failedModuleCount = failedModuleCount;
    }

    public void setInitModuleCount(int initModuleCount) {
        this.initModuleCount = initModuleCount;
    }

    public void setPauseAppCount(int pauseAppCount) {
        this.pauseAppCount = pauseAppCount;
    }

    public void setRestoringModuleCount(int restoringModuleCount) {
        this.restoringModuleCount = restoringModuleCount;
    }

    public void setSuccessModuleCount(int successModuleCount) {
        this.successModuleCount = successModuleCount;
    }

    public void setUninstallFileCount(int uninstallFileCount) {
        this.uninstallFileCount = uninstallFileCount;
    }

    public void setUninstallModuleCount(int uninstallModuleCount) {
        this.uninstallModuleCount = uninstallModuleCount;
    }
}

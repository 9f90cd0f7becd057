/*
 * Holds the app-list home screen's result LiveData and page source, along with static helpers that
 * turn counts and restore states into list data. buildAppListItem copies four Long totals from a
 * map into an AppGroup and wraps it in an AppListItem together with the per-state counts.
 * getStatusKey maps a RecoverBean's detail status to a counter key that is split by isInMarket,
 * and computeBackupStatus folds per-state counts into a single status code.
 */
package com.hihonor.hncloud.backup.backup.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;

import java.util.HashMap;

import unnamed.AppGroup;
import unnamed.AppListItem;
import unnamed.CommonUtils4;

public class BackupAppListHomeViewModel extends ViewModel {

    public final MutableLiveData resultLiveData = new MutableLiveData();

    public int pageSource;

    public static AppListItem buildAppListItem(HashMap resultMap, int nameRes, RecoverBean Bean, int groupType, long failCount, long pauseCount, long progressCount, long successCount, int recoverStatus) {
        // The row label is resolved from the string resource nameRes through the shared context.
        String string = CommonUtils4.context.getString(nameRes);
        // Each of the four keys must hold a Long, because a missing key unboxes null and throws
        // NullPointerException and a value of another type throws ClassCastException.
        long appAllCount = ((Long) resultMap.get("appAllCount"));
        long appAllSize = ((Long) resultMap.get("appAllSize"));
        long appSelectCount = ((Long) resultMap.get("appSelectCount"));
        long appSelectSize = ((Long) resultMap.get("appSelectSize"));
        AppGroup appGroup = new AppGroup();
        appGroup.selectCount = appSelectCount;
        appGroup.selectSize = appSelectSize;
        appGroup.allCount = appAllCount;
        appGroup.allSize = appAllSize;
        appGroup.recoverBean = Bean;
        appGroup.groupType = groupType;
        return new AppListItem(0, string, failCount, pauseCount, progressCount, successCount, recoverStatus, appGroup);
    }

    /**
     * Returns "init" for codes 54, 59 and 61 and for any code not listed. For example, code 53
     * with isInMarket false yields otherFailCount.
     */
    public static String getStatusKey(RecoverBean Bean) {
        String detailStatus = "init";
        switch (Bean.getDetailStatus()) {
            case 50: {
                if (Bean.isInMarket()) {
                    detailStatus = "marketRestoreingCount";
                } else {
                    detailStatus = "otherRestoreingCount";
                }
                break;
            }
            case 51: {
                if (Bean.isInMarket()) {
                    detailStatus = "marketSuccessCount";
                } else {
                    detailStatus = "otherSuccessCount";
                }
                break;
            }
            case 52:
            case 53:
            case 55:
            case 56:
            case 58:
            case 60:
            case 62:
            case 73: {
                if (Bean.isInMarket()) {
                    detailStatus = "marketFailCount";
                } else {
                    detailStatus = "otherFailCount";
                }
                break;
            }
            case 54:
            case 59:
            case 61: {
                break;
            }
            case 57:
            // Code 4 shares the pause key with 57.
            case 4: {
                if (Bean.isInMarket()) {
                    detailStatus = "marketPauseCount";
                } else {
                    detailStatus = "otherPauseCount";
                }
                break;
            }
            default: {
            }
        }
        return detailStatus;
    }

    /**
     * Checks run in priority order. Any in-progress item gives 50, and otherwise, only when
     * failed, paused and succeeded add up to total, pause outranks failure, which outranks
     * success. For example, total 5, failed 1, paused 0 and succeeded 4 gives 52, while total 5
     * with only 3 accounted for stays 0.
     */
    public static int computeBackupStatus(long total, long failed, long paused, long inProgress, long succeeded) {
        int status = 0;
        if (inProgress > 0) {
            status = 50;
        } else if (total == failed + paused + succeeded) {
            if (paused > 0) {
                status = 57;
            } else if (failed > 0) {
                status = 52;
            } else if (succeeded == total) {
                status = 51;
            }
        }
        return status;
    }
}

/*
 * Starts operation-slot loading and keeps the records of popup shows. requestOperation fixes the
 * styles to banner and alert, then passes them with the position to getOperation, which submits an
 * OperationLoadTask holding this view model to TaskManager. The static helpers stand on their own:
 * saveAlertShowRecord raises per-position and global counters in the SpUtils stores, and the other
 * two turn times and interval text into minutes and hours.
 */
package com.hihonor.hncloud.operation.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.base.eventbus.SingleLiveData;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.operation.bean.AlertInfo;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BigIntMath;
import unnamed.ContextHolder;
import unnamed.OperationLoadTask;
import unnamed.LogUtils;
import unnamed.ShareCloudTools;
import unnamed.CommonUtils2;
import unnamed.SpUtils;

public class OperationViewModel extends ViewModel {
    public static boolean operationFlag;

    public static final List supportedGotoTypes = Arrays.asList("app", "webView", "marketingWebView", "browser", "deeplink");

    public static final List supportedViewTypes = Arrays.asList("/home/HnCloudMainActivity", "/backup/BackupRecordHomeActivity", "/space/ManageCloudDataActivity", "/vip/UpgradeCloudStorageActivity");

    public final MutableLiveData operationLiveData = new MutableLiveData<>();

    public final SingleLiveData eventLiveData = new SingleLiveData<>();

    /**
     * Returns true only for the two auth timing strings; a null timing gives false, because equals
     * is called on the literal.
     */
    public static boolean isAuthAction(String timing) {
        return "firstVisitAppOfAuth".equals(timing) || "manyTimesVisitAppOfAuth".equals(timing);
    }

    /**
     * Truncates toward zero, so a timestamp 90 seconds ago gives 1 and a timestamp in the future
     * gives a negative value.
     */
    public static long getMinutesDifference(long timestamp) {
        Instant now = Instant.now();
        Duration between = Duration.between(Instant.ofEpochMilli(timestamp), now);
        ShareCloudTools.info("OperationViewModel", "hoursDifference timestamp: " + timestamp + ", toMinutes: " + between.toMinutes());
        return between.toMinutes();
    }

    /**
     * 记录弹框的展示：位置 Id、最近展示时间和展示次数
     */
    public static void saveAlertShowRecord(AlertInfo alertInfo) {
        String position = alertInfo.getPosition();
        String id = alertInfo.getId();
        // Only the first trigger timing decides the branch; the trigger config must be set and its
        // timing list non-empty, or this throws before anything is written.
        if (isAuthAction(alertInfo.getTriggerConf().getTriggerTiming().get(0).getValue())) {
            LogUtils.logJoined("setCurrentPositionId position: ", position, ", positionId: ", id, "ActiveAuthSpUtil");
            // Auth keys go through CommonUtils2.getAccountSpKey(position), while dialog keys use the raw
            // position, so the two stores keep separate counts.
            SpUtils.putString(ContextHolder.appContext, "active_auth", CommonUtils2.getAccountSpKey(position) + "_id", id);
            long currentTimeMillis = System.currentTimeMillis();
            ShareCloudTools.warn("ActiveAuthSpUtil", "setCurrentPositionLatestShowTime position: " + position + ", time: " + currentTimeMillis);
            SpUtils.putLong(currentTimeMillis, ContextHolder.appContext, "active_auth", CommonUtils2.getAccountSpKey(position) + "_latest_show_time");
            // Reads the stored count and adds one; with no stored count the default 0 makes the
            // first show count 1.
            int count = SpUtils.getInt(ContextHolder.appContext, 0, "active_auth", CommonUtils2.getAccountSpKey(position) + "_total_count") + 1;
            LogUtils.logWithCount("setCurrentPositionTotalCount position: ", count, position, ", count: ", "ActiveAuthSpUtil");
            SpUtils.putInt(ContextHolder.appContext, count, "active_auth", CommonUtils2.getAccountSpKey(position) + "_total_count");
        } else {
            BigIntMath.setCurrentPositionId(position, id);
            BigIntMath.setCurrentPositionLatestShowTime(System.currentTimeMillis(), position);
            // Reads the previous count from the active_dialog store under the position plus
            // _total_count, then passes the incremented value on.
            BigIntMath.setCurrentPositionTotalCount(SpUtils.getInt(ContextHolder.appContext, 0, "active_dialog", position + "_total_count") + 1, position);
        }
        // Runs for both branches, so this global counter counts every recorded popup show, auth or
        // not.
        int totalCount = SpUtils.getInt(ContextHolder.appContext, 0, "active_dialog", "active_dialog_total_count") + 1;
        SpUtils.putInt(ContextHolder.appContext, totalCount, "active_dialog", "active_dialog_total_count");
        // A value of -1 means no start time is stored yet, so the start time is set once, at the
        // first recorded show, and later shows leave it unchanged.
        if (SpUtils.getLong(-1L, ContextHolder.appContext, "active_dialog", "active_dialog_start_time") == -1) {
            BigIntMath.setActiveDialogStartTime(System.currentTimeMillis());
        }
    }

    /**
     * 以 D 结尾的值按天换算为小时，否则按小时解析
     */
    public static long parseToHours(String interval) {
        String value = LogUtils.substringTrimEnd(1, 0, interval);
        // Days are multiplied by 24, so a value of 3 with an interval ending in D gives 72.
        // Without D the value goes through Integer.parseInt and must fit in an int. Any
        // non-numeric value throws NumberFormatException.
        long hours = interval.endsWith("D") ? Long.parseLong(value) * 24 : Integer.parseInt(value);
        ShareCloudTools.info("OperationViewModel", "parseToHours value: " + value + ", hours: " + hours);
        return hours;
    }

    public final void requestOperation(String position) {
        ArrayList styles = new ArrayList();
        styles.add("banner");
        styles.add("alert");
        getOperation(position, styles);
    }

    public final void getOperation(String position, ArrayList styles) {
        ShareCloudTools.warn("OperationViewModel", "getOperation position: " + position + " style:" + styles);
        // An empty style list ends the call here, so no task is submitted.
        if (styles.isEmpty()) {
            return;
        }
        TaskManager.INSTANCE.submitTask(new OperationLoadTask(this, styles, position), false);
    }
}

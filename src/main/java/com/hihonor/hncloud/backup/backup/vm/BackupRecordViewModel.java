/*
 * Holds LiveData state and one-shot events for UI observers, plus the auto-backup frequency
 * choices, built at construction from CommonUtils4.context strings, and a fixed category order
 * map. The constructor attaches a BackupChangeObserver, built with a main-looper Handler, to the
 * sync task holder of BackupTaskManager, and onCleared detaches that same observer.
 * showUpgradeVipDialog configures and shows the upgrade dialog, records the page view and fills
 * trackParams.
 */
package com.hihonor.hncloud.backup.backup.vm;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.eventbus.SingleLiveData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BackupChangeObserver;
import unnamed.BackupFrequencyBean;
import unnamed.BackupTaskRepository;
import unnamed.CommonUtils4;
import unnamed.DialogActionListener2;
import unnamed.DialogHelper;
import unnamed.DismissListener;
import unnamed.MultiCallbackHandler;
import unnamed.MultiRoleHandler;
import unnamed.PageTracker;
import unnamed.ShareCloudTools;
import unnamed.StringUtils2;
import unnamed.DialogCreator;

public class BackupRecordViewModel extends ViewModel {
    private static final String TAG = "BackupRecordViewModel";

    public final MutableLiveData<unnamed.BackupDeviceStatus> loadState = new MutableLiveData<>();

    public UpgradeBean upgradeInfo;

    public String backupId;

    public final MutableLiveData<List> tipText = new MutableLiveData<>();

    public final MutableLiveData<com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo> dialogState = new MutableLiveData<>();

    public final MutableLiveData<UpgradeBean> errorMessage = new MutableLiveData<>();

    public boolean isUpgrading = false;

    public final SingleLiveData<Integer> navigateEvent = new SingleLiveData<>();

    public final SingleLiveData<String> toastEvent = new SingleLiveData<>();

    public final BackupChangeObserver taskObserver;

    public final MutableLiveData<Integer> backupStatus = new MutableLiveData<>();

    // 备份频率列表
    public final List<BackupFrequencyBean> frequencyOptions = Arrays.asList(
            new BackupFrequencyBean(0, 0, 0,
                    CommonUtils4.context.getString(R.string.backup_auto_high_frequency_title)),
            new BackupFrequencyBean(1, 1, 10, CommonUtils4.context
                    .getString(R.string.auto_backup_frequency_tip_days, "1")),
            new BackupFrequencyBean(1, 3, 10, CommonUtils4.context
                    .getString(R.string.auto_backup_frequency_tip_days, "3")),
            new BackupFrequencyBean(1, 5, 10, CommonUtils4.context
                    .getString(R.string.auto_backup_frequency_tip_days, "5")),
            new BackupFrequencyBean(0, 0, 0,
                    CommonUtils4.context.getString(R.string.backup_auto_default_frequency_title)),
            new BackupFrequencyBean(1, 7, 0,
                    CommonUtils4.context.getString(R.string.auto_backup_frequency_tip_days, "7")));

    public final MutableLiveData<android.util.Pair> vipState = new MutableLiveData<>();

    public final MultiRoleHandler trackParams = new MultiRoleHandler(18);

    public final MutableLiveData<Long> storageState = new MutableLiveData<>();

    // 选定的备份频率
    public BackupFrequencyBean selectedFrequency;

    public boolean isRefreshing = false;

    public boolean isSyncing = false;

    // 应用 -> 展示顺序映射表
    public final Map<String, Integer> categoryOrder = new HashMap<String, Integer>() {
        {
            // Values run from 0 to 7 in the order of insertion; an id that is not listed has no
            // entry, so a caller reading it needs its own default.
            put("com.tencent.mm", 0); // 微信默认靠前展示
            put("recorder", 1); //录制靠前
            put("contact", 2); // 联系人靠前
            put("message", 3); // 短信靠前
            put("calendar", 4);
            put("calllog", 5); // 通话记录靠前
            put("appListLanucher", 6); // 应用列表靠前
            put("systemData", 7); // 系统数据靠后
        }
    };

    /**
     * One instance is created per view model and reused as the dismiss listener of each upgrade
     * dialog this class shows.
     */
    public final DismissListener dismissListener = new DismissListener(this, 2);

    /**
     * The Handler is bound to the main Looper whichever thread creates the view model; the
     * observer stays registered until onCleared.
     */
    public BackupRecordViewModel() {
        ShareCloudTools.logInfo(TAG, "init");
        taskObserver =
                new BackupChangeObserver(this, new Handler(Looper.getMainLooper()), 1);
        BackupTaskRepository backupTaskCenter =
                BackupTaskManager.getInstance().syncTaskHolder;
        backupTaskCenter.addObserver(taskObserver);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        ShareCloudTools.logInfo(TAG, "onCleared");
        BackupChangeObserver taskObserver = this.taskObserver;
        if (taskObserver != null) {
            // Removes the same instance added in the constructor, so the task holder stops holding
            // this view model through the observer.
            BackupTaskManager.getInstance().syncTaskHolder.removeObserver(taskObserver);
        }
    }

    /**
     * Sets the dialog's title, message and button texts from the activity's resources, makes it
     * cancelable and shows it, then records the page view and attaches the item, dismiss-action
     * and dismiss listeners. maxTotal goes to the dismiss-action listener and is also recorded in
     * trackParams as vip_level next to type 7.
     */
    public final void showUpgradeVipDialog(FragmentActivity activity, int maxTotal) {
        DialogHelper qd =
                DialogCreator.create("DialogUtils", "showUpgradeVipTipsDialog");
        qd.title = activity.getString(R.string.vip_upgrade_cloud_title);
        qd.message = activity.getString(R.string.vip_upgrade_cloud_content);
        qd.positiveText = activity.getString(R.string.backup_upgrade_now);
        qd.negativeText = activity.getString(R.string.backup_neg_button_content);
        qd.cancelable = true;
        qd.showDialog(activity, 33948078);
        PageTracker.trackPage("CloudBackupPage", "UpgradeCloudStorageDialog", "");

        qd.itemListenerHolder = new MultiCallbackHandler(18);
        qd.dismissListenerHolder =
                new DialogActionListener2(BackupRecordViewModel.this, activity, maxTotal, 1);
        qd.setOnDismissListener(dismissListener);
        trackParams.putInt2("type", 7);
        trackParams.putInt2("vip_level", maxTotal);
    }

    public boolean recordsRequested;
    /** The user's level info, queried once by the auto-backup switch task. */
    public UpgradeBean userLevelInfo;

    public boolean isObserving;
}

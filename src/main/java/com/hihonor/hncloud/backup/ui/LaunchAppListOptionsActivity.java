/*
 * Lets the user pick which child entries of one restore group to restore, and keeps that group's
 * selected count and total size in step with each pick. initData reads the group's position from
 * the intent, copies that group's children out of RecoverManager's shared recoverBeans list and
 * shows them in a RecyclerView. A tap on a child goes to onItemClick. The special "applist" child
 * opens ThirdAppOptionsActivity through the launcher registered in setListener, and that screen's
 * result calls dealActivityResult. Any other child is toggled, and RecoverManager's launcher bean
 * is updated to match.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecoverAppAdapter;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.LogUtil2;
import unnamed.AppLogger;
import unnamed.CollectionUtils;
import unnamed.CountLogUtils;
import unnamed.RecoverManager;
import unnamed.ReportHelper;

public class LaunchAppListOptionsActivity extends BackupBaseActivity {
    public RecoverAppAdapter adapter;
    public RecyclerView recyclerView;
    public String appName;
    public String backupId;
    public ActivityResultLauncher launcher;

    /**
     * Holds the children of the selected group, copied in initData. The adapter is built over this
     * list, and dealActivityResult uses its size as the upper bound for the row it refreshes.
     */
    public final ArrayList childRestoreBeans = new ArrayList();
    /**
     * Comes from the "start_activity_item" extra (default 0). It is given to the adapter and
     * passed on unchanged to ThirdAppOptionsActivity.
     */
    public int startItem;

    /**
     * Handles a tap on a row. It first looks up the RecoverBean at the position and does nothing
     * if there is none. Otherwise it either opens the nested app list or flips the item's check
     * state and adjusts the launcher aggregate's count and size by one item. A click event is
     * reported afterwards on both of those paths.
     */
    public static void onItemClick(LaunchAppListOptionsActivity activity, int position) {
        RecoverBean item = (RecoverBean) activity.adapter.getItem(position);
        AppLogger.info(activity.TAG, "item: " + item);
        if (item == null) {
            return;
        }
        // Passes the tapped position, startItem and backupId forward. The nested screen's result
        // does not come back here; it arrives in dealActivityResult through the launcher callback.
        if ("applist".equals(item.getAppId())) {
            AppLogger.info(activity.TAG, "jumpToThirdAppOptionsActivity");
            Intent intent = new Intent(activity.mContext, ThirdAppOptionsActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("start_activity_item", activity.startItem);
            intent.putExtra("backupId", activity.backupId);
            activity.launcher.launch(intent);
        } else {
            // The previous state is captured before flipping, because the count and size updates
            // below depend on whether this tap selected or deselected the item.
            boolean wasChecked = item.isCheck();
            item.setCheck(!wasChecked);
            activity.adapter.notifyItemChanged(position);
            AppLogger.info(activity.TAG, "setOnItemClickListener is click. isChecked : " + item.isCheck());
            // When no launcher aggregate exists, only the item itself is toggled and no total
            // changes.
            RecoverBean launcherBean = RecoverManager.getInstance().findLauncherBean();
            if (launcherBean != null) {
                int count = launcherBean.getCount();
                int currentCount;
                // For example, with a count of 2, checking an item gives 3 and unchecking one
                // gives 1.
                if (!wasChecked) {
                    currentCount = count + 1;
                } else {
                    currentCount = count - 1;
                }
                CountLogUtils.logCountChange(count, currentCount, "selectAppListLanucherCount=", ", currentCount=", activity.TAG);
                launcherBean.setCount(currentCount);
                long newSize = 0L;
                // Once the last selected child is cleared, the aggregate is forced to size 0 and
                // unchecked, whatever size it held before.
                if (currentCount == 0) {
                    AppLogger.info(activity.TAG, "updateAppListLanucherIsCheck, AppListLanucherRecoverBean.count == 0.");
                    launcherBean.setSize(0L);
                    launcherBean.setCheck(false);
                } else {
                    launcherBean.setCheck(true);
                    long size = launcherBean.getSize();
                    // For example, with an aggregate size of 500 and an item size of 120, checking
                    // gives 620 and unchecking gives 380. If the item were 600, the difference
                    // would be negative, so newSize stays 0.
                    if (!wasChecked) {
                        newSize = item.getSize() + size;
                    } else if (size - item.getSize() >= 0L) {
                        newSize = size - item.getSize();
                    }
                    launcherBean.setSize(newSize);
                    AppLogger.info(activity.TAG,
                            "updateAppListLanucherIsCheck, appListLanucherRecoverBean.currentCount: " + currentCount
                            + "AppListLanucherRecoverBean.size" + size);
                }
            } else {
                AppLogger.info(activity.TAG, "updateAppListLanucherIsCheck, appListLanucherRecoverBean is null.");
            }
        }
        // Reached by both the "applist" path and the toggle path, but not when the tapped position
        // had no item.
        LinkedHashMap map = ErrorLogger.newParamMap("backupId", activity.backupId);
        LogUtil2.putEvent("timestamp", "eventName", "RestoreSystemSetPage_Applist_Click", map);
        LogUtil2.putPage("pageName", "RestoreSystemSetPage", "source", map);
        ReportHelper.report("880703090001", map);
    }

    /**
     * Redraws only the row that RecoverManager reports as last changed. A value of -1, or an index
     * at or past the child list's size, redraws nothing. The adapter can still be null here if
     * initData returned early.
     */
    public static void dealActivityResult(LaunchAppListOptionsActivity activity) {
        AppLogger.info(activity.TAG, "dealActivityResult");
        if (activity.adapter != null) {
            int changedIndex = RecoverManager.getInstance().getLastChangedIndex();
            if (changedIndex != -1 && changedIndex < activity.childRestoreBeans.size()) {
                activity.adapter.notifyItemChanged(changedIndex);
            }
        }
    }

    @Override
    public final View addLandscapeContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_sys_option, null, false);
        this.mContentAddView = inflate;
        return inflate;
    }

    @Override
    public final View addPortraitContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_sys_option, null, false);
        this.mContentAddView = inflate;
        return inflate;
    }

    @Override
    public final int getScrollViewId() {
        return R.id.hwscrollview;
    }

    @Override
    public final String getTitleText() {
        return this.appName;
    }

    /**
     * Selects a group from RecoverManager.recoverBeans using the "index" extra (default 0), and
     * treats a null list as empty. On an empty list, or when index is at least the size (for
     * example index 3 with size 3), it logs and returns. In that case no adapter or click listener
     * is set up.
     */
    @Override
    public final void initData() {
        List arrayList;
        SafeIntent safeIntent = new SafeIntent(getIntent());
        this.startItem = safeIntent.getIntExtra("start_activity_item", 0);
        this.backupId = safeIntent.getStringExtra("backupId");
        safeIntent.getBooleanExtra("is_round_half_for_used", false);
        int intExtra = safeIntent.getIntExtra("index", 0);
        List list = RecoverManager.getInstance().recoverBeans;
        if (list == null) {
            arrayList = new ArrayList();
        } else {
            arrayList = list;
        }
        if (CollectionUtils.isEmpty(arrayList)) {
            AppLogger.warn(TAG, "initData recoverAppList is null", null);
            return;
        }
        if (intExtra >= arrayList.size()) {
            AppLogger.error(TAG, new StringBuilder("initData index error, index = ").append(intExtra).append(", recoverAppList size = ").append(arrayList.size()).toString(), null);
            return;
        }
        RecoverBean recoverBean = (RecoverBean) arrayList.get(intExtra);
        // The list is cleared before the copy so that running this again does not duplicate rows.
        ArrayList arrayList2 = this.childRestoreBeans;
        arrayList2.clear();
        arrayList2.addAll(recoverBean.getChildRestoreBeans());
        this.adapter = new RecoverAppAdapter(arrayList2, this.startItem);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.appName = recoverBean.getAppName();
        this.hwToolbar.setTitle(recoverBean.getAppName());
        this.adapter.setOnItemClickListener(position -> onItemClick(this, position));
    }

    @Override
    public final void initView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_app);
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(this.appName);
    }

    @Override
    public final void setListener() {
        // Registers the launcher only once. AndroidX requires registerForActivityResult to be
        // called before the activity reaches STARTED. The result's contents are ignored; the
        // callback only refreshes the changed row.
        if (this.launcher == null) {
            this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> dealActivityResult(this));
        }
    }
}

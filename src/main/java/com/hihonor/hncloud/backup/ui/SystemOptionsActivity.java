/*
 * Lets the user pick which system-data items of one restore group to restore, and keeps a
 * "systemData" aggregate's selected count and total size in step. initData reads the group's
 * position from the intent, copies that group's children out of RecoverManager's shared
 * recoverBeans list and shows them in a RecyclerView. Each tap goes to onItemClick. That method
 * flips the child's check state, then finds the "systemData" entry in the same shared list and
 * adds or removes the child's count and size from it.
 */
package com.hihonor.hncloud.backup.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecoverAppAdapter;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AnalyticsHelper;
import unnamed.AppLogger;
import unnamed.CollectionUtils;
import unnamed.CountLogUtils;
import unnamed.ItemClickListener;
import unnamed.PageTracker;
import unnamed.RecoverManager;

public class SystemOptionsActivity extends BackupBaseActivity {
    public RecoverAppAdapter adapter;
    public String appName;
    public RecyclerView recyclerView;
    public int startItem;

    /**
     * Holds the children of the selected group, refilled in initData, and is the list the adapter
     * is built over.
     */
    public final ArrayList childRestoreBeans = new ArrayList();

    /**
     * Toggles the tapped child and updates the "systemData" aggregate by one item. If the position
     * has no item, nothing happens. The previous check state is captured before flipping, because
     * the count and size adjustments depend on it.
     */
    public static void onItemClick(SystemOptionsActivity activity, int position) {
        RecoverBean item = (RecoverBean) activity.adapter.getItem(position);
        AppLogger.info(activity.TAG, "item: " + item);
        if (item == null) {
            return;
        }
        boolean wasChecked = item.isCheck();
        item.setCheck(!wasChecked);
        activity.adapter.notifyItemChanged(position);
        AppLogger.info(activity.TAG, "setOnItemClickListener is click. isChecked : " + item.isCheck());
        // Find the parent entry that aggregates all system data items
        RecoverBean systemDataBean = null;
        // Scans the shared list in order and keeps the first entry whose appId equals
        // "systemData".
        Iterator iterator = RecoverManager.getInstance().recoverBeans.iterator();
        while (iterator.hasNext()) {
            RecoverBean candidate = (RecoverBean) iterator.next();
            if (TextUtils.equals(candidate.getAppId(), "systemData")) {
                systemDataBean = candidate;
                break;
            }
        }
        // With no aggregate entry, the child stays toggled and its row is redrawn, but no total
        // changes.
        if (systemDataBean == null) {
            AppLogger.info(activity.TAG, "updateSystemDataIsCheck, systemDataRecoverBean is null.");
            return;
        }
        int count = systemDataBean.getCount();
        int currentCount;
        // For example, a count of 4 becomes 5 when checking and 3 when unchecking.
        if (!wasChecked) {
            currentCount = count + 1;
        } else {
            currentCount = count - 1;
        }
        CountLogUtils.logCountChange(count, currentCount, "selectSystemDataCount=", ", currentCount=", activity.TAG);
        systemDataBean.setCount(currentCount);
        long newSize = 0L;
        // When the count reaches 0, the aggregate is reset to size 0 and unchecked. This early
        // return also skips the size log at the end.
        if (currentCount == 0) {
            AppLogger.info(activity.TAG, "updateSystemDataIsCheck, systemDataRecoverBean.count == 0.");
            systemDataBean.setSize(0L);
            systemDataBean.setCheck(false);
            return;
        }
        systemDataBean.setCheck(true);
        long size = systemDataBean.getSize();
        // For example, with an aggregate size of 1000 and an item size of 300, checking gives 1300
        // and unchecking gives 700. If the item size exceeded 1000, newSize would stay 0.
        if (!wasChecked) {
            newSize = item.getSize() + size;
        } else if (size - item.getSize() >= 0L) {
            newSize = size - item.getSize();
        }
        systemDataBean.setSize(newSize);
        AppLogger.info(activity.TAG,
                "updateSystemDataIsCheck, systemDataRecoverBean.currentCount: " + currentCount
                + "systemDataRecoverBean.size" + size);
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
     * Reads "start_activity_item" and "index" (both defaulting to 0) and selects the group from
     * RecoverManager.recoverBeans, treating a null list as empty. An empty list, or an index at or
     * past its size, is logged and leaves the adapter unset. Otherwise the children are copied in,
     * the adapter is built, and the title and click handler are set.
     */
    @Override
    public final void initData() {
        List arrayList;
        SafeIntent safeIntent = new SafeIntent(getIntent());
        this.startItem = safeIntent.getIntExtra("start_activity_item", 0);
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
        // Reports the page view with the "backupId" extra read straight from the raw intent.
        PageTracker.reportPageShow("RestoreSystemSetPage", getIntent().getStringExtra("backupId"));
        setTitle(this.appName);
    }

    /**
     * No listeners are attached here; the only click handler is set at the end of initData.
     */
    @Override
    public final void setListener() {
    }
}

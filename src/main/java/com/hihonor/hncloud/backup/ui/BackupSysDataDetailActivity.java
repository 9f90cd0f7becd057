/*
 * Shows the backup items of one category (system data, or the other category when the
 * "detail_index_key" extra is anything else) in a list, with a subheader counting the chosen
 * items. The extra read in getIntentDate sets mDetailAllType, which then picks the title, the
 * loaded flag and which count method runs, so it must be read before those steps. The view model's
 * live data drive the screen: status updates redraw the adapter and recount, size updates patch
 * items, and result updates are stored on the adapter. Pressing back hands the launching intent
 * back with RESULT_OK.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.BackupSysDataAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupSysDataDetailViewModel;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;

import java.util.List;
import java.util.stream.Collectors;

import unnamed.AppLogger;
import unnamed.AppItemUiModel;
import unnamed.DispatchPredicate;
import unnamed.FixedScrollLayoutManager;

public class BackupSysDataDetailActivity extends BackupBaseActivity {
    public static final int ZERO = 0;
    private static final String TAG = "BackupSysDataDetailActivity";
    public RecyclerView mBackupSysMediaRecyclerView;
    public BackupSysDataAdapter mAdapter;
    public String mDetailAllType = "";
    public String mTitle;
    public BackupSysDataDetailViewModel mViewModel;
    public View mHeaderView;
    public TextView mHeaderTitleLeft;
    public View mSubheaderActionRightContainer;
    public int mTotalCount = 8;

    public static void refreshBackupedCount(BackupSysDataDetailActivity activity) {
        List systemDataList = activity.mViewModel.statusLiveData.getValue();
        // If the list is empty nothing changes, so mTotalCount keeps its previous value, which
        // starts at 8.
        if (!systemDataList.isEmpty()) {
            activity.mTotalCount = systemDataList.size();
            List checkedList = (List) systemDataList.stream().filter(new DispatchPredicate(5))
                    .collect(Collectors.toList());
            // The plural count is the number of checked entries, e.g. 5 checked entries gives 5.
            int checkedCount = checkedList.size();
            // The second format argument is the size of the view model's detail list, not
            // mTotalCount, so the total shown can differ from the number of status entries.
            activity.mHeaderTitleLeft.setText(activity.getResources().getQuantityString(
                    R.plurals.backup_backuped_count, checkedCount,
                    checkedCount,
                    activity.mViewModel.getDetailList().size()));
        }
    }

    public static void refreshSelectedCount(BackupSysDataDetailActivity activity) {
        List appList = activity.mViewModel.statusLiveData.getValue();
        if (!appList.isEmpty()) {
            activity.mTotalCount = appList.size();
            // An item counts only when its state is 3 and it has at least one child; for example,
            // four items where two meet both tests give a count of 2 out of 4.
            List checkedAppList = (List) appList.stream()
                    .filter(item -> ((AppItemUiModel) item).state == 3 && ((AppItemUiModel) item).childCount > 0).collect(Collectors.toList());
            activity.mHeaderTitleLeft.setText(activity.getResources().getQuantityString(
                    R.plurals.backup_backuped_count, checkedAppList.size(),
                    checkedAppList.size(), activity.mTotalCount));
        }
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final View addPortraitContentView() {
        mContentAddView = getLayoutInflater()
                .inflate(R.layout.actvity_backup_sys_data_detail, null, false);
        return mContentAddView;
    }

    @Override
    public final View addLandscapeContentView() {
        mContentAddView = getLayoutInflater()
                .inflate(R.layout.actvity_backup_sys_data_detail, null, false);
        return mContentAddView;
    }

    @Override
    public final int getScrollViewId() {
        return R.id.hwscrollview;
    }

    @Override
    public final void getIntentDate() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is missing, and TextUtils.equals treats
            // null as unequal to "systemData", so such a launch falls into the non-system branch
            // everywhere.
            mDetailAllType = intent.getStringExtra("detail_index_key");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getTitleText());
    }

    @Override
    public final String getTitleText() {
        // Also caches the chosen title in mTitle as well as returning it.
        if (TextUtils.equals("systemData", mDetailAllType)) {
            mTitle = this.getString(R.string.backup_system_data);
        } else {
            mTitle = this.getString(R.string.str_cbk_applanucher_data_name);
        }
        return mTitle;
    }

    @Override
    public final void initView() {
        mHeaderView = findViewById(R.id.hwsubheader_title);
        mHeaderTitleLeft = findViewById(R.id.hwsubheader_title_left);
        mSubheaderActionRightContainer = findViewById(R.id.hwsubheader_action_right_container);
        // The subheader blends into the blurred background and its right-hand action area is
        // hidden, leaving only the left count text.
        mHeaderView.setBackgroundColor(Color.TRANSPARENT);
        mSubheaderActionRightContainer.setVisibility(View.GONE);

        mBackupSysMediaRecyclerView = findViewById(R.id.rl_backup_sys_data);
        mAdapter = new BackupSysDataAdapter();
        mBackupSysMediaRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BackupSysDataDetailActivity.this);
        mBackupSysMediaRecyclerView.setLayoutManager(linearLayoutManager);
        mBackupSysMediaRecyclerView.setLayoutManager(new FixedScrollLayoutManager(BackupSysDataDetailActivity.this, 2));
    }

    @Override
    public final void onBackPressed() {
        AppLogger.log(TAG, "onBackPressed");
        AppLogger.log(TAG, "back to BackupManualActivity");
        // Hands back the same intent that launched the screen, so the caller gets its own extras
        // back with RESULT_OK.
        this.setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public final void setListener() {
    }

    @Override
    public final void initViewModel() {
        mViewModel = new ViewModelProvider(BackupSysDataDetailActivity.this)
                .get(BackupSysDataDetailViewModel.class);
        // The loaded flag is true only for the system data category.
        mViewModel.loaded = TextUtils.equals(mDetailAllType, "systemData");
        // query the backup data only once per view model
        if (!mViewModel.isRegistered) {
            mViewModel.taskManager.addObserver(mViewModel.syncObserver);
            // ViewModelProvider keeps the view model across activity re-creation, so the flag
            // stops syncObserver from being added to the task manager a second time.
            mViewModel.isRegistered = true;
        }
        // Each status update redraws the whole list before the header count is recomputed from the
        // same live data.
        mViewModel.statusLiveData.observe(this, state -> {
            mAdapter.notifyDataSetChanged(state);
            if (TextUtils.equals(mDetailAllType, "systemData")) {
                refreshBackupedCount(this);
            } else {
                refreshSelectedCount(this);
            }
        });
        mViewModel.sizeLiveData.observe(this, state -> mAdapter
                .updateSysDataItem(state));
        // Only stores the latest result on the adapter. Nothing here triggers a redraw, so it
        // shows up the next time the list rebinds.
        mViewModel.resultLiveData.observe(this, state -> mAdapter
                .taskState = state);
    }
}

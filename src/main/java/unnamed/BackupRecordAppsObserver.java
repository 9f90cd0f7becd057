/*
 * Observer for the backup record apps screen, selected by kind: 0 builds the third-party app list
 * once data has loaded, 1 refreshes check states after a change, and any other kind redraws one
 * app row by index. Kinds 0 and 1 read the recoverBeans list held by the activity's view model
 * rather than the emitted value; the last kind uses the emitted value only as the row index into
 * that list.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.BackupRecordAppsActivity;
import com.hihonor.hncloud.backup.ui.vm.ThirdAppOptionsViewModel;
import com.hihonor.uikit.hwalphaindexerlistview.widget.HwQuickIndexController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class BackupRecordAppsObserver implements Observer {
    public final int kind;
    public final BackupRecordAppsActivity activity;

    public BackupRecordAppsObserver(BackupRecordAppsActivity backupRecordAppsActivity, int i) {
        this.kind = i;
        this.activity = backupRecordAppsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BackupRecordAppsActivity backupRecordAppsActivity = this.activity;
                int i = BackupRecordAppsActivity.DEFAULT_MODULE_INDEX;
                ArrayList<RecoverBean> arrayList = backupRecordAppsActivity.getViewModel().recoverBeans;
                // The adapter, indexer and listeners are set up only for a non-empty list; with no
                // apps the steps after this block still run, so loading ends the same way.
                if (arrayList != null && !arrayList.isEmpty()) {
                    // One map per app holding its alpha key, in the same order as the beans, which
                    // the adapter receives alongside them.
                    ArrayList arrayList2 = new ArrayList();
                    Iterator<RecoverBean> it = arrayList.iterator();
                    while (it.hasNext()) {
                        RecoverBean next = it.next();
                        HashMap hashMap = new HashMap();
                        hashMap.put("alpha", next.getAlpha());
                        arrayList2.add(hashMap);
                    }
                    // A new adapter replaces any earlier one each time this branch runs.
                    backupRecordAppsActivity.thirdAppAdapter = new RecoverThirdAppAdapter(backupRecordAppsActivity, arrayList, arrayList2, backupRecordAppsActivity.pageSource);
                    backupRecordAppsActivity.thirdAppAdapter.setOnItemClickListener(new SwitchingCallback(backupRecordAppsActivity, 7));
                    ListView listView = backupRecordAppsActivity.lvThirdApp;
                    // Without the list view the adapter is created but not attached, and the
                    // indexer, scroll listener and posted task are skipped.
                    if (listView != null) {
                        listView.setAdapter(backupRecordAppsActivity.thirdAppAdapter);
                        backupRecordAppsActivity.rvLetter.buildIndexer(ScreenLayoutUtils.getIndexerAlphabet(backupRecordAppsActivity), false);
                        new HwQuickIndexController(backupRecordAppsActivity.lvThirdApp, backupRecordAppsActivity.rvLetter).setOnListen();
                        backupRecordAppsActivity.lvThirdApp.setOnScrollListener(new ScrollListener(backupRecordAppsActivity, arrayList));
                        // Posted to the list view's message queue, so the task runs after this
                        // callback returns rather than inline.
                        backupRecordAppsActivity.lvThirdApp.post(new TaskRunnable(4, backupRecordAppsActivity, arrayList));
                    }
                    // Only pageSource 2 attaches a click handler to the select-all box.
                    if (backupRecordAppsActivity.pageSource == 2) {
                        backupRecordAppsActivity.cbAllSelect.setOnClickListener(new ClickDispatcher2(backupRecordAppsActivity, 6));
                    }
                }
                // The select-all box follows the view model's all-checked state each time this
                // branch runs, even for an empty list.
                CompoundButton compoundButton = backupRecordAppsActivity.cbAllSelect;
                if (compoundButton != null) {
                    compoundButton.setChecked(backupRecordAppsActivity.getViewModel().isAllChecked());
                }
                // 0 and 8 are View.VISIBLE and View.GONE: the list and the letter index appear and
                // the loading view is removed.
                backupRecordAppsActivity.mCvThirdApp.setVisibility(0);
                backupRecordAppsActivity.rvLetter.setVisibility(0);
                backupRecordAppsActivity.mLoadingView.setVisibility(8);
                return;
            case 1:
                BackupRecordAppsActivity backupRecordAppsActivity2 = this.activity;
                // Does nothing until kind 0 has built the adapter.
                if (backupRecordAppsActivity2.thirdAppAdapter != null) {
                    backupRecordAppsActivity2.refreshCheckStates();
                    BackupRecordAppsActivity backupRecordAppsActivity3 = this.activity;
                    // The icon download check runs only when mCurrentScrollPosition is 0.
                    if (backupRecordAppsActivity3.mCurrentScrollPosition == 0) {
                        backupRecordAppsActivity3.checkAppIconDownload("update_all_check", backupRecordAppsActivity3.getViewModel().recoverBeans);
                        return;
                    }
                    return;
                }
                return;
            default:
                Integer num = (Integer) obj;
                if (num != null) {
                    BackupRecordAppsActivity backupRecordAppsActivity4 = this.activity;
                    int intValue = num.intValue();
                    // An index at or past the end of recoverBeans is ignored.
                    if (intValue < backupRecordAppsActivity4.getViewModel().recoverBeans.size()) {
                        RecoverBean recoverBean = (RecoverBean) backupRecordAppsActivity4.getViewModel().recoverBeans.get(num.intValue());
                        // With pageSource 2 the row position is the bean index plus one, so bean 0
                        // is drawn at position 1; with other sources the two match.
                        if (backupRecordAppsActivity4.pageSource == 2) {
                            backupRecordAppsActivity4.updateAppItemView(num.intValue() + 1, recoverBean);
                            return;
                        } else {
                            backupRecordAppsActivity4.updateAppItemView(num.intValue(), recoverBean);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}

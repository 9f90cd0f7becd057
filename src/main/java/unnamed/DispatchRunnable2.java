/*
 * Packs many one-shot UI and background actions into a single Runnable: kind selects the branch in
 * run, and target is cast to whatever that branch needs. Most branches forward one call to the
 * target, such as re-enabling a switch, refreshing an adapter, registering a launcher-apps
 * callback or running pending fragment transactions. The longer branches start a backup and record
 * an analytics event, stop an auto backup and reopen the record screen, replay cached events from
 * a file, run per-user database queries, and show the home overflow menu. Any kind outside 0 to 28
 * takes the home-menu branch.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.hihonor.android.support.adapter.base.module.BaseLoadMoreModule;
import com.hihonor.hncloud.action.FreezeActivityResultLifecycleObserver;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.observer.BackupIdleActivityResultObserver;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.base.BaseInitializer;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;
import com.hihonor.hncloud.drive.databinding.ActivityDriveFileListBinding;
import com.hihonor.hncloud.drive.ui.DriveFileListActivity;
import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.drive.ui.DriveSearchActivity;
import com.hihonor.hncloud.drive.ui.widget.DirNavigationView;
import com.hihonor.hncloud.home.HomeMenuDelegate;
import com.hihonor.hncloud.vippay.ui.CouponCenterBaseFragment;
import com.hihonor.hncloud.vippay.widget.CustomLoadMoreLayout;
import com.hihonor.uikit.hnbubble.widget.HnBubbleFrameLayout;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.journeyapps.barcodescanner.CameraPreview;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        // Read once before the switch; only the start-backup and record-detail branches use it to
        // reach the current sync task holder.
        MultiTypeHelper multiTypeHelper = BackupTaskManager.taskQueue;
        switch (i) {
            case 0: {
                AppListRepository appListRepository = (AppListRepository) this.target;
                // Registers the repository itself as the LauncherApps callback, using the system
                // service from its stored context.
                appListRepository.context.getSystemService(LauncherApps.class).registerCallback(appListRepository);
                return;
            }
            case 1: {
                // The scanner's AutoFocusManager focus callback (the library's own lambda):
                // Cleared before clearState runs, so the state reads as not running while it is
                // being reset.
                try { SwitchingCallback.callPrivate(this.target.getClass(), "lambda$onAutoFocus$0", this.target, new Class<?>[0]); } catch (IOException e) { throw new java.io.UncheckedIOException(e); }
                return;
            }
            case 2: {
                BackupIdleActivityResultObserver backupIdleActivityResultObserver = (BackupIdleActivityResultObserver) this.target;
                backupIdleActivityResultObserver.viewModel.deleteBackupIdleData(backupIdleActivityResultObserver.getBackupList());
                return;
            }
            case 3: {
                BackupMainActivity backupMainActivity = (BackupMainActivity) this.target;
                Logger.logInfo("BackupMainActivity", "backupStartBtn.setWaitingEnable");
                // Puts the start button into its waiting state with the backup_start label.
                backupMainActivity.mBackupStartBtn.setWaitingEnable(true, backupMainActivity.getResources().getString(R.string.backup_start));
                return;
            }
            case 4:
                ((BackupMainTask) this.target).activity.startBackup(2);
                return;
            case 5:
                ((BackupSwitchListener) this.target).activity.mAutoBackupSwitch.setEnabled(true);
                return;
            case 6: {
                ActivityHolder activityHolder = (ActivityHolder) this.target;
                // The holder's target must be a BackupMainActivity whose view model is a
                // BackupRecordViewModel; its backupId is logged and sent as backupDataJson.
                BaseBlurActivity backupMainActivity = (BackupMainActivity) activityHolder.target;
                String str = ((BackupRecordViewModel) backupMainActivity.getViewModel()).backupId;
                Logger.logInfo("BackupMainActivity", "the option json is:" + str);
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                LogUtil2.putEvent("timestamp", "eventName", "CloudBackupPage_StartBackup_Click", linkedHashMap);
                LogUtil2.addPageParams("pageName", "CloudBackupPage", "source", linkedHashMap);
                linkedHashMap.put("backupDataJson", str);
                // The analytics event goes out before the backup starts. After it,
                // AnalyticsManager is fetched and released, the last backup task is started and
                // the progress screen opens.
                HiAnalyticsUtil.sendBiEvent("880703030002", linkedHashMap);
                AnalyticsManager.getInstance();
                AnalyticsManager.release();
                multiTypeHelper.getBackupTask().syncTaskHolder.lastBackupTask.startBackupTask();
                ActivityNavigator.openBackupProgress(backupMainActivity);
                return;
            }
            case 7:
                ((TextView) this.target).setMovementMethod(LinkMovementMethod.getInstance());
                return;
            case 8:
                ((HwSwitch) this.target).setEnabled(true);
                return;
            case 9: {
                BackupRecordDetailActivity backupRecordDetailActivity = (BackupRecordDetailActivity) this.target;
                int requestCode = BackupRecordDetailActivity.DEFAULT_START_ITEM;
                NotificationInfo notificationInfo = new NotificationInfo();
                // Builds a notification in status 1 with zero progress, no pause reason, no failed
                // item and backup type 0, and sends it before the auto backup task is stopped.
                notificationInfo.status = 1;
                notificationInfo.progress = 0.0f;
                notificationInfo.pauseReasonCode = 0;
                notificationInfo.hasFailedItem = false;
                notificationInfo.backupType = 0;
                notificationInfo.errorMessage = null;
                BackupUtils2.sendRestoreNotification(notificationInfo);
                multiTypeHelper.getBackupTask().syncTaskHolder.lastAutoBackupTask.stopTask();
                AnalyticsManager.getInstance();
                AnalyticsManager.release();
                // Navigates with the record's backupId, then finishes this activity so it does not
                // stay under the new screen.
                ActivityNavigator.navigateWithFlag(backupRecordDetailActivity, backupRecordDetailActivity.backupId);
                backupRecordDetailActivity.finish();
                return;
            }
            case 10:
                ((BaseInitializer) this.target).getClass();
                return;
            case 11:
                BaseLoadMoreModule.b((BaseLoadMoreModule) this.target);
                return;
            case 12: {
                EventLogReporter eventLogReporter = (EventLogReporter) this.target;
                eventLogReporter.getClass();
                // Two parallel lists, the event codes and the field maps that belong to them,
                // matched by index.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                Context context = eventLogReporter.appContext;
                if (context != null) {
                    // The cache file sits under the external cache directory; a null appContext
                    // skips reading, and then no events are reported.
                    File file = new File(context.getExternalCacheDir() + File.separator + BeaconEventCacheConfig.EVENT_CACHE_PATH);
                    BufferedReader reader = null;
                    // Reads cached events, then always closes the reader and deletes the cache file
                    try {
                        // A missing file throws FileNotFoundException, an IOException, so it is
                        // logged and nothing is reported.
                        FileInputStream fileInputStream = new FileInputStream(file);
                        reader = new BufferedReader(new InputStreamReader(fileInputStream));
                        HashMap hashMap = new HashMap();
                        // Holds the current event code, where empty means no event has started
                        // yet. Key-value lines before the first code line therefore collect into
                        // the map that ends up with the first event.
                        String str2 = "";
                        while (true) {
                            String readLine = reader.readLine();
                            if (readLine == null) {
                                break;
                            } else if (readLine.startsWith("Event code: ")) {
                                if (!str2.isEmpty()) {
                                    arrayList.add(str2);
                                    arrayList2.add(hashMap);
                                    hashMap = new HashMap();
                                }
                                // Skips the 12-character prefix, so "Event code: E1" leaves "E1".
                                str2 = readLine.substring(12);
                            } else if (readLine.contains(": ")) {
                                // Splitting with limit 2 keeps any later ": " inside the value:
                                // "msg: a: b" stores key msg with value "a: b". Lines without ": "
                                // are ignored.
                                String[] split = readLine.split(": ", 2);
                                hashMap.put(split[0], split[1]);
                            }
                        }
                        // The last event has no following code line, so it is added here.
                        if (!str2.isEmpty()) {
                            arrayList.add(str2);
                            arrayList2.add(hashMap);
                        }
                    } catch (IOException e) {
                        Log.e("FileUtils", "Error reading event from file", e);
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                Log.e("FileUtils", "Error closing BufferedReader", e);
                            }
                        }
                        // The file is deleted even after a read error, so events that failed to
                        // parse are dropped rather than retried.
                        if (file.exists() && !file.delete()) {
                            Log.e("FileUtils", "Error deleting file");
                        }
                    }
                }
                // Events are reported in file order, after the reader is closed and the file
                // removed.
                for (int index = 0; index < arrayList.size(); index++) {
                    eventLogReporter.reportEvent((String) arrayList.get(index), (Map) arrayList2.get(index));
                }
                return;
            }
            case 13:
                CameraPreview preview = (CameraPreview) ((MultiTypeCallback) this.target).payload;
                // The preview's rotation runnable: an open camera is restarted for the new rotation.
                if (preview.getCameraInstance() != null) {
                    preview.pause();
                    preview.resume();
                }
                return;
            case 14:
                ((CarouselLayoutManager) this.target).setCarouselAlignment(((CarouselLayoutManager) this.target).getCarouselAlignment());
                return;
            case 15:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 16:
                ((ComponentDialog) this.target).onBackPressed();
                return;
            case 17:
                ((CouponCenterBaseFragment) this.target).refreshData();
                return;
            case 18: {
                CustomLoadMoreLayout customLoadMoreLayout = (CustomLoadMoreLayout) this.target;
                RecyclerView recyclerView = customLoadMoreLayout.recyclerView;
                // The adapter is attached to the layout's context only when it implements
                // ComponentLifecycle; the load listener is called either way and must be set.
                if (recyclerView != null && (recyclerView.getAdapter() instanceof ComponentLifecycle)) {
                    ((ComponentLifecycle) customLoadMoreLayout.recyclerView.getAdapter()).attach(customLoadMoreLayout.getContext());
                }
                customLoadMoreLayout.loadListener.onLoadMore();
                return;
            }
            case 19:
                DirNavigationView.scrollToEnd((DirNavigationView) this.target);
                return;
            case 20: {
                String str3 = (String) this.target;
                DriveFileDatabase driveFileDatabase = DriveDbManager.database;
                DriveFileInfoDao fileDao = DriveDbManager.getFileDao();
                // Each of the five queries is built with the same id and run blocking on this
                // thread, in a write transaction on its own DAO's database. The Integer results
                // are only cast and then discarded.
                Preconditions2.checkNotNull(str3);
                ((Integer) DBUtil.performBlocking(fileDao.database, false, true, new UserDbQuery(str3, 26))).getClass();
                ((Integer) DBUtil.performBlocking(DriveDbManager.getDownloadDao().database, false, true, new UserDbQuery(str3, 19))).getClass();
                ((Integer) DBUtil.performBlocking(DriveDbManager.getUploadDao().database, false, true, new SqlDispatch(str3, 0))).getClass();
                ((Integer) DBUtil.performBlocking(((DriveFileDatabaseHolder) DriveDbManager.dataFixDao$delegate.getValue()).database, false, true, new UserDbQuery(str3, 16))).getClass();
                ((Integer) DBUtil.performBlocking(((DriveFileDao) DriveDbManager.miscDao$delegate.getValue()).database, false, true, new UserDbQuery(str3, 15))).getClass();
                return;
            }
            case 21: {
                DriveFileListActivity driveFileListActivity = (DriveFileListActivity) this.target;
                driveFileListActivity.getAdapter().refreshAllItems();
                return;
            }
            case 22: {
                DriveRecycleActivity driveRecycleActivity = (DriveRecycleActivity) this.target;
                driveRecycleActivity.getAdapter().refreshAllItems();
                // Swaps in the second layout manager after the refresh, then hides both the empty
                // and the loading containers with View.GONE (8).
                driveRecycleActivity.getRecyclerView().setLayoutManager(driveRecycleActivity.getLayoutManager2());
                ((ActivityDriveFileListBinding) driveRecycleActivity.getBinding()).layoutEmpty.container.setVisibility(8);
                ((ActivityDriveFileListBinding) driveRecycleActivity.getBinding()).layoutLoading.container.setVisibility(8);
                return;
            }
            case 23:
                View searchPlate = ((DriveSearchActivity) this.target).searchTopBinding.searchTopLayout.searchView.findViewById(com.hihonor.hncloud.drive.R.id.search_plate);
                // The search plate may be absent from the search view, so the background is only
                // replaced when the plate is found.
                if (searchPlate != null) searchPlate.setBackground(androidx.core.content.ContextCompat.getDrawable((DriveSearchActivity) this.target, com.hihonor.hncloud.drive.R.drawable.drive_search_bg_no_pressed));
                return;
            case 24:
                ((Fragment) this.target).startPostponedEnterTransition();
                return;
            case 25:
                ((FragmentManager) this.target).executePendingTransactions();
                return;
            case 26: {
                FreezeActivityResultLifecycleObserver freezeActivityResultLifecycleObserver = (FreezeActivityResultLifecycleObserver) this.target;
                freezeActivityResultLifecycleObserver.viewModel.resetFreezeFlowState();
                return;
            }
            case 27:
                ((FullyDrawnReporter) this.target).addReporter();
                ((FullyDrawnReporter) this.target).removeReporter();
                return;
            case 28:
                HnBubbleFrameLayout.b((HnBubbleFrameLayout) this.target);
                return;
            default: {
                HomeMenuDelegate homeMenuDelegate = (HomeMenuDelegate) this.target;
                // Skipped while the activity is finishing or when it has no toolbar.
                if (!homeMenuDelegate.getActivity().isFinishing()) {
                    Toolbar toolbar = homeMenuDelegate.getToolbar();
                    if (toolbar != null) {
                        toolbar.showOverflowMenu();
                    }
                }
                return;
            }
        }
    }
}

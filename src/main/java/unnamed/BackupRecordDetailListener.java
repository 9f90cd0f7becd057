/*
 * Handles the result of a backup record detail query and feeds it into the
 * BackupRecordDetailViewModel held by the RecordDetailQueryTask, then into the shared
 * RecoverManager. On failure it posts the code 22003 to backupList; a null result or an empty app
 * list posts null as the record detail. Otherwise the apps become UI beans, which are sorted,
 * stored in RecoverManager.recoverBeans along with the page mode, posted to the view model and
 * checked for icon downloads. The same apps are also turned into RecoverAppInfo entries and
 * stored, ordered, in RecoverManager.appInfos. Every path clears isLoading at its end.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.backup.model.OnBackupRecordDetailListener;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.bean.BackupDetail;
import com.hihonor.hncloud.backup.bean.BackupRecordDetail;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class BackupRecordDetailListener implements OnBackupRecordDetailListener {
    /**
     * Supplies the view model, the page the query came from and the backup id used when building
     * restore entries.
     */
    public final RecordDetailQueryTask detailContext;

    public BackupRecordDetailListener(RecordDetailQueryTask recordDetailContext) {
        this.detailContext = recordDetailContext;
    }

    @Override
    public final void onFail() {
        RecordDetailQueryTask recordDetailContext = this.detailContext;
        // Only backupList gets the error value here; recordDetail is left as it was.
        recordDetailContext.viewModel.backupList.postValue(22003);
        recordDetailContext.viewModel.isLoading = false;
        ShareCloudTools.logError("BackupRecordDetailViewModel", "queryBackupRecordDetail onFail.");
    }

    @Override
    public final void onSuccess(Object obj) {
        BackupRecordDetail backupRecordDetail = (BackupRecordDetail) obj;
        ShareCloudTools.logInfo("BackupRecordDetailViewModel", "result" + backupRecordDetail);
        RecordDetailQueryTask recordDetailContext = this.detailContext;
        if (backupRecordDetail == null) {
            recordDetailContext.viewModel.getRecordDetail().postValue(null);
            ShareCloudTools.logError("BackupRecordDetailViewModel", "queryBackupRecordDetail result is null,queryBackupRecordDetail fail.");
        } else {
            List<BackupRecordDetail.AppDetail> apps = backupRecordDetail.getApps();
            ShareCloudTools.logInfo("BackupRecordDetailViewModel", "==queryBackupRecordDetail result:" + backupRecordDetail);
            BackupRecordDetailViewModel backupRecordDetailViewModel = recordDetailContext.viewModel;
            // Runs before the empty check, so it is called even when apps is null or empty.
            BackupRecordDetailViewModel.resolveParents(backupRecordDetailViewModel, apps);
            if (CollectionUtils.isEmpty(apps)) {
                recordDetailContext.viewModel.getRecordDetail().postValue(null);
                ShareCloudTools.logError("BackupRecordDetailViewModel", "resultApps is null");
                recordDetailContext.viewModel.isLoading = false;
                return;
            }
            ArrayList uiRecoverBeanList = BackupRecordDetailViewModel.getUiRecoverBeanList(recordDetailContext.viewModel, apps, recordDetailContext.pageFrom);
            List sortRecoverBeans = BackupRecordDetailViewModel.sortRecoverBeans(recordDetailContext.viewModel, uiRecoverBeanList);
            // RecoverManager is a process-wide singleton; the mode records which page filled its
            // lists.
            RecoverManager.getInstance().mode = recordDetailContext.pageFrom;
            RecoverManager recoverManager = RecoverManager.getInstance();
            ArrayList recoverBeans = recoverManager.recoverBeans;
            // The existing list is cleared in place rather than replaced, so any holder of a
            // reference to it sees the new beans; a null list is created first.
            if (recoverBeans == null) {
                recoverManager.recoverBeans = new ArrayList();
            } else {
                recoverBeans.clear();
            }
            recoverManager.recoverBeans.addAll(sortRecoverBeans);
            recordDetailContext.viewModel.getRecordDetail().postValue(sortRecoverBeans);
            ShareCloudTools.logInfo("BackupRecordDetailViewModel", "queryBackupRecordDetail result is not null,uiGroupRecoverBeanList.size() " + sortRecoverBeans.size());
            BackupRecordDetailViewModel.checkAppIconDownload(recordDetailContext.viewModel, sortRecoverBeans);
            BackupRecordDetailViewModel backupRecordDetailViewModel2 = recordDetailContext.viewModel;
            String backupId = recordDetailContext.backupId;
            backupRecordDetailViewModel2.getClass();
            List appInfos;
            if (CollectionUtils.isEmpty(apps)) {
                appInfos = new ArrayList();
            } else {
                ArrayList otherApps = new ArrayList();
                ArrayList onlineApps = new ArrayList();
                ArrayList offlineApps = new ArrayList();
                // Null entries are skipped, so they never reach any of the three lists.
                for (BackupRecordDetail.AppDetail appDetail : apps) {
                    if (appDetail != null) {
                        String appId = appDetail.getAppId();
                        CbkAppFileRule rule = backupRecordDetailViewModel2.configRepo.getAppFileRule(appId);
                        // Apps with no file rule get the fallback priority 9999, which is passed
                        // into transRestoreAppBean.
                        int priority = rule != null ? rule.getPriority() : 9999;
                        RecoverAppInfo transRestoreAppBean = appDetail.transRestoreAppBean(backupId, priority);
                        // Only entries whose parent is "applist" and that carry a backup detail
                        // are split by online state; all others go to otherApps as they are.
                        if (TextUtils.equals(transRestoreAppBean.getParent(), "applist")) {
                            BackupDetail backupDetail = transRestoreAppBean.getBackupDetail();
                            if (backupDetail != null) {
                                if (backupDetail.isOnline()) {
                                    onlineApps.add(transRestoreAppBean);
                                } else {
                                    offlineApps.add(transRestoreAppBean);
                                }
                            } else {
                                otherApps.add(transRestoreAppBean);
                            }
                        } else {
                            otherApps.add(transRestoreAppBean);
                        }
                    }
                }
                // Online apps are appended before offline apps, and each group is first sorted by
                // the key ValueExtractor(8) yields.
                otherApps.addAll((List) onlineApps.stream().sorted(Comparator.comparing(new ValueExtractor(8))).collect(Collectors.toList()));
                otherApps.addAll((List) offlineApps.stream().sorted(Comparator.comparing(new ValueExtractor(8))).collect(Collectors.toList()));
                // Stream sorting of a list is stable, so entries with equal SortKeyExtractor(2)
                // keys keep the order built above: other apps, then sorted online, then sorted
                // offline. Example: keys other=5, online=5, offline=1 end up ordered offline,
                // other, online.
                appInfos = (List) otherApps.stream().sorted(Comparator.comparingInt(new SortKeyExtractor(2))).collect(Collectors.toList());
            }
            // Unlike recoverBeans, this replaces the list reference RecoverManager holds.
            RecoverManager.getInstance().appInfos = appInfos;
            ShareCloudTools.logInfo("BackupRecordDetailViewModel", "queryBackupRecordDetail result is not null,setRestoreTaskAppBeanSource ");
        }
        // Reached from both the null-result branch and the full success branch.
        recordDetailContext.viewModel.isLoading = false;
    }
}

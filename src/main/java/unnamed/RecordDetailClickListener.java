/*
 * Handles three kinds of clicks on BackupRecordDetailActivity, chosen by the action code given at
 * construction. Action 0 starts a restore: it marks the view model loaded, requests calendar,
 * call-log, contacts, SMS and installed-apps permissions, and sends an analytics event built from
 * the backup id and the selection state of the RecoverBeans. Action 1 applies the select-all
 * checkbox to every RecoverBean through the adapter, then refreshes the rows and the checkbox. Any
 * other code navigates up unless startActivityItem is 0 or 1, then finishes the activity. Each
 * branch sits between the click-instrumentation enter and exit calls.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.hncloud.backup.adapter.RecoverAppAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public final class RecordDetailClickListener implements View.OnClickListener {
    public final int action;
    public final BackupRecordDetailActivity activity;
    public RecordDetailClickListener(final BackupRecordDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(final View view) {
        int action = this.action;
        BackupRecordDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                NBSActionInstrumentation.onClickEventEnter(view);
                // Both SDK branches request the same permission list and differ only in their log
                // text.
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.getViewModel().loaded = true;
                    ShareCloudTools.logInfo("BackupRecordDetailActivity", "startRestoreApi33...");
                    String[] permissions = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
                            "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                            "android.permission.READ_SMS", "com.android.permission.GET_INSTALLED_APPS"};
                    PermissionManager.requestPermissions(new StreamEncoderHolder(activity), activity, permissions);
                } else {
                    activity.getViewModel().loaded = true;
                    ShareCloudTools.logInfo("BackupRecordDetailActivity", "startRestoreApiBelow33...");
                    String[] permissions = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
                            "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                            "android.permission.READ_SMS", "com.android.permission.GET_INSTALLED_APPS"};
                    PermissionManager.requestPermissions(new StreamEncoderHolder(activity), activity, permissions);
                }
                BackupRecord backupRecord = activity.backupRecord;
                // An empty id lets the report go out even when the record is missing.
                String backupId = "";
                if (backupRecord != null) {
                    backupId = backupRecord.getBackupId();
                } else {
                    ShareCloudTools.logInfo("RestoreDataPageReport", "clickRestoreDataEvent, backupRecord is null.");
                }
                // The map starts with backupId, goes through putTimestampAndEvent with the
                // timestamp and eventName keys, and then gets the fixed page name and the
                // analytics SDK version as source.
                LinkedHashMap map = StringBuilderHelper.newMap("backupId", backupId);
                LogUtil2.putTimestampAndEvent("timestamp", "eventName", "RestoreDataPage_RestoreData_Click", map);
                map.put("pageName", "RestoreDataPage");
                map.put("source", HiAnalyticsUtil.getSdkVersion());
                ArrayList recoverBeans = activity.recoverBeans;

                // The selection JSON is added only for a non-empty bean list; otherwise the event
                // is still sent with just the id and page fields.
                if (!CollectionUtils.isEmpty(recoverBeans)) {
                    AbstractMap map1 = new LinkedHashMap();
                    Iterator it = recoverBeans.iterator();
                    while (it.hasNext()) {
                        RecoverBean recoverBean = (RecoverBean)it.next();
                        if (recoverBean == null) {
                            continue;
                        }
                        // Each non-null top-level bean is recorded as appId to 1 if checked or 0
                        // if not, so two beans with only the first checked give {A:1, B:0}. A
                        // repeated appId overwrites the earlier flag but keeps its first position.
                        map1.put(recoverBean.getAppId(), recoverBean.isCheck() ? 1 : 0);
                        // The systemData bean also adds its children as restoreSystemJson and
                        // skips the launcher check below.
                        if(TextUtils.equals(recoverBean.getAppId(), "systemData")) {
                            map.put("restoreSystemJson", RestoreReportJson.toJson(recoverBean.getChildRestoreBeans()));
                            continue;
                        }
                        // For the appListLanucher bean, each non-null child goes into
                        // restoreAppLauncherJson as appId to 0 or 1, and the children of the
                        // applist child become restoreAppJson.
                        if(TextUtils.equals(recoverBean.getAppId(), "appListLanucher")) {
                            List list = recoverBean.getChildRestoreBeans();
                            if(!CollectionUtils.isEmpty(list)) {
                                AbstractMap map2 = new LinkedHashMap();
                                for(Iterator it2 = list.iterator(); it2.hasNext();) {
                                    RecoverBean recoverBean3 = (RecoverBean) it2.next();
                                    if (recoverBean3 == null) continue;
                                    map2.put(recoverBean3.getAppId(), recoverBean3.isCheck() ? 1 : 0);
                                    if(TextUtils.equals(recoverBean3.getAppId(), "applist")) {
                                        map.put("restoreAppJson", RestoreReportJson.toJson(recoverBean3.getChildRestoreBeans()));
                                    }
                                }
                                map.put("restoreAppLauncherJson", new JSONObject(map2).toString());

                            } else {
                                ShareCloudTools.logInfo("RestoreDataPageReport", "getAppLauncherData, list is null.");
                            }
                        }
                    }
                    map.put("restoreDataJson", new JSONObject(map1).toString());
                    // Logs the whole map at debug level, including the nested JSON strings.
                    ShareCloudTools.logDebug("RestoreDataPageReport", "getRestoreData, data: " + new JSONObject(map).toString());
                } else {
                    ShareCloudTools.logInfo("RestoreDataPageReport", "getRestoreData, recoverBeans is null.");
                }
                HiAnalyticsUtil.sendBiEvent("880703080002", map);
                NBSActionInstrumentation.onClickEventExit();
                return;
            case 1:
                NBSActionInstrumentation.onClickEventEnter(view);
                // isChecked is the target state applied to every bean below.
                boolean isChecked = activity.selectAllCheckBox.isChecked();
                LogUtil2.infoWithBoolean("onClick, isAllChecked: ", "BackupRecordDetailActivity", isChecked);
                RecoverAppAdapter recoverAppAdapter = activity.adapter;
                ArrayList recoverData = activity.recoverBeans;
                // getClass only forces a null check, so a missing adapter throws before any bean
                // is changed.
                recoverAppAdapter.getClass();
                if (!CollectionUtils.isEmpty(recoverData)) {
                    for (Iterator it = recoverData.iterator(); it.hasNext();) {
                        RecoverBean recoverBean = (RecoverBean) it.next();
                        // Each bean first takes the target state and is then set back to unchecked
                        // if AppOptionRepository rejects its type and appId, before the adapter
                        // calls below.
                        recoverBean.setCheck(isChecked);
                        AppOptionRepository appOptionRepository = AppOptionRepository.instance;
                        String appId = recoverBean.getAppId();
                        int type = recoverBean.getAppType();
                        // As with the adapter, getClass only null-checks the singleton.
                        appOptionRepository.getClass();
                        if (!AppOptionRepository.checkAppAllowed(type, appId)) {
                            recoverBean.setCheck(false);
                        }
                        // A bean with no parent is top level. A plain item with group tag 0 goes
                        // through setFirstLevelData, while a group copies the target state
                        // straight onto its children without the allow check.
                        if(TextUtils.isEmpty(recoverBean.getParent())) {
                            ShareCloudTools.logInfo("RecoverAppAdapter", "notifyAllSelect, first leve.");
                            if(recoverBean.getGroupDetailTag() == 0) {
                                recoverAppAdapter.setFirstLevelData(isChecked, recoverBean, false);
                            } else {
                                List list = recoverBean.getChildRestoreBeans();
                                if(CollectionUtils.isNotEmpty(list)) {
                                    for(Iterator it2 = list.iterator(); it2.hasNext();) {
                                        ((RecoverBean)it2.next()).setCheck(isChecked);
                                    }
                                }
                            }
                        } else {
                            // A bean with a parent is handled by setSecondLevelData with the
                            // target state.
                            ShareCloudTools.logInfo("RecoverAppAdapter", "notifyAllSelect, second leve.");
                            recoverAppAdapter.setSecondLevelData(recoverBean, isChecked);
                        }
                    }
                }
                else {
                    ShareCloudTools.logInfo("RecoverAppAdapter", "notifyAllSelect, list is null.");
                }
                // Refreshes rows from position 0; a null list gives a count of 0 instead of
                // throwing.
                activity.adapter.notifyItemRangeChanged(0, recoverData == null ? 0 : recoverData.size());
                // Lets the activity bring the select-all checkbox in line with the updated beans.
                activity.updateAllSelectCheckStatus();
                NBSActionInstrumentation.onClickEventExit();
                return;
            default:
                NBSActionInstrumentation.onClickEventEnter(view);
                // A startActivityItem of 0 or 1 skips navigateUp, any other value navigates up
                // first, and the activity finishes in every case.
                int i = activity.startActivityItem;
                if (i == 1 || i == 0) {
                    // do nothing
                } else {
                    ActivityNavigator.navigateUp(activity);
                }
                activity.finish();
                NBSActionInstrumentation.onClickEventExit();
                break;


        }
    }
}

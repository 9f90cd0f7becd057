/*
 * Turns a backup record's per-app details into a tree of RecoverBean rows and exposes results and
 * UI signals as LiveData for observers. queryRecordDetail hands the backup id to an asynchronous
 * RecordDetailQueryTask built with this view model. The static helpers take the view model as an
 * argument: resolveParents assigns each detail its group parent, getUiRecoverBeanList builds
 * top-level rows, per-parent groups and the app-list group, sortRecoverBeans orders them, and
 * checkAppIconDownload queues icon downloads. Display order values come from the app configuration
 * list in configRepo. The instance also listens for permission readiness through
 * HomePermissionDelegate.
 */
package com.hihonor.hncloud.backup.backup.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.bean.BackupRecordDetail;
import com.hihonor.hncloud.backup.bean.MetaBean;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.bean.DeleteResult;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.base.eventbus.SingleLiveData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.AppConfigRepository;
import unnamed.AppOptionRepository;
import unnamed.AsyncExecutor;
import unnamed.BackupAppInfoUtil;
import unnamed.BackupRecordDetailModel;
import unnamed.CfsManager;
import unnamed.CollectionUtils;
import unnamed.CommonUtils4;
import unnamed.DispatchPredicate;
import unnamed.DownloadIconTask;
import unnamed.HomePermissionDelegate;
import unnamed.PermissionListener;
import unnamed.RecordDetailQueryTask;
import unnamed.RecoverManager;
import unnamed.ShareCloudTools;
import unnamed.SortKeyExtractor;
import unnamed.ValueExtractor;

public class BackupRecordDetailViewModel extends ViewModel implements PermissionListener {
    private static final String TAG = "BackupRecordDetailViewModel";

    private static final String APPLIST = "applist";

    private static final String SYSTEM_DATA = "systemData";

    private static final String APPLIST_LANUCHER = "appListLanucher";

    public boolean loaded;

    public final BackupRecordDetailModel pendingTasks = new BackupRecordDetailModel();

    public MutableLiveData<List<RecoverBean>> recordDetail = new MutableLiveData<>();

    /**
     * Raised by queryRecordDetail before it submits the query; while it stays true, later queries
     * return at once.
     */
    public boolean isLoading;

    public final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> backupList = new MutableLiveData<>();

    public final SingleLiveData<BackupDevice> messageEvent = new SingleLiveData<>();

    public final MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();

    public final AppConfigRepository configRepo;

    /**
     * The delegate keeps a reference to this instance until onCleared removes it, so the add here
     * and the remove there must stay paired.
     */
    public BackupRecordDetailViewModel() {
        new MutableLiveData<>();
        ShareCloudTools.logInfo(TAG, "init");
        configRepo = AppConfigRepository.INSTANCE;
        HomePermissionDelegate.getInstance().addListener(this);
    }

    @Override
    public final void onCleared() {
        HomePermissionDelegate.getInstance().removeListener(this);
    }

    @Override
    public final void onPermissionReady() {
        // postValue is used, not setValue, so the callback may arrive on any thread; observers of
        // refreshLiveData receive true.
        MutableLiveData<Boolean> refreshLiveData = this.refreshLiveData;
        if (refreshLiveData != null) {
            refreshLiveData.postValue(true);
        }
    }

    /**
     * recordDetail is a public non-final field and can be set to null from outside; this getter
     * recreates it so callers never get null, but observers of the old instance are not moved to
     * the new one.
     */
    public final MutableLiveData<List<RecoverBean>> getRecordDetail() {
        if (recordDetail == null) {
            recordDetail = new MutableLiveData<>();
        }
        return recordDetail;
    }

    /**
     * Reads the config list through getSafely and maps each appId to its display order; when two
     * configs share an appId, the later one in the list wins. A new map is built on every call.
     */
    public final HashMap<String, Integer> getDisplayOrderMap() {
        HashMap<String, Integer> orderMap = new HashMap<>();
        List<CbkSystemAppConfig> configsList =
                (List<CbkSystemAppConfig>) configRepo.getSafely(() -> configRepo.appConfigList);
        configsList.forEach(config -> {
            orderMap.put(config.getAppId(), config.getDisplayOrder());
        });
        return orderMap;
    }

    public final void queryRecordDetail(String backupId) {
        // A second query while one is running is dropped with a warning, not queued.
        if (isLoading) { // 是否正在查询备份详情
            ShareCloudTools.logWarning(TAG, "isLoading : " + isLoading);
            return;
        }
        if (CollectionUtils.isEmpty(backupId)) {
            ShareCloudTools.logError(TAG, "queryBackupRecordDetail, backupId is empty.");
            return;
        }
        // The flag is raised before the submit so that any call made while the task is pending
        // hits the guard above; this method never lowers it.
        isLoading = true;
        ShareCloudTools.logInfo(TAG, "queryBackupRecordDetail");
        // 根据备份ID查询备份记录详情
        AsyncExecutor.INSTANCE.submit(new RecordDetailQueryTask(this, backupId, 2), false);
    }

    /**
     * Keeps only the items accepted by DispatchPredicate(4), collects their icons, and queues a
     * single DownloadIconTask only when the icon list is non-empty and CfsManager reports the
     * "downloadIcon" task as idle; otherwise nothing is queued.
     */
    public static void checkAppIconDownload(BackupRecordDetailViewModel viewModel,
            List<RecoverBean> appDetailList) {
        List<RecoverBean> thirdAppWithDataList = appDetailList.stream()
                .filter(new DispatchPredicate(4))
                .collect(Collectors.toList());
        // Returning here avoids asking CfsManager when no item qualifies.
        if (CollectionUtils.isEmpty(thirdAppWithDataList)) {
            ShareCloudTools.logDebug(TAG, "checkAppIconDownload thirdAppWithDataList is null");
            return;
        }
        ArrayList downloadList = BackupAppInfoUtil.collectThirdAppIcons(thirdAppWithDataList);
        boolean hasAvailableTask =
                CfsManager.getInstance(CommonUtils4.context).isBackupTaskIdle("downloadIcon");
        ShareCloudTools.logDebug(TAG, "checkAppIconDownload, downloadSize:" + downloadList.size()
                + ",hasAvailableTask:" + hasAvailableTask);
        if (!CollectionUtils.isEmpty(downloadList) && hasAvailableTask) {
            AsyncExecutor.INSTANCE.submit(new DownloadIconTask(viewModel, downloadList), false);
        }
    }

    /**
     * Sorts each detail into one of three buckets by its meta parent: no parent becomes a
     * top-level row, parent applist is gathered into applistList with a running size total, and
     * any other parent is merged into one group bean per parent kept in groupRecoverBeanMap. After
     * the loop the app-list bucket becomes its own bean, top-level or nested in a suite group.
     * When type is 0 or 1, sizes come from appDetail.getSize(); otherwise they keep what
     * transRecoverBean or the meta supplies.
     */
    public static ArrayList<RecoverBean> getUiRecoverBeanList(BackupRecordDetailViewModel viewModel,
            List<BackupRecordDetail.AppDetail> resultApps, int type) {
        AppConfigRepository configRepo = viewModel.configRepo;
        // 分组恢复的ui展示详情 放入ArrayList的对象中
        if (CollectionUtils.isEmpty(resultApps)) {
            ShareCloudTools.logError(TAG, "getUiRecoverBeanList resultApps is null");
            return new ArrayList<>();
        }
        HashMap<String, Integer> displayOrderMap = viewModel.getDisplayOrderMap();
        HashMap<String, RecoverBean> groupRecoverBeanMap = new HashMap<>();
        ArrayList<RecoverBean> uiRecoverBeanList = new ArrayList<>();
        ArrayList<RecoverBean> applistList = new ArrayList<>();
        long applistTotalSize = 0L;
        for (BackupRecordDetail.AppDetail appDetail : resultApps) {
            // Entries without a detail or a meta are skipped, so they add to no count or size.
            if (appDetail == null || appDetail.getMeta() == null) {
                continue;
            }
            MetaBean backupAppInfo = appDetail.getMeta();
            String appId = backupAppInfo.getAppId();
            String parent = backupAppInfo.getParent();
            // 单独展示
            if (CollectionUtils.isEmpty(parent)) {
                RecoverBean recoverBean = appDetail.transRecoverBean();
                if (type == 1 || type == 0) {
                    recoverBean.setSize(appDetail.getSize());
                }
                recoverBean.setDisplayOrder(getDisplayOrder(appId, displayOrderMap));
                uiRecoverBeanList.add(recoverBean);
                // 应用列表分组，统一收集
            } else if (APPLIST.equals(parent)) {
                int displayOrder = getDisplayOrder(appId, displayOrderMap);
                RecoverBean appListRestoreBean = appDetail.transRecoverBean();
                appListRestoreBean.setDisplayOrder(displayOrder);
                if (type == 1 || type == 0) {
                    appListRestoreBean.setSize(appDetail.getSize());
                }
                applistList.add(appListRestoreBean);
                // The total uses each child's size after the type override, so it matches what the
                // children show; children of 100 and 250 give 350.
                applistTotalSize = applistTotalSize + appListRestoreBean.getSize();
            } else {
                // 有分组，数据先放到分组对象中
                RecoverBean groupRecoverBean = groupRecoverBeanMap.get(parent);
                // For a group that already exists the child is always appended, but a disallowed
                // app of type 1 is unchecked and the continue skips the count and size updates, so
                // the group totals leave it out.
                if (groupRecoverBean != null) {
                    List<RecoverBean> childRestoreBeans =
                            groupRecoverBean.getChildRestoreBeans();
                    RecoverBean childRestoreBean = appDetail.transRecoverBean();
                    if (type == 1 || type == 0) {
                        childRestoreBean.setSize(appDetail.getSize());
                    }
                    childRestoreBean.setDisplayOrder(getDisplayOrder(appId, displayOrderMap));
                    childRestoreBeans.add(childRestoreBean);
                    if (childRestoreBean.getAppType() == 1) {
                        if (!AppOptionRepository.checkAppAllowed(childRestoreBean.getAppType(),
                                childRestoreBean.getAppId())) {
                            childRestoreBean.setCheck(false);
                            continue;
                        }
                    }
                    // For systemData each child counts as one; for every other parent,
                    // appListLanucher included, the child's meta count is added. Example: a group
                    // at count 5 with a child of meta count 3 goes to 8, where systemData would go
                    // to 6. selectCount is kept equal to count.
                    if (SYSTEM_DATA.equals(parent)) { // 按应用显示系统数据
                        groupRecoverBean.setCount(groupRecoverBean.getCount() + 1);
                        groupRecoverBean.setSelectCount(groupRecoverBean.getCount());
                    } else {
                        groupRecoverBean.setCount(groupRecoverBean.getCount()
                                + backupAppInfo.getCount());
                        groupRecoverBean.setSelectCount(groupRecoverBean.getCount());
                    }

                    // The meta size is replaced by the detail size when type is 0 or 1, the same
                    // rule the first child used to set the group size.
                    long totalSize = groupRecoverBean.getSize() + backupAppInfo.getSize();
                    if (type == 1 || type == 0) {
                        totalSize = groupRecoverBean.getSize() + appDetail.getSize();
                    }
                    groupRecoverBean.setSize(totalSize);
                } else {
                    // 构建分组对象
                    CbkSystemAppConfig appConfig = configRepo.getAppConfig(parent);
                    // The first child of a parent builds the group from that parent's config; with
                    // no config the child is dropped, and since nothing enters the map, the next
                    // child of that parent tries again.
                    if (appConfig == null) {
                        ShareCloudTools.logWarning(TAG,
                                "getGroupRecoverBean, appConfig is null, parent = " + parent);
                        groupRecoverBean = null;
                    } else {
                        groupRecoverBean = new RecoverBean();
                        groupRecoverBean.setAppId(parent); // 分组id
                        groupRecoverBean.setAppName(appConfig.getDisplayName()); // 分组名
                        ArrayList<RecoverBean> groupRecoverBeanList = new ArrayList<>();
                        RecoverBean childRestoreBean = appDetail.transRecoverBean();
                        groupRecoverBean.setSize(appDetail.getMeta().getSize());
                        if (type == 1 || type == 0) {
                            childRestoreBean.setSize(appDetail.getSize());
                            groupRecoverBean.setSize(appDetail.getSize());
                        }
                        HashMap<String, Integer> childOrderMap = viewModel.getDisplayOrderMap();
                        childRestoreBean.setDisplayOrder(
                                getDisplayOrder(appDetail.getMeta().getAppId(), childOrderMap));
                        groupRecoverBeanList.add(childRestoreBean); // 分组数据
                        groupRecoverBean.setChildRestoreBeans(groupRecoverBeanList);
                        // systemData and appListLanucher groups start their count from the child
                        // list size, which is 1 here, and get group detail tag 0; other groups
                        // start from the first child's meta count.
                        if (!TextUtils.equals(SYSTEM_DATA, parent)
                                && !TextUtils.equals(APPLIST_LANUCHER, parent)) { //有分组内的展示才更新
                            groupRecoverBean.setCount(appDetail.getMeta().getCount());
                            groupRecoverBean.setSelectCount(appDetail.getMeta().getCount());
                        } else {
                            groupRecoverBean.setGroupDetailTag(0);
                            groupRecoverBean.setCount(groupRecoverBeanList.size());
                            groupRecoverBean.setSelectCount(groupRecoverBeanList.size());
                        }
                        // A disallowed first child of type 1 zeroes the group's count, selection
                        // and size, but the group is still stored, so later allowed children add
                        // onto zero.
                        if (childRestoreBean.getAppType() == 1) {
                            if (!AppOptionRepository.checkAppAllowed(childRestoreBean.getAppType(),
                                    childRestoreBean.getAppId())) {
                                childRestoreBean.setCheck(false);
                                groupRecoverBean.setCount(0);
                                groupRecoverBean.setSelectCount(0);
                                groupRecoverBean.setSize(0L);
                            }
                        }
                    }
                    if (groupRecoverBean == null) {
                        ShareCloudTools.logWarning(TAG, "groupRecoverBean is null");
                    } else {
                        // 获取应用开关需要更新
                        AppOptionRepository optionRepo = AppOptionRepository.instance;
                        // The group takes the app type stored in the option map under its parent
                        // id, if there is one; otherwise its type is not set here.
                        BackupOptionsInfo appOptionInfo = (BackupOptionsInfo) optionRepo.execute(
                                () -> optionRepo.appOptionMap.get(parent), null);
                        if (appOptionInfo != null) {
                            groupRecoverBean.setAppType(appOptionInfo.getAppType());
                        }
                        groupRecoverBean.setDisplayOrder(getDisplayOrder(parent, displayOrderMap));

                        groupRecoverBeanMap.put(parent, groupRecoverBean);
                    }
                }
            }
        }
        // 应用列表单独分组显示
        if (!applistList.isEmpty()) {
            // The app-list bean is nested under the parent configured for applist itself; when
            // that config, or the config for its parent, is missing, the bean becomes a top-level
            // row with an empty parent.
            CbkSystemAppConfig appListOwnConfig = configRepo.getAppConfig(APPLIST);
            String suiteParent = appListOwnConfig != null && appListOwnConfig.getParent() != null
                    ? appListOwnConfig.getParent() : "";
            CbkSystemAppConfig appConfig = configRepo.getAppConfig(suiteParent);
            RecoverBean appListBean;
            if (appConfig == null) {
                ShareCloudTools.logWarning(TAG, "appConfig is null, parent = " + suiteParent);
                appListBean = buildAppListBean("", applistList, applistTotalSize);
                appListBean.setDisplayOrder(getDisplayOrder(APPLIST, displayOrderMap));
                uiRecoverBeanList.add(appListBean);
            } else {
                appListBean = buildAppListBean(suiteParent, applistList, applistTotalSize);
                appListBean.setDisplayOrder(getDisplayOrder(APPLIST, displayOrderMap));
                // The suite group may already exist from the loop or is created here with type 9
                // and group detail tag 0; either way its count is reset to its number of child
                // beans, replacing any meta-count total built above, and its size gains the whole
                // app-list total.
                RecoverBean groupRecoverBean = groupRecoverBeanMap.get(suiteParent);
                if (groupRecoverBean == null) {
                    groupRecoverBean = new RecoverBean();
                    groupRecoverBean.setAppId(suiteParent);
                    CbkSystemAppConfig suiteConfig =
                            RecoverManager.getInstance().scene.getAppConfig(suiteParent);
                    groupRecoverBean.setAppName(suiteConfig != null ? suiteConfig.getDisplayName() : "");
                    groupRecoverBean.setChildRestoreBeans(new ArrayList<>());
                    groupRecoverBean.setAppType(9);
                    groupRecoverBean.setGroupDetailTag(0);
                    groupRecoverBean.setDisplayOrder(getDisplayOrder(suiteParent, displayOrderMap));
                    groupRecoverBeanMap.put(suiteParent, groupRecoverBean);
                }
                groupRecoverBean.getChildRestoreBeans().add(appListBean);
                groupRecoverBean.setCount(groupRecoverBean.getChildRestoreBeans().size());
                groupRecoverBean.setSelectCount(groupRecoverBean.getCount());
                groupRecoverBean.setSize(groupRecoverBean.getSize() + applistTotalSize);
            }
        }
        // groupRecoverBeanMap is a HashMap, so the groups follow the top-level rows in no fixed
        // order; sortRecoverBeans gives the final order.
        uiRecoverBeanList.addAll(groupRecoverBeanMap.values());
        return uiRecoverBeanList;
    }

    /**
     * Wraps the collected children in one bean with id applist and type 9; count and selection
     * equal the child count, and the size is the caller's total, not recomputed. The name comes
     * from the RecoverManager scene config and is empty when that config is missing.
     */
    public static RecoverBean buildAppListBean(String suiteParent,
            ArrayList<RecoverBean> applistChildList, long applistTotalSize) {
        RecoverBean appListBean = new RecoverBean();
        appListBean.setAppId(APPLIST);
        appListBean.setAppType(9);
        CbkSystemAppConfig appListConfig =
                RecoverManager.getInstance().scene.getAppConfig(APPLIST);
        String appListName = appListConfig != null ? appListConfig.getDisplayName() : "";
        appListBean.setAppName(appListName);
        appListBean.setParent(suiteParent); // 应用列表的分组
        appListBean.setCount(applistChildList.size());
        appListBean.setSelectCount(applistChildList.size());
        appListBean.setSize(applistTotalSize);
        appListBean.setChildRestoreBeans(applistChildList); // 应用列表的数据

        appListBean.setGroupDetailTag(0);
        return appListBean;
    }

    /**
     * Sets each meta's parent in place before grouping: type 4 items go under applist, others take
     * the parent from their app config. Null entries are removed through the iterator, so the list
     * must support removal; items with no config keep whatever parent they already had.
     */
    public static void resolveParents(BackupRecordDetailViewModel viewModel,
            List<BackupRecordDetail.AppDetail> backupRecordDetailList) {
        Iterator<BackupRecordDetail.AppDetail> iterator = backupRecordDetailList.iterator();
        while (iterator.hasNext()) {
            BackupRecordDetail.AppDetail appDetail = iterator.next();
            if (appDetail == null || appDetail.getMeta() == null) {
                iterator.remove();
                continue;
            }
            MetaBean meta = appDetail.getMeta();
            if (appDetail.getMeta().getAppType() == 4) {
                meta.setParent(APPLIST);
            } else {
                String appId = meta.getAppId();
                CbkSystemAppConfig appConfig = viewModel.configRepo.getAppConfig(appId);
                if (appConfig == null) {
                    ShareCloudTools.logWarning(TAG, "appConfig is null, appid = " + appId);
                    continue;
                }
                meta.setParent(appConfig.getParent());
            }
        }
    }

    /**
     * Sorts the top level and every child list by the SortKeyExtractor(1) key, then moves
     * top-level items that AppOptionRepository does not allow to the end. Children are never moved
     * this way.
     */
    public static List<RecoverBean> sortRecoverBeans(BackupRecordDetailViewModel model,
            ArrayList<RecoverBean> backupList) {
        List<RecoverBean> collectResult = backupList.stream()
                .sorted(Comparator.comparingInt(new SortKeyExtractor(1)))
                .collect(Collectors.toList());
        collectResult.forEach(item -> {
            if (!CollectionUtils.isEmpty(item.getChildRestoreBeans())) {
                if (TextUtils.equals(item.getAppId(), APPLIST)) {
                    // App-list children are first ordered by the ValueExtractor(7) key; the
                    // following sort on an ordered stream is stable, so this order survives among
                    // children with equal keys.
                    item.getChildRestoreBeans().sort(Comparator.comparing(new ValueExtractor(7)));
                }
                // The sorted children are collected into a new list that replaces the old one.
                item.setChildRestoreBeans(item.getChildRestoreBeans().stream()
                        .sorted(Comparator.comparingInt(new SortKeyExtractor(1)))
                        .collect(Collectors.toList()));
            }
        });
        // 未开启的应用排到最后
        List<RecoverBean> applistClosedSortList = new ArrayList<>();
        for (RecoverBean restoreBean : collectResult) {
            if (!AppOptionRepository.checkAppAllowed(restoreBean.getAppType(), restoreBean.getAppId())) {
                applistClosedSortList.add(restoreBean);
            }
        }
        // removeAll then addAll keeps the closed items in their sorted order while placing them
        // after every allowed item.
        collectResult.removeAll(applistClosedSortList);
        collectResult.addAll(applistClosedSortList);
        return collectResult;
    }

    /**
     * A missing appId and a stored 0 both give 9999, which sorts after any configured order; with
     * the map {a→2}, a gets 2 and any other id gets 9999.
     */
    public static int getDisplayOrder(String appId, HashMap<String, Integer> displayOrderMap) {
        int order = displayOrderMap.containsKey(appId)
                ? displayOrderMap.getOrDefault(appId, 0)
                : 0;
        return order == 0 ? 9999 : order;
    }

    /**
     * Sets the flag on the bean and, depth first, on every descendant; a null bean or a null child
     * list ends that branch.
     */
    public static void setCheckedRecursive(RecoverBean recoverBean, boolean checked) {
        if (recoverBean == null) return;
        recoverBean.setCheck(checked);
        List<RecoverBean> children = recoverBean.getChildRestoreBeans();
        if (children != null) {
            for (RecoverBean child : children) {
                setCheckedRecursive(child, checked);
            }
        }
    }

    public boolean checking;

    public final MutableLiveData<PageStatus> pageStatusLiveData = new MutableLiveData<>();

    public final MutableLiveData<DeleteResult> deleteResultLiveData = new MutableLiveData<>();
}

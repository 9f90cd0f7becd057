/*
 * One LiveData observer serves many screens: the constructor stores an owner and a branch index,
 * and each change is routed by that index to code that casts the owner and the value to the types
 * that branch expects. Index 8 rebuilds the storage usage card, 3 merges per-app sizes into the
 * same screen's list, 2 and 1 refresh backup record and progress lists, 4 to 7 hand results to
 * their screens, and 0 passes a list to an adapter. Other indices take the default branch for a
 * space share detail. Branches 8 and 3 share the activity's dataList and the controller's
 * usageList, and either may run first.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.adapter.BackupAppListHomeAdapter;
import com.hihonor.hncloud.backup.adapter.BackupManualAdapter;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordListActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.bean.Usage;
import com.hihonor.hncloud.base.bean.UsageDetail;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;
import com.hihonor.hncloud.space.activity.ManageCloudDataUiController;
import com.hihonor.hncloud.space.activity.ManageCloudDetailActivity;
import com.hihonor.hncloud.space.activity.SpaceBannerDelegate;
import com.hihonor.hncloud.space.data.AppSizeBean;
import com.hihonor.hncloud.space.helper.SpaceColorHelper;
import com.hihonor.hncloud.space.viewmodel.ManageCloudDetailViewModel;
import com.hihonor.hncloud.vippay.data.bean.purchase.RedeemResult;
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBean;
import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionResult;
import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;
import com.hihonor.hncloud.vippay.ui.SpaceCardActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class ObserverRouter
implements Observer {
    /**
     * Selects the branch in onChanged; an index that does not match the owner's type fails with a
     * ClassCastException at the branch's first cast.
     */
    public final int index;
    /**
     * Owner the chosen branch acts on; its concrete type must fit the index.
     */
    public final Object target;

    public ObserverRouter(Object object, int index) {
        this.target = object;
        this.index = index;
    }

    @Override
    public final void onChanged(Object object) {
        int index = this.index;
        Object holder = this.target;
        // Every labelled branch returns except case 0, which has no statements and drops out of
        // the switch to the adapter update at the end; indices outside 0 to 8 land in default.
        switch (index) {
            default: {
                SpaceShareTipsFragment spaceShareTipsFragment = (SpaceShareTipsFragment)holder;
                // The value is a Pair whose first element is the share detail; the second element
                // is not read.
                Pair pair = (Pair)object;
                // Refreshing is cleared before any check, so even a null detail ends the refresh
                // state.
                spaceShareTipsFragment.viewModel.isRefreshing.set(false);
                SpaceShareDetailBean spaceShareDetailBean = (SpaceShareDetailBean)pair.first;
                if (spaceShareDetailBean == null) {
                    ShareCloudTools.logWarning(spaceShareTipsFragment.logTag, "spaceShareDetailBean is null");
                    spaceShareTipsFragment.setWaitingState(false);
                    return;
                }
                // Only when the fragment's counter equals 21103 is the dialog shown instead of
                // updating the detail view.
                if (spaceShareTipsFragment.unusedCounter == 21103) {
                    spaceShareTipsFragment.setWaitingState(false);
                    // Starts as an empty string, so a member list that contributes nothing still
                    // yields "" for the tip.
                    AtomicReference atomicReference = new AtomicReference("");
                    String memberNames;
                    if (spaceShareDetailBean.getSpaceInfoBean() == null) {
                        ShareCloudTools.logWarning(spaceShareTipsFragment.logTag, "spaceShareDetailBean is null");
                        memberNames = "";
                    } else {
                        // DispatchConsumer(6, ...) receives the bean and the reference; the name
                        // string is read back from the reference once forEach has visited every
                        // member.
                        spaceShareDetailBean.getSpaceMemberBeanList().forEach(new DispatchConsumer(6, spaceShareDetailBean, atomicReference));
                        memberNames = (String)atomicReference.get();
                    }
                    // The names fill the format placeholder of the vip_opened_tip string.
                    String tip = String.format(spaceShareTipsFragment.getString(com.hihonor.hncloud.vippay.R.string.vip_opened_tip), memberNames);
                    // The handle returned by the dialog helper is kept in pendingCallback; the
                    // dialog's callback is a ConfigMonitor built from the fragment and this
                    // detail.
                    spaceShareTipsFragment.pendingCallback = VipDialogUtils.showUnableToJoinShareTipsWithCallback(spaceShareTipsFragment.hostActivity, "", tip, new ConfigMonitor(spaceShareTipsFragment, spaceShareDetailBean, false, 11));
                    return;
                }
                spaceShareTipsFragment.updateShareDetail(spaceShareDetailBean);
                return;
            }
            case 8: {
                ManageCloudDataUiController manageCloudDataUiController = (ManageCloudDataUiController)holder;
                UpgradeBean upgradeBean = (UpgradeBean)object;
                ManageCloudDataActivity activity = manageCloudDataUiController.activity;
                // A null bean shows the error state: 4 hides the loader but keeps its space
                // (INVISIBLE), 0 shows the exception layout (VISIBLE), 8 removes the app list
                // (GONE), and the size text becomes a placeholder.
                if (upgradeBean == null) {
                    ShareCloudTools.logWarning("SpacePercentDelegate", "upgradeBean is null");
                    activity.updateUI(ManageCloudDataActivity.UIShowType.TYPE_NORMAL);
                    activity.loadingLayout.setVisibility(4);
                    activity.exceptionLayout.setVisibility(0);
                    manageCloudDataUiController.binding.llSpaceManager.rvAppSpace.setVisibility(8);
                    manageCloudDataUiController.binding.llSpaceManager.tvSpaceUsedSize.setText("-- / --");
                    return;
                }
                // Stored on the controller first, because the color level below is read from this
                // field rather than from the local.
                manageCloudDataUiController.upgradeBean = upgradeBean;
                manageCloudDataUiController.binding.llSpaceManager.upgradeStorage.setVisibility(0);
                int n = ListUtils2.getUpgradeType(manageCloudDataUiController.upgradeBean);
                // Upgrade types 1 and 2 take the change_cloud_storage label; every other type
                // takes more_cloud_storage.
                String buttonText = activity.getString(n != 1 && n != 2
                        ? R.string.more_cloud_storage
                        : R.string.change_cloud_storage);
                manageCloudDataUiController.binding.llSpaceManager.upgradeStorage.setText(buttonText);
                ArrayList list2 = activity.dataList;
                ArrayList appSizeBeans = activity.dataList;
                // Loading is hidden here only if case 3 has already filled dataList; if it has
                // not, that branch hides it later, since it checks the usageList this branch sets.
                if (CollectionUtils.isNotEmpty(list2)) {
                    activity.loadingLayout.setVisibility(8);
                    activity.exceptionLayout.setVisibility(8);
                }
                // A null or empty detail list leaves the previous usageList in place.
                if (CollectionUtils.isNotEmpty(upgradeBean.getUsageDetailAll())) {
                    manageCloudDataUiController.usageList = upgradeBean.getUsageDetailAll();
                }
                // Only entries named cloudBackup and cloudDrive become rows of dataList, and each
                // add is followed by a full sort so the list keeps AppSizeBean's natural order.
                for (UsageDetail usageDetail : (List<UsageDetail>)manageCloudDataUiController.usageList) {
                    if ("cloudBackup".equals(usageDetail.getAppName())) {
                        AppSizeBean appSizeBean = new AppSizeBean();
                        appSizeBean.setAppName(usageDetail.getAppName());
                        appSizeBean.setSpace(usageDetail.getUsed());
                        appSizeBean.setName(activity.getString(R.string.backup_cloud));
                        appSizeBean.setPriority(1000);
                        appSizeBeans.add(appSizeBean);
                        Collections.sort(appSizeBeans);
                        continue;
                    }
                    if (!"cloudDrive".equals(usageDetail.getAppName())) continue;
                    AppSizeBean appSizeBean = new AppSizeBean();
                    appSizeBean.setAppName(usageDetail.getAppName());
                    appSizeBean.setSpace(usageDetail.getUsed());
                    appSizeBean.setName(activity.getString(R.string.honor_drive_title));
                    // Only the drive row carries a recycle count.
                    appSizeBean.setRecycleAmount(usageDetail.getRecycleCount());
                    appSizeBeans.add(appSizeBean);
                    Collections.sort(appSizeBeans);
                }
                activity.updateUI(ManageCloudDataActivity.UIShowType.TYPE_NORMAL);
                List list = manageCloudDataUiController.usageList;
                // A copy is sorted so that usageList keeps its own order.
                ArrayList sortedList = new ArrayList<>(list);
                List topUsages = sortedList;
                // Descending order of the key that DispatchFunction(9) extracts, so the entries
                // with the largest keys come first.
                sortedList.sort(Comparator.comparing(new DispatchFunction(9)).reversed());
                // With three or more entries only the first three are kept; subList is a view of
                // sortedList, so the later add of "other" inserts into sortedList right after the
                // third item.
                if (3 <= sortedList.size()) {
                    topUsages = sortedList.subList(0, 3);
                }
                Usage usage = upgradeBean.getUsage();
                long l2 = usage.getUsed();
                HashMap nameToResource = BackupTypeNames.NAME_RES_IDS;
                // Space not covered by the largest three apps is shown as "other"
                UsageDetail otherDetail = new UsageDetail();
                long l3 = 0L;
                for (UsageDetail usageDetail : (List<UsageDetail>)topUsages) {
                    l3 = usageDetail.getUsed() + l3;
                }
                // Example: 10 GB used and top three of 4, 3 and 2 GB leave 1 GB for "other"; if
                // the top three cover all usage or more, rest is zero or negative and no "other"
                // row is added, so topUsages holds at most four entries.
                long rest = l2 - l3;
                if (rest <= 0L) {
                    otherDetail = null;
                } else {
                    otherDetail.setAppName("other");
                    otherDetail.setUsed(rest);
                }
                if (otherDetail != null) {
                    topUsages.add(otherDetail);
                }
                String usedText = ByteUtil.getSpace2(activity, usage.getUsed());
                String numberText = ByteUtil.splitNumber(usedText);
                String string = ByteUtil.formatSpaceSize(activity, usage.getLimit());
                // Picks the unit out of the formatted used size: either an Arabic-script token
                // with a dot inside or a run of capital letters, so "1.5 GB" gives "GB"; with no
                // match the unit is empty.
                Matcher matcher = Pattern.compile("[\\u0600-\\u06FF]+\\.[\\u0600-\\u06FF]+|[A-Z]+").matcher(usedText);
                // Builds " " + unit + " / " + formatted limit, which is appended after the bare
                // number.
                String unitText = LogUtil2.concat(" ", matcher.find() ? matcher.group() : "", " / ", string);
                TextView spaceText = manageCloudDataUiController.binding.llSpaceManager.tvSpaceUsedSize;
                int textSize = activity.getResources().getDimensionPixelSize(R.dimen.magic_text_size_body2);
                int n3 = activity.getColor(R.color.magic_color_secondary);
                Preconditions2.checkNotNull(numberText, "firstString");
                Preconditions2.checkNotNull(unitText, "secondString");
                String string2 = numberText.concat(unitText);
                SpannableStringBuilder builder = SpannableStringBuilder.valueOf(string2);
                // Both spans start at the end of the number, so only the unit and limit get the
                // smaller body size and secondary color; flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                builder.setSpan(new AbsoluteSizeSpan(textSize), numberText.length(), string2.length(), 17);
                builder.setSpan(new ForegroundColorSpan(n3), numberText.length(), string2.length(), 17);
                spaceText.setText(builder);
                int upgradeType = ListUtils2.getUpgradeType(upgradeBean);
                manageCloudDataUiController.binding.llSpaceManager.ivUpgradeTips.setVisibility(upgradeType != 1 && upgradeType != 2 ? 8 : 0);
                UpgradeBean currentBean = manageCloudDataUiController.upgradeBean;
                ArrayList<SpacePercentItem> percentItems = new ArrayList<>();
                if (CollectionUtils.isEmpty(topUsages)) {
                    ShareCloudTools.logWarning("SpacePercentHelper", "getSpacePercent: context or usageDetails is null or empty");
                } else {
                    // The color level of the stored bean picks one of three palettes; a null or
                    // unlisted level gives no palette.
                    SpaceColorHelper.ColorLevel colorLevel = ColorLevelHelper.getColorLevel(currentBean);
                    List colorList;
                    if (colorLevel != null) {
                        switch (colorLevel) {
                            case GREEN:
                                colorList = ColorLevelHelper.greenColors;
                                break;
                            case ORANGE:
                                colorList = ColorLevelHelper.orangeColors;
                                break;
                            case RED:
                                colorList = ColorLevelHelper.redColors;
                                break;
                            default:
                                colorList = null;
                                break;
                        }
                    } else {
                        colorList = null;
                    }
                    // Each row takes the palette color at its own index, so the palette needs at
                    // least as many colors as rows (up to four); otherwise the bar gets an empty
                    // list and a warning is logged.
                    if (colorList != null && topUsages.size() <= colorList.size()) {
                        for (int i = 0; i < topUsages.size(); ++i) {
                            UsageDetail usageDetail = (UsageDetail)topUsages.get(i);
                            SpacePercentItem spacePercentItem = new SpacePercentItem();
                            spacePercentItem.value = usageDetail.getUsed();
                            spacePercentItem.color = activity.getColor((Integer)colorList.get(i));
                            percentItems.add(spacePercentItem);
                        }
                    } else {
                        ShareCloudTools.logWarning("SpacePercentHelper", "getSpacePercent: colorList is null or size does not match usageDetailListSort");
                    }
                }
                manageCloudDataUiController.binding.llSpaceManager.pbSpacePercent.setSpacePercentList(percentItems);
                // The bar's maximum is the larger of used and limit, so usage above the limit
                // still fits inside the bar.
                float f = Math.max(usage.getUsed(), usage.getLimit());
                manageCloudDataUiController.binding.llSpaceManager.pbSpacePercent.setMax(f);
                // 8 hides the app list when there are no rows, 0 shows it.
                manageCloudDataUiController.binding.llSpaceManager.rvAppSpace.setVisibility(topUsages.isEmpty() ? 8 : 0);
                // The adapter is given the storage limit through displayFlag before its data is
                // replaced.
                manageCloudDataUiController.percentAdapter.displayFlag = usage.getLimit();
                BaseAbsCardRvAdapter percentAdapter = manageCloudDataUiController.percentAdapter;
                ArrayList usageItems = new ArrayList<>();
                if (!ListUtils2.isEmpty(topUsages)) {
                    // Rows take their alpha by position, so more rows than alpha values skips the
                    // whole list and leaves usageItems empty.
                    if (topUsages.size() > ColorLevelHelper.alphaList.size()) {
                        ShareCloudTools.logWarning("SpacePercentHelper", "getSpaceUsageList: colorAlphaList size does not match usageDetailList");
                    } else {
                        // Same level mapping as the palette above, here choosing a dot drawable; 0
                        // stands for no drawable when the level is null or unlisted.
                        SpaceColorHelper.ColorLevel iconLevel = ColorLevelHelper.getColorLevel(upgradeBean);
                        int drawableId;
                        if (iconLevel != null) {
                            switch (iconLevel) {
                                case GREEN:
                                    drawableId = R.drawable.shape_green_icon;
                                    break;
                                case ORANGE:
                                    drawableId = R.drawable.shape_orange_icon;
                                    break;
                                case RED:
                                    drawableId = R.drawable.shape_red_icon;
                                    break;
                                default:
                                    drawableId = 0;
                                    break;
                            }
                        } else {
                            drawableId = 0;
                        }
                        for (int i = 0; i < topUsages.size(); ++i) {
                            UsageDetail usageDetail = (UsageDetail)topUsages.get(i);
                            String appName = usageDetail.getAppName();
                            long l = usageDetail.getUsed();
                            float alpha = ColorLevelHelper.alphaList.get(i);
                            Preconditions2.checkNotNull(appName, "appName");
                            SpaceUsage spaceUsage = new SpaceUsage();
                            spaceUsage.appName = appName;
                            spaceUsage.used = l;
                            spaceUsage.drawableId = drawableId;
                            spaceUsage.alpha = alpha;
                            usageItems.add(spaceUsage);
                        }
                    }
                }
                // The adapter is handed usageItems even when it is empty, so a failed build clears
                // the old rows rather than keeping them.
                percentAdapter.notifyDataSetChanged(usageItems);
                // Marks the usage card as loaded, then the activity redraws the list from the
                // dataList merged above.
                manageCloudDataUiController.hasDataFlag = true;
                activity.refreshAppList();
                return;
            }
            case 7: {
                SpaceCardActivity.handleRedeemResult((SpaceCardActivity)holder, (RedeemResult)object);
                return;
            }
            case 6: {
                SpaceBannerDelegate spaceBannerDelegate = (SpaceBannerDelegate)holder;
                List bannerConfigs = (List)object;
                ShareCloudTools.logInfo("HnCloudBannerDelegate", "BannersLiveData onChanged");
                // A null list leaves the banners already shown untouched.
                if (bannerConfigs == null) {
                    ShareCloudTools.logWarning("HnCloudBannerDelegate", "BannersLiveData bannerConfigs is null");
                    return;
                }
                spaceBannerDelegate.binding.hnBannerManage.showBanners(bannerConfigs);
                return;
            }
            case 5: {
                PaymentDetailActivity.handleCancelResult((PaymentDetailActivity)holder, (CancelSubscriptionResult)object);
                return;
            }
            case 4: {
                ManageCloudDetailActivity manageCloudDetailActivity = (ManageCloudDetailActivity)holder;
                Boolean isRestore = (Boolean)object;
                // Unboxing makes a null value throw; only true opens the restore page and clears
                // loading, false does nothing.
                if (isRestore) {
                    String url = GrsUtil.getMistakeRestoreUrl(manageCloudDetailActivity);
                    HomeModuleProxy.INSTANCE.openUrl(manageCloudDetailActivity, url, manageCloudDetailActivity.pageName);
                    manageCloudDetailActivity.getViewModel().getLoading().setValue(Boolean.FALSE);
                }
                return;
            }
            case 3: {
                ManageCloudDataActivity manageCloudDataActivity = (ManageCloudDataActivity)holder;
                List appSizeList = (List)object;
                ManageCloudDataUiController manageCloudDataUiController = manageCloudDataActivity.uiController;
                ArrayList arrayList = manageCloudDataActivity.dataList;
                // A null list shows the error layout, while an empty list passes through and adds
                // no rows.
                if (appSizeList == null) {
                    ShareCloudTools.logError("ManageCloudDataActivity", "requestData getSpaceManagerStatus appSizeBeans is null.");
                    manageCloudDataActivity.updateUI(ManageCloudDataActivity.UIShowType.TYPE_NORMAL);
                    manageCloudDataActivity.loadingLayout.setVisibility(4);
                    manageCloudDataActivity.exceptionLayout.setVisibility(0);
                    return;
                }
                // Hides loading only when case 8 has already set usageList, mirroring that
                // branch's dataList check.
                if (CollectionUtils.isNotEmpty(manageCloudDataUiController.usageList)) {
                    manageCloudDataActivity.loadingLayout.setVisibility(8);
                    manageCloudDataActivity.exceptionLayout.setVisibility(8);
                }
                SpaceManagerState appSizeHolder = manageCloudDataActivity.spaceManagerState;
                // The first entry findAny returns that passes DispatchPredicate(12) is kept in
                // spaceManagerState, or null when none passes.
                appSizeHolder.appSizeBean = (AppSizeBean)appSizeList.stream().filter(new DispatchPredicate(12)).findAny().orElse(null);
                HashMap cacheMap = SpaceStatusCache.cacheMap;
                ShareCloudTools.logInfo("ManageCloudDataActivity", "mSpaceManagerStatus observe, appSizeBeans:" + appSizeList.size());
                // Entries passing predicates 16 and 17 are handed to DispatchConsumer(4) with the
                // activity and the shared cache map, then appended to dataList, which may already
                // hold rows from case 8; the sort restores order after the merge.
                arrayList.addAll((List)appSizeList.stream().filter(new DispatchPredicate(16)).filter(new DispatchPredicate(17))
                        .peek(new DispatchConsumer(4, manageCloudDataActivity, cacheMap)).collect(Collectors.toList()));
                Collections.sort(arrayList);
                ShareCloudTools.logInfo("ManageCloudDataActivity", "requestData, appSizeBeanList.size():" + arrayList.size());
                arrayList.isEmpty();
                manageCloudDataActivity.updateUI(ManageCloudDataActivity.UIShowType.TYPE_NORMAL);
                // Marks this source as loaded, then redraws the list from dataList.
                manageCloudDataActivity.dataLoaded = true;
                manageCloudDataActivity.refreshAppList();
                ShareCloudTools.logInfo("ManageCloudDataActivity", "getSyncAppUsage onResponse end ====== ");
                return;
            }
            case 2: {
                BackupRecordListActivity backupRecordListActivity = (BackupRecordListActivity)holder;
                List records = (List)object;
                ArrayList arrayList = backupRecordListActivity.backupRecordList;
                // Null means the fetch failed; an empty list means no records remain, shown as
                // empty data with a short toast.
                if (records == null) {
                    backupRecordListActivity.showPageStatus(PageStatus.GET_DATA_FAIL);
                    return;
                }
                if (records.isEmpty()) {
                    backupRecordListActivity.showPageStatus(PageStatus.EMPTY_DATA);
                    Toast.makeText(backupRecordListActivity.getApplicationContext(), backupRecordListActivity.getResources().getString(com.hihonor.hncloud.backup.R.string.backup_data_deleted), 0).show();
                    return;
                }
                // Replaces the previous contents; records with status 1 are left out, and the rest
                // are ordered by RecordComparator(0) before the adapter receives the same list.
                arrayList.clear();
                for (BackupRecord backupRecord : (List<BackupRecord>)records) {
                    if (backupRecord.getStatus() == 1) continue;
                    arrayList.add(backupRecord);
                }
                backupRecordListActivity.titleText.setVisibility(0);
                backupRecordListActivity.showPageStatus(PageStatus.NOT_EMPTY_DATA);
                arrayList.sort(new RecordComparator(0));
                backupRecordListActivity.adapter.notifyDataSetChanged(arrayList);
                // Set only on this successful path, not when the fetch fails or returns no
                // records.
                backupRecordListActivity.badNetworkShown = true;
                return;
            }
            case 1: {
                BackupProgressActivity backupProgressActivity = (BackupProgressActivity)holder;
                AppItemUiModel appItemUiModel = (AppItemUiModel)object;
                BackupManualAdapter backupManualAdapter = backupProgressActivity.mAdapter;
                // Updates are dropped until the adapter holds data and the model is non-null.
                if (CollectionUtils.isEmpty(backupManualAdapter.mDataList)) {
                    ShareCloudTools.logDebug("BackupManualAdapter", "onChanged mDataList is null");
                    return;
                }
                if (appItemUiModel == null) {
                    ShareCloudTools.logDebug("BackupManualAdapter", "onChanged uiModel is null");
                    return;
                }
                ShareCloudTools.logDebug("BackupManualAdapter", "updateData uiModel:" + appItemUiModel);
                // Finds the first row with the same appId and redraws only that row, passing
                // payload 1 for a partial bind; with no match nothing changes.
                for (int n = 0; n < backupManualAdapter.mDataList.size(); ++n) {
                    AppItemUiModel element = (AppItemUiModel) backupManualAdapter.mDataList.get(n);
                    if (TextUtils.equals(appItemUiModel.appId, element.appId)) {
                        ShareCloudTools.logDebug("BackupManualAdapter", "updateData index:" + n + " element:" + element);
                        backupManualAdapter.notifyItemChanged(n, Integer.valueOf(1));
                        return;
                    }
                }
                return;
            }
            case 0: 
        }
        ((BackupAppListHomeAdapter)holder).notifyDataSetChanged((List)object);
    }
}

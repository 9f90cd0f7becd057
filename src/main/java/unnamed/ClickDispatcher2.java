/*
 * Routes a view click to one of 29 numbered branches or a default, each casting the stored target
 * to the type it expects and acting on it: opening pages, dismissing bubbles, changing selections,
 * sending analytics, or building a popup menu. The pair of target and caseId is fixed at
 * construction, so one listener class serves many unrelated views. A mismatch between the id and
 * the target's type shows up only as a ClassCastException when the view is clicked. Most branches
 * wrap their work between NBSActionInstrumentation enter and exit calls. Case 1 builds a new
 * instance of this class for the bubble it shows.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.hihonor.android.support.adapter.FileListAdapter;
import com.hihonor.android.support.adapter.base.module.BaseLoadMoreModule;
import com.hihonor.android.support.ui.LogUploadActivity;
import com.hihonor.hncloud.activity.DataImportActivity;
import com.hihonor.hncloud.activity.RecommendCardListActivity;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.holder.BackupDeleteDataHolder;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.backup.vm.BackupIdleViewModel;
import com.hihonor.hncloud.backup.databinding.ItemBackupDeleteDataBinding;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.BackupDeleteDataActivity;
import com.hihonor.hncloud.backup.ui.BackupIdleDataActivity;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordAppsActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordListActivity;
import com.hihonor.hncloud.backup.ui.vm.ThirdAppOptionsViewModel;
import com.hihonor.hncloud.base.utils.CountryUtil;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.DrivePreViewFragment;
import com.hihonor.hncloud.drive.ui.DriveSearchActivity;
import com.hihonor.hncloud.drive.ui.adapter.CloudDriveSelectAdapter;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar;
import com.hihonor.hncloud.home.HomeMenuDelegate;
import com.hihonor.hncloud.home.adapter.holder.HomeAccountItemHolder;
import com.hihonor.hncloud.home.adapter.holder.HomeBackupItemHolder;
import com.hihonor.hncloud.home.adapter.holder.HomeCloudDriveItemHolder;
import com.hihonor.hncloud.home.adapter.holder.HomeDriveItemHolder;
import com.hihonor.hncloud.home.adapter.holder.HomePortalItemHolder;
import com.hihonor.hncloud.home.adapter.holder.HomeRecommendItemHolder;
import com.hihonor.hncloud.home.adapter.holder.HomeSyncItemHolder;
import com.hihonor.hncloud.home.databinding.ItemHomeBackupBinding;
import com.hihonor.hncloud.home.databinding.ItemHomeDriveBinding;
import com.hihonor.hncloud.home.viewmodel.HomeBackupViewModel;
import com.hihonor.hncloud.home.viewmodel.HomeCloudDriveViewModel;
import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;
import com.hihonor.hncloud.vippay.ui.CancelSubscriptionResultActivity;
import com.hihonor.hncloud.vippay.ui.GuideUpgradeActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通用点击事件分发器 - 根据 caseId 路由到不同的处理逻辑
 */
public final class ClickDispatcher2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values 0 to 28 have their own branch, and every other value,
     * negative ones included, falls to the default log-upload back handler.
     */
    public final int caseId;
    /**
     * Object the chosen branch casts to its expected type; the cast happens only on click, so a
     * wrong pairing fails then, not at construction.
     */
    public final Object target;

    /**
     * Arguments come target first, then id, the reverse of the field order; case 1 follows this
     * order when it builds the bubble's own listener.
     */
    public ClickDispatcher2(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0, 7, 10, 18, 19 and the default pass the target and the clicked view to a static
        // method of the target's class and do nothing else here.
        switch (caseId) {
            case 0:
                BackupDeleteDataActivity.onDeleteBackupClick((BackupDeleteDataActivity) target, view);
                break;

            case 1: {
                BackupDeleteDataHolder holder = (BackupDeleteDataHolder) target;
                int defaultType = BackupDeleteDataHolder.DEFAULT_TYPE;
                NBSActionInstrumentation.onClickEventEnter(view);
                HwImageView hwImageView = ((ItemBackupDeleteDataBinding) holder.getBinding()).tipIcon;
                HnBubblePop hnBubblePop = holder.getHnBubblePop();
                // Any bubble left from an earlier click is dismissed first, so repeated taps on
                // the tip icon never stack bubbles; the holder then keeps only the newest one.
                if (hnBubblePop != null) {
                    hnBubblePop.dismiss();
                }
                HnBubblePop newBubblePop = new HnBubblePop(holder.getActivity(), 258);
                newBubblePop.setAnchorView(hwImageView).setMessage(holder.getActivity().getString(R.string.delete_system_data_tip)).setArrowDirection(HnBubbleStyle.ArrowDirection.TOP).setIsShowAnim(false).show();
                // The bubble gets its own dispatcher with case 2, so tapping the bubble itself
                // dismisses it.
                newBubblePop.setOnClickListener(new ClickDispatcher2(newBubblePop, 2));
                holder.setHnBubblePop(newBubblePop);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 2: {
                // Reached from the bubble built in case 1; its only effect is dismissing that
                // bubble.
                HnBubblePop shownBubblePop = (HnBubblePop) target;
                int defaultType = BackupDeleteDataHolder.DEFAULT_TYPE;
                Preconditions2.checkParameterNotNull(view, "<unused var>");
                shownBubblePop.dismiss();
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 3: {
                BackupIdleDataActivity backupIdleDataActivity = (BackupIdleDataActivity) target;
                int defaultValue = BackupIdleDataActivity.DEFAULT_VALUE;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Besides the tracking event, the click only stores TRUE under dialog_delete in
                // the view model's saved state; nothing is shown directly from here.
                PageTracker.trackEvent("BackupIdleDataPage", "backup_idle_delete_click", null);
                ((BackupIdleViewModel) backupIdleDataActivity.getViewModel()).savedStateHandle.set("dialog_delete", Boolean.TRUE);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 4: {
                BackupMainActivity backupMainActivity = (BackupMainActivity) target;
                int defaultCode = BackupMainActivity.DEFAULT_CODE;
                backupMainActivity.getClass();
                NBSActionInstrumentation.onClickEventEnter(view);
                backupMainActivity.exitPage();
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 5: {
                BackupProgressActivity backupProgressActivity = (BackupProgressActivity) target;
                int defaultStateValue = BackupProgressActivity.DEFAULT_STATE_VALUE;
                backupProgressActivity.getClass();
                NBSActionInstrumentation.onClickEventEnter(view);
                backupProgressActivity.handleBack();
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 6: {
                BackupRecordAppsActivity backupRecordAppsActivity = (BackupRecordAppsActivity) target;
                NBSActionInstrumentation.onClickEventEnter(view);
                // The checkbox state read here is copied onto every bean in the view model's list,
                // so this one click selects or clears all of them.
                boolean isChecked = backupRecordAppsActivity.cbAllSelect.isChecked();
                ShareCloudTools.logInfo("BackupRecordAppsActivity", "allSelectCheckBox isChecked: " + isChecked);

                ThirdAppOptionsViewModel viewModel = backupRecordAppsActivity.getViewModel();
                viewModel.getClass();
                ShareCloudTools.logInfo("ThirdAppOptionsViewModel", "updateThirdAppStatus, isChecked:" + isChecked);

                ArrayList recoverBeans = viewModel.recoverBeans;
                int size = recoverBeans.size();
                for (int i = 0; i < size; i++) {
                    ((RecoverBean) recoverBeans.get(i)).setCheck(isChecked);
                }

                RecoverBean recoverBean = viewModel.currentBean;
                // The parent bean is looked up by the id applist on first use and cached in
                // currentBean, so later clicks skip the search.
                if (recoverBean == null) {
                    recoverBean = RecoverManager.findRecoverBeanByAppId("applist", RecoverManager.getInstance().recoverBeans);
                    viewModel.currentBean = recoverBean;
                }
                // Parent totals are rebuilt from the children: with 3 of 5 child apps checked the
                // select count becomes 3 and the bean is checked; with 0 checked the count is 0
                // and it is unchecked.
                int checkedCount = LiteUtil.countCheckedThirdApps(recoverBean);
                recoverBean.setSelectCount(checkedCount);
                recoverBean.setCheck(checkedCount > 0);
                recoverBean.setSize(LiteUtil.getThirdAppSize(recoverBean));

                RecoverBean recoverBean2 = viewModel.lastBean;
                // lastBean is the bean matching the app config of recoverBean's parent id; when no
                // config exists it stays null, the block below is skipped, and the next click
                // tries the lookup again.
                if (recoverBean2 == null) {
                    CbkSystemAppConfig appConfig = AppConfigRepository.INSTANCE.getAppConfig(recoverBean.getParent());
                    if (appConfig != null) {
                        RecoverManager recoverManager = RecoverManager.getInstance();
                        viewModel.lastBean = RecoverManager.findRecoverBeanByAppId(appConfig.getAppId(), recoverManager.recoverBeans);
                    }
                    recoverBean2 = viewModel.lastBean;
                }
                if (recoverBean2 != null) {
                    int checkedCount2 = LiteUtil.countCheckedThirdApps(recoverBean2);
                    recoverBean2.setSelectCount(checkedCount2);
                    recoverBean2.setCheck(checkedCount2 > 0);
                    recoverBean2.setSize(LiteUtil.getThirdAppSize(recoverBean2));
                }

                // The all-select box is set from the view model's isAllChecked result rather than
                // left as clicked, then the rows are refreshed to show the new states.
                backupRecordAppsActivity.cbAllSelect.setChecked(backupRecordAppsActivity.getViewModel().isAllChecked());
                backupRecordAppsActivity.refreshCheckStates();
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 7:
                BackupRecordListActivity.onFaqClick((BackupRecordListActivity) target, view);
                break;

            case 8: {
                // Opens the view model's open-detail dialog for this activity, with null as the
                // second argument.
                BaseDriveFileActivity baseDriveFileActivity = (BaseDriveFileActivity) target;
                kotlin.Lazy lazyValue = BaseDriveFileActivity.fileCategoryHints;
                NBSActionInstrumentation.onClickEventEnter(view);
                ((BaseDriveFileViewModel) baseDriveFileActivity.getViewModel()).showOpenDetailDialog(baseDriveFileActivity, null);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 9: {
                BaseDriveFileMenuDelegate baseDriveFileMenuDelegate = (BaseDriveFileMenuDelegate) target;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Nothing is shown when the delegate has no popup helper, the view or its context
                // is null, or the extra file list is empty; the click is still reported after this
                // block in every case.
                ListPopupHelper moreMenuPopup = baseDriveFileMenuDelegate.selectionHelper;
                if (moreMenuPopup != null) {
                    List<RequestParams> extraFiles = baseDriveFileMenuDelegate.getExtraFiles();
                    ArrayList popupItems = moreMenuPopup.items;
                    Preconditions2.checkParameterNotNull(extraFiles, "items");
                    if (view != null && !extraFiles.isEmpty()) {
                        Context context = view.getContext();
                        if (context != null) {
                            // The ListPopupWindow is created once and reused across clicks; one
                            // that is still open is dismissed before it is refilled.
                            if (moreMenuPopup.popupWindow == null) {
                                moreMenuPopup.popupWindow = new ListPopupWindow(context);
                            }
                            ListPopupWindow listPopupWindow = moreMenuPopup.popupWindow;
                            if (listPopupWindow != null) {
                                if (listPopupWindow.isShowing()) {
                                    listPopupWindow.dismiss();
                                }
                                // menuEntries interleaves separator entries between the real
                                // items: pageIndex values 1, 1, 3 give item, entry built with 1,
                                // item, entry built with 2, item.
                                ArrayList menuEntries = new ArrayList();
                                int index = 0;
                                int lastGroupId = 0;
                                for (Object obj : extraFiles) {
                                    int nextIndex = index + 1;
                                    // index only goes negative after int overflow, and then the
                                    // loop throws instead of continuing.
                                    if (index < 0) {
                                        ListUtils.throwIndexOverflow();
                                        throw null;
                                    }
                                    RequestParams menuItem = (RequestParams) obj;
                                    // A new group gets a group separator, otherwise a plain divider
                                    if (index > 0) {
                                        Integer num = menuItem.pageIndex;
                                        if (num == null || num.intValue() != lastGroupId) {
                                            menuEntries.add(new RequestParams(0, null, 2, null, 11));
                                        } else {
                                            menuEntries.add(new RequestParams(0, null, 1, null, 11));
                                        }
                                    }
                                    menuEntries.add(menuItem);
                                    Integer num2 = menuItem.pageIndex;
                                    // A null pageIndex counts as 2 for the next comparison; an
                                    // item with a null pageIndex always gets the entry built with
                                    // 2 before it, while a following item with pageIndex 2 gets
                                    // the entry built with 1.
                                    lastGroupId = num2 != null ? num2.intValue() : 2;
                                    index = nextIndex;
                                }
                                // The helper's item list is replaced wholesale, so it holds the
                                // same entries the adapter shows, separators included.
                                popupItems.clear();
                                popupItems.addAll(menuEntries);
                                // A new adapter is made on every click; its items are filled only
                                // after show() below, and notifyDataSetChanged then makes the list
                                // draw them.
                                DriveMenuAdapter driveMenuAdapter = new DriveMenuAdapter();
                                listPopupWindow.setAnchorView(view);
                                listPopupWindow.setAdapter(driveMenuAdapter);
                                listPopupWindow.setModal(true);
                                listPopupWindow.setDropDownGravity(8388613);
                                // Width is measured once and cached in contentWidth; a stored 0
                                // means not yet measured, so a result of 0 is measured again on
                                // the next click.
                                if (moreMenuPopup.contentWidth == 0) {
                                    View viewInflate = LayoutInflater.from(context).inflate(R.layout.popup_item_more_menu, null, false);
                                    int viewId = R.id.iv_icon;
                                    HwTextView hwTextView = null;
                                    // The two lookups run in order: if the icon is missing, viewId
                                    // still points at the icon and the exception names it; if only
                                    // the text view is missing, the exception names the text view.
                                    if ((HwImageView) ViewBindings.findChildViewById(viewInflate, viewId) != null) {
                                        viewId = R.id.tv_text;
                                        hwTextView = (HwTextView) ViewBindings.findChildViewById(viewInflate, viewId);
                                    }
                                    if (hwTextView == null) {
                                        String resourceName = viewInflate.getResources().getResourceName(viewId);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    }
                                    RelativeLayout relativeLayout = (RelativeLayout) viewInflate;
                                    Paint paint = hwTextView.getPaint();
                                    int maxTextWidth = 0;
                                    // Only the widest non-empty label counts, measured with the
                                    // inflated text view's paint; labels come from each item's
                                    // sortOrder used as a string resource id.
                                    for (RequestParams item : extraFiles) {
                                        String stringById = CommonUtils2.getStringById(context, item.sortOrder);
                                        Preconditions2.checkExpressionNotNull(stringById, "getString(...)");
                                        if (!TextUtils.isEmpty(stringById)) {
                                            Rect rect = new Rect();
                                            paint.getTextBounds(stringById, 0, stringById.length(), rect);
                                            maxTextWidth = Math.max(maxTextWidth, rect.right - rect.left);
                                        }
                                    }
                                    // Width is the cs_24_dp dimension plus three horizontal
                                    // paddings plus the widest label, capped at the column
                                    // system's maximum: a 16 px padding, a 24 px dimension and a
                                    // 120 px label give 48 + 24 + 120 = 192 px unless the cap is
                                    // smaller.
                                    int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_large) * 3;
                                    moreMenuPopup.contentWidth = Math.min(context.getResources().getDimensionPixelSize(R.dimen.cs_24_dp) + dimensionPixelSize + maxTextWidth, new HwColumnSystem(context, 10).getMaxColumnWidth());
                                }
                                listPopupWindow.setContentWidth(moreMenuPopup.contentWidth);
                                listPopupWindow.setOnItemClickListener(moreMenuPopup.itemClickListener);
                                listPopupWindow.show();
                                ListView listView = listPopupWindow.getListView();
                                if (listView != null) {
                                    // Removing the list's own divider leaves the separator entries
                                    // as the only thing splitting the rows.
                                    listView.setDivider(null);
                                }
                                List adapterItems = driveMenuAdapter.items;
                                adapterItems.clear();
                                adapterItems.addAll(menuEntries);
                                driveMenuAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Reported on every click, whether or not the popup was shown.
                BaseDriveFileViewModel driveFileViewModel = baseDriveFileMenuDelegate.getViewModel();
                String pageSource = baseDriveFileMenuDelegate.getActivity().getPageSource();
                driveFileViewModel.getClass();
                PageTracker.reportClick(pageSource, "DriveMoreMenu", "");
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 10:
                BaseLoadMoreModule.a((BaseLoadMoreModule) target, view);
                break;

            case 11: {
                CancelSubscriptionResultActivity cancelSubscriptionResultActivity = (CancelSubscriptionResultActivity) target;
                int defaultIndex = CancelSubscriptionResultActivity.DEFAULT_INDEX;
                NBSActionInstrumentation.onClickEventEnter(view);
                ShareCloudTools.logDebug("CancelSubscriptionResultActivity", "mKnowBtn is click.");
                // The acknowledge button acts like the back key by calling onBackPressed.
                cancelSubscriptionResultActivity.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 12: {
                CloudDriveSelectAdapter cloudDriveSelectAdapter = (CloudDriveSelectAdapter) target;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Only an exact zh-cn language code picks the cn URL; every other code, other
                // Chinese variants included, gets the other string.
                String safeUrl = CountryUtil.getLanguageCode().equals("zh-cn")
                        ? CommonUtils2.getStringById(cloudDriveSelectAdapter.context, com.hihonor.hncloud.drive.R.string.home_safe_url_cn)
                        : CommonUtils2.getStringById(cloudDriveSelectAdapter.context, com.hihonor.hncloud.drive.R.string.home_safe_url_eg);
                HomeModuleProxy.INSTANCE.openUrl(cloudDriveSelectAdapter.context, safeUrl, "CloudDriveSelectAdapter");
                PageTracker.trackEvent("DriveSelectorActivity", "drive_selector_link_click", null);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 13: {
                DataImportActivity dataImportActivity = (DataImportActivity) target;
                dataImportActivity.getClass();
                NBSActionInstrumentation.onClickEventEnter(view);
                dataImportActivity.setResultAndFinish(false);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 14: {
                RequestParams clickedItem = (RequestParams) target;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Each menu entry carries its owning delegate in filter; an entry without one does
                // nothing, otherwise its sortOrder, the same value used as the label's string id,
                // is passed as the chosen menu id.
                BaseDriveFileMenuDelegate menuDelegate = clickedItem.filter;
                if (menuDelegate != null) {
                    menuDelegate.onMenuItemSelected(clickedItem.sortOrder);
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 15: {
                DrivePreViewFragment drivePreViewFragment = (DrivePreViewFragment) target;
                NBSActionInstrumentation.onClickEventEnter(view);
                View.OnClickListener onClickListener = drivePreViewFragment.clickListener;
                // Forwards the click only when the fragment has a listener set; otherwise the tap
                // is ignored.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 16: {
                DriveSearchActivity driveSearchActivity = (DriveSearchActivity) target;
                List list = DriveSearchActivity.FILE_TYPE_OPTIONS;
                NBSActionInstrumentation.onClickEventEnter(view);
                driveSearchActivity.finish();
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 17: {
                SpaceManagerState activityReference = (SpaceManagerState) target;
                activityReference.getClass();
                NBSActionInstrumentation.onClickEventEnter(view);
                // The stored activity is cast to ManageCloudDataActivity, so this case only works
                // when the state belongs to that page.
                ActivityRouter.INSTANCE.launchPage((ManageCloudDataActivity) activityReference.activity, true);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 18:
                FileListAdapter.onItemViewClick((FileListAdapter) target, view);
                break;

            case 19:
                GuideUpgradeActivity.onUpgradeClick((GuideUpgradeActivity) target, view);
                break;

            case 20: {
                HomeAccountItemHolder homeAccountItemHolder = (HomeAccountItemHolder) target;
                NBSActionInstrumentation.onClickEventEnter(view);
                Bundle bundle = new Bundle();
                // The two extras give the account page its source page and previous page; false is
                // passed as the third argument.
                bundle.putString("pageSource", "HnCloudMainActivity");
                bundle.putString("prePage", "AccountPage");
                ActivityRouter activityRouter = ActivityRouter.INSTANCE;
                ActivityRouter.openAccountPage(homeAccountItemHolder.getContext2(), bundle, false);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 21: {
                HomeBackupItemHolder homeBackupItemHolder = (HomeBackupItemHolder) target;
                int defaultCode = HomeBackupItemHolder.DEFAULT_CODE;
                NBSActionInstrumentation.onClickEventEnter(view);
                HomeBackupViewModel homeBackupViewModel = (HomeBackupViewModel) homeBackupItemHolder.getViewModel();
                Context context2 = homeBackupItemHolder.getBinding().getRoot().getContext();
                Preconditions2.checkExpressionNotNull(context2, "getContext(...)");
                homeBackupViewModel.getClass();
                // The map is filled with event and page names before the BI event is sent;
                // LinkedHashMap keeps those entries in insertion order.
                LinkedHashMap eventMap = new LinkedHashMap<>();
                LogUtil2.putEventName("timestamp", "eventName", "HonorCloudPage_CloudBackup_Click", eventMap);
                LogUtil2.putPageName("pageName", "HonorCloudPage", "source", eventMap);
                HiAnalyticsUtil.sendBiEvent("880703010004", eventMap);
                // The second argument is true exactly when backupState.restore is non-null.
                BackupServiceProxy.INSTANCE.openBackup(context2, homeBackupViewModel.backupState.restore != null);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 22: {
                HomeCloudDriveItemHolder homeCloudDriveItemHolder = (HomeCloudDriveItemHolder) target;
                int driveType = HomeCloudDriveItemHolder.DRIVE_TYPE;
                NBSActionInstrumentation.onClickEventEnter(view);
                HomeCloudDriveViewModel homeCloudDriveViewModel = (HomeCloudDriveViewModel) homeCloudDriveItemHolder.getViewModel();
                Context context3 = homeCloudDriveItemHolder.getBinding().getRoot().getContext();
                Preconditions2.checkExpressionNotNull(context3, "getContext(...)");
                homeCloudDriveViewModel.getClass();
                ThirdShareRouter.INSTANCE.openDriveMain(context3);
                ((HomeCloudDriveViewModel) homeCloudDriveItemHolder.getViewModel()).getClass();
                PageTracker.trackEvent("HnCloudMainActivity", "DriveEntrance_click", null);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 23: {
                HomeDriveItemHolder homeDriveItemHolder = (HomeDriveItemHolder) target;
                int driveItemType = HomeDriveItemHolder.DRIVE_ITEM_TYPE;
                NBSActionInstrumentation.onClickEventEnter(view);
                // The card's visible title is sent as netDiskName, so the report carries whatever
                // text the card shows at that moment.
                String string = ((ItemHomeDriveBinding) homeDriveItemHolder.getBinding()).contentLayout.title.getText().toString();
                LinkedHashMap eventMap = new LinkedHashMap<>();
                eventMap.put("netDiskName", string);
                CommonUtils3.trackPageWithParams("HnCloudMainActivity", "880713030006", "NetDisk_Click", eventMap);
                FragmentActivity activity = homeDriveItemHolder.getActivity();
                // Tracking above runs first, so the click is reported even when the activity is
                // gone and no intent is started.
                if (activity == null) {
                    ShareCloudTools.logError("Actions_App", "context is null");
                } else {
                    // The VIEW intent is limited with setPackage to a single app and carries a URL
                    // from resources; it is wrapped in SafeIntent and started through
                    // ActivityLauncher.
                    SafeIntent safeIntent = new SafeIntent(new Intent("android.intent.action.VIEW"));
                    safeIntent.setPackage("com.baidu.netdisk");
                    safeIntent.setData(Uri.parse(activity.getString(com.hihonor.hncloud.home.R.string.url_baidu_netdisk)));
                    ActivityLauncher.startSafeIntent(activity, safeIntent);
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 24:
                HomeMenuDelegate homeMenuDelegate = (HomeMenuDelegate) target;
                NBSActionInstrumentation.onClickEventEnter(view);
                homeMenuDelegate.openSupport();
                NBSActionInstrumentation.onClickEventExit();
                break;

            case 25:
                // Same as case 2, but for the phone bubble class, a different type from the bubble
                // built in case 1.
                com.hihonor.uikit.phone.hnbubble.widget.HnBubblePop phoneBubblePop = (com.hihonor.uikit.phone.hnbubble.widget.HnBubblePop) target;
                Preconditions2.checkParameterNotNull(view, "<unused var>");
                phoneBubblePop.dismiss();
                NBSActionInstrumentation.onClickEventExit();
                break;


            case 26: {
                HomePortalItemHolder homePortalItemHolder = (HomePortalItemHolder) target;
                int portalType = HomePortalItemHolder.PORTAL_TYPE;
                NBSActionInstrumentation.onClickEventEnter(view);
                PageTracker.trackEvent("HonorCloudPage", "safety_security_click", null);
                String safeUrl;
                // Same language rule as case 12, but the URL strings come from the home module and
                // open through openWebPage.
                if (CountryUtil.getLanguageCode().equals("zh-cn")) {
                    safeUrl = homePortalItemHolder.getContext2().getString(com.hihonor.hncloud.home.R.string.home_safe_url_cn);
                    Preconditions2.checkExpressionNotNull(safeUrl, "getString(...)");
                } else {
                    safeUrl = homePortalItemHolder.getContext2().getString(com.hihonor.hncloud.home.R.string.home_safe_url_eg);
                    Preconditions2.checkExpressionNotNull(safeUrl, "getString(...)");
                }
                ActivityLauncher.openWebPage(homePortalItemHolder.getContext2(), safeUrl, "HonorCloudPage");
                NBSActionInstrumentation.onClickEventExit();
                break;
            }
            case 27: {
                HomeRecommendItemHolder homeRecommendItemHolder = (HomeRecommendItemHolder) target;
                int defaultValue = HomeRecommendItemHolder.DEFAULT_VALUE;
                NBSActionInstrumentation.onClickEventEnter(view);
                PageTracker.trackEvent("HonorCloudPage", "recommend_card_click", null);
                ShareCloudTools.logInfo("HomeRecommendItemHolder", "jumpToRecommendCardListActivity");
                // An explicit intent for the recommend card list, started through ActivityLauncher
                // with the holder's context.
                Intent intent = new Intent(homeRecommendItemHolder.getContext2(), (Class<?>) RecommendCardListActivity.class);
                ActivityLauncher.startActivitySafely(homeRecommendItemHolder.getContext2(), intent);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }
            case 28: {
                HomeSyncItemHolder homeSyncItemHolder = (HomeSyncItemHolder) target;
                int defaultIndex = HomeSyncItemHolder.DEFAULT_INDEX2;
                NBSActionInstrumentation.onClickEventEnter(view);
                PageTracker.trackEvent("SyncMainCard", "title", null);
                // Opens the sync page with the source tag home_sync_card_more and false as the
                // last argument.
                SyncManager.INSTANCE.openSyncPage(homeSyncItemHolder.getContext2(), "home_sync_card_more", false);
                NBSActionInstrumentation.onClickEventExit();
                break;
            }
            default:
                // Any caseId outside 0 to 28 ends here, so its target must be a LogUploadActivity.
                LogUploadActivity.handleBackClick((LogUploadActivity) target, view);
                break;
        }
    }
}

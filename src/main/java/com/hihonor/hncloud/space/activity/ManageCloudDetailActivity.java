/*
 * Shows the cloud storage detail page for one synced app. initData reads the app bean and upgrade
 * info from intent extras, and reloadItems turns them into the rows of itemBeans. initView then
 * binds the header, the optional sync-record and portal views, and a list adapter over itemBeans,
 * so onCreate must call initData before initView. Tapping a row opens the drive, its recycle bin,
 * a login check for gallery restore, or DeleteCloudDataActivity for a result. onActivityResult
 * copies the returned sizes back, rebuilds the rows and refreshes the header and the adapter.
 */
package com.hihonor.hncloud.space.activity;

import android.content.Context;
import unnamed.ScreenLayoutUtils;
import unnamed.ListUtils2;
import unnamed.ThirdShareRouter;
import unnamed.AccountLoginState;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;
import com.hihonor.hncloud.base.bean.SyncAppsUsageDetail;
import com.hihonor.hncloud.base.bean.TaSyncAppUsageInfoDataTypeVo;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.utils.SpanStringClickUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.adapter.AppDataRvAdapter;
import com.hihonor.hncloud.space.data.AppSizeBean;
import com.hihonor.hncloud.space.databinding.ActivityManagecloudDetialBinding;
import com.hihonor.hncloud.space.viewmodel.ManageCloudDetailViewModel;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.ActionClickListener;
import unnamed.ActivityLauncher;
import unnamed.ByteUtil;
import unnamed.CommonUtils3;
import unnamed.FilterPredicate;
import unnamed.FixedScrollLayoutManager;
import unnamed.HiAnalyticsUtil;
import unnamed.LogUtil2;
import unnamed.ObserverRouter;
import unnamed.PageTracker;
import unnamed.ShareCloudTools;
import unnamed.SpaceNetRepository;
import unnamed.SpUtils;
import unnamed.StreamEncoderHolder;
import unnamed.UsageFilter;
import unnamed.ViewModelCallback;

@NBSInstrumented
public class ManageCloudDetailActivity
        extends BaseBlurActivity<ActivityManagecloudDetialBinding, ManageCloudDetailViewModel> {
    private static final String TAG = "ManageCloudDetailActivity";

    public static final int NO_FLAG = 0;

    public HwRecyclerView appRecyclerView;

    public AppDataRvAdapter appDataAdapter;

    public AppSizeBean appSizeBean;

    /**
     * Built around this activity; onCreate and reloadItems read activity state back through its
     * target field, casting it to this class.
     */
    public final StreamEncoderHolder presenter = new StreamEncoderHolder(this);

    public TextView appNameView;

    public TextView appItemView;

    public ImageView appIconView;

    public ScrollView scrollView;

    /**
     * Calling page from the prePage extra, reported with the page view and the gallery restore
     * event; initData sets it to null when the extra is absent, since getStringExtra returns null
     * then.
     */
    public String prePage = "";

    public TextView portalView;

    public UpgradeBean upgradeBean;

    public View syncRecordLayout;

    /**
     * Analytics page name set in initView as the class simple name, "_" and the app key, e.g.
     * "ManageCloudDetailActivity_gallery"; restore reports append "_mistake_restore".
     */
    public String pageName = "";

    /**
     * Rows of the data list, rebuilt in place by reloadItems and drawn by appDataAdapter; click
     * positions index into this list.
     */
    public final ArrayList<AppSizeBean> itemBeans = new ArrayList<>();

    /**
     * Exposes the activity's mContext to code outside the class.
     */
    public static Context getActivityContext(ManageCloudDetailActivity activity) {
        return activity.mContext;
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    /**
     * Supplies the scroll view from the binding as the blur target, since isUseBlurView returns
     * true.
     */
    @Override
    public final View getBlurView() {
        return binding.mScroll;
    }

    @Override
    public final Class<ManageCloudDetailViewModel> getViewModelClass() {
        return ManageCloudDetailViewModel.class;
    }

    @Override
    public final ActivityManagecloudDetialBinding initViewBinding() {
        // Inflates without a parent, then checks each required child in a fixed order. id always
        // holds the ID being checked, so breaking out of the labelled block reports the first
        // missing view by its resource name.
        View rootView = getLayoutInflater().inflate(R.layout.activity_managecloud_detial, null, false);
        int id = R.id.item_layout;
        missingId:
        {
            HwColumnLinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }
            id = R.id.iv_app_icon;
            HwImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }
            id = R.id.layout_sync_record;
            View layoutSyncRecord = ViewBindings.findChildViewById(rootView, id);
            if (layoutSyncRecord == null) {
                break missingId;
            }
            // the included sync record layout reports its own missing child
            int syncRecordId = R.id.hwlistpattern_arrow;
            // Within the included layout the arrow is checked before the title, and syncRecordId
            // stays at whichever one is missing, so the exception names that view.
            boolean syncRecordComplete = false;
            HwImageView arrow = ViewBindings.findChildViewById(layoutSyncRecord, syncRecordId);
            if (arrow != null) {
                syncRecordId = R.id.tv_title_hwlistpattern;
                HwTextView syncRecordTitle = ViewBindings.findChildViewById(layoutSyncRecord, syncRecordId);
                syncRecordComplete = syncRecordTitle != null;
            }
            if (!syncRecordComplete) {
                String missingName = layoutSyncRecord.getResources().getResourceName(syncRecordId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingName));
            }
            id = R.id.lv_app;
            MaxRecyclerView lvApp = ViewBindings.findChildViewById(rootView, id);
            if (lvApp == null) {
                break missingId;
            }
            id = R.id.mScroll;
            HwScrollView mScroll = ViewBindings.findChildViewById(rootView, id);
            if (mScroll == null) {
                break missingId;
            }
            id = R.id.title_data_manager;
            View titleDataManager = ViewBindings.findChildViewById(rootView, id);
            if (titleDataManager == null) {
                break missingId;
            }
            id = R.id.tv_app_item;
            HwTextView tvAppItem = ViewBindings.findChildViewById(rootView, id);
            if (tvAppItem == null) {
                break missingId;
            }
            id = R.id.tv_app_name;
            HwTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }
            // Only the root, the scroll view and the data-manager title go into the binding; the
            // other lookups only confirm that those views exist.
            return new ActivityManagecloudDetialBinding((HwColumnFrameLayout) rootView, mScroll, titleDataManager);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void initData() {
        ShareCloudTools.logInfo(TAG, "initData:");
        try {
            Intent intent = getIntent();
            // A missing or wrongly typed extra gives an empty bean rather than null, so
            // appSizeBean stays null only if reading the intent throws.
            Serializable serializable = intent.getSerializableExtra("app_bean");
            if (serializable instanceof AppSizeBean) {
                appSizeBean = (AppSizeBean) serializable;
            } else {
                appSizeBean = new AppSizeBean();
            }
            prePage = intent.getStringExtra("prePage");
            Serializable aSerializable =
                    intent.getSerializableExtra("mistake_restore");

            // upgradeBean is null when the extra is absent; the gallery restore row then keeps
            // zero sizes and the membership label is computed from null.
            if (aSerializable instanceof UpgradeBean) {
                upgradeBean = (UpgradeBean) aSerializable;
            } else {
                ShareCloudTools.logInfo(TAG, "Key mUpgradeBean is null ");
                upgradeBean = null;
            }

        } catch (Exception e) {
            // Any failure here is only logged. appSizeBean may then still be null, which
            // reloadItems and initView check before using it.
            ShareCloudTools.logInfo(TAG, "initData: get app bean exception : " + e.getMessage());
        }

        // Observes the view model's loading state for the lifetime of this activity.
        getViewModel()
                .getLoading()
                .observe(this, new ObserverRouter(this, 4));
        // Fills itemBeans now so that the adapter initView creates already has rows.
        reloadItems();
    }

    @Override
    public final void initView() {
        super.initView();
        ScreenLayoutUtils.adjustTopBar(mContext, mTopBarLayout, hwToolbar);
        scrollView = findViewById(R.id.mScroll);
        scrollView.setSmoothScrollingEnabled(true);
        appIconView = findViewById(R.id.iv_app_icon);
        appNameView = findViewById(R.id.tv_app_name);
        appItemView = findViewById(R.id.tv_app_item);
        portalView = findViewById(R.id.portal_textview);

        // Gives the title_data_manager header a transparent background and the data_manager label.
        TextView dataManagerView = findViewById(R.id.hwsubheader_title_left);
        LinearLayout linearLayout = findViewById(R.id.title_data_manager);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        dataManagerView.setText(R.string.data_manager);
        syncRecordLayout = findViewById(R.id.layout_sync_record);

        // Header, title and portal setup need a bean; the list below is set up either way.
        if (appSizeBean != null) {
            String appName = appSizeBean.getName();
            hwToolbar.setTitle(appName);
            setTitle(appName);
            SyncAppInfoUtil.loadSyncAppIcon(
                    mContext, appSizeBean.getAppName(), appIconView);
            appNameView.setText(appName);
            // The header size comes from getSpace here, while onActivityResult later rewrites it
            // from appSpace plus recycleSpace.
            String item =
                    mContext.getString(
                            R.string.data_size_append,
                            ByteUtil.getSpace2(mContext, appSizeBean.getSpace()));
            appItemView.setText(item);

            pageName = getClass().getSimpleName() + "_" + appSizeBean.getAppName();

            // Visibility is a substring test on one fixed string: "notepad" or "calendar" shows
            // the sync-record entry and "cloudDrive" hides it. An empty key skips the call, so the
            // layout keeps its own visibility.
            if (!TextUtils.isEmpty(appSizeBean.getAppName())) {
                syncRecordLayout.setVisibility(
                        "gallery/notepad/calendar/addressbook".contains(
                                appSizeBean.getAppName())
                                ? View.VISIBLE
                                : View.GONE);
            }

            ShareCloudTools.logInfo(TAG, "mAppBean name: " + appName);
            // The portal link appears only when the display name exactly equals the backup_gallery
            // string. Its exposure is tracked each time this runs, including the re-run after a
            // configuration change.
            if (!TextUtils.isEmpty(appName)
                    && appName.equals(mContext.getString(R.string.backup_gallery))) {
                portalView.setVisibility(View.VISIBLE);
                CommonUtils3.trackPage("ManageCloudDetailActivity", "880703010006", "Portal_Exposure");
                SpanStringClickUtil.setPortalLink(
                        mContext, portalView, new SpaceNetRepository(14));
            } else {
                portalView.setVisibility(View.GONE);
            }
        }

        // Runs on every initView call, so a configuration change creates a new adapter and a new
        // click listener over the same itemBeans.
        appRecyclerView = findViewById(R.id.lv_app);
        appRecyclerView.setAutoScrollEnable(false);
        appDataAdapter = new AppDataRvAdapter(itemBeans);
        FixedScrollLayoutManager layoutManager2 =
                new FixedScrollLayoutManager(this, 2);
        appRecyclerView.setLayoutManager(layoutManager2);
        appRecyclerView.setAdapter(appDataAdapter);
        // Branches on the rows built by reloadItems. The gallery restore row is matched by its
        // display name, types 4 and 5 are the cloudDrive rows, and any other row opens
        // DeleteCloudDataActivity.
        appDataAdapter.setOnItemClickListener(
                position -> {
                    AppSizeBean item1 = itemBeans.get(position);
                    if (item1
                            .getName()
                            .equals(
                                    mContext.getResources()
                                            .getString(R.string.sync_gallery_data_restore))) {
                        String pageN = pageName + "_mistake_restore";
                        // Type 3 is given to the restore row when the upgrade type is 1 or 2.
                        String vipStatus = item1.getType() == 3 ? "vip" : "non_vip";
                        HiAnalyticsUtil.reportDataSyncClick(
                                appSizeBean.getAppName(), null, pageN, "", "", vipStatus);
                        ShareCloudTools.logInfo(TAG, "checkLoginStatus");
                        ManageCloudDetailViewModel viewModel = getViewModel();
                        // Hands the login check to AccountLoginState with a callback bound to the
                        // view model, which handles the answer.
                        AccountLoginState.queryLoginStatus(getApplicationContext(), new ViewModelCallback(viewModel, 6));

                    } else if (item1.getType() == 4) {
                        ThirdShareRouter.INSTANCE.openDriveMain(mContext);
                    } else if (item1.getType() == 5) {
                        // The drive recycle-bin row opens the recycle bin only when the stored
                        // interWelcomePage flag is true; otherwise it opens the drive main page.
                        if (SpUtils.getBoolean(mContext,
                                "application_info", "interWelcomePage",
                                false)) {
                            ThirdShareRouter.INSTANCE.openRecycleBin(mContext);
                        } else {
                            ThirdShareRouter.INSTANCE.openDriveMain(mContext);
                        }
                    } else {
                        jumpToDeleteCloudDataActivity(
                                item1, appSizeBean.getAppName());
                    }
                });
        syncRecordLayout.setOnClickListener(new ActionClickListener(this, 3));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs initView so that views and the adapter are bound again before nested scrolling
        // is set on the new scrollView.
        initView();
        // Landscape enables nested scrolling and portrait disables it; any other orientation value
        // keeps the current setting.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scrollView.setNestedScrollingEnabled(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            scrollView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This and each lifecycle callback below wrap the superclass call between the NBS
        // instrumentation begin and end calls.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // initData must come first, because initView reads appSizeBean and the rows that initData
        // builds.
        initData();
        initView();
        LogUtil2.appendAndLog(
                                new StringBuilder().append("onCreate, mPageName : ").append(pageName).append(", mPrePage: "),
                                prePage,
                        TAG);
        PageTracker.reportPageView(pageName, prePage);
        // Reads analytics state through presenter.target. The mistake_restore event is sent only
        // for the gallery app and carries prePage and the membership label.
        ManageCloudDetailActivity activity = (ManageCloudDetailActivity) presenter.target;
        AppSizeBean bean = activity.appSizeBean;
        if (bean != null && TextUtils.equals("gallery", bean.getAppName())) {
            String vipStatus = ListUtils2.getMembershipLabel(activity.upgradeBean);
            Map<String, String> map = new LinkedHashMap<>();
            map.put("prePage", activity.prePage);
            map.put("vipStatus", vipStatus);
            PageTracker.reportEvent(activity.pageName + "_mistake_restore", map);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is handled the same way and only RESULT_OK updates the page;
        // jumpToDeleteCloudDataActivity starts its request with code 0.
        super.onActivityResult(requestCode, resultCode, data);
        SafeIntent safeIntent = new SafeIntent(data);
        if (resultCode == RESULT_OK) {
            try {
                Serializable serializable =
                        safeIntent.getSerializableExtra("app_bean");
                AppSizeBean appSizeBean2;
                // A result without a bean copies the values of a fresh AppSizeBean, which replaces
                // all four sizes.
                if (serializable instanceof AppSizeBean) {
                    appSizeBean2 = (AppSizeBean) serializable;
                } else {
                    appSizeBean2 = new AppSizeBean();
                }
                // Only the four amount and space values are taken over; the name, type and app key
                // stay as initData set them.
                appSizeBean.setRecycleAmount(appSizeBean2.getRecycleAmount());
                appSizeBean.setRecycleSpace(appSizeBean2.getRecycleSpace());
                appSizeBean.setAppAmount(appSizeBean2.getAppAmount());
                appSizeBean.setAppSpace(appSizeBean2.getAppSpace());
            } catch (Exception e) {
                ShareCloudTools.logWarning(
                        TAG, "get app size data exception :" + e.getMessage());
            }
            // Rows are rebuilt from the updated bean before the header and the adapter are
            // refreshed.
            reloadItems();
            // A null size counts as 0. For example, appSpace 300 and recycleSpace 200 give a
            // header formatted from 500.
            long space1 =
                    appSizeBean.getAppSpace() == null ? 0 : appSizeBean.getAppSpace();
            long space2 =
                    appSizeBean.getRecycleSpace() == null
                            ? 0
                            : appSizeBean.getRecycleSpace();
            String itemContent =
                    mContext.getString(
                            R.string.data_size_append,
                            ByteUtil.getSpace2(mContext, space1 + space2));
            appItemView.setText(itemContent);
            // Passes the rebuilt list to the adapter so the new rows are drawn.
            appDataAdapter.notifyDataSetChanged(itemBeans);
        }
    }

    /**
     * Rebuilds itemBeans from appSizeBean. An app-data row is always added; a recent-delete row is
     * added when recycleAmount is set or the app is cloudDrive; gallery gets a restore row. Type
     * picks the click action: 0 data, 1 recent delete, 2 or 3 restore, 4 drive data, 5 drive
     * recycle bin. For example, cloudDrive with a null recycleAmount gives rows of types 4 and 5.
     */
    public final void reloadItems() {
        if (appSizeBean != null) {
            // Clearing first stops the repeated calls from onActivityResult from stacking
            // duplicate rows.
            itemBeans.clear();
            AppSizeBean appDataBean = new AppSizeBean();
            appDataBean.setAppName(appSizeBean.getAppName());
            appDataBean.setName(mContext.getResources().getString(R.string.app_data));
            boolean drive =
                    appSizeBean.getAppName() != null
                            && appSizeBean.getAppName().equals("cloudDrive");
            if (drive) {
                appDataBean.setType(4);
            } else {
                appDataBean.setType(0);
            }
            appDataBean.setAppAmount(appSizeBean.getAppAmount());
            appDataBean.setAppSpace(appSizeBean.getAppSpace());
            appDataBean.setRecycleAmount(appSizeBean.getRecycleAmount());
            appDataBean.setRecycleSpace(appSizeBean.getRecycleSpace());
            itemBeans.add(appDataBean);
            if (appSizeBean.getRecycleAmount() != null || drive) {
                // The data row is flagged as having a recycle bin whenever a recent-delete row
                // follows it.
                appDataBean.setHasRecycleBin(true);
                AppSizeBean appDeleteBean = new AppSizeBean();
                appDeleteBean.setAppName(appSizeBean.getAppName());
                appDeleteBean.setName(mContext.getResources().getString(R.string.recent_delete));
                if (drive) {
                    appDeleteBean.setType(5);
                } else {
                    appDeleteBean.setType(1);
                }
                appDeleteBean.setAppAmount(appSizeBean.getAppAmount());
                appDeleteBean.setAppSpace(appSizeBean.getAppSpace());
                appDeleteBean.setRecycleAmount(appSizeBean.getRecycleAmount());
                appDeleteBean.setRecycleSpace(appSizeBean.getRecycleSpace());
                itemBeans.add(appDeleteBean);
            }
            // The restore row starts with zero amount and space; these are replaced only when
            // matching usage data is found.
            Long zero = 0L;
            // The gallery check and the restore row use the activity from presenter.target, and
            // the row goes into that activity's itemBeans.
            ManageCloudDetailActivity activity = (ManageCloudDetailActivity) presenter.target;
            if (TextUtils.equals(activity.appSizeBean.getAppName(), "gallery")) {
                // gallery gets an extra entry for restoring mistakenly deleted data
                appDataBean.setHasRecycleBin(true);
                AppSizeBean restoreBean = new AppSizeBean();
                restoreBean.setAppName(activity.appSizeBean.getAppName());
                restoreBean.setName(activity.getResources().getString(R.string.sync_gallery_data_restore));
                // Upgrade types 1 and 2 give type 3, which the click handler reports as vip; any
                // other value gives type 2.
                int vipType = ListUtils2.getUpgradeType(activity.upgradeBean);
                if (vipType != 1 && vipType != 2) {
                    restoreBean.setType(2);
                } else {
                    restoreBean.setType(3);
                }
                restoreBean.setRecycleAmount(zero);
                restoreBean.setRecycleSpace(zero);
                activity.itemBeans.add(restoreBean);
                UpgradeBean upgrade = activity.upgradeBean;
                if (upgrade != null) {
                    // Takes the first usage detail that passes the first filter, then the first of
                    // its data types that passes the second, and copies that entry's obsoleted
                    // amount and space. A null or empty result at any step leaves the zeros.
                    Collection<SyncAppsUsageDetail> usageDetails = upgrade.getSyncAppsUsageDetail();
                    if (usageDetails != null) {
                        List<SyncAppsUsageDetail> details = usageDetails.stream()
                                .filter(new FilterPredicate(new UsageFilter(0), 6))
                                .collect(Collectors.toList());
                        if (!details.isEmpty() && details.get(0).getDataTypeVoList() != null) {
                            List<TaSyncAppUsageInfoDataTypeVo> dataTypes = details.get(0).getDataTypeVoList().stream()
                                    .filter(new FilterPredicate(new UsageFilter(1), 7))
                                    .collect(Collectors.toList());
                            if (!dataTypes.isEmpty()) {
                                restoreBean.setRecycleAmount(dataTypes.get(0).getObsoletedAmount());
                                restoreBean.setRecycleSpace(dataTypes.get(0).getObsoletedSpace());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the delete page for one row, passing the row bean, this class's name as prePage and
     * the app key as title. Request code 0 brings the result back to onActivityResult.
     */
    private void jumpToDeleteCloudDataActivity(AppSizeBean bean, String title) {
        ShareCloudTools.logInfo(TAG, "jumpToDeleteCloudDataActivity");
        Intent intent = new Intent(this, DeleteCloudDataActivity.class);
        intent.putExtra("app_bean", bean);
        intent.putExtra("prePage", this.getClass().getSimpleName());
        intent.putExtra("title", title);
        ActivityLauncher.startForResult(this, intent, 0);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch to instrumentation before normal dispatch and returns the superclass
        // result unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}

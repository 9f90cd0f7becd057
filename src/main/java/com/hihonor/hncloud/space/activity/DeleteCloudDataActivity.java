/*
 * Shows one cloud app entry's stored data as two rows, item count and total size, and lets the
 * user delete it after a confirmation dialog. onCreate takes the AppSizeBean from the launching
 * intent, or else from shared preferences, and writes it back to preferences. initViews turns the
 * bean into rows, enables or greys the delete button and attaches the adapter. A delete result
 * arrives in handleMessage as message 101, which zeroes the counts and rebuilds the rows. The back
 * paths return the changed bean to the caller with RESULT_OK. The static helpers take the activity
 * as an argument and work on its fields.
 */
package com.hihonor.hncloud.space.activity;

import android.annotation.SuppressLint;
import unnamed.UriParamParser;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;
import com.hihonor.hncloud.base.adapter.FastClickProxyService;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.adapter.DeleteCloudDataAdapter;
import com.hihonor.hncloud.space.data.AppSizeBean;
import com.hihonor.hncloud.space.databinding.ActivityDeleteDataBinding;
import com.hihonor.hncloud.ui.databinding.LoadingLayoutBinding;
import com.hihonor.hncloud.ui.databinding.NetworkLayoutBinding;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AccountUtil;
import unnamed.AppDataDeleter;
import unnamed.ByteUtil;
import unnamed.CardDao;
import unnamed.DeleteDataItem;
import unnamed.DeleteCloudDataTask;
import unnamed.DeleteDataClickListener;
import unnamed.ScreenLayoutUtils;
import unnamed.DialogHelper;
import unnamed.DispatchRunnable3;
import unnamed.FileSupport;
import unnamed.FileUtilsCore;
import unnamed.HiAnalyticsUtil;
import unnamed.LogUtil2;
import unnamed.MainHandler;
import unnamed.NetworkStateRunnable;
import unnamed.NetworkUiRunnable;
import unnamed.NetworkUtils;
import unnamed.PageTracker;
import unnamed.RemoteConfigFetcher;
import unnamed.ShareCloudTools;
import unnamed.SpUtils;
import unnamed.SwitchCheckedListener;
import unnamed.SyncConfigHelper;

@NBSInstrumented
public class DeleteCloudDataActivity extends BaseBlurActivity<ActivityDeleteDataBinding, AndroidViewModel> {
    /**
     * Result code that handleMessage treats as a successful deletion; any other code goes to the
     * failure path.
     */
    public static final int INT_RESULT_DEFAULT = 0;

    /**
     * Rows shown by the adapter. initViews, handleMessage and onConfigurationChanged clear or
     * refill this one list, so it must be cleared before initViews runs again or rows are
     * duplicated.
     */
    public final ArrayList<DeleteDataItem> dataItems = new ArrayList<>();

    public DeleteCloudDataAdapter adapter = null;

    /**
     * Entry being shown. The back paths return it to the caller, so counts changed in
     * handleMessage reach the calling page.
     */
    public AppSizeBean appBean;

    public TextView recentDelTip;

    public TextView deleteBtn;

    public RelativeLayout deleteBtnLayout;

    /**
     * Combined with title to form the page and dialog event codes, and passed as the source page
     * when the page is reported.
     */
    public String prePage = "";

    /**
     * a page title
     */
    public String title = "";

    public RecyclerView appList;

    public ImageView networkImage;

    public TextView networkTip;

    public TextView networkStatus;

    public View networkLayout;

    public View tryConnectLayout;

    /**
     * Current loading dialog. showLoadingDialog dismisses it before creating a new one, so only
     * the latest dialog is kept here.
     */
    public AlertDialog loadingDialog;

    @Override
    public final Class<AndroidViewModel> getViewModelClass() {
        return AndroidViewModel.class;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The gesture instrumentation sees every touch before normal dispatch; the return value is
        // still decided by super.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Rebuilds a bean from the string map stored under "app_data". Only keys that are present are
     * copied, so a missing or null map gives an empty bean. Long.parseLong throws on text that is
     * not a number, and onCreate catches that and falls back to a new bean.
     */
    private AppSizeBean loadAppBeanFromCache() {
        AppSizeBean bean = new AppSizeBean();
        // The preference file name comes from AccountUtil.getSpValue with "accountSpName".
        Map<String, String> localBean = SpUtils.getMap(mContext, AccountUtil.getSpValue(mContext, "accountSpName"),
                "app_data");
        if (localBean != null) {
            if (localBean.containsKey("name")) {
                bean.setName(localBean.get("name"));
            }
            if (localBean.containsKey("appName")) {
                bean.setAppName(localBean.get("appName"));
            }
            if (localBean.containsKey("icon")) {
                bean.setIcon(localBean.get("icon"));
            }
            if (localBean.containsKey("amount")) {
                bean.setAmount(Long.parseLong(localBean.get("amount")));
            }
            if (localBean.containsKey("space")) {
                bean.setSpace(Long.parseLong(localBean.get("space")));
            }
        }
        return bean;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Intent reading and the cache fallback share one try block. Any exception, such as a bad
        // cached number, leaves appBean set to a fresh bean so the later code always has a
        // non-null bean.
        try {
            Intent intent = getIntent();
            Serializable serializable = intent.getSerializableExtra("app_bean");
            // The instanceof check also covers a missing extra: null fails it, and the cache is
            // used instead.
            if (serializable instanceof AppSizeBean) {
                appBean = (AppSizeBean) serializable;
            }
            if (appBean == null) {
                appBean = loadAppBeanFromCache();
            }
            prePage = intent.getStringExtra("prePage");
            title = intent.getStringExtra("title");
        } catch (Exception exception) {
            ShareCloudTools.logWarning("DeleteCloudDataActivity", "get app bean exception : " + exception.getMessage());
            if (appBean == null) {
                appBean = new AppSizeBean();
            }
        }

        AppSizeBean bean = appBean;
        // Stores the bean fields as strings so loadAppBeanFromCache can read them back when the
        // page is opened without an "app_bean" extra. For example, amount 12 is stored as "12" and
        // parsed back to 12.
        Map<String, String> map = new HashMap<>();
        map.put("name", bean.getName());
        map.put("appName", bean.getAppName());
        map.put("icon", bean.getIcon());
        map.put("amount", String.valueOf(bean.getAmount()));
        map.put("space", String.valueOf(bean.getSpace()));
        if (mContext != null) {
            // The file name for writing comes from the "accountSpName" key of the
            // "application_info" preferences.
            SpUtils.putMap(mContext, SpUtils.getString(mContext, "application_info", "accountSpName"), "app_data", map);
        }

        // initViews reads appBean, so it must run after the bean is settled above.
        initViews();
        ShareCloudTools.logInfo("DeleteCloudDataActivity", "onCreate, mTitle : " + title + ", mPrePage: " + prePage);
        PageTracker.reportPageEnter(getClass().getSimpleName() + "_" + title, prePage);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final ActivityDeleteDataBinding initViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_delete_data, null, false);
        // Every required child view has to be present before the binding is created.
        int viewId = R.id.delete_btn;
        // viewId always holds the ID of the last lookup. When a lookup returns null, the chain
        // falls through and the exception names that view. For example, a missing network_layout
        // reports the network_layout resource name.
        HwButton deleteButton = ViewBindings.findChildViewById(view, viewId);
        if (deleteButton != null) {
            viewId = R.id.delete_btn_layout;
            HwColumnRelativeLayout deleteButtonLayout = ViewBindings.findChildViewById(view, viewId);
            if (deleteButtonLayout != null) {
                viewId = R.id.delete_data_layout;
                HwColumnRelativeLayout deleteDataLayout = ViewBindings.findChildViewById(view, viewId);
                if (deleteDataLayout != null) {
                    viewId = R.id.lv_app;
                    HwRecyclerView appRecyclerView = ViewBindings.findChildViewById(view, viewId);
                    if (appRecyclerView != null) {
                        viewId = R.id.network_layout;
                        View networkView = ViewBindings.findChildViewById(view, viewId);
                        if (networkView != null) {
                            // Binding the included network and loading layouts checks their own
                            // required children; the binding objects themselves are not kept.
                            NetworkLayoutBinding.bind(networkView);
                            viewId = R.id.tryConnectLayout;
                            View tryConnectView = ViewBindings.findChildViewById(view, viewId);
                            if (tryConnectView != null) {
                                LoadingLayoutBinding.bind(tryConnectView);
                                viewId = R.id.tv_recent_del_tip;
                                HwTextView recentDeleteTip = ViewBindings.findChildViewById(view, viewId);
                                if (recentDeleteTip != null) {
                                    return new ActivityDeleteDataBinding((HwColumnFrameLayout) view);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs on creation and again on every configuration change, so each listener, adapter and
     * layout parameter is set fresh each time.
     */
    private void initViews() {
        ScreenLayoutUtils.adaptTopBar(mContext, mTopBarLayout, hwToolbar);
        recentDelTip = findViewById(R.id.tv_recent_del_tip);
        // Type 0 selects the app counts; any other type selects the recycle counts and shows the
        // tip, formatted with 30 as its argument.
        if (appBean.getType() == 0) {
            recentDelTip.setVisibility(View.GONE);
        } else {
            recentDelTip.setVisibility(View.VISIBLE);
            String tip = getString(R.string.recent_delete_tip);
            String formatTip = String.format(tip, 30);
            recentDelTip.setText(formatTip);
        }
        deleteBtnLayout = findViewById(R.id.delete_btn_layout);
        deleteBtn = findViewById(R.id.delete_btn);
        networkLayout = findViewById(R.id.network_layout);
        tryConnectLayout = findViewById(R.id.tryConnectLayout);
        networkImage = networkLayout.findViewById(R.id.setNetworkImg);
        networkTip = networkLayout.findViewById(R.id.setNetworkTip);
        // The same listener class serves three views, told apart by the mode argument 0, 1 or 2.
        networkTip.setOnClickListener(new DeleteDataClickListener(this, 0));

        appList = findViewById(R.id.lv_app);

        networkStatus = networkLayout.findViewById(R.id.networkStatus);
        networkStatus.setOnClickListener(new DeleteDataClickListener(this, 1));

        // The delete button's listener is wrapped by the FastClickProxyService proxy created for
        // View.OnClickListener, not set directly like the network views.
        deleteBtn.setOnClickListener(new FastClickProxyService().create(View.OnClickListener.class,
                new DeleteDataClickListener(this, 2)));

        if (appBean != null) {
            hwToolbar.setTitle(appBean.getName());
            setTitle(appBean.getName());
            // The count row is added only when the bean has an app name. The size row is always
            // added, so the list has one or two rows.
            if (!FileUtilsCore.isEmpty(appBean.getAppName())) {
                long amount = appBean.getType() == 0 ? appBean.getAppAmount() : appBean.getRecycleAmount();
                // The count is cast to int only to choose the plural form; the full long is passed
                // as the format argument. For example, 1 selects the singular form and shows "1".
                String amountString = mContext.getResources().getQuantityString(R.plurals.unit_item, (int) amount,
                        amount);
                DeleteDataItem dataItem = new DeleteDataItem(mContext.getResources().getString(R.string.data_item), amountString);
                dataItems.add(dataItem);
            }
            long totalSize = appBean.getType() == 0 ? appBean.getAppSpace() : appBean.getRecycleSpace();
            String totalSizeString = ByteUtil.getSpace2(mContext, totalSize);
            DeleteDataItem otherProjectItem = new DeleteDataItem(mContext.getResources().getString(R.string.data_size),
                    totalSizeString);
            dataItems.add(otherProjectItem);

            // A zero or negative size for the chosen type greys the button, makes it unclickable
            // and hides it from accessibility. For example, type 0 with app space 0 disables it
            // even if the recycle space is 500.
            if (appBean.getType() == 0) {
                if (appBean.getAppSpace() <= 0) {
                    deleteBtn.setTextColor(getColor(R.color.delete_color));
                    deleteBtn.setClickable(false);
                    deleteBtn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                } else {
                    deleteBtn.setClickable(true);
                    deleteBtn.setTextColor(getColor(R.color.magic_functional_red));
                }
            } else {
                if (appBean.getRecycleSpace() <= 0) {
                    deleteBtn.setTextColor(getColor(R.color.delete_color));
                    deleteBtn.setClickable(false);
                    deleteBtn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                } else {
                    deleteBtn.setClickable(true);
                    deleteBtn.setTextColor(getColor(R.color.magic_functional_red));
                }
            }
        }
        deleteBtn.setMinWidth(ScreenLayoutUtils.getButtonMinWidth(mContext, false));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) deleteBtnLayout.getLayoutParams();
        // A fixed bottom layout uses the default bottom-fixed margin; otherwise the larger
        // vertical element margin is used.
        if (ScreenLayoutUtils.isFixedBottomLayout(this)) {
            params.bottomMargin = (int) getResources().getDimension(R.dimen.magic_dimens_default_bottom_fixed);
        } else {
            params.bottomMargin = (int) getResources().getDimension(R.dimen.magic_dimens_element_vertical_xxlarge);
        }
        deleteBtnLayout.setLayoutParams(params);

        // Only the offline state is pushed here; onResume later pushes the online state as well.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            updateNetworkUI(false, false);
        }
        adapter = new DeleteCloudDataAdapter(dataItems);
        appList.setLayoutManager(new LinearLayoutManager(this));
        appList.setAdapter(adapter);
    }

    /**
     * Opens the system wireless settings. It is static and takes the activity explicitly, with the
     * click wrapped in action instrumentation.
     */
    public static void onNetworkSettingsClick(DeleteCloudDataActivity activity, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NetworkUtils.openWirelessSettings(activity.mContext);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows the confirmation dialog for the current app name; nothing happens if no bean is set.
     */
    public static void onDeleteClick(DeleteCloudDataActivity activity, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (activity.appBean != null) {
            activity.showDeleteDataDialog(activity.appBean.getAppName());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void handleMessage(Message message) {
        // Every message, whatever its what value, schedules DeleteCloudDataTask with mode 2 after
        // 500 ms, logged as closing the loading dialog.
        super.handleMessage(message);
        ShareCloudTools.logInfo("DeleteCloudDataActivity", "closeLoadingDialog false");
        if (mUiHandler != null) {
            mUiHandler.postDelayed(new DeleteCloudDataTask(this, 2), 500);
        }
        if (message.what == 101) {
            // The unboxing cast needs message.obj to be an Integer for message 101.
            int code = (Integer) message.obj;
            if (appBean != null && code == INT_RESULT_DEFAULT) {
                // On success with type 0, the app counts move into the recycle counts, but only
                // when a recycle amount exists. For example, app space 300 and recycle space 200
                // become recycle space 500 and app space 0. For other types, only the recycle
                // counts are zeroed.
                if (appBean.getType() == 0) {
                    if (appBean.getRecycleAmount() != null) {
                        appBean.setRecycleSpace(appBean.getAppSpace() + appBean.getRecycleSpace());
                        appBean.setRecycleAmount(appBean.getAppAmount() + appBean.getRecycleAmount());
                    }
                    appBean.setAppSpace(0L);
                    appBean.setAppAmount(0L);
                } else {
                    appBean.setRecycleSpace(0L);
                    appBean.setRecycleAmount(0L);
                }
                // The rows are rebuilt with zero values instead of re-reading the bean, so the
                // list shows 0 items and zero size whichever type was deleted.
                dataItems.clear();
                if (!FileUtilsCore.isEmpty(appBean.getAppName())) {
                    String amountString = mContext.getResources().getQuantityString(R.plurals.unit_item, 0, 0);
                    DeleteDataItem items = new DeleteDataItem(mContext.getResources().getString(R.string.data_item), amountString);
                    dataItems.add(items);
                }
                String totalSizeString = ByteUtil.getSpace2(mContext, 0L);
                DeleteDataItem otherProjectItem = new DeleteDataItem(mContext.getResources().getString(R.string.data_size),
                        totalSizeString);
                dataItems.add(otherProjectItem);
                adapter.notifyDataSetChanged(dataItems);

                // After success the button is dimmed to 0.38 alpha, made unclickable and announced
                // to accessibility as finished, so it cannot be tapped again.
                deleteBtn.setAlpha(0.38f);
                deleteBtn.setClickable(false);
                deleteBtn.announceForAccessibility(getResources().getString(R.string.read_mode_delete_finish));
                deleteBtn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                Toast.makeText(mContext, getResources().getString(R.string.delete_done), Toast.LENGTH_SHORT).show();
            } else {
                // On failure the button alpha is restored and DispatchRunnable3 is posted with the
                // result code after 500 ms.
                deleteBtn.setAlpha(1.0f);
                mUiHandler.postDelayed(new DispatchRunnable3(this, code, 2), 500L);
            }
        }
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        ShareCloudTools.logDebug("DeleteCloudDataActivity", "onStop");
        try {
            // finishActivity(1) ends any activity this page started with request code 1, the same
            // code onActivityResult checks. Failures are only logged so onStop always completes.
            finishActivity(1);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("DeleteCloudDataActivity", "onStop error : ", e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ShareCloudTools.logDebug("DeleteCloudDataActivity", "onDestroy");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        ShareCloudTools.logDebug("DeleteCloudDataActivity", "onResume");
        // Re-reads connectivity on every resume, so the network views match the state after a
        // return from settings.
        boolean networkState = NetworkUtils.isNetworkAvailable(this);
        if (!networkState) {
            updateNetworkUI(false, false);
        } else {
            updateNetworkUI(true, true);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Clearing first keeps initViews from appending a second copy of the rows; initViews also
        // creates a new adapter over the refilled list.
        if (dataItems != null) {
            dataItems.clear();
        }
        initViews();
    }

    /**
     * Builds and shows the delete confirmation and sends the click analytics event. It does
     * nothing when mContext is null.
     */
    public void showDeleteDataDialog(final String appName) {
        if (mContext != null) {
            ShareCloudTools.logInfo("DeleteCloudDataActivity", "createDeleteDialog");
            @SuppressLint("InflateParams")
            View deleteDataView = LayoutInflater.from(mContext).inflate(R.layout.delete_data_dialog, null);
            TextView contentText = deleteDataView.findViewById(R.id.dialog_content);
            contentText.setText(mContext.getString(R.string.backup_delete_open_content,
                    SyncAppInfoUtil.getSyncAppName(mContext, appName)));
            TextView syncContentText = deleteDataView.findViewById(R.id.dialog_content_2);
            CheckBox cancelSyncChb = deleteDataView.findViewById(R.id.close_sync);
            ConfigManager.getInstance();
            // When sync is on for this app, extra text and a checkbox are shown; otherwise both
            // are hidden. The checkbox's visibility later decides whether the delete button starts
            // disabled.
            if (SyncConfigHelper.isAppSwitchOn(appName)) {
                syncContentText.setText(mContext.getString(R.string.backup_delete_open_content_2,
                        SyncAppInfoUtil.getSyncAppName(mContext, appName)));
                cancelSyncChb.setText(mContext.getString(R.string.backup_delete_open_content_3,
                    SyncAppInfoUtil.getSyncAppName(mContext, appName)));
            } else {
                syncContentText.setVisibility(View.GONE);
                cancelSyncChb.setVisibility(View.GONE);
            }
            // The event code and dialog model name are built from title, so a missing title extra
            // shows up in them as "null".
            String eventCode = getClass().getSimpleName() + "_" + title;
            String modelName = title + "_DeleteDialog";

            DialogHelper helper = new DialogHelper();
            helper.title = mContext.getString(R.string.backup_delete_data_tips,
                    SyncAppInfoUtil.getSyncAppName(mContext, appName));
            helper.contentView = deleteDataView;
            helper.positiveText = getString(R.string.delete);
            // The positive listener receives this activity plus the event code and model name
            // through its public fields before it is handed to the helper.
            RemoteConfigFetcher positiveListener = new RemoteConfigFetcher(0);
            positiveListener.holder = this;
            positiveListener.context = eventCode;
            positiveListener.payload = modelName;
            helper.positiveListener = positiveListener;
            helper.negativeText = getString(R.string.cancel);
            helper.cancelable = true;
            helper.negativeListener = new CardDao(4, eventCode, modelName);
            helper.showDialog(mContext, R.style.CommonDialog2Style);
            // The buttons are read only after showDialog, since they are looked up through the
            // helper once the dialog exists.
            Button positiveButton = helper.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = helper.getButton(DialogInterface.BUTTON_NEGATIVE);
            DialogHelper.setButtonTextColor(negativeButton, this.getColor(R.color.button_negative_color));
            DialogHelper.setButtonTextColor(positiveButton, this.getColor(R.color.button_delete_color));
            if (positiveButton != null && negativeButton != null) {
                // With the checkbox shown, delete starts unchecked and disabled with the greyed
                // delete colour, and SwitchCheckedListener gets the button and helper to change it
                // when the box is toggled.
                if (cancelSyncChb.getVisibility() == View.VISIBLE) {
                    cancelSyncChb.setChecked(false);
                    positiveButton.setEnabled(false);
                    negativeButton.setTextColor(this.getColor(R.color.button_negative_color));
                    positiveButton.setTextColor(this.getColor(R.color.delete_color));
                    cancelSyncChb.setOnCheckedChangeListener(
                        new SwitchCheckedListener(this, positiveButton, helper));
                }
            }
            // LinkedHashMap keeps the analytics keys in insertion order; srcChannel and cid are
            // added only when non-empty, the latter under "channelId".
            LinkedHashMap<String, String> hiAnalyticMap = new LinkedHashMap<>();
            LogUtil2.putWithTimestamp("timestamp", "eventName", "DeleteCloudDataActivity_DeleteData_Click",
                    hiAnalyticMap);
            LogUtil2.putWithSource("pageName", eventCode, "source", hiAnalyticMap);
            String srcChannel = UriParamParser.params.getString("srcChannel");
            if (!TextUtils.isEmpty(srcChannel)) {
                hiAnalyticMap.put("srcChannel", srcChannel);
            }
            String channelId = UriParamParser.params.getString("cid");
            if (!TextUtils.isEmpty(channelId)) {
                hiAnalyticMap.put("channelId", channelId);
            }
            HiAnalyticsUtil.sendBiEvent("880703080019", hiAnalyticMap);
            PageTracker.reportDialogShow(eventCode, modelName, "");
        }
    }

    /**
     * Picks the generic failure text, or the synchronizing reason for code 20008, and shows it as
     * a short toast.
     */
    public static void showDeleteFailed(DeleteCloudDataActivity activity, int code) {
        String content = activity.getResources().getString(R.string.delete_failed);
        if (code == 20008) {
            content = activity.getResources().getString(R.string.delete_failed_reason_synchronizing);
        }
        Toast.makeText(activity.mContext, content, Toast.LENGTH_SHORT).show();
    }

    public static void showLoadingDialog(DeleteCloudDataActivity activity) {
        // An earlier loading dialog is dismissed first, and any exception from dismiss is ignored
        // so a new dialog is still created.
        if (activity.loadingDialog != null) {
            try {
                activity.loadingDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        DialogHelper helper = new DialogHelper();
        @SuppressLint("InflateParams")
        View loadingView = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
        TextView contentText = loadingView.findViewById(R.id.dialog_content);
        contentText.setText(activity.getResources().getString(R.string.deleteing));
        helper.contentView = loadingView;
        // Outside touches are turned off so the loading dialog cannot be closed by tapping around
        // it.
        helper.outsideTouchEnabled = false;
        activity.loadingDialog = helper.showDialog(activity.mContext, R.style.CommonDialog2Style);
    }

    @Override
    public final void onBackPressed() {
        ShareCloudTools.logDebug("DeleteCloudDataActivity", "onBackPressed");
        ShareCloudTools.logDebug("DeleteCloudDataActivity", "back to ManageCloudDetailActivity");
        // Returns the possibly zeroed bean in the original intent with RESULT_OK, so the caller
        // can refresh its sizes after a deletion.
        Intent intent = getIntent();
        intent.putExtra("app_bean", appBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Posts NetworkUiRunnable with mode 0 when connected or mode 2 when not, through the UI
     * handler; nothing is posted while the handler is null. The isAvailable flag only appears in
     * the log.
     */
    public void updateNetworkUI(boolean isConnection, boolean isAvailable) {
        ShareCloudTools
                .logDebug("DeleteCloudDataActivity",
                        "updateNetworkUI-->" + isConnection + ",isAvailable-->" + isAvailable);
        if (isConnection) {
            if (mUiHandler != null) {
                mUiHandler.post(new NetworkUiRunnable(this, 0));
            }
        } else {
            if (mUiHandler != null) {
                mUiHandler.post(new NetworkUiRunnable(this, 2));
            }
        }
    }

    @Override
    public final void onTopBarBack() {
        ShareCloudTools.logDebug("DeleteCloudDataActivity", "back to ManageCloudDetailActivity");
        // Same return path as onBackPressed: the bean goes back with RESULT_OK before finish, and
        // then the base top-bar handling runs.
        Intent intent = getIntent();
        intent.putExtra("app_bean", appBean);
        setResult(RESULT_OK, intent);
        finish();
        super.onTopBarBack();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareCloudTools.logInfo("DeleteCloudDataActivity",
                "onActivityResult , requestCode: " + requestCode + "; resultCode: " + resultCode);
        String eventCode = getClass().getSimpleName() + "_" + title;
        // Only request code 1 with RESULT_OK schedules DeleteCloudDataTask with mode 0 after 500
        // ms on MainHandler. Both outcomes report the verification click, true or false.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            MainHandler.postDelayed(new DeleteCloudDataTask(this, 0), 500L);
            FileSupport.reportVerifyAccountClick(eventCode, true);
        } else {
            FileSupport.reportVerifyAccountClick(eventCode, false);
        }
    }

    @Override
    public final void onNetwork(boolean isConnection, boolean isWifiAvailable, boolean isMobileAvailable) {
        ShareCloudTools.logDebug("DeleteCloudDataActivity", new StringBuilder("onNetwork-->")
                .append(isConnection).append(",isWifiAvailable-->").append(isWifiAvailable)
                .append(",isMobileAvailable-->")
                .append(isMobileAvailable)
                .toString());
        // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
        // posts it, so the network views are only changed on the UI thread.
        runOnUiThread(new NetworkStateRunnable(this, isConnection, isWifiAvailable, isMobileAvailable, 3));
    }

    /**
     * Needs appBean and mUiHandler to be non-null, since both are used without checks. It posts
     * DeleteCloudDataTask with mode 1 to the UI handler, then submits AppDataDeleter for the app
     * name to TaskManager with the flag true.
     */
    public static void startDelete(DeleteCloudDataActivity activity) {
        String appName = activity.appBean.getAppName();
        ShareCloudTools.logInfo("DeleteCloudDataActivity", "showLoadingDialog");
        activity.mUiHandler.post(new DeleteCloudDataTask(activity, 1));
        TaskManager.INSTANCE.submitTask(new AppDataDeleter(activity, appName), true);
    }
}

/*
 * Activity for the family space-sharing screens: it wraps fragmentContainer in a load-page
 * controller with loading, bad-network, empty and failure pages, and starts a login-status query
 * when the network is up. loadData always shows loading first; when offline it shows bad network
 * and sets pendingRefresh, and onNetwork retries once the connection returns, but only while
 * neither tipsFragment nor userListFragment is set. The user list fragment is saved to and
 * restored from instance state, refreshed on every resume, and re-published on a new intent when
 * the family-app flag changes. Lifecycle and input callbacks report to the performance agent.
 */
package com.hihonor.hncloud.vippay.ui.family;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.databinding.VipActivitySpaceShareLayoutBinding;
import com.hihonor.hncloud.vippay.vm.family.SpaceShareDetailViewModel;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.LoadPageBuilder;
import unnamed.AccountLoginState;
import unnamed.ActivityReloadListener;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.CommonUtils4;
import unnamed.CountAction;
import unnamed.DispatchTask;
import unnamed.EmptyDataCallback;
import unnamed.LoadingPageCallback;
import unnamed.LoadPageController;
import unnamed.LogUtil2;
import unnamed.NetworkUtils;
import unnamed.ShareCloudTools;
import unnamed.StateObserver;

@NBSInstrumented
public class SpaceShareMainActivity
        extends BaseBlurActivity<VipActivitySpaceShareLayoutBinding, SpaceShareDetailViewModel> {
    private static final String TAG = "SpaceShareMainActivity";
    public static final int DEFAULT_VALUE = 0;
    public FrameLayout fragmentContainer;
    /**
     * Set whenever a load is deferred for lack of a connection; onNetwork clears it and calls
     * loadData once.
     */
    public boolean pendingRefresh = false;
    /**
     * Set to true by SpaceShareTipsFragment.updateShareDetail when it posts a detail to this
     * activity's view model.
     */
    public boolean hasShareDetail;
    /**
     * Serves both as the transaction tag for the tips fragment and as the saved-state key for the
     * user list fragment.
     */
    private static final String FRAGMENT_TAG = "SpaceShareTipsFragment";
    public SpaceUserListFragment userListFragment;
    /**
     * When either fragment field is non-null, onNetwork no longer swaps in status pages.
     */
    public SpaceShareTipsFragment tipsFragment;
    /**
     * Created in initData; until then, setPageStatus logs an error and drops the request.
     */
    public LoadPageController loadService;

    @Override
    public final Class<SpaceShareDetailViewModel> getViewModelClass() {
        return SpaceShareDetailViewModel.class;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A tips fragment that is showing is replaced with a new instance, so its getLayoutResId
        // picks the layout for the new orientation.
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, new SpaceShareTipsFragment(),
                            FRAGMENT_TAG)
                    .commit();
        }
        if (userListFragment != null) {
            hwToolbar.setTitle(R.string.vip_share_cloud_data_title);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Takes back the user list fragment that onSaveInstanceState stored; a fragment of any
        // other type under that key is ignored.
        if (savedInstanceState != null) {
            Fragment fragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
            if (fragment instanceof SpaceUserListFragment) {
                userListFragment = (SpaceUserListFragment) fragment;
            }
        }
        setTitle(R.string.vip_share_cloud_data_title);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment rejects a fragment that this manager does not currently hold, so only an
        // added fragment is saved.
        if (userListFragment != null && userListFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, userListFragment);
        }
    }

    @Override
    public final void initViewModel() {
        super.initViewModel();
        // detailLiveData is also observed by the tips fragment and written by its
        // updateShareDetail.
        getViewModel().detailLiveData.observe(this, new StateObserver(this, 5));
    }

    @Override
    public final VipActivitySpaceShareLayoutBinding initViewBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.vip_activity_space_share_layout, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a FrameLayout, or this cast throws.
        return new VipActivitySpaceShareLayoutBinding((FrameLayout) rootView);
    }

    @Override
    public final void initView() {
        super.initView();
        // initData wraps this container with the load-page controller, so it must be found before
        // initData runs.
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent below reads the new intent's extras.
        setIntent(intent);
        ShareCloudTools.logInfo(TAG, "onNewIntent");
        if (tipsFragment != null) {
            loadData();
        }
        if (userListFragment != null) {
            boolean isFamilyAppIn = getIntent().getBooleanExtra("EXTRA_KEY_SPACE_FAMILY_APP_IN", false);
            SpaceUserListViewModel userListViewModel = userListFragment.viewModel;
            if (userListViewModel != null) {
                FragmentActivity activity = userListFragment.getActivity();
                // Re-publishes only when the flag differs from onlyJoined, passing the view
                // model's current spaceShareDetail back in.
                if (isFamilyAppIn != userListViewModel.onlyJoined) {
                    userListViewModel.publishShareDetail(activity, isFamilyAppIn, userListViewModel.spaceShareDetail);
                }
            }
        }
    }

    @Override
    public final void initData() {
        // Registers one page per PageStatus; only the bad-service page gets a reload listener.
        LoadPageBuilder builder = new LoadPageBuilder(7);
        builder.addListener(new EmptyDataCallback(this, PageStatus.EMPTY_DATA, new CountAction(3)));
        builder.addListener(new BadNetWorkLayout(this, PageStatus.GET_BAD_NETWORK));
        builder.addListener(new LoadingPageCallback(this, PageStatus.GET_DATA_LOADING));
        builder.addListener(new BadServiceLayout(this, PageStatus.GET_DATA_FAIL,
                new ActivityReloadListener(this, 10)));
        builder.container = getBlurTopContainer();
        // build() wraps fragmentContainer, so that field must already be set here.
        loadService = builder.createRequest().build(fragmentContainer);
        loadData();
    }

    /**
     * Shows loading, then either switches to bad network and marks pendingRefresh when offline, or
     * hands off to an asynchronous login-status query.
     */
    public final void loadData() {
        setPageStatus(PageStatus.GET_DATA_LOADING);
        if (!NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
            setPageStatus(PageStatus.GET_BAD_NETWORK);
            pendingRefresh = true;
            return;
        }
        AccountLoginState.queryLoginStatus(getApplicationContext(), new DispatchTask(this, 8));
    }

    /**
     * Safe to call before initData: a missing controller is logged and the status is dropped.
     */
    public final void setPageStatus(PageStatus status) {
        ShareCloudTools.logInfo(TAG, "setPageStatus" + status.toString());
        if (loadService == null) {
            ShareCloudTools.logError(TAG, "loadService is null");
            return;
        }
        loadService.showPage(status);
    }

    @Override
    public final void onNetwork(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
        ShareCloudTools.logDebug("SpaceShareMainActivity",
                LogUtil2.buildNetworkStatusLog("onNetwork isConnect: ", ", isWifiAvailable: ", ", isMobileAvailable: ", isConnect, isWifiAvailable).append(isMobileAvailable).toString());
        if (loadService == null) {
            return;
        }
        // Once a content fragment is in place, network changes no longer cover it with status
        // pages.
        if (tipsFragment != null || userListFragment != null) {
            ShareCloudTools.logWarning(TAG, "No need refresh netWork status page");
            return;
        }
        if (!isConnect) {
            pendingRefresh = true;
            loadService.showPage(PageStatus.GET_BAD_NETWORK);
            return;
        }
        if (isWifiAvailable || isMobileAvailable) {
        } else {
            pendingRefresh = true;
        }
        // Example: an offline start sets pendingRefresh; a later onNetwork(true, true, false)
        // clears it and calls loadData exactly once.
        if (pendingRefresh) {
            pendingRefresh = false;
            loadData();
        }
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Reloads the user list each time the activity comes back to the foreground, but only once
        // that fragment exists.
        if (userListFragment != null) {
            userListFragment.refreshSpaceUsers();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Gives activities a shared setup path. onCreate styles the window and status bar, adds the
 * activity to ActivityStackManager, and then runs init. init inflates a common frame layout,
 * places the subclass layout inside it, chooses a portrait or landscape toolbar and calls the
 * subclass hooks in a fixed order. The lifecycle callbacks maintain a bitmask of started, resumed,
 * window-focused and user-active state, which subclasses can query. A main-looper UiHandler that
 * holds a weak reference passes messages to handleMessage while the activity is not finishing. The
 * toolbar helpers act on whichever toolbar setTitleBar last chose, and each configuration change
 * repeats that choice.
 */
package com.hihonor.hncloud.blur;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.ui.R;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.StringJoiner;

import unnamed.CommonUtil;
import unnamed.DialogHelper;
import unnamed.JsonConverter;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;
import unnamed.CommonUtils4;
import unnamed.ScreenLayoutUtils;

/**
 * Subclasses must implement addFrameContentView. Any subclass that relies on initContentView must
 * also override getLayoutResId with a real layout.
 */
@NBSInstrumented
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Zero value.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Each state is a distinct power of two, so states combine with OR and are tested
     * independently with AND against mActivityFlags.
     */
    private static final int ACTIVITY_STATE_STARTED = 0x0001;

    private static final int ACTIVITY_STATE_RESUMED = 0x0002;

    private static final int ACTIVITY_STATE_WINDOW_FOCUSED = 0x0008;

    private static final int ACTIVITY_STATE_USER_ACTIVE = 0x0010;

    /**
     * TAG variable.
     */
    protected String TAG;

    /**
     * Content view.
     */
    protected View mContentView;

    /**
     * OnBackClickListener.
     */
    protected View.OnClickListener mOnBackClickListener;

    /**
     * Top bar landscape.
     */
    protected View mTopBarLandscape;

    /**
     * Top bar portrait.
     */
    protected View mTopBarPortrait;

    /**
     * Top bar.
     */
    protected View mTopBarLayout;

    /**
     * HwToolbar.
     */
    public HwToolbar hwToolbar;

    /**
     * Lifecycle bitmask; it changes only through addActivityFlags and removeActivityFlags, and
     * each change is logged.
     */
    private int mActivityFlags;

    /**
     * statusBarHeight.
     */
    public int statusBarHeight;

    /**
     * screenWidth.
     */
    public int screenWidth;

    /**
     * screenHeight.
     */
    public int screenHeight;

    /**
     * Context.
     */
    public Context mContext;

    /**
     * UiHandler.
     */
    public UiHandler mUiHandler;

    /**
     * fromContext.
     *
     * @param context Context.
     * @return <T>
     */
    public static <T extends BaseActivity> T fromContext(Context context) {
        // Walks up the ContextWrapper chain through recursion. A view context that wraps this
        // activity in one ContextThemeWrapper resolves after one step. A chain that ends in a
        // context that is neither a BaseActivity nor a wrapper throws. The cast is unchecked, so
        // asking for the wrong subclass fails with ClassCastException at the caller.
        if (context instanceof BaseActivity) {
            return (T) context;
        }
        if (!(context instanceof ContextWrapper)) {
            throw new IllegalArgumentException("Cannot find BaseActivity in parent tree");
        }
        return fromContext(((ContextWrapper) context).getBaseContext());
    }

    public static String getActivityStateString(int state) {
        // Each known bit is passed with its label to JsonConverter.appendFlag on one joiner, so
        // any labels added come out in bit order and are separated by "|".
        StringJoiner stateJoiner = new StringJoiner("|");
        JsonConverter.appendFlag(stateJoiner, state, ACTIVITY_STATE_STARTED, "state_started");
        JsonConverter.appendFlag(stateJoiner, state, ACTIVITY_STATE_RESUMED, "state_resumed");
        JsonConverter.appendFlag(stateJoiner, state, ACTIVITY_STATE_WINDOW_FOCUSED, "state_window_focused");
        JsonConverter.appendFlag(stateJoiner, state, ACTIVITY_STATE_USER_ACTIVE, "state_user_active");
        return stateJoiner.toString();
    }

    public void addActivityFlags(int flags) {
        // The old value is kept only so the log line can show what changed; getActivityStateString
        // formats both values.
        int oldFlags = mActivityFlags;
        mActivityFlags |= flags;
        ShareCloudTools.logInfo(TAG, "flags updated: " +
            JsonConverter.describeFlagChange(mActivityFlags, oldFlags, BaseActivity::getActivityStateString));
    }

    /**
     * closeDialog.
     *
     * @param dialog Dialog.
     */
    public void closeDialog(Dialog dialog) {
        // Skips the dismiss once the activity is finishing or destroyed, so a dialog whose host
        // window may already be gone is not touched.
        if (!isFinishing() && !isDestroyed()) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * closeDialogHelper.
     *
     * @param dialog DialogHelper.
     */
    public void closeDialogHelper(DialogHelper dialog) {
        // Releases the helper only while it is showing; a hidden or null helper is left alone.
        if (dialog != null && dialog.isShowing()) {
            ShareCloudTools.logInfo(TAG, "dismissMobileDialog");
            dialog.release();
        }
    }

    /**
     * Get current top bar.
     *
     * @return View.
     */
    public View getCurTopbar() {
        // Prefers whichever of the two bars is visible. Before setTitleBar has run, all three
        // fields are null and so is the result.
        if (mTopBarPortrait != null && mTopBarPortrait.getVisibility() == View.VISIBLE) {
            return mTopBarPortrait;
        } else if (mTopBarLandscape != null && mTopBarLandscape.getVisibility() == View.VISIBLE) {
            return mTopBarLandscape;
        }
        return mTopBarLayout;
    }

    /**
     * getLayoutResId.
     *
     * @return int.
     */
    @LayoutRes
    public int getLayoutResId() {
        // Returning 0 means no layout. initContentView inflates this id, so any subclass that uses
        // it must override this.
        return 0;
    }

    /**
     * getSystemService.
     *
     * @param name String.
     * @return Object.
     */
    @Override
    public Object getSystemService(@NonNull String name) {
        // Looks up these two service names through CommonUtils4.context instead of this activity;
        // every other name uses the normal activity lookup.
        if (TextUtils.equals(name, Context.UI_MODE_SERVICE) || TextUtils.equals(name, Context.CONNECTIVITY_SERVICE)) {
            return CommonUtils4.context.getSystemService(name);
        }
        return super.getSystemService(name);
    }

    /**
     * getTitleText.
     *
     * @return String.
     */
    public String getTitleText() {
        // Null leaves the toolbar and window titles unchanged in setTitleBar.
        return null;
    }

    /**
     * handleIntent.
     *
     * @param safeIntent SafeIntent.
     */
    public void handleIntent(@NonNull SafeIntent safeIntent) {
    }

    /**
     * handleMessage.
     *
     * @param message Message.
     */
    public void handleMessage(@NonNull Message message) {
    }

    /**
     * hasBeenResumed.
     *
     * @return boolean.
     */
    public boolean hasBeenResumed() {
        // True only between onResume and onPause, because those are the only places the resumed
        // bit is set and cleared.
        return (mActivityFlags & ACTIVITY_STATE_RESUMED) != 0;
    }

    /**
     * hideStatusLandscape.
     */
    public void hideStatusLandscape() {
        // Shows the status bar when isNeedShowStatusBar is true and hides it otherwise. onCreate
        // and onConfigurationChanged both call this, so visibility follows rotation and
        // window-mode changes.
        if (isNeedShowStatusBar()) {
            CommonUtil.showStatusBar(this);
        } else {
            ShareCloudTools.logInfo(TAG, "hideStatusLandscape hideStatusBar");
            CommonUtil.hideStatusBar(this);
        }
    }

    /**
     * init.
     */
    public void init() {
        // Order matters. initContentView sets the frame layout that holds the top_title views, and
        // setTitleBar looks those views up, so swapping the two calls would leave setTitleBar with
        // null views. The data hooks run last, after every view exists.
        initContentView();
        setTitleBar();
        addFrameContentView();
        initView();
        initViewModel();
        initData();
    }

    /**
     * initContentView.
     */
    public void initContentView() {
        // The frame layout must be set before findViewById can locate layout_content below.
        setContentView(R.layout.base_activity);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a null parent drops the root's layout params, so explicit MATCH_PARENT
        // params are supplied when adding the view.
        mContentView = inflater.inflate(getLayoutResId(), null);
        ViewGroup layout = findViewById(R.id.layout_content);
        layout.addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs after the subclass view is attached and before setTitleBar, so a subclass can fill
        // in views from the intent and also base getTitleText on intent data.
        handleIntent(new SafeIntent(getIntent()));
    }

    /**
     * initData.
     */
    public void initData() {
    }

    /**
     * initToolbarMenu.
     *
     * @param toolbar HwToolbar.
     */
    public void initToolbarMenu(@NonNull HwToolbar toolbar) {
    }

    /**
     * initView.
     */
    public void initView() {
    }

    /**
     * initViewModel.
     */
    public void initViewModel() {
    }

    /**
     * Judge whether to show StatusBar.
     *
     * @return boolean.
     */
    public boolean isNeedShowStatusBar() {
        // True for a pad in portrait, on any fold screen, or in multi-window mode. A pad in
        // landscape that is not folding and not in multi-window gets false, so the status bar is
        // hidden.
        return (!ScreenLayoutUtils.isLandscape(this) && ScreenLayoutUtils.isPad(this))
            || ScreenLayoutUtils.isFoldScreen() || ScreenLayoutUtils.isInMultiWindowMode(this);
    }

    /**
     * isStarted.
     *
     * @return boolean.
     */
    public boolean isStarted() {
        return (mActivityFlags & ACTIVITY_STATE_STARTED) != 0;
    }

    /**
     * isUserActive.
     *
     * @return boolean.
     */
    public boolean isUserActive() {
        // Set in onResume and cleared in onStop or onUserLeaveHint, so it can be false while the
        // activity is still resumed.
        return (mActivityFlags & ACTIVITY_STATE_USER_ACTIVE) != 0;
    }

    /**
     * onConfigurationChanged.
     *
     * @param newConfig Configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs again after every configuration change so that status bar visibility and the choice
        // of portrait or landscape toolbar match the new screen shape.
        hideStatusLandscape();
        setTitleBar();
    }

    /**
     * onCreate.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each instance tags its logs with its own toString, so log lines from two instances of
        // the same class can be told apart. TAG is null until this line runs.
        TAG = toString();
        ShareCloudTools.logInfo(TAG, "---onCreate");
        mContext = this;
        // Created before init so that the subclass init hooks can post to it.
        mUiHandler = new UiHandler(this);
        ActivityStackManager.INSTANCE.addActivity(this);
        // Must come before setContentView, which runs later inside init; requesting a window
        // feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        ScreenLayoutUtils.initWindowStyle(this);
        ScreenLayoutUtils.initStatusBarStyle(this);
        hideStatusLandscape();
        // Status bar height and screen size in dp are measured before init, so the subclass hooks
        // can read them.
        statusBarHeight = PaymentUtils.getStatusBarHeight(this);
        screenHeight = getResources().getConfiguration().screenHeightDp;
        screenWidth = getResources().getConfiguration().screenWidthDp;
        init();
    }

    /**
     * onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareCloudTools.logInfo(TAG, "----------------onDestroy");
        // Closes an open overflow menu before the activity goes away.
        if (hwToolbar != null && hwToolbar.isOverflowMenuShowing()) {
            hwToolbar.dismissPopupMenus();
        }
        ActivityStackManager.INSTANCE.removeActivity(this);
        // A null token removes every pending callback and message, so none of them reach this
        // activity after destruction.
        mUiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * onPause.
     */
    @Override
    public void onPause() {
        // After onResume with window focus, the flags are 0x1 | 0x2 | 0x8 | 0x10 = 0x1B. Pausing
        // clears only 0x2, which leaves 0x19.
        removeActivityFlags(ACTIVITY_STATE_RESUMED);
        super.onPause();
    }

    /**
     * onResume.
     */
    @Override
    public void onResume() {
        // Resuming marks the activity as both resumed and user-active.
        addActivityFlags(ACTIVITY_STATE_RESUMED | ACTIVITY_STATE_USER_ACTIVE);
        super.onResume();
    }

    /**
     * onStart.
     */
    @Override
    public void onStart() {
        // Set before super.onStart, so the bit is already visible to anything that super triggers.
        addActivityFlags(ACTIVITY_STATE_STARTED);
        super.onStart();
    }

    /**
     * onStop.
     */
    @Override
    public void onStop() {
        // Stopping clears started and user-active together. The resumed bit was already cleared in
        // onPause.
        removeActivityFlags(ACTIVITY_STATE_STARTED | ACTIVITY_STATE_USER_ACTIVE);
        super.onStop();
    }

    /**
     * onTopBarBack.
     */
    public void onTopBarBack() {
        // By default the navigation button finishes the activity; NavigationClickListener calls
        // this after any back listener has run.
        finish();
    }

    /**
     * onUserLeaveHint.
     */
    @Override
    public void onUserLeaveHint() {
        // Clears only user-active, because this callback comes while the activity is leaving the
        // foreground at the user's request, for example through the home button.
        removeActivityFlags(ACTIVITY_STATE_USER_ACTIVE);
        super.onUserLeaveHint();
    }

    /**
     * onWindowFocusChanged.
     *
     * @param hasFocus boolean
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            addActivityFlags(ACTIVITY_STATE_WINDOW_FOCUSED);
        } else {
            removeActivityFlags(ACTIVITY_STATE_WINDOW_FOCUSED);
        }
    }

    public void removeActivityFlags(int flags) {
        int oldFlags = mActivityFlags;
        // Clears the given bits through AND with their complement. With flags 0x1B, removing 0x11
        // leaves 0x0A.
        mActivityFlags &= ~flags;
        ShareCloudTools.logInfo(TAG, "flags updated: " +
            JsonConverter.describeFlagChange(mActivityFlags, oldFlags, BaseActivity::getActivityStateString));
    }

    /**
     * setOnBackClickListener.
     *
     * @param listener OnClickListener.
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        this.mOnBackClickListener = listener;
    }

    /**
     * setTitleBar.
     */
    public void setTitleBar() {
        // Both bars must exist in the frame layout, because the code below calls methods on them
        // without a null check.
        mTopBarPortrait = findViewById(R.id.top_title);
        mTopBarLandscape = findViewById(R.id.top_title_land);
        HwToolbar mToolbar;
        // Uses the height-to-width ratio in dp. For 800 by 1280 the ratio is 0.625, which is below
        // 0.75, so the landscape bar is used. For 411 by 891 the ratio is about 2.17, so the
        // portrait bar is used. A zero width gives Infinity or NaN, and both fail the test, so the
        // portrait bar is chosen.
        float landscapeRatio = (float) getResources().getConfiguration().screenHeightDp
            / getResources().getConfiguration().screenWidthDp;
        if (landscapeRatio < 0.75) {
            mTopBarPortrait.setVisibility(View.GONE);
            mTopBarLandscape.setVisibility(View.VISIBLE);
            mToolbar = mTopBarLandscape.findViewById(R.id.hwToolbar);
            mTopBarLayout = mTopBarLandscape;
        } else {
            mTopBarLandscape.setVisibility(View.GONE);
            mTopBarPortrait.setVisibility(View.VISIBLE);
            mToolbar = mTopBarPortrait.findViewById(R.id.hwToolbar);
            mTopBarLayout = mTopBarPortrait;
        }
        hwToolbar = mToolbar;
        // A new listener is attached each time this runs, replacing the previous one on the chosen
        // toolbar.
        mToolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        if (mToolbar.getMenu() != null) {
            // The menu is cleared before initToolbarMenu runs, because this method runs again on
            // every configuration change and would otherwise add the same items a second time.
            mToolbar.getMenu().clear();
        }
        initToolbarMenu(mToolbar);
        String titleText = getTitleText();
        // A null or empty title leaves both the toolbar title and the window title as they were.
        if (!TextUtils.isEmpty(titleText)) {
            mToolbar.setTitle(titleText);
            setTitle(titleText);
        }
    }

    /**
     * setToolbarActionProvider.
     *
     * @param id int
     * @param value ActionProvider
     */
    public void setToolbarActionProvider(int id, ActionProvider value) {
        // Before setTitleBar has run, hwToolbar is null, so this only logs a warning and returns.
        if (hwToolbar == null || hwToolbar.getMenu() == null) {
            ShareCloudTools.logWarning(TAG, "setToolbarActionProvider hwToolbar is null");
            return;
        }
        MenuItem menuItem = hwToolbar.getMenu().findItem(id);
        if (menuItem == null) {
            ShareCloudTools.logWarning(TAG, "setToolbarActionProvider menuItem is null");
        } else {
            menuItem.setActionProvider(value);
        }
    }

    /**
     * setToolbarByNavigation.
     *
     * @param navigationIcon int.
     */
    public void setToolbarByNavigation(int navigationIcon) {
        Drawable drawable = AppCompatResources.getDrawable(this, navigationIcon);
        // Has no null check, so it must only be called after setTitleBar has assigned hwToolbar,
        // that is, after init.
        hwToolbar.setNavigationIcon(drawable);
    }

    /**
     * setToolbarIcon.
     *
     * @param id   int
     * @param icon int
     */
    public void setToolbarIcon(int id, int icon) {
        // Uses the same guard as setToolbarActionProvider: a missing toolbar, menu or item is
        // logged and ignored.
        if (hwToolbar == null || hwToolbar.getMenu() == null) {
            ShareCloudTools.logWarning(TAG, "setToolbarIcon hwToolbar is null");
            return;
        }
        MenuItem menuItem = hwToolbar.getMenu().findItem(id);
        if (menuItem == null) {
            ShareCloudTools.logWarning(TAG, "setToolbarIcon menuItem is null");
        } else {
            menuItem.setIcon(icon);
        }
    }

    /**
     * Abstract function.
     */
    public abstract void addFrameContentView();

    /**
     * UiHandler.
     */
    public static class UiHandler extends Handler {
        /**
         * Runs on the main looper and holds the activity only through a weak reference, so pending
         * messages do not keep a destroyed activity alive.
         */
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private final WeakReference<BaseActivity> reference;

        /**
         * UiHandler.
         */
        public UiHandler(BaseActivity activity) {
            super(Looper.getMainLooper());
            reference = new WeakReference<>(activity);
        }

        /**
         * Override function.
         *
         * @param msg Message.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The instrumentation pre and post calls wrap the dispatch, including the branch where
            // the message is dropped.
            NBSRunnableInstrumentation.preRunMethod(this);
            // A message is dropped when the activity has been collected or is finishing.
            if (reference != null) {
                final BaseActivity activity = reference.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.handleMessage(msg);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * ActivityFlags.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityFlags {

    }
}

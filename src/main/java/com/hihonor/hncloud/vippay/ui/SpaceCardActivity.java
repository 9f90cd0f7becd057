/*
 * Screen where a user types or scans a redemption code, submits it through RedeemCodeViewModel,
 * and sees a result dialog. A tap on the exchange button records startTime and calls
 * useRedeemCode. The view model's redeem-result LiveData then feeds handleRedeemResult, which
 * waits so the loading state lasts at least 250 ms before calling showRedeemResult. That method
 * picks a success card, a confirm dialog or an error dialog. It records the dialog type and result
 * in the view model's exceptionHandler, and initData reads them back to show the same dialog
 * again. Layout code adjusts margins, heights and scrolling for phone, tablet, unfolded, landscape
 * and on-screen keyboard states, and rebuilds the views on configuration changes.
 */
package com.hihonor.hncloud.vippay.ui;

import android.annotation.SuppressLint;
import unnamed.BusyGuard;
import unnamed.ActivityConstants;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hm.scan.activity.ScannerActivity;
import com.hihonor.hm.scan.callback.ScannerCallback;
import com.hihonor.hm.scan.config.ScannerConfig;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.constant.MembershipLevel;
import com.hihonor.hncloud.ui.widget.ColumnLinearLayout;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.bean.purchase.RedeemResult;
import com.hihonor.hncloud.vippay.data.bean.purchase.RedeemState;
import com.hihonor.hncloud.vippay.data.bean.purchase.UseRedeemCodeResp;
import com.hihonor.hncloud.vippay.data.convert.MembershipManager;
import com.hihonor.hncloud.vippay.databinding.ActivityVipCloudSpaceExchangeBinding;
import com.hihonor.hncloud.vippay.vm.RedeemCodeViewModel;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ActivityInsetsListener;
import unnamed.AppUtils;
import unnamed.CancelActionListener;
import unnamed.CardServiceDelegate;
import unnamed.CommonUtil;
import unnamed.CommonUtils;
import unnamed.CommonUtils3;
import unnamed.CommonUtils4;
import unnamed.ComponentCallbacks;
import unnamed.DialogHelper;
import unnamed.ScreenLayoutUtils;
import unnamed.ETagDownloadInBatchMonitor;
import unnamed.ExchangeCodeWatcher;
import unnamed.LogUtil2;
import unnamed.NetworkUtils;
import unnamed.PaymentUtils;
import unnamed.MultiRoleHandler;
import unnamed.ShareCloudTools;
import unnamed.SpaceCardCancelListener;
import unnamed.SpaceCardConfirmListener;
import unnamed.SpaceCardInsetsListener;
import unnamed.StringBuilderHelper;
import unnamed.ToastUtils2;
import unnamed.VipDialogUtils;

/**
 * Implements OnClickListener for the exchange, tips and scan views, and OnGlobalLayoutListener so
 * it can scroll the input area above the keyboard; the NBS annotation and calls throughout wrap
 * lifecycle, click, key and touch events for instrumentation.
 */
@NBSInstrumented
public class SpaceCardActivity extends BaseBlurActivity<ActivityVipCloudSpaceExchangeBinding, RedeemCodeViewModel>
    implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Used only as a child index into layout2 when applying the RTL margin.
     */
    public static final int ZERO = 0;

    public ImageView tipsIcon;

    public EditText codeInput;

    public HwButton exchangeButton;

    public ImageView scanButton;

    public LinearLayout exchangeLayout;

    public View codeLayout;

    public HwColumnLinearLayout layout1;

    public HwColumnLinearLayout layout2;

    public HwColumnLinearLayout layout3;

    public ImageView cardBg;

    public LinearLayout contentLayout;

    /**
     * Set to true by applyWindowInsets while the IME inset is positive, and set back to false once
     * it drops to zero.
     */
    public boolean keyboardShown = false;

    public ViewTreeObserver layoutObserver;

    /**
     * Start of the current redemption in milliseconds; -1 before any click and 0 after a result is
     * handled, so in those states the computed elapsed time is far above 250 ms and the result
     * shows at once.
     */
    public long startTime = -1L;

    public String defaultTitle;

    /**
     * Data from the last successful redemption; its level picks the card image and its level name
     * and remaining days fill the message.
     */
    public UseRedeemCodeResp redeemResp;

    /**
     * 兑换来源场景
     */
    public int redeemScenes = 0;

    /**
     * Code restored from the saved instance state in onCreate; initView puts it back into the
     * input when it is non-empty.
     */
    public String savedCode;

    /**
     * Dialog shown for the two confirm codes; it receives the view model's dismiss callback.
     */
    public DialogHelper confirmDialog;

    /**
     * Last dialog built by showErrorDialog; the FAIL branch attaches the dismiss callback only
     * when it is non-null.
     */
    public DialogHelper errorDialog;
    /**
     * Holds the scan request code, this activity and the scanner callback; it is filled in
     * bindListeners and read by onClick and onActivityResult.
     */
    public ETagDownloadInBatchMonitor scanParams;

    /**
     * Both listeners are created in bindListeners and passed to every confirm dialog, so that
     * method must run before a CONFIRM result is shown.
     */
    public SpaceCardConfirmListener confirmListener;

    public SpaceCardCancelListener cancelListener;

    /**
     * Lays out for system-bar and keyboard insets. It pads whichever top bar is visible by the
     * status-bar height, clears the system-bar insets for insetsView, and sizes the scroll view to
     * the real display height. On phones, a 2400 px display with a 120 px bottom bar gives a
     * height of 2280. Tablets keep the full 2400.
     */
    public static void applyWindowInsets(SpaceCardActivity activity, HwScrollView scrollView, View anchorView,
        View insetsView, WindowInsets windowInsets) {
        int imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (activity.mTopBarLandscape.getVisibility() == View.VISIBLE) {
            activity.mTopBarLandscape.setPadding(0, systemBarsInsets.top, 0, 0);
        } else {
            activity.mTopBarPortrait.setPadding(0, systemBarsInsets.top, 0, 0);
        }
        // The copy of the insets passed here has zero system-bar insets, so insetsView does not
        // add its own system-bar padding on top of the padding applied above.
        ViewCompat.onApplyWindowInsets(insetsView, new WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), androidx.core.graphics.Insets.of(0, 0, 0, 0))
            .build());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        Display display = activity.getWindow().getDecorView().getDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        int bottomSpacing = ScreenLayoutUtils.isTablet() ? 0 : systemBarsInsets.bottom;
        lp.height = displayMetrics.heightPixels - bottomSpacing;
        // While the keyboard is up, the scroll view height becomes the bottom of the visible
        // window frame, which ends at the top of the keyboard.
        if (imeHeight > 0) {
            Rect rect = new Rect();
            anchorView.getWindowVisibleDisplayFrame(rect);
            activity.keyboardShown = true;
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            lp.height = rect.bottom;
        } else if (activity.keyboardShown) {
            activity.keyboardShown = false;
        }
        // Only phones in landscape get a right margin equal to the right system-bar inset; in
        // other cases the right margin is not changed here.
        if (ScreenLayoutUtils.isPhone() && ScreenLayoutUtils.isLandscape(activity)) {
            lp.rightMargin = systemBarsInsets.right;
        }
        scrollView.setLayoutParams(lp);
    }

    /**
     * Observer target for the view model's redeem result. It logs the result and the elapsed time,
     * then resets startTime to 0. For example, a result that arrives 100 ms after the click is
     * posted to the UI handler to run 150 ms later, while one that arrives after 400 ms is shown
     * at once.
     */
    public static void handleRedeemResult(SpaceCardActivity activity, RedeemResult result) {
        ShareCloudTools.logInfo("SpaceCardActivity", "initRedeemVM " + result.toString());
        long elapsed = System.currentTimeMillis() - activity.startTime;
        StringBuilderHelper.logElapsed(elapsed, "initViewModel exchange time ", "SpaceCardActivity");
        activity.startTime = 0L;
        //保证至少loading 250ms
        if (elapsed < 250L) {
            // The delayed call passes isRedeemVM as true, so the result is still tracked as a live
            // redemption.
            activity.mUiHandler.postDelayed(() -> {
                activity.showRedeemResult(result, true);
            }, 250L - elapsed);
            return;
        }
        activity.showRedeemResult(result, true);
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    /**
     * Inflates the layout with no parent and checks the required child IDs one at a time.
     * missingId always holds the ID that failed, so the exception names the first missing view.
     */
    @Override
    public final ActivityVipCloudSpaceExchangeBinding initViewBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_vip_cloud_space_exchange, null, false);
        int missingId = R.id.content_layout;
        View contentView = ViewBindings.findChildViewById(rootView, missingId);
        if (contentView != null) {
            missingId = R.id.exchange_btn;
            if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                missingId = R.id.exchange_code;
                if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                    missingId = R.id.exchange_code_layout;
                    View codeLayoutView = ViewBindings.findChildViewById(rootView, missingId);
                    if (codeLayoutView != null) {
                        missingId = R.id.exchange_code_tips;
                        if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                            missingId = R.id.exchange_code_title;
                            if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                                missingId = R.id.exchange_scan;
                                if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                                    missingId = R.id.hwscrollview;
                                    HwScrollView scrollView = ViewBindings.findChildViewById(rootView, missingId);
                                    if (scrollView != null) {
                                        // iv_card_bg is not required: its absence does not throw,
                                        // and adjustPortraitLayout checks cardBg for null.
                                        ViewBindings.findChildViewById(rootView, R.id.iv_card_bg);
                                        missingId = R.id.iv_exchange_code_tips;
                                        if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                                            missingId = R.id.ll_exchange_layout_1;
                                            if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                                                missingId = R.id.ll_exchange_layout_2;
                                                if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                                                    missingId = R.id.ll_exchange_layout_3;
                                                    if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                                                        missingId = R.id.vip_exchange_layout;
                                                        if (ViewBindings.findChildViewById(rootView, missingId)
                                                            != null) {
                                                            return new ActivityVipCloudSpaceExchangeBinding(
                                                                (com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout) rootView,
                                                                contentView, codeLayoutView, scrollView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the checked IDs was not found; getResourceName turns
        // the numeric ID into a readable name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The scroll view is the view the base class blurs, since isUseBlurView returns true.
     */
    @Override
    public final View getBlurView() {
        return binding.hwscrollview;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.vip_cloud_space_exchange);
    }

    @Override
    public final Class getViewModelClass() {
        return RedeemCodeViewModel.class;
    }

    /**
     * Binds views and applies layout rules for the device type. It also runs again from
     * onConfigurationChanged after the content is rebuilt, so every step here has to work on
     * freshly inflated views.
     */
    @SuppressLint("ResourceType")
    @Override
    public final void initView() {
        super.initView();
        codeInput = findViewById(R.id.exchange_code);
        exchangeButton = findViewById(R.id.exchange_btn);
        scanButton = findViewById(R.id.exchange_scan);
        tipsIcon = findViewById(R.id.iv_exchange_code_tips);
        exchangeLayout = findViewById(R.id.vip_exchange_layout);
        // In dark mode the card background's alpha is set to 97 out of 255, about 38% opacity.
        if (ScreenLayoutUtils.isDarkMode(this)) {
            Drawable background = exchangeLayout.getBackground();
            if (background != null) {
                background.setAlpha(97);
            }
        }
        cardBg = findViewById(R.id.iv_card_bg);
        contentLayout = findViewById(R.id.content_layout);
        codeLayout = findViewById(R.id.exchange_code_layout);
        // The exchange button starts disabled; an EMPTY result disables it again after
        // showRedeemResult has re-enabled it.
        exchangeButton.setEnabled(false);
        if (!TextUtils.isEmpty(savedCode)) {
            codeInput.setText(savedCode);
        }
        layout2 = findViewById(R.id.ll_exchange_layout_2);
        layout3 = findViewById(R.id.ll_exchange_layout_3);
        // On tablets and unfolded screens, layout2 gets extra padding of twice the start plus
        // twice the end list-card padding. With 12 px for each, that is 24 + 24 = 48 px.
        if (ScreenLayoutUtils.isTablet() || ScreenLayoutUtils.isUnfolded(SpaceCardActivity.this)) {
            layout1 = findViewById(R.id.ll_exchange_layout_1);
            int paddingStart = this.getResources().
                getDimensionPixelSize(R.dimen.magic_dimens_listcard_padding_start) * 2;
            int paddingEnd = this.getResources()
                .getDimensionPixelSize(R.dimen.magic_dimens_listcard_padding_end) * 2;
            ((ColumnLinearLayout) layout2).setExtraPadding(paddingEnd + paddingStart);
            layout1.setColumnType(-1);
            layout2.setColumnType(-1);
            layout3.setColumnType(-1);
            // In RTL layouts, the first LinearLayout child of layout2 gets a negative end margin
            // equal to the extra padding, which pulls it back across that padding on the mirrored
            // side.
            if (AppUtils.isRtlLayout()) {
                View firstChild = layout2.getChildAt(ZERO);
                if (firstChild instanceof LinearLayout) {
                    ViewGroup.MarginLayoutParams lp
                        = (ViewGroup.MarginLayoutParams) firstChild.getLayoutParams();
                    lp.setMarginEnd(-((ColumnLinearLayout) layout2).getExtraPadding());
                    firstChild.setLayoutParams(lp);
                }
            }
        }
        // The toolbar and status bar are made transparent so the blurred content shows behind
        // them.
        setToolBarBackGroupColor(Color.TRANSPARENT);
        setScrollableViewPaddingTop(1);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        adjustLayoutForScreen();
        // layout3 gets its own insets listener; the same registration is repeated after a
        // configuration change.
        if (layout3 != null) {
            layout3.setOnApplyWindowInsetsListener(new ActivityInsetsListener(this, 2));
        }
        bindListeners();
    }

    /**
     * Phone aspect ratios and the fallback both use the portrait sizes. Only the branch with
     * ScreenLayoutUtils.isPhone() sets 48 dp top margins instead.
     */
    public final void adjustLayoutForScreen() {
        if (PaymentUtils.isPhoneAspect(this)) {
            adjustPortraitLayout();
        } else if (ScreenLayoutUtils.isPhone()) {
            ((LinearLayout.LayoutParams) exchangeLayout.getLayoutParams()).topMargin =
                PaymentUtils.dpToPx(mContext, 48.0F);
            ((LinearLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin =
                PaymentUtils.dpToPx(mContext, 48.0F);
        } else {
            adjustPortraitLayout();
        }

        // getRotation returns a quarter-turn index, which is multiplied by 90 to give degrees. An
        // index of 3 gives 270 and a right margin of cs_32_dp, while other landscape rotations
        // reset the margin to 0.
        if (ScreenLayoutUtils.isLandscape(mContext)) {
            int rotation = ScreenLayoutUtils.getRotation(this) * 90;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            if (rotation == 270) {
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.cs_32_dp);
            } else {
                layoutParams.rightMargin = 0;
            }
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Used for phone aspect ratios and as the fallback. It sets the exchange card to 416 dp tall
     * and, when the background image exists, sets its top margin to 96 dp.
     */
    public final void adjustPortraitLayout() {
        ((LinearLayout.LayoutParams) exchangeLayout.getLayoutParams()).height =
            PaymentUtils.dpToPx(mContext, 416.0F);
        if (cardBg != null) {
            ((LinearLayout.LayoutParams) cardBg.getLayoutParams()).topMargin =
                PaymentUtils.dpToPx(mContext, 96.0F);
        }
    }

    /**
     * Shows a dialog again from the type stored in the view model's exceptionHandler: 1 is written
     * by showRedeemResult and 2 by showTipDialog; any other value shows nothing.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public final void initData() {
        int type = getViewModel().exceptionHandler.getInt2("type");
        LogUtil2.logInt(type, "checkDialogShow type: ", "SpaceCardActivity");
        switch (type) {
            // Restores the stored result together with the scene and title it was shown with, so
            // the dialog text matches.
            case 1:
                RedeemResult result = (RedeemResult)
                    getViewModel().exceptionHandler.getSerializable2(RedeemResult.class, "useRedeemCodeResp");
                // 上次生效兑换来源scene
                redeemScenes = getViewModel().exceptionHandler.getInt2("spaceCardRedeemScenes");
                defaultTitle = getViewModel().exceptionHandler.getString2("defaultTitle");
                // isRedeemVM is false here, so a restored dialog does not record a second
                // redemption event.
                showRedeemResult(result, false);
                break;
            case 2:
                showTipDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Connects the activity to the redeem-result LiveData.
     */
    @Override
    public final void initViewModel() {
        super.initViewModel();
        // While a redemption is still in progress, the button shows its waiting state again.
        // Otherwise the result is reset to EMPTY, which disables the button when the observer
        // handles it.
        if (getViewModel().inProgress.get()) {
            exchangeButton.setWaitingEnable(true, getString(R.string.vip_cloud_space_exchange_btn));
        } else {
            getViewModel().mutableRedeemResult.setValue(new RedeemResult(RedeemState.EMPTY, null, null));
        }
        // Every result goes through handleRedeemResult, so the 250 ms minimum applies to all of
        // them.
        getViewModel().getRedeemResult().observe(this, result -> handleRedeemResult(this, result));
    }

    /**
     * Rebuilds the content, title bar and views for the new configuration, and keeps the code the
     * user had typed.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The code is read before initContentView replaces the views; afterwards codeInput points
        // to a new empty field.
        String exchangeCode;
        if (codeInput != null) {
            exchangeCode = codeInput.getText().toString();
        } else {
            exchangeCode = "";
        }
        initContentView();
        setTitleBar();
        addFrameContentView();
        initView();
        setTitleBlurView();
        Context context = this.mContext;
        if (context instanceof Activity) {
            Configuration configuration1 = context.getResources().getConfiguration();
            Window window = ((Activity) context).getWindow();
            View decorView = window.getDecorView();
            // Night mode keeps layout-stable, hide-navigation and fullscreen layout flags. Day
            // mode adds the light status bar flag so status icons are drawn dark on the
            // transparent bar.
            if ((configuration1.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // The text is set after initView, so the code typed before the change replaces any
        // savedCode that initView filled in.
        if (!TextUtils.isEmpty(exchangeCode)) {
            codeInput.setText(exchangeCode);
        }
        // Margins depend on orientation and rotation, so they are recalculated for the new
        // configuration.
        adjustLayoutForScreen();
        if (layout3 != null) {
            layout3.setOnApplyWindowInsetsListener(new ActivityInsetsListener(this, 2));
        }
    }

    /**
     * Sets the redemption scene from the intent, lets saved state override it, and hides the
     * keyboard on entry.
     */
    @Override
    public final void onCreate(Bundle savedInstance) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstance);
        SafeIntent safeIntent = new SafeIntent(getIntent());
        // The boolean extra chooses the scene: true gives 2 and false or missing gives 1.
        redeemScenes = safeIntent.getBooleanExtra("space_card_result_scene", false) ? 2 : 1;
        defaultTitle = safeIntent.getStringExtra("default_title");
        // After recreation, the saved scene and the typed code replace the values taken from the
        // intent.
        if (savedInstance != null) {
            redeemScenes = savedInstance.getInt("spaceCardRedeemScenes");
            savedCode = savedInstance.getString("SAVE_CODE");
        }
        ShareCloudTools.logInfo("SpaceCardActivity", "onCreate redeemScenes " + redeemScenes);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        CommonUtils3.trackPageExposure("SpaceCardActivity");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Writes the scene and the current input under the same keys that onCreate reads.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("spaceCardRedeemScenes", redeemScenes);
        if (codeInput != null) {
            outState.putString("SAVE_CODE", codeInput.getText().toString());
        }
    }

    /**
     * Removes the global layout listener only when the stored observer is still alive, because
     * calling methods on a dead ViewTreeObserver throws.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (layoutObserver != null && layoutObserver.isAlive()) {
            layoutObserver.removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Shows the outcome of a redemption. It first clears the waiting state and re-enables the
     * input and button, then branches on the result state. isRedeemVM is true for live results,
     * which are tracked, and false for dialogs restored by initData.
     */
    public final void showRedeemResult(RedeemResult result, boolean isRedeemVM) {
        exchangeButton.setWaitingEnable(false, getString(R.string.vip_cloud_space_exchange_btn));
        codeInput.setEnabled(true);
        exchangeButton.setEnabled(true);
        switch (result.getState()) {
            case SUCCESS:
                // A successful live redemption is tracked with the code "0"; failures and confirms
                // are tracked with their error code.
                if (isRedeemVM) {
                    CommonUtils4.trackSpaceCardRedeemResult("0");
                }
                redeemResp = result.getData();
                String ceFallState = String.format(mContext.getString(R.string.member_card_title), redeemResp.getLevelName());
                String message = MembershipManager.getRedeemSuccessTip(
                    redeemScenes,
                    redeemResp.getLeftDays(),
                    redeemResp.getLevelName() + "+" + defaultTitle,
                    ceFallState);
                int imageSource = R.mipmap.vip_silver_card;
                // The card image follows the level: level 1 gives silver and level 2 gives yellow.
                // Any other value, including -1 when there is no response, gives black.
                int mUseRedeemCodeRespLevel = -1;
                if (redeemResp != null) {
                    mUseRedeemCodeRespLevel = redeemResp.getLevel();
                }
                if (mUseRedeemCodeRespLevel == MembershipLevel.LEVEL_1.getValue()) {
                    imageSource = R.mipmap.vip_silver_card;
                } else if (mUseRedeemCodeRespLevel == MembershipLevel.LEVEL_2.getValue()) {
                    imageSource = R.mipmap.vip_yellow_card;
                } else {
                    imageSource = R.mipmap.vip_black_card;
                }
                View inflate = LayoutInflater.from(this).inflate(R.layout.vip_space_card_success, null);
                TextView spaceCardText = inflate.findViewById(R.id.space_card_text);
                ImageView spaceCardImg = inflate.findViewById(R.id.space_card_img);
                spaceCardImg.setImageResource(imageSource);
                spaceCardText.setText(message);
                DialogHelper dialog = new DialogHelper();
                dialog.contentView = inflate;
                dialog.positiveText = getString(R.string.vip_coupon_dialog_use);
                dialog.negativeText = getString(R.string.hncloud_understood);
                dialog.dismissListenerHolder = new SpaceCardConfirmListener(this, 1);
                dialog.itemListenerHolder = new CancelActionListener(dialog, 3);
                dialog.showDialog(this, 33948078);
                // The dialog type, the result and the scene are stored so that initData can show
                // the same success dialog again.
                getViewModel().exceptionHandler.putInt2("type", 1);
                getViewModel().exceptionHandler.putSerializable2("useRedeemCodeResp", result);
                // The scene is stored before it is changed to 2 below, so a restored dialog uses
                // the scene of this redemption.
                getViewModel().exceptionHandler.putSerializable2("spaceCardRedeemScenes", redeemScenes);
                MultiRoleHandler bundleWrapper = getViewModel().exceptionHandler;
                // defaultTitle is written straight into the wrapped Bundle, and any exception
                // there is logged, not thrown.
                try {
                    ((Bundle) bundleWrapper.target).putString("defaultTitle", defaultTitle);
                } catch (Exception e) {
                    LogUtil2.logException(e, new StringBuilder("putLong exception: "), "SafeBundle");
                }
                dialog.setOnDismissListener(getViewModel().resultCallback);
                codeInput.setText("");
                // After a success, later redemptions on this screen use scene 2, and the input is
                // cleared for the next code.
                redeemScenes = 2;

                CardServiceDelegate.instance.setSpaceOperationState(3, true);
                break;
            case CONFIRM:
                // A confirm result carries an exception code that selects the dialog: 23037 sets
                // scene 3 and shows the convert dialog, and 23038 sets scene 4 and shows the
                // upgrade dialog with the level name.
                int confirmCode = result.getException().getCode();
                if (isRedeemVM) {
                    CommonUtils4.trackSpaceCardRedeemResult(String.valueOf(confirmCode));
                }
                LogUtil2.logInt(confirmCode, "initRedeemVM error code: ", "SpaceCardActivity");
                switch (confirmCode) {
                    case 23037:
                        redeemScenes = 3;
                        String convertMessage = String.format(
                            getString(R.string.vip_msg_redeem_convert), getString(R.string.vip_safe_instroduce));
                        confirmDialog = VipDialogUtils.showSafeIntroduceDialog(this,
                            getString(R.string.vip_title_redeem_convert),
                            convertMessage, getString(R.string.vip_btn_continue_redeem),
                            getString(R.string.vip_btn_cancel), confirmListener, cancelListener);
                        break;
                    case 23038:
                        redeemScenes = 4;
                        String levelName = result.getData().getLevelName();
                        String message_1 = String.format(
                            getString(R.string.member_card_title), levelName);
                        String safeIntroduce = getString(R.string.vip_safe_instroduce);
                        String upgradeMessage = String.format(getString(R.string.vip_msg_redeem_upgrade), message_1, safeIntroduce);
                        confirmDialog = VipDialogUtils.showSafeIntroduceDialog(this,
                            getString(R.string.vip_title_redeem_upgrade),
                            upgradeMessage, getString(R.string.vip_btn_continue_redeem),
                            getString(R.string.vip_btn_cancel), confirmListener, cancelListener);
                        break;
                    default:
                        break;
                }
                // Both confirm cases are stored as type 1 with their updated scene, so initData
                // shows them again through this same switch.
                getViewModel().exceptionHandler.putInt2("type", 1);
                getViewModel().exceptionHandler.putSerializable2("useRedeemCodeResp", result);
                getViewModel().exceptionHandler.putSerializable2("spaceCardRedeemScenes", redeemScenes);
                confirmDialog.setOnDismissListener(getViewModel().resultCallback);
                break;
            case FAIL:
                // Each listed failure code maps to one message. Code 429 shows only a toast. 23044
                // is the only code whose error dialog has a title, and unknown codes get the
                // generic redeem error text.
                int errorCode = result.getException().getCode();
                if (isRedeemVM) {
                    CommonUtils4.trackSpaceCardRedeemResult(String.valueOf(errorCode));
                }
                LogUtil2.logInt(errorCode, "initRedeemVM error code: ", "SpaceCardActivity");
                switch (errorCode) {
                    case 429:
                        ToastUtils2.showToastText(getString(R.string.hncloud_server_busy_tips));
                        break;
                    case 4000:
                    case 4001:
                        // 无网络/网络超时
                        showErrorDialog("",
                            getString(R.string.vip_space_card_network_error));
                        break;
                    case 5000:
                        // 未知错误
                        showErrorDialog("",
                            getString(R.string.vip_space_card_unknown_error));
                        break;
                    case 23017:
                    case 23018:
                        // 兑换码无效
                        showErrorDialog("",
                            getString(R.string.vip_space_card_code_error_title));
                        break;
                    case 23019:
                        // 单个用户多次兑换无效兑换码
                        showErrorDialog("",
                            getString(R.string.vip_msg_frequent_redemption));
                        break;
                    case 23021:
                        // 用户已使用过兑换码
                        showErrorDialog("",
                            getString(R.string.vip_msg_account_already_redeem));
                        break;
                    case 23042:
                        // 已被使用
                        showErrorDialog("",
                            getString(R.string.vip_space_card_redeemed_title));
                        break;
                    case 23043:
                        // 已过期
                        showErrorDialog("",
                            getString(R.string.vip_space_card_expired_title));
                        break;
                    case 23044:
                        // 兑换失败
                        showErrorDialog(
                            getString(R.string.vip_title_redeem_fail),
                            getString(R.string.vip_space_card_redeem_fail));
                        break;
                    default:
                        showErrorDialog("",
                            getString(R.string.vip_msg_redeem_err));
                        break;
                }
                getViewModel().exceptionHandler.putInt2("type", 1);
                getViewModel().exceptionHandler.putSerializable2("useRedeemCodeResp", result);
                // The check is needed because the 429 branch shows a toast and builds no new error
                // dialog.
                if (errorDialog != null) {
                    errorDialog.setOnDismissListener(getViewModel().resultCallback);
                }
                break;
            case EMPTY:
                // An EMPTY result leaves the button disabled even though the lines above enabled
                // it.
                exchangeButton.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the exchange, tips and scan views. Every return path calls onClickEventExit, so
     * enter and exit calls stay paired.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        int viewId = v.getId();
        // Repeated clicks on the same view ID are dropped before any action runs.
        if (CommonUtil.isRepeatClick(viewId)) {
            ShareCloudTools.logInfo("SpaceCardActivity", "click to fast");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (viewId == R.id.exchange_btn) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard before the request so the waiting button and the dialog that
            // follows are not covered.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
            }
            CommonUtils3.trackPage("SpaceCardActivity",
                "880702120003", "SpaceCard_Space_Redeem_Click");
            // A missing network or a busy redeem flow stops the click before the input is locked,
            // so the screen stays editable.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtils2.showErrorToast(mContext, 40000);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (BusyGuard.helper.isBusy(ActivityConstants.REDEEM_CODE)) {
                ToastUtils2.showBusyToast(R.string.hncloud_server_busy_tips);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Locks the input and records the start time that handleRedeemResult uses for the 250
            // ms minimum.
            codeInput.setEnabled(false);
            startTime = System.currentTimeMillis();
            exchangeButton.setWaitingEnable(true, getString(R.string.vip_cloud_space_exchange_btn));
            // Dashes are removed before sending, so "ABCD-EFGH" is submitted as "ABCDEFGH".
            useRedeemCode(codeInput.getText().toString().
                replaceAll("-", ""), false);
        } else if (viewId == R.id.iv_exchange_code_tips) {
            showTipDialog();
        } else if (viewId == R.id.exchange_scan) {
            // Launches the scanner with request code 101, the value onActivityResult compares
            // against; scanParams is set in bindListeners.
            ETagDownloadInBatchMonitor params = scanParams;
            params.requestCode = 101;
            SpaceCardActivity spaceCardActivity = (SpaceCardActivity) params.activity;
            spaceCardActivity.startActivityForResult(new Intent(spaceCardActivity, ScannerActivity.class),
                101);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Registers listeners for the input, buttons, dialogs, scanner, window insets and global
     * layout. It runs from initView, so it runs again after each configuration change, against the
     * new views.
     */
    public final void bindListeners() {
        codeInput.addTextChangedListener(new ExchangeCodeWatcher(this, 1));
        exchangeButton.setOnClickListener(this);
        tipsIcon.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        // Confirm and cancel listeners are created here, once per bind, and reused for every
        // confirm dialog.
        confirmListener = new SpaceCardConfirmListener(this, 0);
        cancelListener = new SpaceCardCancelListener(this);
        ScannerConfig config = new ScannerConfig();
        config.setScannerCallback(new ScannerCallback() {
            @Override
            public void onScanResult(@Nullable String result) {
                // 返回二维码/条形码扫描结果
                StringBuilderHelper.logTagged("scanCode:", CommonUtils.maskMiddle(result), "SpaceCardActivity");
                codeInput.setText(result);
                // After a scan, the caret moves to the end of the inserted code.
                codeInput.setSelection(codeInput.getText().length());
            }

            @Override
            public void onScanError(int errorCode, @NonNull String message) {
                // 返回扫码错误
                ShareCloudTools.logError("SpaceCardActivity", "error,code:" + errorCode + "," + message);
            }

            @Override
            public void onScanCanceled() {//扫码取消
                ShareCloudTools.logInfo("SpaceCardActivity", "scan cancel");
            }
        });
        // The scan holder keeps this activity and the scanner callback that onActivityResult sends
        // results to.
        ETagDownloadInBatchMonitor params = new ETagDownloadInBatchMonitor(0);
        params.activity = this;
        config.getScanMode();
        params.callback = config.getScannerCallback();
        this.scanParams = params;
        HwColumnLinearLayout columnLinearLayout = layout2;
        HwScrollView scrollView = findViewById(R.id.hwscrollview);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // The decor view's insets listener gets the scroll view and layout2 so it can resize and
        // shift them when the keyboard or system bars change.
        decorView.setOnApplyWindowInsetsListener(
            new SpaceCardInsetsListener(this, scrollView, columnLinearLayout));
        layoutObserver = binding.hwscrollview.getViewTreeObserver();
        // Removing before adding means repeated bindListeners calls leave one registration of this
        // listener on the observer.
        layoutObserver.removeOnGlobalLayoutListener(this);
        layoutObserver.addOnGlobalLayoutListener(this);
    }

    /**
     * Sends scanner results back to the callback stored in scanParams.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ETagDownloadInBatchMonitor eTagDownloadInBatchMonitor = this.scanParams;
        ScannerCallback scannerCallback = (ScannerCallback) eTagDownloadInBatchMonitor.callback;
        // Results for any other request code are ignored.
        if (requestCode != eTagDownloadInBatchMonitor.requestCode) {
            return;
        }

        if (resultCode == RESULT_OK) {
            // A successful result with no intent, or without a SCAN_RESULT extra, is ignored; any
            // non-OK result counts as a cancel.
            if (data == null) {
                return;
            }
            String scanResult = data.getStringExtra("SCAN_RESULT");
            if (scanResult != null && scannerCallback != null) {
                scannerCallback.onScanResult(scanResult);
            }
        } else if (scannerCallback != null) {
            scannerCallback.onScanCanceled();
        }
    }

    /**
     * 对话框底部警示
     */
    public final void showTipDialog() {
        String dialogTitle = getString(R.string.vip_cloud_space_exchange_tips);
        // Joins the three tip strings with newlines into one message.
        String vipTips = getString(R.string.vip_cloud_space_exchange_tips_1) + "\n"
            + getString(R.string.vip_cloud_space_exchange_tips_2) + "\n"
            + getString(R.string.vip_cloud_space_exchange_tips_3);
        int dialogTheme = 33947691;
        ShareCloudTools.logInfo("VipDialogUtils", "showTipMessage");
        DialogHelper spaceCardDialog = new DialogHelper();
        spaceCardDialog.neutralText = getString(R.string.membership_awareness);
        spaceCardDialog.title = dialogTitle;
        Typeface typeface1 = Typeface.create(getResources().getString(R.string.magic_text_font_family_regular), Typeface.NORMAL);
        SpannableString vipBenefitSpannableString = new SpannableString(vipTips);
        // The font, secondary text color and body2 size spans each cover the whole message.
        vipBenefitSpannableString.setSpan(new TypefaceSpan(typeface1), 0, vipBenefitSpannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        vipBenefitSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.magic_color_text_secondary)), 0, vipBenefitSpannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        vipBenefitSpannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.magic_text_size_body2)), 0, vipBenefitSpannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spaceCardDialog.message = vipBenefitSpannableString;
        // Link movement is turned on in the dialog message, and the dialog has only a neutral
        // button.
        spaceCardDialog.linkMovementEnabled = true;
        spaceCardDialog.showDialog(this, dialogTheme);
        spaceCardDialog.setOnDismissListener(getViewModel().resultCallback);
        // Type 2 tells initData to show this tip dialog again.
        getViewModel().exceptionHandler.putInt2("type", 2);
    }

    /**
     * Keeps the dialog in errorDialog so the FAIL branch can attach the view model's dismiss
     * callback to it.
     */
    public final void showErrorDialog(String title, String message) {
        errorDialog = VipDialogUtils.showRedeemExceptionTips(SpaceCardActivity.this, title, message, new ComponentCallbacks(this, 18));
    }

    /**
     * 兑换云空间
     */
    public final void useRedeemCode(String redeemCode, boolean needConfirm) {
        ShareCloudTools.logInfo("SpaceCardActivity",
            "useRedeemCode " + CommonUtils.maskMiddle(redeemCode) + " ,confirm: " + needConfirm);
        // An empty code is logged and not sent; the code is masked in the log above.
        if (TextUtils.isEmpty(redeemCode)) {
            ShareCloudTools.logError("SpaceCardActivity", "useRedeemCode code is empty.");
            return;
        }
        // Sends the code to the view model; the result comes back through the observer registered
        // in initViewModel.
        getViewModel().useRedeemCode(3, redeemCode, needConfirm);
    }

    /**
     * Runs on each layout pass of the scroll view and scrolls only when the code input has focus.
     */
    @Override
    public final void onGlobalLayout() {
        boolean hasFocus = codeInput.hasFocus();
        if (hasFocus) {
            HwScrollView scrollView = findViewById(R.id.hwscrollview);
            Rect windowVisibleDisplayFrame = new Rect();
            scrollView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
            int screenHeight = scrollView.getRootView().getHeight();
            // Keyboard height is the root view height minus the bottom of the visible frame;
            // buttonY is the bottom edge of layout2 in window coordinates.
            int keypadHeight = screenHeight - windowVisibleDisplayFrame.bottom;
            int[] location = new int[2];
            layout2.getLocationInWindow(location);
            int buttonY = location[1] + layout2.getHeight();
            ShareCloudTools.logInfo("SpaceCardActivity", "onGlobalLayout: scroll value:[" +
                "screenHeight=" + screenHeight +
                ", keypadHeight=" + keypadHeight +
                ", rect.bottom=" + windowVisibleDisplayFrame.bottom +
                ", buttonY" + "=" + buttonY +
                "]");
            // Scrolls so that the bottom of layout2 sits a large vertical gap above the keyboard.
            // With a 2400 px screen, a 900 px keyboard, layout2 ending at 1600 and a 24 px gap, it
            // scrolls by 24 + (1600 - 1500) = 124 px.
            if (keypadHeight > 0) {
                int pixel = getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_large);
                scrollView.smoothScrollBy(0, pixel + (buttonY - (screenHeight - keypadHeight)));
            }
        }
    }

    /**
     * Records the key code for instrumentation, then runs the normal key handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The resume, restart and start overrides wrap the super call with begin and end
     * instrumentation calls.
     */
    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The stop instrumentation call is made once, before the super call.
     */
    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}

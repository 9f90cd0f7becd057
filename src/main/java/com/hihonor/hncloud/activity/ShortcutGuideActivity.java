/*
 * Presents a shortcut-creation guide in a bottom sheet and records that it has been shown.
 * onCreate sets the layout itself, because both layout hooks are empty. It then wires the close
 * image, create button, sheet slide listener and window-insets listener to helper listeners that
 * each receive this activity. The shown state is kept in two places: a persistent
 * shortcutGuideShow preference set on create, and the static ShortcutState.isShowing flag, true
 * only between onCreate and onDestroy. Back presses are swallowed, and lifecycle and input methods
 * pass through NBS instrumentation hooks.
 */
package com.hihonor.hncloud.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import com.hihonor.hncloud.BaseActivity;
import com.hihonor.hncloud.home.R;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.CloseButtonListener;
import unnamed.CreateButtonListener;
import unnamed.PageTracker;
import unnamed.SpUtils;
import unnamed.ShortcutState;
import unnamed.PanelSlideListener;
import unnamed.WindowInsetsListener;

@NBSInstrumented
public class ShortcutGuideActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public HwBottomSheet bottomSheet;
    public boolean sheetExpanded;

    @Override
    public final void setPortraitLayout() {
    }

    @Override
    public final void setLandscapeLayout() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut_guide);
        // Zero for both animation resources turns off the open transition, so the sheet appears
        // without the default window animation.
        overridePendingTransition(0, 0);
        HwBottomSheet bottomSheet = (HwBottomSheet) findViewById(R.id.bottom_sheet);
        this.bottomSheet = bottomSheet;
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet, new WindowInsetsListener(this));

        HwImageView imageView = findViewById(R.id.iv_close);
        imageView.setOnClickListener(new CloseButtonListener(this));
        this.bottomSheet.setEnableColumn(true);
        this.bottomSheet.setDragViewBackgroundColor(getColor(R.color.shortcut_guide_bg));
        this.bottomSheet.addSheetSlideListener(new PanelSlideListener(this));
        HwButton button = findViewById(R.id.btn_create);
        button.setOnClickListener(new CreateButtonListener(this));

        PageTracker.trackPage("HnCloudMainActivity", "ShortCutGuideActivity", "");

        // Written on every creation, so the preference only records that the guide was shown at
        // least once, not how often.
        SpUtils.putBoolean(mContext, "shortcutGuideShow", true);
        ShortcutState.isShowing = true;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Left empty so a back press does not finish the activity.
     */
    @Override
    public final void onBackPressed() {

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
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so the flag stays true for the whole life of this
        // instance, including while it is stopped.
        ShortcutState.isShowing = false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events are reported to the NBS gesture instrument before normal dispatch; the
        // return value is whatever super gives.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}

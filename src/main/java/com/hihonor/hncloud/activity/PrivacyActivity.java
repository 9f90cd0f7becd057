/*
 * Shows a privacy notice in a dialog-styled window whose size and position depend on screen width.
 * Above 600dp the window is sized by calculateDialogGrid and centred. Otherwise it spans the
 * screen width minus 48dp and sits at the bottom. onConfigurationChanged inflates the layout
 * again, recomputes the window attributes and rebinds the confirm button, because setContentView
 * replaces the old views. The other overrides only report to the instrumentation agent around the
 * superclass calls.
 */
package com.hihonor.hncloud.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.hihonor.hncloud.BaseActivity;
import com.hihonor.hncloud.home.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.CloudLog;
import unnamed.ClickDispatcher;
import unnamed.PaymentUtils;

/**
 * 滑窗隐私声明页面
 */
@NBSInstrumented
public class PrivacyActivity extends BaseActivity {
public static final int PRIVACY_FLAG = 0;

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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);

        CloudLog.i("PrivacyActivity", "onCreate " + hashCode());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int width = getResources().getConfiguration().screenWidthDp;
        // screenWidthDp is in dp. A 360dp-wide screen, for example, gives a 312dp window converted
        // to pixels, while 700dp uses the grid and is centred.
        if (width > 600) {
            calculateDialogGrid(params);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            width = PaymentUtils.dpToPx(this,width - 48);
            params.width = width;
            // With BOTTOM gravity, y is the window's offset upward from the bottom edge, in
            // pixels.
            params.y = 70;
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        getWindow().setAttributes(params);

        TextView dialogSure = findViewById(R.id.dialog_btn_sure);
        dialogSure.setOnClickListener(new ClickDispatcher(this, 5));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Re-inflating discards the previous button, so its click listener has to be set again
        // below. The width is read from newConfig because the resources may still hold the old
        // configuration.
        setContentView(R.layout.activity_privacy);
        //这里需要获取到window对象，然后重新设置参数
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int width = newConfig.screenWidthDp;
        if (width > 600) {
            calculateDialogGrid(params);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        } else {
            params.width = PaymentUtils.dpToPx(this,width - 48);
            params.gravity = Gravity.BOTTOM;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        TextView dialogSure = findViewById(R.id.dialog_btn_sure);
        dialogSure.setOnClickListener(new ClickDispatcher(this, 5));
        // The superclass is called last, after the window attributes and views have been updated.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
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
     * The orientation hooks are empty, and rotation is handled in onConfigurationChanged.
     */
    @Override
    public final void setPortraitLayout() {
    }

    @Override
    public final void setLandscapeLayout() {
    }
}

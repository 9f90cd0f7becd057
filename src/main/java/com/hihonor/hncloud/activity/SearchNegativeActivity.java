/*
 * An activity with no layout or behaviour of its own. Its touch, key and lifecycle overrides
 * report to the instrumentation agent and then defer to BaseActivity, and its two orientation
 * layout hooks are empty.
 */
package com.hihonor.hncloud.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hihonor.hncloud.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

public class SearchNegativeActivity extends BaseActivity {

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
        // No content view is set, so the window shows whatever BaseActivity provides. The begin
        // and end calls time the creation step.
        NBSAppInstrumentation.activityCreateBeginIns(this);

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStop() {
        // Stop is reported to the agent before the superclass runs, while start, resume and
        // restart are bracketed by begin and end calls.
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
     * These hooks are left empty, so orientation changes produce no layout work here.
     */
    @Override
    public final void setPortraitLayout() {

    }

    @Override
    public final void setLandscapeLayout() {

    }
}

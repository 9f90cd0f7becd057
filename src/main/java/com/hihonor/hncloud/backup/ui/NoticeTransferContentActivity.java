/*
 * Overrides the upgrade step of NoticeTransferActivity to open the cloud-storage upgrade screen
 * through ActivityNavigator. It also wraps the lifecycle, key and touch callbacks with NBS
 * instrumentation calls and leaves all other behaviour to the superclass.
 */
package com.hihonor.hncloud.backup.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

import unnamed.ActivityNavigator;

public class NoticeTransferContentActivity extends NoticeTransferActivity {

    @Override
    public final void jumpToUpgradeCloudStorageActivity() {
        ActivityNavigator.startUpgradeCloudStorage(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Each lifecycle override brackets the superclass call with begin and end instrumentation
        // calls, so the measured span covers exactly the superclass work. onStop only records the
        // stop before delegating.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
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
        // Key and touch events are reported to instrumentation first and then passed on unchanged,
        // so callers see the superclass result.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}

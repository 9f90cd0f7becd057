/*
 * Hosts an exit flow with no layout of its own: onCreate hands the activity to an ExitActivityTask
 * submitted on TaskManager, and exitDialog holds the dialog it uses. Leaving the screen counts as
 * a cancel: onStop closes the dialog, reports "cancel" through onResp and removes the task.
 */
package com.hihonor.hncloud.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hihonor.hncloud.BaseActivity;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import unnamed.ExitActivityTask;
import unnamed.ShareCloudTools;

@NBSInstrumented
public class ExitActivity extends BaseActivity {
    public static final ArrayList<String> pendingExits = new ArrayList<>();
    private static final String TAG = "ExitActivity";
    public static String exitAction;
    public String exitSource = null;
    public String exitMessage = null;
    public AlertDialog exitDialog;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        TaskManager.INSTANCE.submitTask(new ExitActivityTask(this), false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Dismisses and clears exitDialog; clearing it makes later calls do nothing, and any exception
     * from dismiss is logged so onStop still reaches its remaining steps.
     */
    public final void closeExitDialog2() {
        ShareCloudTools.logInfo(TAG, "closeExitDialog()");
        try {
            if (exitDialog != null) {
                exitDialog.dismiss();
                exitDialog = null;
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "closeExitDialog() Exception", e);
        }
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        ShareCloudTools.logInfo(TAG, "onResume");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        closeExitDialog2();
        // The response is sent after the dialog is closed, and finishAndRemoveTask then finishes
        // the activity and drops its task from the recents list.
        onResp("cancel");
        // ExitActivity 不显示在ActivityManager中
        finishAndRemoveTask();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Both layout hooks are empty, so this activity never sets a content view through them.
     */
    @Override
    public final void setLandscapeLayout() {

    }

    @Override
    public final void setPortraitLayout() {

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }


}

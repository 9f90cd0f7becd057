/*
 * Trampoline activity that converts a deep-link URI into a Bundle of query parameters and asks
 * CloudAppUtils.dispatchSchemePage to open the matching page. When that returns false, it launches
 * the raw URI through ActivityLauncher instead. It finishes in onCreate in every case, including a
 * missing URI, and its other overrides only wrap the superclass calls with instrumentation hooks.
 */
package com.hihonor.hncloud;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ActivityLauncher;
import unnamed.CloudAppUtils;
import unnamed.ShareCloudTools;

@NBSInstrumented
public class InnerRouterActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri == null) {
            ShareCloudTools.logInfo("InnerRouterActivity", "dispatch uri = null");
        } else {
            // 解析参数并调用 dispatch , 失败时按 uri 启动
            Bundle parameters = new Bundle();
            try {
                for (String key : uri.getQueryParameterNames()) {
                    parameters.putString(key, uri.getQueryParameter(key));
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable("ActivityRouter", "解析uri失败", e);
                ShareCloudTools.logDebugWithError(null, "ActivityRouter", "解析uri失败, uri : " + uri);
            }

            boolean result = CloudAppUtils.dispatchSchemePage(this, parameters);
            // Fallback: the full URI string goes to the launcher when no scheme page accepted the
            // parameters.
            if (!result) {
                ActivityLauncher.launch(this, uri.toString());
            }
            ShareCloudTools.logInfo("InnerRouterActivity", "dispatch uri = " + uri + ", result = " + result);
        }

        // Finishes unconditionally, so this activity does not stay open after routing.
        finish();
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
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}

/*
 * Wraps the lifecycle and input callbacks of HnStartActivity with NBS instrumentation calls and
 * changes no behaviour. For create, start, restart and resume, a Begin call and an End call
 * surround the super call, so the measured span covers the superclass work. onStop, onKeyDown and
 * dispatchTouchEvent make a single call before super and return its result unchanged.
 */
package com.hihonor.hncloud

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument

class StartActivity : HnStartActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the span starts before the superclass does any work.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Stop is reported once, before the superclass handles it.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        // Each touch event reaches the instrument before dispatch, whether or not it is consumed.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent)
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }
}

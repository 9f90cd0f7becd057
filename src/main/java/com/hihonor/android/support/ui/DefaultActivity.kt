/*
 * A BaseActivity screen that shows the help title over the activity_default layout and lets the
 * base class show or hide its root ConstraintLayout through setChildVisibility. Each lifecycle,
 * touch and key callback reports to the NBS instrumentation before handing off to the superclass.
 * Most lifecycle callbacks place begin and end calls around the super call, so the instrumentation
 * can time that span. The list-update hook is left empty.
 */
package com.hihonor.android.support.ui

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.hihonor.android.support.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class DefaultActivity : BaseActivity() {
    companion object {
        private const val TAG = "DefaultActivity_TAG"
    }

    /**
     * Empty override: this screen ignores any list or class passed in by the base class.
     */
    public override fun viewUpdate(list: MutableList<Any>?, clazz: Class<*>?) {
    }


    /**
     * The gesture is recorded before normal dispatch, and the result is whatever the superclass
     * returns.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end markers enclose super.onCreate, the title and setContentView, so the
        // timed span includes layout inflation.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        title = getString(R.string.help)
        setContentView(R.layout.activity_default)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    public override fun setChildVisibility(state: Int) {
        // The !! throws a NullPointerException if no view with id default_activity is found, for
        // example when this runs before onCreate has set the content view.
        findViewById<ConstraintLayout>(R.id.default_activity)!!.apply {
            visibility = state
            // Logs true only for VISIBLE; both INVISIBLE and GONE log false.
            Log.i(TAG, "DefaultActivity visibility:" + (visibility == View.VISIBLE))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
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

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Unlike the other lifecycle callbacks, stop gets a single call before super and no end
     * marker.
     */
    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

}

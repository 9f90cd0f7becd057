/*
 * Ties HomeFreezeViewModel to an activity-result lifecycle observer and collects the view model's
 * freezeFlow while the activity is started. In onCreate the observer is built from the activity
 * result registry, the view model and this activity, then registered on the lifecycle before flow
 * collection is launched. The other lifecycle and input overrides only wrap their super calls in
 * NBS instrumentation calls. The three public JvmField fields are not read or written in this
 * class.
 */
package com.hihonor.hncloud.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.hncloud.action.FreezeActivityResultLifecycleObserver
import com.hihonor.hncloud.home.viewmodel.HomeFreezeViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import unnamed.DialogHelper
import unnamed.UiStateCollector

@NBSInstrumented
class FreezeActivity : FragmentActivity() {


    /**
     * Resolved lazily on first access, which happens in onCreate after super.onCreate, once the
     * activity can supply a ViewModelStore.
     */
    val viewModel by viewModels<HomeFreezeViewModel>()
    @JvmField var freezeController: DialogHelper? = null
    @JvmField var freezeStateHolder: DialogHelper? = null
    @JvmField var freezeTimestamp: Long = 0
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activityResultObserver: FreezeActivityResultLifecycleObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end calls bracket super.onCreate and all setup below, so the measured span
        // includes observer registration and launching the collector.
        NBSAppInstrumentation.activityCreateBeginIns(this@FreezeActivity)
        super.onCreate(savedInstanceState)
        activityResultObserver = FreezeActivityResultLifecycleObserver(activityResultRegistry, viewModel, this)
        // addObserver brings the observer up to the lifecycle's current state at once, and it then
        // receives each later lifecycle event.
        lifecycle.addObserver(activityResultObserver)
        lifecycleScope.launch {
            // The block runs each time the lifecycle reaches STARTED and is cancelled in onStop. A
            // new UiStateCollector is therefore created on every restart, and emissions are not
            // handled while the activity is stopped.
            this@FreezeActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.freezeFlow.collect(UiStateCollector(this@FreezeActivity, 9))
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this@FreezeActivity)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Stop has a single instrumentation call, made before super rather than around it.
        NBSAppInstrumentation.activityStop(this@FreezeActivity)
        super.onStop()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this@FreezeActivity)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this@FreezeActivity)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The gesture is recorded first, and the return value is whatever normal dispatch returns.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }
}

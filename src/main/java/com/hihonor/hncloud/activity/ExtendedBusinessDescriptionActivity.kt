/*
 * Shows the extended business explanation with a switch preset from the is_extended_business_open
 * extra, which is true when absent. On leaving, it returns the switch state to the caller.
 * handleIntent stores the extra in extendedBusinessOpen, and initView then applies it to the
 * switch. System back, through the delegate created in onCreate, and the top bar back button both
 * end in ExtendedBusinessBackPressedDelegate. The switch has no change listener here, so toggling
 * it changes only the value returned.
 */
package com.hihonor.hncloud.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.lifecycle.AndroidViewModel
import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.blur.BaseBlurActivity
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.databinding.ActivityExtendedBusinessDescriptionBinding
import com.hihonor.secure.android.common.intent.SafeIntent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import unnamed.ShareCloudTools

@NBSInstrumented
class ExtendedBusinessDescriptionActivity : BaseBlurActivity<ActivityExtendedBusinessDescriptionBinding, AndroidViewModel>() {
    companion object {
        private const val DEFAULT_CODE = 0
    }

    /**
     * Resolved on first access by the framework checkbox id. It is read both in initView and by
     * the back delegate when building the result.
     */
    val switch: Switch by lazy {
        findViewById(android.R.id.checkbox)
    }
    /**
     * Defaults to true, matching the extra's fallback, so the switch starts on if handleIntent
     * never sees the extra.
     */
    private var extendedBusinessOpen: Boolean = true
    /**
     * Null until onCreate creates it; a top bar back before then does nothing because of the safe
     * call.
     */
    private var backPressedDelegate: ExtendedBusinessBackPressedDelegate? = null

    override fun getViewModelClass(): Class<AndroidViewModel> {
        return AndroidViewModel::class.java
    }

    override fun getBlurView(): View {
        return binding.hwscrollview
    }

    override fun isUseBlurView(): Boolean {
        return true
    }

    override fun initViewBinding(): ActivityExtendedBusinessDescriptionBinding {
        return ActivityExtendedBusinessDescriptionBinding.inflate(layoutInflater)
    }

    override fun handleIntent(intent: SafeIntent) {
        // A missing extra yields true, the same as the field's initial value.
        extendedBusinessOpen = intent.getBooleanExtra("is_extended_business_open", true)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.hwlistpattern_title).apply {
            setText(getString(R.string.notice_of_interest))
            setSingleLine(false)
        }
        findViewById<TextView>(R.id.hwlistpattern_summary).apply {
            setText(getString(R.string.extended_business_switch_explain))
            setSingleLine(false)
        }
        findViewById<LinearLayout>(R.id.hwlistpattern_layout_linear).setPadding(0, 0, 0, 0)
        (switch.layoutParams as LinearLayout.LayoutParams).apply {
            marginEnd = 0
            marginStart = resources.getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_large)
        }
        // No listener is attached, so this initial state is never reported; it only becomes the
        // returned value if the user leaves without toggling.
        switch.setChecked(extendedBusinessOpen)
    }

    /**
     * Routes the top bar back through the same delegate as system back, so both paths set the
     * result and finish in the same way.
     */
    override fun onTopBarBack() {
        ShareCloudTools.logInfo("ExtendedBusinessDescriptionActivity", "onTopBarBack")
        backPressedDelegate?.handleOnBackPressed()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(bundle: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
        // Constructing the delegate registers it with the back dispatcher in its init block. This
        // is done after super.onCreate so the activity is set up first.
        backPressedDelegate = ExtendedBusinessBackPressedDelegate(this)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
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

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}

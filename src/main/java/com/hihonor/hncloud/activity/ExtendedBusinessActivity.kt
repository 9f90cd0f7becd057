/*
 * Shows one switch for the extended business service and keeps it in step with the view model's
 * expansionSwitch LiveData. A user toggle goes to onSwitchToggled. If the network checks fail, it
 * calls setChecked(!isChecked), shows a toast and reports nothing. Otherwise it shows the loading
 * view after 200 ms and reports the new state to the view model. When the LiveData emits,
 * updateSwitchState sets the switch and hides the loading view 500 ms later. The lifecycle, touch
 * and key overrides wrap the superclass calls in NBS instrumentation begin/end calls.
 */
package com.hihonor.hncloud.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.blur.BaseBlurActivity
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.databinding.ActivityExtendedBusinessBinding
import com.hihonor.hncloud.vm.ExtendedBusinessViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import unnamed.CommonUtils4
import unnamed.CloudDriveUtils
import unnamed.NetworkUtils
import unnamed.PageTracker
import unnamed.ShareCloudTools

@NBSInstrumented
class ExtendedBusinessActivity : BaseBlurActivity<ActivityExtendedBusinessBinding, ExtendedBusinessViewModel>() {
    companion object {
        private const val DEFAULT_CODE = 0
        /**
         * Runs for each LiveData emission and is the only path that hides the loading view shown
         * by onSwitchToggled.
         */
        private fun ExtendedBusinessActivity.updateSwitchState(isOpen: Boolean?) {
            ShareCloudTools.logInfo("ExtendedBusinessActivity", "isExtendedBusinessOpen onChanged:$isOpen")
            // Detaching the listener first keeps the programmatic setChecked from reaching
            // onSwitchToggled and reporting the state back to the view model. The same field
            // instance is reattached afterwards.
            switch.setOnCheckedChangeListener(null)
            switch.setChecked(isOpen!!)
            switch.setOnCheckedChangeListener(checkedChangeListener)
            mUiHandler.postDelayed({ binding.loading.visibility = View.GONE }, 500L)
        }

        private fun ExtendedBusinessActivity.onSwitchToggled(isChecked: Boolean) {
            // The first check compares the raw state code from NetworkUtils against 2 and has its
            // own toast message. The second check handles a generally unavailable network.
            if (NetworkUtils.getNetworkState(CommonUtils4.context) == 2) {
                switch.setChecked(!isChecked)
                CloudDriveUtils.showShortToast(getString(R.string.backup_network_error_tip))
                return
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                switch.setChecked(!isChecked)
                CloudDriveUtils.showShortToast(getString(R.string.toast_no_network_failed))
                return
            }
            // The loading view appears 200 ms after a reported toggle. It stays until the next
            // expansionSwitch emission hides it via updateSwitchState.
            mUiHandler.postDelayed({ binding.loading.visibility = View.VISIBLE }, 200L)
            viewModel.reportExpansionServiceSwitch(isChecked)
        }
    }

    /**
     * Looked up lazily by the framework checkbox id, so the first access must come after the
     * content view holds the list pattern layout.
     */
    val switch: Switch by lazy { findViewById(android.R.id.checkbox) }
    /**
     * Kept as a field so updateSwitchState can remove it and put back the exact same listener
     * around programmatic updates.
     */
    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onSwitchToggled(isChecked)
        }

    override fun getViewModelClass(): Class<ExtendedBusinessViewModel> {
        return ExtendedBusinessViewModel::class.java
    }

    override fun getTitleText(): String {
        return getString(R.string.extended_business)
    }

    override fun getBlurView(): View {
        return binding.hwscrollview
    }

    override fun isUseBlurView(): Boolean {
        return true
    }

    override fun initViewBinding(): ActivityExtendedBusinessBinding {
        return ActivityExtendedBusinessBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        super.initViewModel()
        // The observer is bound to this activity's lifecycle, so emissions reach updateSwitchState
        // only while the activity is at least started.
        viewModel.expansionSwitch.observe(this) { isOpen ->
            updateSwitchState(isOpen)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.hwlistpattern_text).apply {
            setText(getString(R.string.notice_of_interest))
            setSingleLine(false)
        }
        findViewById<TextView>(android.R.id.summary).setText(getString(R.string.extended_business_switch_explain2))
        findViewById<LinearLayout>(R.id.hwlistpattern_layout_linear).setPadding(0, 0, 0, 0)
        (switch.layoutParams as LinearLayout.LayoutParams).marginEnd =
            resources.getDimensionPixelSize(R.dimen.cs_minus_3_dp)
        // The listener is attached last, so the layout setup above cannot trigger a report.
        switch.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Records the gesture with the NBS instrumentation before normal dispatch; the return value
     * comes only from the superclass.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Page creation is tracked after super.onCreate, inside the NBS begin/end pair for activity
     * creation.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
        PageTracker.trackPageCreate("ExtendedBusinessActivity", null)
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

/*
 * Shows the cloud drive settings as a vertical list and passes every user action on that list to
 * the view model. initView wires the adapter's check-change and click callbacks to the view model.
 * initViewModel observes the view model's items, hands each emitted list to submitList, and then
 * asks the view model to build the items. The lifecycle and input overrides wrap the superclass
 * calls with instrumentation hooks.
 */
package com.hihonor.hncloud.drive.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hncloud.blur.BaseBlurActivity
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ActivityCloudDriveSetupBinding
import com.hihonor.hncloud.drive.ui.adapter.CloudDriveSettingAdapter
import com.hihonor.hncloud.drive.ui.vm.CloudDriveSettingViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import unnamed.PageTracker
import unnamed.SettingItem

@NBSInstrumented
class CloudDriveSettingActivity : BaseBlurActivity<ActivityCloudDriveSetupBinding, CloudDriveSettingViewModel>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun initViewBinding() = ActivityCloudDriveSetupBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<CloudDriveSettingViewModel> {
        return CloudDriveSettingViewModel::class.java
    }

    override fun getTitleText(): String {
        return  getString(R.string.str_cbk_setting_name)
    }

    override fun initView() {
        super.initView()
        val adapter = CloudDriveSettingAdapter()
        binding.cloudDriveSetupList.layoutManager = LinearLayoutManager(this)
        binding.cloudDriveSetupList.adapter = adapter
        // Method references send each toggle and each tap straight to the view model, so the
        // activity keeps no item state of its own.
        adapter.setOnItemCheckedChangeListener(::handleItemChecked)
        adapter.setOnItemClickListener(::menuOnclickListener)
    }

    override fun initViewModel() {
        super.initViewModel()
        // Every list the view model emits goes through submitList. That method also handles a null
        // value.
        viewModel.items.observe(this, ::submitList)
        viewModel.initItems()
        val stateFlow = viewModel.cacheState
        this.lifecycleScope.launch {
            // The collection runs only while the activity is at least STARTED. It is cancelled on
            // stop and starts again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end calls bracket super.onCreate and the page-tracking call, so the
        // measured span covers both.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        PageTracker.trackPage("CloudDriveSettingActivity", null)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The touch is recorded before normal dispatch, and the result is whatever the superclass
        // returns.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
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

    override fun onStop() {
        // Unlike the other lifecycle hooks, stop makes a single report before super, not a
        // begin/end pair.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    fun handleItemChecked(item: SettingItem, isChecked: Boolean) {
        viewModel.updateItemChecked(item, isChecked)
    }

    fun menuOnclickListener(item: SettingItem ) {
        viewModel.handleItemClick(item)
    }

    fun submitList(items: List<SettingItem>?) {
        // A null value becomes an empty list, so the adapter shows no rows.
        val list = items ?: mutableListOf<SettingItem>()
        val adapter = binding.cloudDriveSetupList.adapter
        // The adapter is read back as a generic RecyclerView adapter. If it is not a
        // CloudDriveSettingAdapter, the update is skipped.
        if (adapter is CloudDriveSettingAdapter) {
            adapter.submitList(list)
        }
    }
}

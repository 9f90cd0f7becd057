/*
 * Shows a settings screen as a blurred list of three text rows: check update, extended business
 * and about. initView connects the RecyclerView to an adapter over the shared settingItems list.
 * initData then fills that list and notifies the adapter, so initData must run after initView or
 * the lateinit adapter is not set yet. The lifecycle overrides only wrap the base calls with NBS
 * instrumentation and page tracking.
 */
package com.hihonor.hncloud.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.adapter.AboutPageAdapter
import com.hihonor.hncloud.blur.BaseBlurActivity
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.databinding.ActivitySettingsBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.DispatchingListener
import unnamed.PageTracker

/**
 * 备份设置入界面
 *
 */
@NBSInstrumented
class SettingsActivity : BaseBlurActivity<ActivitySettingsBinding, AndroidViewModel>() {

    /**
     * The adapter holds this list by reference. initData appends to it rather than replacing it,
     * so each call adds three more rows.
     */
    @JvmField val settingItems = ArrayList<String>()

    private lateinit var mAdapter: AboutPageAdapter

    override fun getViewModelClass(): Class<AndroidViewModel> = AndroidViewModel::class.java

    override fun initViewBinding(): ActivitySettingsBinding = ActivitySettingsBinding.inflate(layoutInflater)

    override fun getTitleText() = getString(R.string.str_cbk_setting_name)

    override fun initView() {
        super.initView()
        binding.rvSettings.layoutManager = LinearLayoutManager(this)
        // The adapter gets the same list instance that initData fills later.
        mAdapter = AboutPageAdapter(settingItems)
        binding.rvSettings.adapter = mAdapter

        // 设置页面点击事件
        mAdapter.setOnItemClickListener(DispatchingListener(this, 0))
    }

    override fun initData() {
        val updateStr = getString(R.string.check_update)
        settingItems.add(updateStr)

        val extendedStr = getString(R.string.extended_business)
        settingItems.add(extendedStr)

        val aboutStr = getString(R.string.about)
        settingItems.add(aboutStr)

        // Needed because the items were added after the adapter was built; without it the list
        // would stay empty on screen.
        mAdapter.notifyDataSetChanged(settingItems)
    }

    override fun onCreate(bundle: Bundle?) {
        // The begin and end calls surround super.onCreate, so the base class's creation work falls
        // inside the measured span.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
        PageTracker.onPageCreate("SettingsActivity", null)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The settings list itself is the view passed to the blur base class.
     */
    override fun getBlurView(): View = binding.rvSettings

    override fun isUseBlurView(): Boolean = true

    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent)
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * 监听按键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        // Uses the same begin and end bracketing as onCreate, here and around the resume and
        // restart callbacks.
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

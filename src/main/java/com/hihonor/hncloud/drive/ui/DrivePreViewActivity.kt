/*
 * Previews one cloud drive file inside a hosted fragment, and a tap on that fragment shows or
 * hides the toolbars. The file entity comes from the launching intent's extras. It becomes both
 * the screen title and the single-item selection that the base activity works on. Four view model
 * flows are each collected by a PreviewCollector bound to this activity, told apart only by the
 * integer passed with it. Toolbar visibility lives in the menu delegate's toolbarVisible flag,
 * which clicks flip and configuration changes reapply.
 */
package com.hihonor.hncloud.drive.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ActivityDrivePreViewBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DrivePreViewModel
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar
import com.hihonor.secure.android.common.intent.SafeIntent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import unnamed.DrivePreViewMenuDelegate
import unnamed.PageTracker
import unnamed.PreviewCollector

@NBSInstrumented
class DrivePreViewActivity : BaseDriveFileActivity<ActivityDrivePreViewBinding, DrivePreViewModel>(),
    View.OnClickListener {

    lateinit var previewFragment: DrivePreViewFragment
    @JvmField var previewObject: CloudDriveFileUIEntity? = null
    /**
     * Exposes the previewed file as a one-element list, or an empty list when no entity was read,
     * so callers get a list rather than null.
     */
    override val selectedFiles: List<CloudDriveFileUIEntity> get() {
        return previewObject?.let { listOf(it) } ?: emptyList()
    }

    override val pageSource: String get() = "DrivePreViewActivity"

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Starts as an empty string and is replaced only in initData; a missing entity makes it null
     * because fileName is read through a safe call.
     */
    private var title: String? = ""
    override fun getTitleText(): String? {
        return title
    }


    override fun initViewBinding(): ActivityDrivePreViewBinding {
        return ActivityDrivePreViewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The entity is read under the key KEY_PREVIEW_OBJECT; when nothing is parsed,
        // previewObject is null, and the title and toolbar title become null as well.
        previewObject = SafeIntent(intent)
            .getParcelableExtra<CloudDriveFileUIEntity>("KEY_PREVIEW_OBJECT")

        title = previewObject?.fileName
        hwToolbar.setTitle(previewObject?.fileName)
    }

    override fun initView() {
        super.initView()
        // A new fragment is built on each call, and replace swaps out whatever already sits in
        // fl_content, so a second preview is not stacked on top of an earlier one.
        previewFragment = DrivePreViewFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, previewFragment)
            .commit()
        // commit only schedules the transaction, so the fragment receives this listener before it
        // is attached.
        previewFragment.setOnClickListener(this)
        (menuDelegate as? DrivePreViewMenuDelegate)?.updateToolbar()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Each flow needs its own coroutine because collect suspends until cancelled.
        // repeatOnLifecycle(CREATED) cancels collection when the activity falls below CREATED and
        // restarts it if the activity returns, so collection keeps running while the activity is
        // only stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.dialogFlow
                    .collect(PreviewCollector(this@DrivePreViewActivity, 0))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.fileEventFlow
                    .collect(PreviewCollector(this@DrivePreViewActivity, 1))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.messageFlow
                    .collect(PreviewCollector(this@DrivePreViewActivity, 2))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.actionStateFlow
                    .collect(PreviewCollector(this@DrivePreViewActivity, 3))
            }
        }
    }


    // A tap on the preview shows or hides the toolbars.
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        (menuDelegate as? DrivePreViewMenuDelegate)?.let { delegate ->
            delegate.toolbarVisible = !delegate.toolbarVisible
            // The delegate is refreshed after the flag flips so it matches the new state. For
            // example, if toolbarVisible is true it becomes false, updateToolbar runs, and then
            // setToolbarVisibility receives GONE; for any other delegate type nothing happens.
            delegate.updateToolbar()
            val visibility = if (delegate.toolbarVisible) View.VISIBLE else View.GONE
            setToolbarVisibility(visibility)
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // After a configuration change the stored flag is reapplied without flipping it, which
        // keeps the user's shown or hidden choice.
        super.onConfigurationChanged(newConfig)
        (menuDelegate as? DrivePreViewMenuDelegate)?.let { delegate ->
            val visibility = if (delegate.toolbarVisible) View.VISIBLE else View.GONE
            setToolbarVisibility(visibility)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)

        // Two page records and one event are sent on each creation, all with fixed values; for
        // instance, the file category is reported as IMAGE whatever file is previewed.
        PageTracker.trackPage("DrivePreViewActivity", mapOf(
            "pageSource" to "menu_drive_copy",
        ))
        PageTracker.trackPage("DrivePreViewActivity", mapOf(
            "pageSource" to "drive_share",
        ))
        PageTracker.trackEvent("DrivePreViewActivity", "FileDetail", "", "", mapOf(
            "fileCategory" to "IMAGE",
        ))
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun createMenuDelegate() = DrivePreViewMenuDelegate(this)

    override fun getViewModelClass() = DrivePreViewModel::class.java

    override fun getBottomToolbar(): DriveBottomToolbar? {
        // Because binding is nullable here, a missing binding yields no bottom toolbar.
        return binding?.bottomToolbar
    }

    override fun handleBackPressed() {
        super.handleBackPressed()
        // finish runs after the base handling, so back closes this screen once the base class has
        // done its part.
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Each lifecycle override places the base call between begin and end instrumentation calls;
     * onStop instead records once, before the base call.
     */
    override fun onStart() {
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
}

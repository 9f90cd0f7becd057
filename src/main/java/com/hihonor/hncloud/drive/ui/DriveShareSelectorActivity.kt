/*
 * Runs a picker in which the user chooses a target folder in the drive, showing a folder list with
 * a path navigator above it. The view model's dirStackState and refreshFlow are collected by
 * DriveShareSelectorCollector objects that receive this activity. onFileListUpdated shows the
 * loading view, and submitFileList then pushes the new entries to adapter2, keeping the loading
 * view up for a minimum time. Error states from onStateChanged swap in the network or service
 * error layouts, and onNetwork refreshes when connectivity returns. Back steps up one folder and
 * finishes the page once backToParentDir returns false.
 */
package com.hihonor.hncloud.drive.ui

import com.hihonor.android.hncloud.sync.util.LogUtil

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository
import com.hihonor.hncloud.drive.databinding.ActivityDriveShareBinding
import com.hihonor.hncloud.drive.databinding.LayoutDriveShareSelectorTopBinding
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveShareSelectorViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AccountUtil
import unnamed.BaseDriveFileMenuDelegate
import unnamed.CallbackDispatcher
import unnamed.DispatchRunnable
import unnamed.DriveShareSelectorCollector
import unnamed.HomeModuleProxy
import unnamed.InputDialog
import unnamed.NetworkUtils
import unnamed.NetworkErrorState
import unnamed.ObserverAdapter
import unnamed.ServiceErrorState
import unnamed.ShareSelectorMenuDelegate
import unnamed.TaskDispatcher2
import java.util.function.Consumer
import unnamed.CommonUtils4
import unnamed.UiState

/**
 * 选择存储路径页面
 *
 */
@NBSInstrumented
class DriveShareSelectorActivity : DriveFileListActivity<ActivityDriveShareBinding, DriveShareSelectorViewModel>() {

    /**
     * Assigned in addTopView, and initView reads dirNavigator from it, so reading it before
     * addTopView runs throws UninitializedPropertyAccessException.
     */
    lateinit var topBinding: LayoutDriveShareSelectorTopBinding
    override fun getViewModelClass(): Class<DriveShareSelectorViewModel> = DriveShareSelectorViewModel::class.java

    override val pageSource: String get() = "DriveShareSelectorActivity"

    override fun getBlurView(): View = binding.recyclerView

    override fun isFileBrowseMode(): Boolean = false

    /**
     * onSaveInstanceState reads the text typed into this dialog when it is set; while it is null,
     * an empty folder name is saved.
     */
    @JvmField var createRenameDialog: InputDialog? = null

    companion object {
        const val INITIAL_STATE = 0

        private const val TAG = "DriveShareSelectorActivity"

        // 加载中视图的最短展示时长（毫秒）
        private const val FOLDER_LOADING_SHOW_MIN_DURATION = 200L

        // 加载状态常量
        private const val VIEW_STATE_LOADING = 0 // 加载中
        private const val VIEW_STATE_FILES = 1 // 文件列表
        private const val VIEW_STATE_EMPTY = 2 // 空状态
        private const val VIEW_STATE_NETWORK_ERROR = 3 // 网络错误
        private const val VIEW_STATE_SERVICE_ERROR = 4 // 服务器错误
    }

    /**
     * Serves binding.recyclerView; submitFileList clears it on a folder switch and then refills
     * it.
     */
    val adapter2 = DriveFileAdapter(true)

    /**
     * Last known connectivity, seeded in onCreate and updated by onNetwork, so a refresh fires
     * only when it changes from false to true.
     */
    private var isNetworkAvailable = false

    /**
     * Wall-clock milliseconds at which the loading view was last shown; submitFileList measures
     * the minimum loading time from here.
     */
    private var lastShowTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState)
        // finish() does not return by itself, so onCreate returns right after the redirect to the
        // home page.
        if (!AccountUtil.isLoggedIn(mContext)) {
            HomeModuleProxy.INSTANCE.jumpToHnStartActivity(mContext, intent)
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return
        }
        isNetworkAvailable = NetworkUtils.isNetworkAvailable(CommonUtils4.context)
        viewModel.let {
            DriveDefaultTaskRepository.requestSync("home_page")
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Local id of the folder whose list was last submitted, compared with currentDirLocalId to
     * detect a folder switch.
     */
    private var lastDirId = ""
    /**
     * 处理文件列表更新
     */
    override fun onFileListUpdated() {
        // Multi-select is switched off before the list is replaced, so no selection carries over
        // into another folder.
        setMultiSelectEnabled(false)
        // 显示加载状态
        showLoadingState()
    }

    override fun submitFileList(fileList: List<CloudDriveFileUIEntity>) {
        // Runs in lifecycleScope, so a pending delay is cancelled along with the coroutine if the
        // activity is destroyed first.
        lifecycleScope.launch {
            viewModel.prepareDisplay(mContext)

            // A holder object rather than a plain local, because the same flag instance is handed
            // to DispatchRunnable below.
            val isDirChange = Ref.BooleanRef()
            viewModel.currentDirLocalId().let {
                if (lastDirId != it) {
                    isDirChange.element = true
                    lastDirId = it
                }
            }
            LogUtil.i(DriveShareSelectorActivity.TAG, "showData: isDirChange: ${isDirChange.element}")
            if (binding.layoutLoading.container.visibility == View.VISIBLE) {
                val delayTime = System.currentTimeMillis() - lastShowTime
                // Keeps the loading view up for at least FOLDER_LOADING_SHOW_MIN_DURATION. For
                // example, shown at 1000 ms and ready at 1050 ms gives 50 ms elapsed and a 150 ms
                // wait, while ready at 1300 ms gives 300 ms and no wait.
                val realDelayTime = if (delayTime < FOLDER_LOADING_SHOW_MIN_DURATION) FOLDER_LOADING_SHOW_MIN_DURATION - delayTime else 0L
                // Restamped here so that a second list arriving while the loading view is still
                // visible is timed from this point.
                lastShowTime = System.currentTimeMillis()
                delay(realDelayTime)
            }

            if (isDirChange.element) {
                // On a folder switch the previous folder's rows are dropped first, so the new
                // entries are not diffed against them.
                adapter2.submitList(null)
            }

            // Read again after the delay, so the id reflects the folder that is current when the
            // list is actually submitted.
            val dirLocalId = viewModel.currentDirLocalId()
            LogUtil.i(
                DriveShareSelectorActivity.TAG, "showData: dirLocalId: $dirLocalId"
            )

            // The runnable receives this activity, the change flag and the folder id, and
            // submitList runs it once the new list is committed.
            adapter2.submitList(fileList, DispatchRunnable(this@DriveShareSelectorActivity, isDirChange, 7, dirLocalId))
        }
    }


    /**
     * 显示加载状态
     */
    private fun showLoadingState() {
        // Stamps the start time used by submitFileList's minimum wait, then hides the list
        // scrolled back to the top and hides every other state layout.
        lastShowTime = System.currentTimeMillis()
        binding.recyclerView.visibility = View.GONE
        binding.recyclerView.scrollToPosition(0)
        binding.layoutLoading.container.visibility = View.VISIBLE
        binding.layoutEmpty.container.visibility = View.GONE
        binding.layoutBadnetwork.root.visibility = View.GONE
        binding.layoutBadservice.root.visibility = View.GONE
    }

    /**
     * Read by updateTitle; a non-empty value replaces the default title.
     */
    @JvmField var customTitle: String = ""
    fun updateTitle() {
        val baseTitle = getString(R.string.honor_drive)
        // With customTitle empty, the title is drive_share_to_str formatted with the honor_drive
        // string.
        val title = if (customTitle.isNotEmpty()) customTitle else getString(R.string.drive_share_to_str, baseTitle)
        // Both the toolbar and the activity title are set, so they always show the same text.
        hwToolbar?.title = title
        this.title = title
    }

    private var isSearchResultScreenCaptured = false

    /**
     * 更新UI状态
     *
     * @param state 状态码：
     *              0 - 加载中
     *              1 - 文件列表
     *              2 - 空状态
     *              3 - 网络错误
     *              4 - 服务器错误
     */
    private fun updateUIState(state: Int) {
        LogUtil.i(DriveShareSelectorActivity.TAG, "updateUIState: $state")
        // Codes outside 0 to 4 match no branch and change no view.
        when (state) {
            VIEW_STATE_LOADING -> showLoadingState() // 加载中
            VIEW_STATE_FILES -> showDataState() // 文件列表
            VIEW_STATE_EMPTY -> showEmptyState() // 空状态
            VIEW_STATE_NETWORK_ERROR -> showNetworkErrorState() // 网络错误
            VIEW_STATE_SERVICE_ERROR -> showServerErrorState() // 服务器错误
        }
    }

    // 添加顶部视图
    override fun addTopView(): View {
        topBinding = LayoutDriveShareSelectorTopBinding.inflate(layoutInflater)
        return topBinding.root
    }

    /**
     * 显示空状态
     */
    private fun showEmptyState() {
        binding.layoutBadnetwork.root.visibility = View.GONE
        binding.layoutBadservice.root.visibility = View.GONE
        binding.layoutEmpty.container.visibility = View.VISIBLE
        binding.layoutLoading.container.visibility = View.GONE
    }

    /**
     * 显示数据状态
     */
    private fun showDataState() {
        // Only hides the overlay layouts; recyclerView visibility is not changed here.
        binding.layoutEmpty.container.visibility = View.GONE
        binding.layoutBadnetwork.root.visibility = View.GONE
        binding.layoutBadservice.root.visibility = View.GONE
        binding.layoutLoading.container.visibility = View.GONE
    }

    /**
     * 显示网络错误状态
     */
    private fun showNetworkErrorState() {
        binding.layoutEmpty.container.visibility = View.GONE
        binding.layoutBadservice.root.visibility = View.GONE
        binding.layoutBadnetwork.root.visibility = View.VISIBLE
        binding.layoutLoading.container.visibility = View.GONE
        // The listener is set again each time this state is shown, replacing the earlier one, and
        // opens the system wireless settings.
        binding.layoutBadnetwork.networkButton.setOnClickListener { NetworkUtils.openWirelessSettings(this) }
    }

    /**
     * 显示服务器错误状态
     */
    private fun showServerErrorState() {
        binding.layoutBadservice.root.visibility = View.VISIBLE
        binding.layoutBadnetwork.root.visibility = View.GONE
        binding.layoutEmpty.container.visibility = View.GONE
        binding.layoutLoading.container.visibility = View.GONE
        // A tap anywhere on the service error layout reloads the current folder through
        // refreshFiles.
        binding.layoutBadservice.root.setOnClickListener { viewModel.refreshFiles(this) }

    }

    /**
     * 在Activity创建时初始化ViewBinding
     */
    override fun initViewBinding(): ActivityDriveShareBinding {
        return ActivityDriveShareBinding.inflate(layoutInflater)
    }

    /**
     * 在ViewBinding初始化后设置视图
     */
    override fun initView() {
        super.initView()
        // 设置标题
        updateTitle()

        // A cancel icon serves as the toolbar navigation button.
        setToolbarByNavigation(R.drawable.icsvg_public_toolbar_cancel)

        adapter2.footerViewType = 14
        // 初始化RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this@DriveShareSelectorActivity)
        // With no item animator, swapping a folder's list happens without move or fade animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter2
        // Only folders react: a tap opens the folder, a path segment goes back to it.
        adapter2.setOnItemClickListener { entity, _ ->
            if (entity.isDir) viewModel.enterDir(entity.localId, entity.fileId, entity.fileName)
        }
        // A tap on a navigator entry jumps straight to that folder by its local id and file id.
        topBinding.dirNavigator.onItemClick = Consumer { viewModel.openTargetDir(it.localId, it.fileId) }

    }

    /**
     * 在ViewModel初始化后注册数据观察
     */
    override fun initViewModel() {
        super.initViewModel()

        // Backed by savedStateHandle with a default of false, so the value outlives activity
        // recreation; it is observed with this activity as lifecycle owner.
        viewModel.savedStateHandle.getLiveData<Boolean>("dialogCreate", false)
            .observe(this, ObserverAdapter(7, CallbackDispatcher(this, 12)))

        lifecycleScope.launch {
            // dirStackState is collected only while the activity is started, so collection stops
            // in onStop and restarts in onStart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dirStackState.collect(DriveShareSelectorCollector(this@DriveShareSelectorActivity, 0))
            }
        }
        lifecycleScope.launch {
            // refreshFlow is collected from creation until destruction, so refresh events are
            // handled even while the page is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.refreshFlow.collect(DriveShareSelectorCollector(this@DriveShareSelectorActivity, 1))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Title and toolbar icon are set again so their resources are resolved for the new
        // configuration.
        updateTitle()
        setToolbarByNavigation(R.drawable.icsvg_public_toolbar_cancel)
    }

    override fun onStart() {
        // The instrumentation begin and end hooks bracket the super call here, as they do in
        // onCreate, onResume and onRestart.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns();
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.let {
            val dialog = createRenameDialog
            // Captures the folder name still typed into the dialog, or an empty string without a
            // dialog, so it can be read back after recreation.
            val folderName =
                if (dialog != null) dialog.binding.contentInput.text.toString() else ""
            it.savedStateHandle.getLiveData<String?>("dialogFolderName", null).value = folderName
        }
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later intent reads return the newest one rather than the
        // launch intent.
        setIntent(intent)
    }

    override fun createMenuDelegate(): BaseDriveFileMenuDelegate {
        return ShareSelectorMenuDelegate(this)
    }

    override fun onNetwork(isAvailable: Boolean, wifiConnected: Boolean, mobileConnected: Boolean) {
        LogUtil.i(DriveShareSelectorActivity.TAG, "onNetwork isNetworkAvailable: $isAvailable")
        // A refresh needs a change that ends online and no load already running. For example,
        // false then true while idle refreshes, but true then true does nothing.
        if (isNetworkAvailable != isAvailable && isAvailable && !viewModel.isLoading) {
            viewModel.refresh()
        }
        // Updated whether or not a refresh fired, so the next call compares against the latest
        // state.
        isNetworkAvailable = isAvailable
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Gestures are reported to instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onStateChanged(viewState: UiState) {
        // Only the two error states are handled here; any other UiState leaves the views
        // unchanged.
        when (viewState) {
            NetworkErrorState -> updateUIState(VIEW_STATE_NETWORK_ERROR)
            ServiceErrorState -> updateUIState(VIEW_STATE_SERVICE_ERROR)
        }
    }

    override fun createRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun handleBackPressed() {
        with(viewModel) {
            // backToParentDir returning false means there is no folder left to go back to, so the
            // page closes.
            if (!backToParentDir()) {
                finish()
            }
        }
    }

    /** Set once a folder below the root is opened from the list. */
    @JvmField
    var inSubDir = false

    /** Before a folder opens: drops any multi-selection and shows the loading view. */
    fun onEnterDir() = onFileListUpdated()
}

/*
 * Backs the cloud drive home screen by exposing the root folder's files as paging data, adding
 * header rows to the file list, and driving a sync status header from live Room queries on
 * drive_file_info. The header's four sources are ErrorCodeInfo.syncDisplayFlow and three queries
 * scoped to the saved "headerUserId", and they are combined into one StateFlow of header states:
 * hidden, pull-down or error. onPullDownTriggered, handleMobileSyncClick and batteryLowClickHandle
 * also write that StateFlow. Clicks on the error header branch on the stored error code to show a
 * dialog, open a browse or upgrade page, or rewrite rows and request a new sync. A separate
 * pending count feeds showMobileTipsDialogFlow together with pullDownRefreshEnabled.
 */
package com.hihonor.hncloud.drive.ui.vm

import androidx.room.util.performBlocking

import androidx.room.coroutines.createFlow

import com.hihonor.android.hncloud.sync.util.LogUtil
import unnamed.SpUtils
import com.hihonor.android.support.utils.device.NetworkUtil
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.manager.DriveSyncManager

import unnamed.DriveLogger

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.data.MembershipRepository
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.annotation.DriveUploadStatus
import com.hihonor.hncloud.drive.data.db.DriveBatchIterator
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import unnamed.DriveDbManager
import unnamed.ErrorCodeInfo
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import com.hihonor.hncloud.drive.manager.DriveClearManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DialogHelper
import unnamed.CommonUtils4
import unnamed.BatteryConfig
import androidx.core.os.bundleOf
import unnamed.CancelListener
import unnamed.DriveBrowseLauncher
import unnamed.DriveCategoryItem
import unnamed.DriveSql
import unnamed.DriveSyncDisplayEntity
import unnamed.LogHelper
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.PauseState
import unnamed.StorageSettingsClickListener
import unnamed.SyncHeaderError
import unnamed.SyncHeaderHidden
import unnamed.SyncHeaderPullDown
import unnamed.PageTracker
import unnamed.ActivityRouter
import unnamed.SpaceUpgradeDelegate

@OptIn(ExperimentalCoroutinesApi::class)
public class DriveHomeViewModel(savedStateHandle: SavedStateHandle) : DriveFileListViewModel(savedStateHandle) {
    /**
     * Each read of this getter builds a new flow chain. A root id of -1 is dropped and repeated
     * ids are ignored. flatMapLatest then swaps to observing the new root folder and cancels the
     * previous observation. PagingData.from wraps each emitted list as one static page, so every
     * database change re-emits the whole list.
     */
    public override val pages: Flow<PagingData<DriveFileInfo>>
        get() {
            val driveSyncUseCase = flow { emitAll(DrivePreferencesDataSource.getCloudRootId()) }
            return driveSyncUseCase.filter { it != -1L }.distinctUntilChanged()
                .flatMapLatest { (DriveDbManager.observeDirFiles(userId(), DirNavViewData("drive$it", it, "")) as Flow<List<DriveFileInfo>>).map { PagingData.from(it) } }
        }

    /**
     * Set only through isShowDialog and combined with the pending count into
     * showMobileTipsDialogFlow.
     */
    public val pullDownRefreshEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val cachedItems: ArrayList<Any> = ArrayList()
    /**
     * Starts hidden. The combine collector, the pull-down timer and the click handlers all replace
     * this value, and the last write wins.
     */
    private val _driveSyncDisplayEntity: MutableStateFlow<Any?> = MutableStateFlow(SyncHeaderHidden)
    public val driveSyncDisplayEntity: StateFlow<Any?> = _driveSyncDisplayEntity
    /**
     * Timer that hides the pull-down header after 1.5 s. It is cancelled by a new pull-down and by
     * each combine pass that reaches the error check.
     */
    private var pullDownHideJob: Job? = null
    /**
     * Set to true by setHomePageLoadState and never reset in this class.
     */
    public var shouldRefresh: Boolean = false

    /**
     * Properties and init blocks run in textual order, so the state fields used by
     * initHeaderStatus must stay declared above this block.
     */
    init {
        val interWelcomePage =
            SpUtils.getBoolean(CommonUtils4.context, "application_info", "interWelcomePage", false)
        // Copies the stored "interWelcomePage" flag into saved state under "dialog_welcome",
        // defaulting to false when the preference is absent.
        savedStateHandle.getLiveData("dialog_welcome", false).value = interWelcomePage

        LogUtil.i("DriveClearManager", "stopCacheCleaning")
        // A cache-cleaning job that is still active is cancelled with a CancellationException. A
        // null or finished job is left alone.
        val cleanJob = DriveClearManager.cleaningJob
        if (cleanJob != null && cleanJob.isActive) {
            val runningJob = DriveClearManager.cleaningJob
            if (runningJob != null && !runningJob.isCompleted) {
                DriveClearManager.cleaningJob?.cancel(CancellationException("stopCacheCleaning"))
            }
        }

        initHeaderStatus()
    }

    public val manageSpaceLiveData: MutableLiveData<DriveSyncDisplayEntity?> = MutableLiveData()

    public val showMobileTipsDialogFlow: Flow<Pair<Boolean, Long>>

    init {
        // The user id is read once here, so the query keeps counting rows for that id even if the
        // preference changes later.
        val mobileUserId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        // Room's createFlow re-runs the count each time drive_file_info is invalidated. This query
        // counts upload_status 3 rows whose error_code is 32090, the same code that
        // handleExceptionClick answers with isShowDialog(true).
        val mobilePendingCountFlow: Flow<Long> = createFlow(
            DriveDbManager.getFileDao().database,
            false,
            arrayOf("drive_file_info"),
            { DriveSql.countOn(it, "SELECT COUNT(*) FROM drive_file_info WHERE user_id = ? AND upload_status = 3 AND error_code = 32090", mobileUserId) },
        )
        // Emits the latest pair whenever either side changes, such as (true, 4) after the dialog
        // flag is set while four such rows exist.
        showMobileTipsDialogFlow =
            combine(pullDownRefreshEnabled, mobilePendingCountFlow) { isShow, count -> Pair(isShow, count) }
    }

    public val categoryItems: List<DriveCategoryItem> = listOf(
        DriveCategoryItem(R.string.cloud_drive_select_picture, R.drawable.drive_selector_gallery, 1),
        DriveCategoryItem(R.string.cloud_drive_select_video, R.drawable.drive_selector_video, 4),
        DriveCategoryItem(R.string.cloud_drive_select_doc, R.drawable.drive_selector_document, 3),
        DriveCategoryItem(R.string.cloud_drive_select_audio, R.drawable.drive_selector_audio, 2),
        DriveCategoryItem(R.string.cloud_drive_select_package, R.drawable.drive_selector_archive, 5),
        DriveCategoryItem(R.string.drive_menu_apk, R.drawable.icsvg_file_category_apk, 6),
        DriveCategoryItem(R.string.backup_other, R.drawable.drive_selector_other, -1),
    )

    /**
     * Builds three live queries on drive_file_info and combines them with
     * ErrorCodeInfo.syncDisplayFlow into header states. The collection is launched in
     * viewModelScope, so it lasts as long as the view model.
     */
    private fun initHeaderStatus() {
        val failedUserId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        val uploadFailedCountFlow: Flow<Long> = createFlow(
            DriveDbManager.getFileDao().database,
            false,
            arrayOf("drive_file_info"),
            { DriveSql.countOn(it, "SELECT COUNT(*) FROM drive_file_info WHERE user_id = ? AND upload_status = 3", failedUserId) },
        )
        val pauseUserId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        val pauseDao = DriveDbManager.getFileDao()
        // Yields the most recently modified upload_status 3 row with a non-zero error_code,
        // reduced to its code and info, or null when there is no such row.
        val pauseStateFlow: Flow<PauseState?> = createFlow(
            pauseDao.database,
            false,
            arrayOf("drive_file_info"),
            { c ->
                DriveSql.listOn(c, pauseDao::readDriveFileInfo, "SELECT * FROM drive_file_info WHERE user_id = ? AND upload_status = 3 AND error_code != 0 ORDER BY modify_time DESC LIMIT 1", pauseUserId)
                    .firstOrNull()?.let { PauseState(it.errorCode, it.errorInfo) }
            },
        )
        val uploadingUserId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        val uploadingCountFlow: Flow<Long> = createFlow(
            DriveDbManager.getFileDao().database,
            false,
            arrayOf("drive_file_info"),
            { DriveSql.countOn(it, "SELECT COUNT(*) FROM drive_file_info WHERE user_id = ? AND upload_status = 1", uploadingUserId) },
        )

        combine(
            ErrorCodeInfo.syncDisplayFlow,
            uploadFailedCountFlow,
            pauseStateFlow,
            uploadingCountFlow,
        ) { data, uploadFailedCounts, pauseState, uploadingDriveFileCounts ->
            val displayType = data.first
            // data carries the display type, the auto-display flag and the uploading flag as a
            // triple.
            val autoDisplay = data.second
            val isUploading = data.third

            // && binds tighter than ||, so any one of three cases makes the header visible: auto
            // display on the "home_refresh" type, an upload in progress, or a pause state with a
            // non-zero code.
            val isVisible = autoDisplay && displayType == "home_refresh" || isUploading ||
                pauseState != null && pauseState.errCode != 0
            DriveLogger.w("DriveHomeViewModel", "pauseState: $pauseState, errCode:${pauseState?.errCode}")
            val isAutoRefresh = pauseState != null && pauseState.errCode != 0 && displayType == "home_page"
            val isPullDownRefresh = isVisible && autoDisplay && displayType == "home_refresh"
            // Failures win only when nothing is uploading. For example, 2 failed and 0 uploading
            // gives 3, 0 failed and 5 uploading gives 1, and 0 and 0 gives 4.
            val uploadStatus =
                if (!isUploading && uploadFailedCounts > 0L) {
                    3
                } else if (uploadingDriveFileCounts > 0L) {
                    1
                } else {
                    4
                }

            LogUtil.i(
                "DriveHomeViewModel",
                "syncUiDisplayState [$displayType - $autoDisplay - $isUploading] - [isVisible:$isVisible" +
                    " - uploadStaus:$uploadStatus - - uploadingDriveFileCounts:$uploadingDriveFileCounts" +
                    " - uploadFailedCounts:$uploadFailedCounts - pauseState:$pauseState" +
                    " - isAutoRefresh:$isAutoRefresh - isUploading:$isUploading - ",
            )

            val extra = pauseState?.extra?.toMutableMap()
            val errCode = pauseState?.errCode

            // A pull-down refresh shows no upload status icon. Otherwise a missing map entry falls
            // back to 0.
            val uploadStatusRes =
                if (!isPullDownRefresh) {
                    DriveUploadStatus.statusResMap[uploadStatus] ?: 0
                } else {
                    0
                }

            val titleRes: Int
            val subTitleCounts: Long
            // While uploading, the title is the uploading plural and the count is the uploading
            // rows. Otherwise the title comes from the error code and the count is the failed
            // rows.
            if (!isUploading) {
                titleRes =
                    if (errCode != 32030) {
                        ErrorCodeInfo.pullUpRes[pauseState?.errCode ?: 0]?.first
                            ?: R.string.drive_update_error_tip
                    } else {
                        // A missing or non-numeric limit becomes 0. For example, 0 or 10 selects
                        // the low-battery error, 100 selects the tip, and 150 selects no title
                        // (0). After batteryLowClickHandle stores "100", the next pass shows the
                        // tip.
                        val batteryValue = extra?.get("batteryLowerLimit")?.toIntOrNull() ?: 0
                        LogHelper.logInt(batteryValue, "batteryValue:", "DriveHomeViewModel")
                        when {
                            batteryValue <= 10 -> R.string.drive_upload_low_battery_error
                            batteryValue <= 100 -> R.string.drive_upload_low_battery_tip
                            else -> 0
                        }
                    }
                subTitleCounts = uploadFailedCounts
            } else {
                titleRes = R.plurals.drive_refresh_header_uploading
                subTitleCounts = uploadingDriveFileCounts
            }

            LogHelper.logInt(titleRes, "subTitleId:", "DriveHomeViewModel")
            // A null pause state looks up the toast map with a null key and so usually yields 0.
            // Pull-down refreshes always yield 0.
            val pauseStateRes =
                if ((pauseState == null || pauseState.errCode != 0) && !isPullDownRefresh) {
                    ErrorCodeInfo.pauseStateToastMap[pauseState?.errCode] ?: 0
                } else {
                    0
                }

            LogUtil.i("DriveHomeViewModel", "errCode:" + pauseState?.errCode)

            // During auto display or uploading, the header value is left unchanged and the values
            // above only reach the logs.
            if (autoDisplay || isUploading) {
                return@combine
            }
            val isErrorStatus = pauseState != null && pauseState.errCode != 0
            // A pending pull-down timer must not hide the header that this pass is about to set.
            pullDownHideJob?.cancel(null)
            LogHelper.logBoolean("onTaskResult: cancel pullDownHideJob isErrorStatus ", "DriveHomeViewModel", isErrorStatus)

            if (!isErrorStatus) {
                _driveSyncDisplayEntity.value = SyncHeaderHidden
                return@combine
            }

            // A header that is already showing, whether error or pull-down, is replaced at once.
            // Only a hidden header waits 1.5 s below.
            if (_driveSyncDisplayEntity.value !is SyncHeaderHidden) {
                _driveSyncDisplayEntity.value = SyncHeaderError(
                    DriveSyncDisplayEntity(
                        isVisible,
                        titleRes,
                        subTitleCounts,
                        uploadStatusRes,
                        pauseStateRes,
                        isAutoRefresh,
                        errCode ?: 0,
                        extra ?: mutableMapOf(),
                        false,
                        displayType,
                        isUploading,
                    ),
                )
                return@combine
            }

            // Header is hidden: wait before showing the error state
            delay(1500L)
            _driveSyncDisplayEntity.value = SyncHeaderError(
                DriveSyncDisplayEntity(
                    isVisible,
                    titleRes,
                    subTitleCounts,
                    uploadStatusRes,
                    pauseStateRes,
                    isAutoRefresh,
                    errCode ?: 0,
                    extra ?: mutableMapOf(),
                    false,
                    displayType,
                    isUploading,
                ),
            )
        }.launchIn(viewModelScope)
    }

    /**
     * After super fills the file rows, a non-empty list gets an "all files" row at index 0. The
     * two header rows are then inserted before it, giving [13, 6, 7, files...], or just [13, 6]
     * with render type 2 when the list is empty.
     */
    override fun generateList(items: ArrayList<Any>) {
        super.generateList(items)
        if (items.isNotEmpty()) {
            items.add(0, createListItem(7, title = R.string.all_files))
        }
        val renderType = if (items.isNotEmpty()) 1 else 2
        items.addAll(0, getHeaderIndicators(fileRenderType = renderType))
    }

    override fun setHomePageLoadState() {
        shouldRefresh = true
    }

    /**
     * Each insert goes to index 0, so the row of type 13 ends up first and the row of type 6
     * second.
     */
    public fun getHeaderIndicators(fileRenderType: Int): ArrayList<Any> {
        val list = arrayListOf<Any>()
        list.add(
            0, createListItem(6, fileRenderType = fileRenderType),
        )
        list.add(0, createListItem(13))
        return list
    }

    /**
     * The network check runs first. Without a network, the click only marks errors with 32100 and
     * does not act on the header's own code.
     */
    public fun handleExceptionClick(context: FragmentActivity, driveSyncDisplayEntity: DriveSyncDisplayEntity) {
        val extra = driveSyncDisplayEntity.extra

        if (!NetworkUtil.isNetworkAvailable(CommonUtils4.context)) {
            DriveLogger.error("DriveHomeViewModel", "handleExceptionClick NetworkInvalid")
            updateFileInfoErrorInfo()
            return
        }

        val errCode = driveSyncDisplayEntity.errCode
        // A missing or non-numeric id becomes null, and a missing local id becomes "". Both are
        // passed as a pair to the browse page.
        val targetFileId = extra["targetFileId"]?.toLongOrNull()
        val targetFileLocalId = extra["targetFileLocalId"] ?: ""
        LogUtil.i("DriveHomeViewModel", "targetFileId: $targetFileId, targetLocalId: $targetFileLocalId")

        // Codes not listed here do nothing on click.
        when (errCode) {
            32030 -> {
                batteryLowClickHandle()
                PageTracker.reportClick("DriveHomeActivity", "battery_low_button", null)
            }

            32040 -> {
                val negativeListener = CancelListener {}
                val positiveListener = StorageSettingsClickListener(context)
                val dialogConfig = DialogHelper()
                dialogConfig.title = context.getString(R.string.backup_space_lack_tip)
                dialogConfig.message = context.getString(R.string.drive_toast_local_space_not_enough)
                dialogConfig.negativeText = context.getString(R.string.backup_locale_space_lack_neg)
                dialogConfig.positiveText = context.getString(R.string.drive_jump_system_manager)
                dialogConfig.cancelable = false
                dialogConfig.show(context, 33947691)
                dialogConfig.negativeListener = negativeListener
                dialogConfig.positiveListener = positiveListener
                PageTracker.reportClick("DriveHomeActivity", "local_space_low_button", null)
            }

            32050 -> {
                DriveBrowseLauncher.start(context, 7, Pair(targetFileId, targetFileLocalId))
                PageTracker.reportClick("DriveHomeActivity", "more_than_ten_folder_button", null)
            }

            32060 -> {
                DriveBrowseLauncher.start(context, 7, Pair(targetFileId, targetFileLocalId))
                PageTracker.reportClick("DriveHomeActivity", "folder_file_limit_button", null)
            }

            // This emits true on pullDownRefreshEnabled, which showMobileTipsDialogFlow pairs with
            // the 32090 pending count.
            32090 -> {
                isShowDialog(true)
                PageTracker.reportClick("DriveHomeActivity", "wifi_disable_button", null)
            }

            32070 -> {
                val bundle = bundleOf("pageSource" to "DriveHomeActivity_UpgradeTip")
                // The membership fetch runs on IO, and the page opens on Main because it starts an
                // activity from the given context.
                viewModelScope.launch(Dispatchers.IO) {
                    val upgradeBean = MembershipRepository.fetchMembership()
                    LogUtil.i("DriveHomeViewModel", "fetchMembership result: $upgradeBean")
                    withContext(Dispatchers.Main) {
                        ActivityRouter.openUpgradePage(context, upgradeBean, bundle)
                    }
                }
                PageTracker.reportClick("DriveHomeActivity", "upgrade_space_button", null)
            }

            32071 -> {
                SpaceUpgradeDelegate.INSTANCE.handleUpgrade(context, null)
                PageTracker.reportClick("DriveHomeActivity", "manage_space_button", null)
            }
        }
    }

    /**
     * Hides the header, then walks the user's files page by page. Files flagged with operation
     * subtype 8 or 1 get op type 1, and a single sync is requested after the last page. An empty
     * filtered page is skipped without ending the loop.
     */
    public fun handleMobileSyncClick() {
        viewModelScope.launch(Dispatchers.IO) {
            _driveSyncDisplayEntity.value = SyncHeaderHidden
            val filesIterator = DriveBatchIterator { cursor: Long, pageSize: Int ->
                val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
                DriveDbManager.queryPage(pageSize, cursor, userId)
            }
            while (filesIterator.hasNext()) {
                val files = filesIterator.next().filterIsInstance<DriveFileInfo>()
                // Files paused by the mobile-data or the matching sync restriction
                val list = files.filter { info ->
                    info.isFile && (DriveFileInfo.hasOpSubType(info.opSubType, 8) ||
                        DriveFileInfo.hasOpSubType(info.opSubType, 1))
                }
                LogUtil.i("DriveHomeViewModel", "handleMobileSyncClick list.size = ${list.size}")
                if (list.isEmpty()) {
                    continue
                }
                val localIds = list.map { it.localId }
                val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
                // Updates are issued per page, so only that page's local ids are held in memory at
                // a time.
                DriveDbManager.updateOpType(1, userId, localIds)
            }
            DriveSyncManager.requestSync("home_refresh", false, true)
        }
    }

    /**
     * MutableStateFlow.emit does not suspend, so the IO launch only moves the call off the
     * caller's thread.
     */
    public fun isShowDialog(iShow: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            pullDownRefreshEnabled.emit(iShow)
        }
    }

    /**
     * A second trigger while the pull-down header is showing does not restart its 1.5 s timer.
     */
    public fun onPullDownTriggered() {
        if (_driveSyncDisplayEntity.value is SyncHeaderPullDown) {
            return
        }
        viewModelScope.launch {
            pullDownHideJob?.cancel(null)
            _driveSyncDisplayEntity.value = SyncHeaderPullDown(DriveSyncDisplayEntity())
            // Runs as a child of the outer launch. After 1.5 s it hides the header only if nothing
            // else replaced the pull-down state in the meantime, so an error header set during the
            // wait stays.
            pullDownHideJob = launch {
                delay(1500L)
                if (_driveSyncDisplayEntity.value is SyncHeaderPullDown) {
                    _driveSyncDisplayEntity.value = SyncHeaderHidden
                }
            }
        }
    }

    /**
     * true posts a fresh default entity, and false clears the value synchronously.
     * LiveData.setValue requires the main thread, so the false case must be called from it.
     */
    public fun setRefresh(show: Boolean) {
        if (show) {
            viewModelScope.launch {
                manageSpaceLiveData.postValue(DriveSyncDisplayEntity())
            }
            return
        }
        manageSpaceLiveData.value = null
    }

    /**
     * Stores "100" as the battery limit on the user's 32030 rows and sets BatteryConfig's limit to
     * 10 before requesting a sync. The next header pass then reads 100 and shows the tip string
     * instead of the error.
     */
    private fun batteryLowClickHandle() {
        viewModelScope.launch(Dispatchers.IO) {
            _driveSyncDisplayEntity.value = SyncHeaderHidden
            val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
            val data = LinkedHashMap<String, String>()
            data["batteryLowerLimit"] = "100"
            DriveDbManager.updateErrorInfo(userId, 32030, data)
            BatteryConfig.batteryLowerLimit = 10
            DriveSyncManager.requestSync("home_refresh", false, true)
        }
    }

    /**
     * Runs the database write on IO so a click on the main thread is not blocked.
     */
    private fun updateFileInfoErrorInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            DriveDbManager.updateErrorState(32100)
        }
    }

    /** The header rows shown alone while the files load (0), or for an empty (3) or failed (4) list. */
    fun buildTopItems(fileRenderType: Int): List<CloudDriveFileUIEntity> =
        getHeaderIndicators(fileRenderType).filterIsInstance<CloudDriveFileUIEntity>()

    /** Categories whose exposure was already reported on the home page. */
    val pendingItems: MutableSet<Int> = HashSet()
}

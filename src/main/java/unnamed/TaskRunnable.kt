/*
 * Bundles many unrelated deferred actions into one Runnable. A constructor stores an integer task
 * code with a target object and a payload, and run() uses that code to pick a branch. The branch
 * casts both objects to the types it expects and performs its action once. Branches cover page
 * layout updates, callback forwarding, work helpers, barcode result delivery, hostname resolution
 * with fallbacks, batched move updates in the database, a menu bubble, latency ranking of hosts,
 * fan-out of network changes to web containers, and building plan tabs. Instances share no state.
 * A code that doesn't match the argument types fails only at a cast when run() executes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.util.performBlocking
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.forAll
import androidx.work.impl.utils.forId
import androidx.work.impl.constraints.ConstraintListener
import com.google.zxing.ResultMetadataType
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil
import com.hihonor.android.widget.HwToolbar
import com.hihonor.hm.h5.container.DefaultWebViewWrapper
import com.hihonor.hm.h5.container.js.SupportEvents
import com.hihonor.hm.h5.container.js.method.DeviceMethods
import com.hihonor.hm.h5.container.utils.NetworkUtils
import com.hihonor.hm.httpdns.sa.EventType
import com.hihonor.hncloud.MainActivity
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo
import com.hihonor.hncloud.backup.databinding.ActivityBackupIdleBinding
import com.hihonor.hncloud.backup.ui.BackupDeviceDetailActivity
import com.hihonor.hncloud.backup.ui.BackupIdleDataActivity
import com.hihonor.hncloud.backup.ui.BackupRecordAppsActivity
import com.hihonor.hncloud.base.loadpage.core.PageStatus
import com.hihonor.hncloud.bean.AppBean
import com.hihonor.hncloud.backup.recover.bean.RecoverBean
import com.hihonor.honorid.core.helper.handler.ErrorStatus
import com.hihonor.hncloud.drive.ui.DriveHomeActivity
import com.hihonor.hncloud.drive.ui.vm.DriveHomeViewModel
import com.hihonor.hncloud.home.HomeMenuDelegate
import com.hihonor.hncloud.space.R
import com.hihonor.hncloud.space.activity.DeleteCloudDataActivity
import com.hihonor.hncloud.home.R as HomeR
import com.hihonor.hncloud.ui.R as UiR
import com.hihonor.hncloud.vippay.R as VipR
import com.hihonor.hncloud.vippay.constants.MembershipLevelConfig
import com.hihonor.hncloud.vippay.widget.PackagePlanView
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle
import com.journeyapps.barcodescanner.CaptureManager
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import java.util.Optional
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/**
 * taskType picks the branch in run(). target is usually the object acted on and payload the data
 * it receives, but some branches use them the other way round (7 reads the work manager from
 * payload). Because both are typed Any?, callers must pass exactly the types the chosen branch
 * casts to, or run() throws at the cast.
 */
class TaskRunnable(@JvmField val taskType: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {

    /**
     * Builds task 25. The probe argument is not stored and only selects this overload. tasks, the
     * host list that is ranked in place, becomes target, and versionKey becomes payload.
     */
    constructor(latencyProbe: LatencyProbe, tasks: ArrayList<*>, versionKey: String) : this(25, tasks, versionKey)

    /**
     * Builds task 1, which lays out the idle-data page for pageStatus. The activity goes to target
     * and the status to payload, the reverse of the parameter order.
     */
    constructor(pageStatus: PageStatus, activity: BackupIdleDataActivity) : this(1, activity, pageStatus)

    /** Builds task 30, which only runs the given task. */
    constructor(task: Runnable) : this(30, task, null)

    /**
     * Runs the single branch chosen by taskType. Most branches end with an explicit return. Branch
     * 30 ends with the when, and branch 19 throws the payload instead of returning.
     */
    override fun run() {
        when (this.taskType) {
            // Hands the page status change to the static updater on the device detail screen.
            0 -> {
                BackupDeviceDetailActivity.updatePageStatusLayout(this.target as BackupDeviceDetailActivity, this.payload as PageStatus)
                return
            }
            1 -> {
                // The height of the status content above the list. Only the bad-network and
                // wide-screen empty-data cases give it a real value; every other case sets it to
                // 0.
                val topContentHeight: Int
                // Stays true only when a status page replaces the list; it decides which height
                // the content layout gets further down.
                var showStatusPage = true
                val pageStatus = this.payload as PageStatus
                val activity = this.target as BackupIdleDataActivity
                // Bad network: the error view's current height is used as the top content height,
                // and the list container is removed from the layout.
                if (pageStatus == PageStatus.GET_BAD_NETWORK) {
                    topContentHeight = (activity.binding as ActivityBackupIdleBinding).layoutNetError.errorContent.height
                    (activity.binding as ActivityBackupIdleBinding).listContainer.visibility = 8
                } else if (pageStatus == PageStatus.EMPTY_DATA && ScreenLayoutUtils.isWideScreen(activity)) {
                    // Empty data counts as a status page only on wide screens, where a fixed
                    // dimension is used as the top content height instead of a measured view.
                    topContentHeight = activity.resources.getDimensionPixelOffset(UiR.dimen.cs_86_dp)
                    (activity.binding as ActivityBackupIdleBinding).listContainer.visibility = 8
                } else {
                    (activity.binding as ActivityBackupIdleBinding).listContainer.visibility = 0
                    // Any other status, including empty data on a narrow screen, shows the list
                    // again and marks no status page. The remaining height below is still computed
                    // and logged, but not applied.
                    topContentHeight = 0
                    showStatusPage = false
                }
                // The same params object is edited in place and then assigned back to
                // contentLayout, so the view lays itself out again with the new height.
                val clInnerListViewLayoutParams = (activity.binding as ActivityBackupIdleBinding).contentLayout.layoutParams as FrameLayout.LayoutParams
                // All heights are read from the views as currently measured, so this branch relies
                // on running after layout. Before the first layout they read as zero.
                val scrollViewHeight = (activity.binding as ActivityBackupIdleBinding).scrollView.height
                val blurTopHeight = activity.getBlurTopContainer().height
                CloudLog.info(null, "BackupIdleDataActivity", "updateContentLayoutHeight scrollViewHeight: $scrollViewHeight, topContentHeight: $topContentHeight, mHrBlurTopContainer height: $blurTopHeight")
                // Worked example: a 2000 px scroll view, 300 px of top content, a 200 px blur
                // header and a 40 px list top padding leave 2000 − 300 − 200 − 40 = 1460 px.
                // Nothing clamps the result.
                val remainingHeight = (((scrollViewHeight - topContentHeight) - blurTopHeight) - (activity.binding as ActivityBackupIdleBinding).listContainer.paddingTop)
                CloudLog.info(null, "BackupIdleDataActivity", "updateContentLayoutHeight Remaining height: $remainingHeight")
                // The status page fills the space left below the top content; the normal list matches its parent.
                if (!showStatusPage) {
                    clInnerListViewLayoutParams.height = -1
                } else {
                    clInnerListViewLayoutParams.height = remainingHeight
                }
                (activity.binding as ActivityBackupIdleBinding).contentLayout.layoutParams = clInnerListViewLayoutParams
                // With no page loader, only the layout height is adjusted and no status page is
                // shown.
                val dataAdapter = activity.pageLoader
                dataAdapter?.showPageStatus(pageStatus)
                return
            }
            // Forwards the backup record to its callback unchanged.
            2 -> {
                (this.target as BackupRecordCallback).onRecord(this.payload as BackupRecordInfo)
                return
            }
            // Hands the whole list to the consumer unchanged.
            3 -> {
                (this.target as ListConsumer).accept(this.payload as ArrayList<*>)
                return
            }
            4 -> {
                val activity = this.target as BackupRecordAppsActivity
                val appBeanList = this.payload as List<RecoverBean>
                // Starts the activity's icon download check for the first loaded recover list,
                // tagged with the first-load key.
                activity.checkAppIconDownload("first_load_data", appBeanList)
                return
            }
            5 -> {
                // Passes the app bean and the string payload to the sync utility's app-exit
                // handler.
                BaseSyncCommonUtil.handleAppExit(this.target as AppBean, this.payload as String)
                return
            }
            6 -> {
                // In this branch payload carries the work id and target the work manager, and
                // forId receives them in that order.
                forId(this.payload as UUID, this.target as WorkManagerImpl)
                return
            }
            7 -> {
                // Here the work manager arrives as payload, not as target.
                forAll(this.payload as WorkManagerImpl)
                return
            }
            8 -> {
                // Builds the scan result intent from the barcode result and finishes the capture
                // screen with it. An image of the scanned frame is attached only when requested.
                val scanCallback = this.target as CaptureManager
                val result = this.payload as com.journeyapps.barcodescanner.BarcodeResult
                val r = result.result
                val captureManager = scanCallback
                val activity = captureManager.activity
                var dataUri: String?
                if (captureManager.returnBarcodeImagePath) {
                    val sourceData = result.sourceData
                    // The raw preview frame is compressed to a JPEG at quality 90, using the
                    // frame's own image format over the full frame rectangle. That JPEG is then
                    // decoded back into a bitmap.
                    val src = com.journeyapps.barcodescanner.RawImageData(sourceData.data, sourceData.dataWidth, sourceData.dataHeight)
                    val rotationDegrees = sourceData.rotation
                    val rect = Rect(0, 0, src.width, src.height)
                    val baos = ByteArrayOutputStream()
                    YuvImage(src.data, sourceData.imageFormat, src.width, src.height, null).compressToJpeg(rect, 90, baos)
                    val rawBytes = baos.toByteArray()
                    val options = BitmapFactory.Options()
                    // A sample size of 2 decodes at half width and half height: a 1920×1080 frame
                    // becomes a 960×540 bitmap.
                    options.inSampleSize = 2
                    var bitmap: Bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(rawBytes, 0, rawBytes.size, options)
                    // A rotation of 0 keeps the decoded bitmap. Any other angle makes a rotated
                    // copy; for example, 90 degrees turns 960×540 into 540×960.
                    if (rotationDegrees != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotationDegrees.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        // The temporary file goes into the activity's cache directory under a
                        // generated name. If creating or writing it throws an IOException, the
                        // error is logged and the intent leaves out the image path.
                        val tmpFile = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val fos = FileOutputStream(tmpFile)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        dataUri = tmpFile.absolutePath
                    } catch (ioe: IOException) {
                        Log.w("b", "Unable to create temporary file and store bitmap! $ioe")
                        dataUri = null
                    }
                } else {
                    dataUri = null
                }
                // The decoded text and the format name are always set; every extra after them is
                // optional.
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", r.text)
                intent.putExtra("SCAN_RESULT_FORMAT", r.format.toString())
                val resultBytes = r.rawBytes
                // Raw bytes are added only when present and non-empty.
                if (resultBytes != null && resultBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", resultBytes)
                }
                // Each metadata entry is copied only when present. Orientation is read as any
                // Number and stored as an Int.
                val metadata = r.resultMetadata
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[ResultMetadataType.UPC_EAN_EXTENSION].toString())
                    }
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    // Byte segments become numbered extras starting at 0, so two segments give
                    // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                    val byteSegments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (byteSegments != null) {
                        var i = 0
                        for (byteSegment in byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", byteSegment)
                            i++
                        }
                    }
                }
                if (dataUri != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", dataUri)
                }
                // The result is set with code -1 before closeAndFinish, so the calling screen
                // receives it when this screen finishes.
                activity.setResult(-1, intent)
                captureManager.closeAndFinish()
                return
            }
            // Pushes the tracker's state to every listener in the list, reading the state again
            // for each listener.
            9 -> {
                (this.target as List<ConstraintListener<Any?>>).forEach { it.onConstraintChanged((this.payload as ConstraintTracker<Any?>).state) }
                return
            }
            // Lets the effects controller apply container changes to the given fragment operation.
            10 -> {
                (this.target as DefaultSpecialEffectsController).applyContainerChangesToOperation(this.payload as SpecialEffectsController.Operation)
                return
            }
            11 -> {
                val deleteCloudDataActivity = this.target as DeleteCloudDataActivity
                val deleteBtn = this.payload as Button
                // Formats an announcement that the delete button is available, with the delete
                // label as the format argument, and has the button announce it for accessibility.
                val deleteBtnAougmentedMsg = deleteCloudDataActivity.getString(R.string.hncloud_btn_is_available, deleteCloudDataActivity.getString(R.string.delete))
                deleteBtn.announceForAccessibility(deleteBtnAougmentedMsg)
                return
            }
            12 -> {
                // Applies the layout params to the window through the device helper.
                DeviceMethods.setWindowAttributes(this.target as Window, this.payload as WindowManager.LayoutParams)
                return
            }
            13 -> {
                (this.target as DispatchQueue).dispatchAndEnqueue(kotlin.coroutines.EmptyCoroutineContext, this.payload as Runnable)
                return
            }
            14 -> {
                // Resolves a batch of hostnames. Every name must first pass validation. Then the
                // primary lookup runs, and after it each backup lookup in turn. Any records found
                // are cached and reported.
                val v = this.target as HttpDnsClient
                val hostname = this.payload as Array<String>
                val l = Arrays.asList(*hostname)
                val list = v.backupLookups
                val list2 = v.backupHosts
                val it = l.iterator()
                var records: List<DnsData>? = null
                while (true) {
                    if (it.hasNext()) {
                        val next = it.next()
                        // One invalid hostname stops the whole batch with an empty result, so
                        // nothing is looked up, cached or reported. Two valid names plus one
                        // invalid name give no records at all.
                        if (!HttpDnsClient.isValidHost(next)) {
                            "multiLookupByPriority Invalid hostname detected: $next"
                            records = Collections.emptyList()
                            break
                        }
                    } else {
                        // Only when every name has passed validation are they all sent to the
                        // primary lookup in one call.
                        val primaryRecords = v.primaryLookup.lookup(l)
                        val validRecords = ArrayList<DnsData>(primaryRecords.size)
                        if (primaryRecords.size > 0) {
                            for (ipMsg in primaryRecords) {
                                var transferMsg = ipMsg
                                val ipList = transferMsg.entry.items
                                // A record with no IP items is reported as a failure and dropped.
                                // Records with items are reported as successes and kept.
                                if (ipList == null || ipList.size <= 0) {
                                    v.reportEvent(EventType.DNS_SERVICE_FAILURE, transferMsg)
                                } else {
                                    // A positive client ttl replaces the record's interval through
                                    // a rebuilt copy. With a ttl of 0 or less, the record keeps
                                    // its own interval.
                                    if (v.ttl > 0L) {
                                        val domainBuilder = transferMsg.toBuilder()
                                        domainBuilder.intervalSeconds = v.ttl
                                        transferMsg = DnsData(domainBuilder)
                                    }
                                    v.reportEvent(EventType.DNS_SERVICE_SUCCESS, transferMsg)
                                    validRecords.add(transferMsg)
                                }
                            }
                        }
                        // Backup resolvers run only when the primary lookup gave no usable record.
                        // A mix of good and empty primary records uses the good ones and skips the
                        // backups.
                        if (validRecords.size == 0) {
                            // Falls back to the backup resolvers, in order, for the hosts allowed to use them.
                            records = run backup@{
                                // Without backup lookups the block yields null, and nothing is
                                // cached.
                                if (list != null) {
                                    val arrayList = ArrayList<String>(l)
                                    val arrayList2 = ArrayList<String>(l)
                                    // When backupHosts is set, only names on that list go to the
                                    // backup resolvers: names [a, b, c] with backupHosts [b] send
                                    // only [b]. Without a backupHosts list, all names are sent.
                                    if (list2 != null) {
                                        arrayList.retainAll(list2)
                                        arrayList2.removeAll(list2)
                                        if (arrayList2.size > 0) {
                                            arrayList2.toString()
                                        }
                                    }
                                    if (arrayList.size != 0) {
                                        // Resolvers are tried in list order, and the first one
                                        // that returns any records ends the search. If all of its
                                        // records lack IPs, the result is an empty list and no
                                        // later resolver is tried.
                                        for (endPointLookup in list) {
                                            val lookedUp = endPointLookup.lookup(arrayList)
                                            if (lookedUp.size > 0) {
                                                val backupRecords = ArrayList<DnsData>(lookedUp.size)
                                                for (record in lookedUp) {
                                                    var transferMsg2 = record
                                                    val ipArray2 = transferMsg2.entry.items
                                                    if (ipArray2 == null || ipArray2.size <= 0) {
                                                        v.reportEvent(EventType.DNS_SERVICE_FAILURE, transferMsg2)
                                                    } else {
                                                        if (v.ttl > 0L) {
                                                            val domainBuilder2 = transferMsg2.toBuilder()
                                                            domainBuilder2.intervalSeconds = v.ttl
                                                            transferMsg2 = DnsData(domainBuilder2)
                                                        }
                                                        backupRecords.add(transferMsg2)
                                                        v.reportEvent(EventType.DNS_SERVICE_SUCCESS, transferMsg2)
                                                    }
                                                }
                                                return@backup backupRecords
                                            }
                                            // When a resolver returns nothing, a failure is
                                            // reported for each eligible name under that
                                            // resolver's provider name before the next resolver is
                                            // tried.
                                            for (hostNameCopy in arrayList) {
                                                v.reportEvent(EventType.DNS_SERVICE_FAILURE, DnsData.createFailure(endPointLookup.getProviderName(), hostNameCopy))
                                            }
                                        }
                                    }
                                }
                                // Reached when no resolver returned records, or when no name was
                                // eligible for backup lookup.
                                null
                            }
                        } else {
                            records = validRecords
                        }
                        break
                    }
                }
                // Only a non-empty result is inserted into the cache, one record at a time. Each
                // record is then reported for analysis.
                if (records != null && records.size > 0) {
                    records.forEach(v.cache::insert)
                    for (msg2 in records) {
                        v.reportEvent(EventType.ANALYSIS, msg2)
                    }
                }
                return
            }
            15 -> {
                // target holds the pending move updates. payload collects one result per update,
                // in the same order as the updates.
                val fileUpdateMsgList = this.target as List<DriveCopyMoveUpdateInfo>
                val updateResult = this.payload as ArrayList<DriveCopyMoveUpdateResult>
                // Each update runs its own blocking database write. The row count it returns is
                // logged and stored in the result together with the update's file, parent and
                // folder-deletion data.
                for (updateMsg in fileUpdateMsgList) {
                    val driveDataBase = DriveDbManager.database
                    val dbManager = DriveDbManager.getFileDao()
                    val parentId = updateMsg.userId
                    val cloudFile = updateMsg.file
                    val fileLocalId = cloudFile.localId
                    val modifiedTime = updateMsg.parentId
                    val parentPath = updateMsg.parentLocalId
                    val moveTime = updateMsg.localModifyTime
                    val moveStatus = updateMsg.opSubType
                    // The locals carry these fields: modifiedTime holds updateMsg.parentId,
                    // parentPath holds parentLocalId, moveTime holds localModifyTime and parentId
                    // holds userId. Keep that mapping when changing the argument order.
                    val updatedResult = performBlocking(dbManager.database, false, true, DriveMoveWithoutNameUpdate(moveStatus, modifiedTime, moveTime, parentPath, parentId, fileLocalId)) as Int
                    DriveLogger.info("DriveDBManager", "updateMoveFileWithoutName result: $updatedResult, selectFileLocalId: ${updateMsg.selectFileLocalId}")
                    updateResult.add(DriveCopyMoveUpdateResult(cloudFile, updatedResult, updateMsg.parentId, updateMsg.parentLocalId, updateMsg.isNeedDeleteParentFolder, updateMsg.selectFileLocalId))
                }
                return
            }
            16 -> {
                val homeActivity = this.target as DriveHomeActivity
                val sortParams = this.payload as Pair<Int, Int>
                // Any open selection popup is dismissed first. The scroll position is updated and
                // restored only when the file list has items.
                homeActivity.menuDelegate.selectionHelper?.popupWindow?.dismiss()
                if (!((homeActivity.viewModel as DriveHomeViewModel).fileList as Collection<*>).isEmpty()) {
                    homeActivity.updateScrollPosition(sortParams)
                    homeActivity.restoreScrollPosition(homeActivity.gridLayoutManager)
                }
                return
            }
            // Delivers the loaded list to the loader as its result.
            17 -> {
                (this.target as PackageListLoader).deliverResult(this.payload as ArrayList<*>)
                return
            }
            18 -> {
                (this.target as FragmentStrictMode.Policy).listener?.onViolation(this.payload as Violation)
                return
            }
            19 -> {
                // Logs the violation with the target that caused it, then throws the violation on
                // whichever thread runs this task.
                Log.e("FragmentManager", "Policy violation with PENALTY_DEATH in " + this.target, this.payload as Violation)
                throw this.payload
                return
            }
            20 -> {
                val callback = this.target as AccountLoginCallback
                val cloudAccount = this.payload as CloudAccount
                // Converts the account into account info and passes it to the listener as a
                // success with no error.
                callback.listener.onResult(BackupUtils2.buildAccountInfo(cloudAccount), null)
                return
            }
            21 -> {
                val callback2 = this.target as AccountLoginCallback
                val result2 = this.payload as Array<CloudAccount>
                // Only the first account in the array is used. An empty array throws on the index.
                callback2.listener.onResult(BackupUtils2.buildAccountInfo(result2[0]), null)
                return
            }
            22 -> {
                val callback3 = this.target as AccountLoginCallback
                val errorStatus = this.payload as ErrorStatus
                // Turns the error status into a change event carrying its code and reason, with 1
                // as the event's last argument.
                callback3.listener.onChanged(ChangeEvent(errorStatus.errorCode, errorStatus.errorReason, 1))
                return
            }
            23 -> {
                val reScanRemainingApps = this.target as ResultCallback
                // The account is asserted non-null, so a response without one throws before
                // onSuccess is called.
                val account = (this.payload as AccountResponse).account!!
                reScanRemainingApps.onSuccess(account)
                return
            }
            24 -> {
                val homeMenuDelegate = this.target as HomeMenuDelegate
                val baseActivity = homeMenuDelegate.activity
                val toolbar = this.payload as HwToolbar
                // The bubble is anchored at x 0 in right-to-left layouts and at the screen width
                // otherwise.
                val anchorX = if (AppUtils.isRtlLayout()) 0 else DisplayUtil.getScreenWidth(baseActivity)
                // Worked example: a 56 px toolbar plus a 24 px status bar, minus two dimensions of
                // 8 px each, gives posY = 64. Without the status bar it would be 40.
                val posY = toolbar.height + (if (baseActivity.isNeedShowStatusBar()) baseActivity.statusBarHeight else 0) - baseActivity.resources.getDimensionPixelSize(HomeR.dimen.magic_dimens_element_vertical_middle) - baseActivity.resources.getDimensionPixelSize(HomeR.dimen.cs_8_dp)
                // The offset is the negated right inset, and the anchor x subtracts it. With a 40
                // px inset on a 1080 px screen, the anchor lands at 1120 and the bubble is offset
                // by −40.
                val rightOffset = -homeMenuDelegate.insetRight
                LogHelper.logValue(rightOffset, "showShortcutPopupWindow, offsetX: ", "HomeMenuDelegate")
                // Any bubble already showing is dismissed before the new one takes its place in
                // bubblePop.
                homeMenuDelegate.bubblePop?.dismiss()
                val pop = com.hihonor.uikit.phone.hnbubble.widget.HnBubblePop(baseActivity, 258)
                pop.setAnchorView(toolbar).setMessage(baseActivity.getString(HomeR.string.shortcut_pop)).setArrowDirection(HnBubbleStyle.ArrowDirection.TOP).setAnchorLocation(anchorX - rightOffset, posY).setBubbleOffsetX(rightOffset).setIsShowAnim(false).show()
                // The click listener is attached after show(), using a dispatcher built with the
                // new bubble and code 25.
                pop.setOnClickListener(ClickDispatcher(pop, 25))
                homeMenuDelegate.bubblePop = pop
                return
            }
            25 -> {
                val tasks = this.target as ArrayList<String>
                val versionKey = this.payload as String
                // One thread per host, so all probes run at once. An empty host list gives a pool
                // size of 0, which the executor factory rejects with an exception.
                val executor = Executors.newFixedThreadPool(tasks.size)
                try {
                    // invokeAll waits until every probe finishes. The results are sorted by their
                    // natural order, the host list is rewritten in place from each result's value,
                    // and the list is cached under versionKey.
                    val rrs = executor.invokeAll(LatencyProbe.createTasks(tasks))
                    val ll = ArrayList<LatencyResult>()
                    for (future in rrs) {
                        // A probe that failed throws here, before the list is cleared. An
                        // interrupted wait also throws before that point, so on either error the
                        // list is left unchanged and nothing is cached.
                        ll.add(future.get() as LatencyResult)
                    }
                    Collections.sort(ll)
                    tasks.clear()
                    for (obj in ll) {
                        tasks.add(obj.value)
                    }
                    IpCache.instance.put(versionKey, tasks)
                } catch (e: ExecutionException) {
                    e.message
                } catch (e2: InterruptedException) {
                    e2.message
                } finally {
                    // Shutdown runs on every path, including the error paths, so the pool's
                    // threads don't outlive this task.
                    executor.shutdown()
                }
                return
            }
            26 -> {
                (this.target as ResultCallback).onSuccess(this.payload)
                return
            }
            27 -> {
                (this.target as MainActivity).adjustLandscapeImage(this.payload as ImageView)
                return
            }
            28 -> {
                val networkChangedReceiver = this.target as NetworkUtils.NetworkChangedReceiver
                val context = this.payload as Context
                // Listeners are held as weak references. Entries that are null or already cleared
                // are skipped in both loops below.
                val webViewWrapperList = networkChangedReceiver.listeners
                val netWorkType = NetworkUtils.getNetworkType(context)
                // The receiver's stored network type is updated only when it changed, and then
                // logged.
                if (networkChangedReceiver.networkType != netWorkType) {
                    networkChangedReceiver.networkType = netWorkType
                }
                LogUtil.info("NetworkChangedReceiver", "NetworkChanged|网络切换.." + networkChangedReceiver.networkType)
                // No network: role 0 views switch cache mode to 1, and role 1 wrappers get an
                // onNetChange event with NO. Other roles post a main-thread task with code 2, but
                // only if their page finished loading.
                if (netWorkType == NetworkUtils.NetworkType.NETWORK_NO) {
                    val it3 = webViewWrapperList.iterator()
                    while (it3.hasNext()) {
                        val next3 = it3.next() as WeakReference<ContainerNetworkListener>?
                        if (next3 != null) {
                            val listener = next3.get()
                            if (listener != null) {
                                when (listener.role) {
                                    0 -> {
                                        listener.wrapper.webView.settings.cacheMode = 1
                                    }
                                    1 -> {
                                        listener.wrapper.dispatchEvent(SupportEvents.onNetChange, "NO")
                                    }
                                    else -> {
                                        if ((listener.wrapper as DefaultWebViewWrapper).loadingFinished) {
                                            AsyncExecutors.runOnMainThread(WebViewTask(listener, 2))
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Network present: role 0 views switch cache mode to -1, and role 1 wrappers
                    // get the connection name. Other roles are marked as restored and may post a
                    // reload.
                    val it4 = webViewWrapperList.iterator()
                    while (it4.hasNext()) {
                        val next4 = it4.next() as WeakReference<ContainerNetworkListener>?
                        if (next4 != null) {
                            val listener2 = next4.get()
                            if (listener2 != null) {
                                when (listener2.role) {
                                    0 -> {
                                        listener2.wrapper.webView.settings.cacheMode = -1
                                    }
                                    1 -> {
                                        var netType: String? = null
                                        // Maps the network type to its event string. An unlisted
                                        // type gives null, and no event is sent.
                                        when (netWorkType) {
                                            NetworkUtils.NetworkType.NETWORK_2G -> {
                                                netType = "2G"
                                            }
                                            NetworkUtils.NetworkType.NETWORK_3G -> {
                                                netType = "3G"
                                            }
                                            NetworkUtils.NetworkType.NETWORK_4G -> {
                                                netType = "4G"
                                            }
                                            NetworkUtils.NetworkType.NETWORK_5G -> {
                                                netType = "5G"
                                            }
                                            NetworkUtils.NetworkType.NETWORK_WIFI -> {
                                                netType = "WIFI"
                                            }
                                            NetworkUtils.NetworkType.NETWORK_ETHERNET -> {
                                                netType = "ETHERNET"
                                            }
                                            NetworkUtils.NetworkType.NETWORK_UNKNOWN -> {
                                                netType = "UNKNOWN"
                                            }
                                            NetworkUtils.NetworkType.NETWORK_NO -> {
                                                netType = "NO"
                                            }
                                            else -> {
                                                netType = null
                                            }
                                        }
                                        if (!TextUtils.isEmpty(netType)) {
                                            listener2.wrapper.dispatchEvent(SupportEvents.onNetChange, netType)
                                        }
                                    }
                                    else -> {
                                        val wrapper2 = listener2.wrapper as DefaultWebViewWrapper
                                        wrapper2.networkRestored = true
                                        // A page that neither finished nor failed posts code 1
                                        // only if a reload is pending. A page that finished or
                                        // failed posts code 0.
                                        if (!wrapper2.loadingFinished && !wrapper2.loadError) {
                                            if (wrapper2.pendingReload) {
                                                AsyncExecutors.runOnMainThread(WebViewTask(listener2, 1))
                                            }
                                        } else {
                                            AsyncExecutors.runOnMainThread(WebViewTask(listener2, 0))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return
            }
            // Runs the wrapped runnable directly on the thread running this task.
            30 -> (this.target as Runnable).run()
            else -> {
                // Any code not matched above lands here. It rebuilds the plan tabs from titles,
                // then selects and styles the tab for the current level.
                val freeTrailLayout = this.target as PackagePlanView
                val titles = this.payload as List<String?>
                val fragmentActivity = freeTrailLayout.context
                // Old tabs and the stored select listener are removed first, so a rebuild doesn't
                // stack listeners or duplicate tabs.
                if (freeTrailLayout.tabLayout != null) {
                    Optional.ofNullable(freeTrailLayout.planSelectListener).ifPresent { freeTrailLayout.tabLayout.removeOnTabSelectedListener(it) }
                    freeTrailLayout.tabLayout.removeAllTabs()
                }
                CloudLog.w("PackagePlanView", "titles are : $titles")
                val tabNum = titles.size
                val inflater = LayoutInflater.from(freeTrailLayout.context)
                // Single tab: it takes half the parent's inner width with start gravity. A 1000 px
                // parent with 24 px padding on each side gives a 476 px tab.
                if (tabNum == 1) {
                    val tab = freeTrailLayout.tabLayout.newTab()
                    val view = inflater.inflate(VipR.layout.tab_item, null as ViewGroup?)
                    val textView = view.findViewById<View>(VipR.id.tvTab) as TextView
                    val paddingValue = freeTrailLayout.resources.getDimensionPixelSize(VipR.dimen.cs_12_dp)
                    val tabContainer = freeTrailLayout.tabLayoutParent
                    tabContainer.setPaddingRelative(paddingValue, 0, paddingValue, tabContainer.paddingBottom)
                    val parentView = freeTrailLayout.tabLayout.parent as View
                    val width = parentView.width - parentView.paddingStart - parentView.paddingEnd
                    view.layoutParams = LinearLayout.LayoutParams(width / 2, -2)
                    (view.findViewById<View>(VipR.id.layout_tab) as LinearLayout).gravity = 8388611
                    freeTrailLayout.tabLayout.setTabMode(0)
                    freeTrailLayout.tabLayout.setTabGravity(2)
                    textView.text = titles[0]
                    textView.setHorizontallyScrolling(true)
                    tab.setCustomView(view)
                    freeTrailLayout.tabLayout.addTab(tab)
                    freeTrailLayout.tabLayout.requestLayout()
                } else if (tabNum <= 3) {
                    freeTrailLayout.addTabs(titles, tabNum, inflater)
                } else {
                    // Four or more titles: on wide screens, expanded foldables and pads, exactly
                    // four go through addTabs with 12 dp side padding. Every other count or device
                    // gets fixed-width tabs.
                    val isWideLayout = ScreenLayoutUtils.isWideScreen(fragmentActivity) || ScreenLayoutUtils.isFoldExpanded() || ScreenLayoutUtils.isPad(fragmentActivity)
                    if (isWideLayout && tabNum == 4) {
                        freeTrailLayout.addTabs(titles, tabNum, inflater)
                        val tabContainer = freeTrailLayout.tabLayoutParent
                        val resources = freeTrailLayout.resources
                        tabContainer.setPaddingRelative(resources.getDimensionPixelSize(VipR.dimen.cs_12_dp), 0, freeTrailLayout.resources.getDimensionPixelSize(VipR.dimen.cs_12_dp), freeTrailLayout.tabLayoutParent.paddingBottom)
                    } else {
                        val tabContainer = freeTrailLayout.tabLayoutParent
                        tabContainer.setPaddingRelative(tabContainer.paddingStart, 0, 0, freeTrailLayout.tabLayoutParent.paddingBottom)
                        val parentView = freeTrailLayout.tabLayout.parent as View
                        val paddingValue2 = freeTrailLayout.resources.getDimensionPixelSize(VipR.dimen.cs_6_dp)
                        val paddingValue3 = freeTrailLayout.resources.getDimensionPixelSize(VipR.dimen.cs_12_dp)
                        val width2 = (parentView.width - paddingValue3).toFloat()
                        // Shows four and a half tabs on wide layouts, three and a half otherwise.
                        val baseWidth = if (isWideLayout) (width2 / 4.5f).toInt() else (width2 / 3.5f).toInt()
                        // Worked example: a 1012 px parent with a 12 px dimension gives width2 =
                        // 1000. On a narrow layout the base is 1000 / 3.5 = 285, and adding an 8
                        // px dimension makes tabWidth 293.
                        val tabWidth = freeTrailLayout.resources.getDimensionPixelSize(VipR.dimen.cs_8_dp) + baseWidth
                        freeTrailLayout.tabLayout.setTabMode(0)
                        freeTrailLayout.tabLayout.setTabGravity(2)
                        var index = 0
                        while (index < tabNum) {
                            val lastIndex = tabNum - 1
                            // The first and last tabs get extra width equal to paddingValue2. With
                            // 293 px tabs and a 6 px value, the end tabs are 299 px and the inner
                            // tabs 293 px.
                            var width3 = if (index == lastIndex) tabWidth + paddingValue2 else tabWidth
                            if (index == 0) {
                                width3 += paddingValue2
                            }
                            val layoutParams = LinearLayout.LayoutParams(width3, -2)
                            val title = titles[index]
                            val tab2 = freeTrailLayout.tabLayout.newTab()
                            val view2 = inflater.inflate(VipR.layout.tab_item, null as ViewGroup?)
                            val textView2 = view2.findViewById<View>(VipR.id.tvTab) as TextView
                            textView2.text = title
                            val layoutTab = view2.findViewById<View>(VipR.id.layout_tab) as LinearLayout
                            // In layout direction 1, the first and last tabs swap their start and
                            // end padding compared with the other branch. Inner tabs keep the
                            // small padding on both sides either way.
                            if (freeTrailLayout.getLayoutDirection() == 1) {
                                if (index == 0) {
                                    layoutTab.setPadding(paddingValue2, 0, paddingValue3, 0)
                                } else if (index == lastIndex) {
                                    layoutTab.setPadding(paddingValue3, 0, paddingValue2, 0)
                                } else {
                                    layoutTab.setPadding(paddingValue2, 0, paddingValue2, 0)
                                }
                            } else if (index == 0) {
                                layoutTab.setPadding(paddingValue3, 0, paddingValue2, 0)
                            } else if (index == lastIndex) {
                                layoutTab.setPadding(paddingValue2, 0, paddingValue3, 0)
                            } else {
                                layoutTab.setPadding(paddingValue2, 0, paddingValue2, 0)
                            }
                            view2.layoutParams = layoutParams
                            view2.requestLayout()
                            textView2.setHorizontallyScrolling(true)
                            tab2.setCustomView(view2)
                            freeTrailLayout.tabLayout.addTab(tab2)
                            view2.requestLayout()
                            index++
                        }
                        val tabContainer2 = freeTrailLayout.tabLayoutParent
                        tabContainer2.setPaddingRelative(0, tabContainer2.paddingTop, 0, freeTrailLayout.tabLayoutParent.paddingBottom)
                    }
                }
                // The tab at the selected level index is selected. If it has a custom view, its
                // text gets the current member level's background and text color, and a follow-up
                // runnable is posted to the tab layout.
                val selectedLevelIndex = freeTrailLayout.planModule.getSelectedLevelIndex()
                val tabLayout = freeTrailLayout.tabLayout
                tabLayout.selectTab(tabLayout.getTabAt(selectedLevelIndex))
                val tab3 = freeTrailLayout.tabLayout.getTabAt(selectedLevelIndex)
                if (tab3 != null && tab3.customView != null) {
                    val tabSelectTxt = tab3.customView!!.findViewById<View>(VipR.id.tvTab) as TextView
                    tabSelectTxt.background = freeTrailLayout.createTabBackground(MembershipLevelConfig.PackageDetailsLevelConfig.getConfigByLevel(freeTrailLayout.planModule.getCurrentMemberLevel()).getTabLayoutColorResId())
                    tabSelectTxt.setTextColor(ContextCompat.getColor(fragmentActivity, MembershipLevelConfig.PackageDetailsLevelConfig.getConfigByLevel(freeTrailLayout.planModule.getCurrentMemberLevel()).getTabLayoutTextColorResId()))
                    freeTrailLayout.tabLayout.post(DispatchRunnable3(freeTrailLayout, selectedLevelIndex, 5))
                }
                // The select listener is attached only when there is more than one tab. It is
                // stored in planSelectListener so the next rebuild can remove it.
                if (freeTrailLayout.tabLayout.tabCount > 1) {
                    val tabSelectedListener = PackagePlanTabListener(freeTrailLayout)
                    freeTrailLayout.planSelectListener = tabSelectedListener
                    freeTrailLayout.tabLayout.addOnTabSelectedListener(tabSelectedListener)
                }
                return
            }
        }
    }
}

/*
 * Carries up to four untyped arguments and runs one of five posted actions chosen by kind, casting
 * each argument to the type that action needs. Kind 0 picks a list or a three-column grid for the
 * auto-backup frequency dialog by measuring text width. Kind 1 refreshes a drive browse list and
 * restores its scroll position, kind 2 cancels and reschedules a work item across schedulers, kind
 * 3 hands off to a sync lock manager, and any other kind requeues a delayed task. Because the
 * arguments are cast inside run, whoever builds the dispatcher must pass them in the order and
 * types the chosen kind reads.
 */
package unnamed

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import com.hihonor.android.hncloud.lock.LockRecord
import com.hihonor.android.hncloud.lock.OnDataCategoryListener
import com.hihonor.android.hncloud.lock.SyncLockManager
import com.hihonor.hncloud.backup.R
import com.hihonor.hncloud.backup.adapter.BackupAutoFrequencyDialogAdapter
import com.hihonor.hncloud.backup.ui.BackupMainActivity
import com.hihonor.hncloud.drive.ui.DriveBrowseActivity
import com.hihonor.uikit.hwradiobutton.widget.HwRadioButton
import com.hihonor.uikit.hwtextview.widget.HwTextView
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Runnable that runs one of several deferred actions, chosen by [kind].
 */
class RunnableDispatcher(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // itemView may be null. In that case only an error is logged and the layout
                // manager is left unchanged.
                val itemView = arg1 as View?
                val activity = arg2 as BackupMainActivity
                val recyclerView = arg3 as RecyclerView
                val autoBackupFrequencyDialogAdapter = arg4 as BackupAutoFrequencyDialogAdapter
                var isLargeMode = false
                if (itemView == null) {
                    ShareCloudTools.logError("DialogUtils", "showBackupAutoFrequencyDialog, itemView is null")
                } else {
                    val tvBackupAutoFrequencyNew =
                        itemView.findViewById<HwTextView>(R.id.tv_backup_auto_frequency_new)
                    val rbBackupAutoFrequencyNew =
                        itemView.findViewById<HwRadioButton>(R.id.rb_backup_auto_frequency_new)
                    if (tvBackupAutoFrequencyNew == null || rbBackupAutoFrequencyNew == null) {
                        ShareCloudTools.logError(
                            "DialogUtils",
                            "showBackupAutoFrequencyDialog, textView or radioButton is null"
                        )
                    } else {
                        val magicDimensElementVerticalMiddle2 =
                            activity.resources.getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_middle_2)
                        val magicDimensElementHorizontalLarge2 =
                            activity.resources.getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_large_2)
                        val magicDimensElementVerticalLarge =
                            activity.resources.getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_large)
                        // validWidth is the space left for three labels in one row: the width
                        // minus 2 large horizontal margins, 4 middle gaps, 3 large gaps, 3 radio
                        // buttons and 6 small spacings. For example, 1000 px with 24, 8, 16, 40
                        // and 6 px gives 1000-48-32-48-120-36 = 716.
                        val validWidth = (((((recyclerView.width - (magicDimensElementHorizontalLarge2 * 2))
                                - (magicDimensElementVerticalMiddle2 * 4)) - (magicDimensElementVerticalLarge * 3))
                                - (rbBackupAutoFrequencyNew.width * 3))
                                - (activity.resources.getDimensionPixelSize(R.dimen.cs_6_dp) * 6))
                            .toFloat()
                        // The sample label uses the value of adapter item 1, which must be a
                        // BackupFrequencyBean.
                        val frequencyText = activity.getString(
                            R.string.auto_backup_frequency_tip_days,
                            (autoBackupFrequencyDialogAdapter.getItem(1) as BackupFrequencyBean).value.toString()
                        )
                        val paint = tvBackupAutoFrequencyNew.paint
                        val configuration = tvBackupAutoFrequencyNew.context.resources.configuration
                        configuration.setLocale(Locale.FRENCH)
                        tvBackupAutoFrequencyNew.context.createConfigurationContext(configuration)
                        tvBackupAutoFrequencyNew.typeface = Typeface.create("sans-serif", 0)
                        val frequencyCtxLength = paint.measureText(frequencyText)
                        ShareCloudTools.logInfo(
                            "DialogUtils",
                            "showBackupAutoFrequencyDialog, dialogWidth: " + recyclerView.width + ", validWidth: " + validWidth + ", frequencyCtxLength: " + frequencyCtxLength
                        )
                        // Large mode is chosen when three copies of the label would not fit. For
                        // example, a 250 px label gives 750 > 716, so the list shows one item per
                        // row.
                        if ((frequencyCtxLength * 3.0f) > validWidth) {
                            isLargeMode = true
                        }
                        // The adapter's compactMargin and the decoration's last argument follow
                        // the same flag, so the spacing matches the chosen layout.
                        autoBackupFrequencyDialogAdapter.compactMargin = isLargeMode
                        LogUtil2.logFlag("getLinearLayoutManager, isLargeMode: ", "DialogUtils", isLargeMode)
                        val linearLayoutManager =
                            if (isLargeMode) LinearLayoutManager(activity) else GridLayoutManager(activity, 3).apply {
                                this.spanSizeLookup = AutoFrequencySpanSizeLookup(autoBackupFrequencyDialogAdapter)
                            }
                        recyclerView.layoutManager = linearLayoutManager
                        recyclerView.addItemDecoration(
                            BackupAutoFrequencyDialogAdapter.GridSpacingItemDecoration(
                                magicDimensElementVerticalMiddle2,
                                magicDimensElementHorizontalLarge2,
                                magicDimensElementVerticalLarge,
                                isLargeMode
                            )
                        )
                    }
                }
            }

            1 -> {
                val activity = arg1 as DriveBrowseActivity
                val isFirstLoading = arg2 as Ref.BooleanRef
                val pair = arg3 as Pair<Int, Int>
                val dirLocalId = arg4 as String
                // On the first load the list jumps to the top, and a saved position is restored
                // only if one is non-zero. The saved entry for the current directory is then reset
                // to (0,0), so it is applied only once.
                if (isFirstLoading.element) {
                    activity.binding.recyclerView.scrollToPosition(0)
                    val scrollItemOffsetPosition = activity.viewModel.getSavedPosition()
                    val scrollPosition: Int = scrollItemOffsetPosition.first
                    val scrollItemOffset: Int = scrollItemOffsetPosition.second
                    if (scrollPosition != 0 || scrollItemOffset != 0) {
                        val layoutManager = activity.binding.recyclerView.layoutManager as? LinearLayoutManager
                        if (layoutManager != null) {
                            // The offset is reduced by the height of the blurred top container.
                            // For example, a saved offset of 120 with a 90 px container gives 30.
                            layoutManager.scrollToPositionWithOffset(
                                scrollPosition,
                                scrollItemOffset - activity.getBlurTopContainer().height
                            )
                            activity.viewModel.scrollPositionMap.put(
                                activity.viewModel.getCurrentDirLocalId(),
                                Pair<Int, Int>(0, 0)
                            )
                        }
                    }
                } else {
                    // On later loads the current position is read, and the list is pinned to the
                    // top only when it sits exactly at item 0 with an adjusted offset of 0.
                    val transItemOffsetPosition = DriveViewUtils.getCurrentPosition(activity.binding.recyclerView)
                    var transItemOffset: Int
                    transItemOffset = transItemOffsetPosition.second - activity.getBlurTopContainer().height
                    if (transItemOffsetPosition.first == 0 && transItemOffset == 0) {
                        (activity.binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                            0,
                            0
                        )
                    }
                }
                // The whole adapter is refreshed, and the scroll pair is applied only when there
                // are files.
                activity.getAdapter().notifyDataSetChanged()
                if (activity.viewModel.fileList.isNotEmpty()) {
                    activity.updateScrollPosition(pair)
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the empty view shows only when the
                // file list is empty.
                activity.binding.layoutEmpty.container.visibility =
                    if (activity.viewModel.fileList.isEmpty()) 0 else 8
                DriveLogger.logWarn(
                    "DriveBrowseActivity",
                    "showData: dirLocalId: " + dirLocalId + " , viewModel.getDirLocalId(): " + activity.viewModel.getCurrentDirLocalId()
                )
                // The list is shown and the loader hidden only if this result belongs to the
                // directory now displayed. A result for another directory leaves the loading state
                // in place.
                if (dirLocalId == activity.viewModel.getCurrentDirLocalId()) {
                    activity.binding.recyclerView.visibility = 0
                    activity.binding.layoutLoading.container.visibility = 8
                }
            }

            2 -> {
                val schedulers = arg1 as List<Scheduler>
                // Every scheduler first cancels the work spec id taken from the generational id,
                // and only then does schedule run with the same list.
                schedulers.forEach { it.cancel((arg2 as WorkGenerationalId).workSpecId) }
                Schedulers.schedule(arg3 as Configuration, arg4 as WorkDatabase, schedulers)
            }

            3 -> (arg1 as SyncLockManager).runEndDataCategory(
                arg2 as LockRecord,
                arg3 as String,
                arg4 as OnDataCategoryListener
            )

            else -> {
                val cfsManager = arg1 as CfsManager
                val task = arg2 as RunnableTask
                val recordId = arg3 as String
                val stage = arg4 as String
                // The task is removed from the delayed collection before being re-added with zero
                // delay, tagged with the stage prefixed by "after"; for example, "Upload" becomes
                // "afterUpload".
                cfsManager.getDelayedTasks().remove(task)
                cfsManager.innerAddTask(task, 0L, recordId, "after$stage")
            }
        }
    }
}

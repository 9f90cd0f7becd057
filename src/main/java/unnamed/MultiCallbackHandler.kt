/*
 * Implements many unrelated callback interfaces in one class, with kind choosing the behaviour
 * where a callback has more than one. Most callbacks ignore kind and only log or report one fixed
 * event. onError, onApplyWindowInsets and onCancel branch on kind. The inset handlers apply
 * navigation-bar insets to the view as padding or margin. They always return the incoming insets
 * unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package unnamed

import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.window.OnBackInvokedDispatcher
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.room.support.AutoCloser
import com.hihonor.hncloud.backup.ui.BackupMainActivity
import com.hihonor.hncloud.config.exeception.ApiException
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener

class MultiCallbackHandler(val kind: Int) :
    ActivityResultCallback<Any?>,
    AutoCloser.Watch,
    OnApplyWindowInsetsListener,
    CancelListener,
    DialogConfirmListener,
    ActionListener,
    IntegerCallback,
    ErrorCallback,
    TransferStateListener,
    OnPortalClickListener {

    /**
     * This constructor drops owner and keeps only kind.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    private fun noOp() {}

    /**
     * Reports the close click of the restore space-not-enough tip regardless of kind.
     */
    override fun onAction() {
        ActivityUtils2.reportDialogClick("RestoreDataPage", "RestoreSpaceNotEnoughTips", "close")
    }

    override fun onClick() {
        // Reports the portal click event regardless of kind.
        EventReporter.reportEvent("HnCloudMainActivity", "880703010005", "Portal_Click")
    }

    override fun onResult2(value: Int?) {
        ShareCloudTools.logInfo("CoreConfigManager", "scheduleRefreshConfig success: $value")
    }

    /**
     * Returns the uptime clock, which does not advance during deep sleep, so intervals measured
     * with it leave out sleep time.
     */
    override fun getMillis(): Long {
        return android.os.SystemClock.uptimeMillis()
    }

    override fun onError(e: ApiException) {
        when (kind) {
            // Only kind 22 is logged as a local config load failure; every other kind is logged as
            // a refresh failure.
            22 -> ShareCloudTools.logInfo("CoreConfigManager", "loadLocalConfig failure: ${e.message}")
            else -> ShareCloudTools.logInfo("CoreConfigManager", "scheduleRefreshConfig failure: ${e.message}")
        }
    }

    override fun onActivityResult(value: Any?) {
        ShareCloudTools.logInfo("AppListHomeActivity", "dealActivityResult")
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            // Kind 8 replaces all four paddings with the bar insets, discarding any padding set
            // before.
            8 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                windowInsets
            }

            19 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Kind 19 sets a bottom margin only for LinearLayout params, which are
                // MarginLayoutParams so the cast holds. Views under other parents are left as they
                // are. Reassigning layoutParams makes the view take the new margin.
                if (view.layoutParams is LinearLayout.LayoutParams) {
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = insets.bottom
                    view.layoutParams = params
                }
                windowInsets
            }

            // Kinds 27 and all others keep left, top and right padding and set only the bottom.
            // For example, bar inset 48 with padding (16, 8, 16, 0) gives (16, 8, 16, 48);
            // applying it again replaces the value rather than adding to it.
            27 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
                windowInsets
            }

            else -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
                windowInsets
            }
        }
    }

    /**
     * Both helpers are plain casts; a value of another type throws.
     */
    companion object {
        @JvmStatic
        fun toContentInfo(value: Any?): ContentInfo {
            return value as ContentInfo
        }

        @JvmStatic
        fun toBackInvokedDispatcher(value: Any?): OnBackInvokedDispatcher {
            return value as OnBackInvokedDispatcher
        }
    }

    override fun onCancel() {
        // Kinds 9 to 12 log and report a cancel of the overwrite dialog. Kinds 13 to 16 and 18
        // each report a cancel for one dialog. Any other kind, such as 17, does nothing.
        when (kind) {
            9 -> {
                ShareCloudTools.logDebug("showDataOverwriteDialog", "onCancel1")
                BackupMainActivity.reportOverwriteDialog("cancel")
            }
            10 -> {
                ShareCloudTools.logDebug("showDataOverwriteDialog", "onCancel2")
                BackupMainActivity.reportOverwriteDialog("cancel")
            }
            11 -> {
                ShareCloudTools.logDebug("showDataOverwriteDialog", "onCancel2")
                BackupMainActivity.reportOverwriteDialog("cancel")
            }
            12 -> {
                ShareCloudTools.logDebug("showDataOverwriteDialog", "onCancel1")
                BackupMainActivity.reportOverwriteDialog("cancel")
            }
            13 -> ActivityUtils2.reportDialogClick("BackupManualActivity", "NotNetworkDialog", "cancel")
            14 -> ActivityUtils2.reportDialogClick("BackupRecordDetailActivity", "SpaceRestoreWechatDialog", "cancel")
            15 -> ActivityUtils2.reportDialogClick("BackupRecordDetailActivity", "SpaceRestoreDialog", "cancel")
            16 -> ActivityUtils2.reportDialogClick("BackupRecordDetailActivity", "MobileRestoreRemindDialog", "cancel")
            18 -> ActivityUtils2.reportDialogClick("CloudBackupPage", "UpgradeCloudStorageDialog", "cancel")
        }
    }

    override fun onConfirm() {
    }

    override fun onStateChanged(state: TransferState) {
        // Logs every transfer state change, whatever kind is set.
        ShareCloudTools.logInfo("CosFileServiceImpl", "TransferState transferState: $state")
    }
}

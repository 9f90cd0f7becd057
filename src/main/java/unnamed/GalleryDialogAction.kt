package unnamed

import com.hihonor.hncloud.sync.activity.SyncGalleryActivity

/** Confirm of the gallery page dialogs: 0 permission tip (opens app settings), 1 open sync, 2 close sync. */
class GalleryDialogAction(private val activity: SyncGalleryActivity, private val kind: Int) : DialogConfirmListener {
    override fun onConfirm() {
        if (kind == 0) AndroidUtils.jumpToAppSettings(activity)
        else activity.viewModel.updateSyncSwitch(activity.appName, kind == 1)
    }
}

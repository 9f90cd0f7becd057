package unnamed

import android.content.Context

/** Portal link click of the gallery sync page: reports the click. */
class CloseDialogClickable(private val kind: Int) : PortalLinkCallback {
    override fun onClick(context: Context, url: String) = PageTracker.trackClick("SyncGalleryActivity", "Portal_Click")
}

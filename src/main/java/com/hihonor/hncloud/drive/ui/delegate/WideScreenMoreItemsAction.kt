/*
 * Shows the popup anchored at the given view with getFileList(); does nothing when popupHelper is
 * null.
 */
package com.hihonor.hncloud.drive.ui.delegate

import android.view.View
import unnamed.BaseDriveFileMenuDelegate

internal fun BaseDriveFileMenuDelegate.wideScreenMoreItemsAction(it: View) {
    this.popupHelper?.show(it, getFileList())
}

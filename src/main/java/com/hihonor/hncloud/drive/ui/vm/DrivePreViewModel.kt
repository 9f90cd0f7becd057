/*
 * A view model that adds nothing to DriveFileListViewModel and only forwards savedStateHandle.
 */
package com.hihonor.hncloud.drive.ui.vm

import androidx.lifecycle.SavedStateHandle

class DrivePreViewModel(savedStateHandle: SavedStateHandle) :
    DriveFileListViewModel(savedStateHandle) {
}

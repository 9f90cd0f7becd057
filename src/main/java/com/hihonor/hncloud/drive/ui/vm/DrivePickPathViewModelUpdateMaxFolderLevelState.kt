/*
 * Stores a validation code in saved state under "maxFolderLevel", default 0.
 */
package com.hihonor.hncloud.drive.ui.vm

private fun DrivePickPathViewModel.updateMaxFolderLevelState(validationResult: Int) {
    savedStateHandle.getLiveData("maxFolderLevel", 0).value = validationResult
}

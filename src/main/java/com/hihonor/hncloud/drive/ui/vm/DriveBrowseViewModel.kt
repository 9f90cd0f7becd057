/*
 * Narrows the inherited drive file list to one category or parent folder taken from the launching
 * intent. applyIntentArgs stores the category and parent once. buildFileFlow then reads
 * categoryType to choose between the inherited flow and a per-user category query.
 */
package com.hihonor.hncloud.drive.ui.vm

import androidx.lifecycle.SavedStateHandle
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.secure.android.common.intent.SafeIntent
import kotlinx.coroutines.flow.Flow
import unnamed.CommonUtils4
import unnamed.DriveDbManager

class DriveBrowseViewModel(savedStateHandle: SavedStateHandle
) : DriveFileListViewModel(savedStateHandle) {
    /**
     * Set after the first applyIntentArgs call, so any later intent leaves the category and parent
     * untouched.
     */
    var intentConsumed = false
    var categoryType = 7
    var parentLocalId = ""

    override fun buildFileFlow(): Flow<List<DriveFileInfo>> {
        // Category 7 uses the default file list flow
        if (categoryType == 7) {
            return super.buildFileFlow()
        }
        // The category query is limited to the user id stored under headerUserId.
        val userId: String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        return DriveDbManager.getFileDao().queryCategoryFileList(
            userId,
            categoryType,
        )
    }

    override fun applyIntentArgs(intent: SafeIntent) {
        if (!intentConsumed) {
            categoryType = intent.getIntExtra("category_type", 7)
            // The parent folder changes only when parent_local_id is present. A missing parent_id
            // then becomes 0.
            if (intent.hasExtra("parent_local_id")) {
                parentLocalId = intent.getStringExtra("parent_local_id") ?: ""
                val parentId = intent.getLongExtra("parent_id", 0L)
                updateParentFolder(parentLocalId, parentId)
            }
        }
        intentConsumed = true
    }
}

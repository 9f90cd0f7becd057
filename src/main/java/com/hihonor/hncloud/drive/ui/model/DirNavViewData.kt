/*
 * Parcelable directory-navigation value holding an id pair, a name and a file count that defaults
 * to Long.MAX_VALUE when not supplied.
 */
package com.hihonor.hncloud.drive.ui.model

import android.os.Parcelable
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
data class DirNavViewData(var localId: String, var fileId: Long?, val fileName: String, var fileCount: Long = Long.MAX_VALUE) : Parcelable {
    val isInvalidLocalId: Boolean
        get() {
            return localId == "-1"
        }

    // fileCount is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DirNavViewData) {
            return false
        }
        // Kotlin == on the nullable fileId treats two nulls as equal, so entries without a fileId
        // still match on localId and fileName.
        return fileId == other.fileId && localId == other.localId && fileName == other.fileName
    }

    override fun hashCode(): Int {
        return Objects.hash(localId, fileId, fileName)
    }
}

package unnamed

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo

/** Result of a rename task: UpdateSuccess, or UpdateFailure when the row was not written. */
interface UpdateResult2

/** The rename was written; cachePath is the local copy's path after the rename. */
data class UpdateSuccess(@JvmField val newFileName: String, @JvmField val cachePath: String) : UpdateResult2

/** What a rename task works on: the file's row, its new name and the time of the change. */
data class RenameInput(@JvmField val info: DriveFileInfo, @JvmField val newFileName: String, @JvmField val time: Long)

/** A rename asked for by the screen with this token went through. */
data class RenameSuccess(@JvmField val token: String, @JvmField val newName: String) : TokenHolder {
    override fun getToken() = token
}

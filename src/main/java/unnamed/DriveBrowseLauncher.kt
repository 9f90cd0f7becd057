package unnamed

import android.content.Context
import android.content.Intent
import com.hihonor.hncloud.drive.ui.DriveBrowseActivity

/** Opens the drive browse screen on a file category, or (with a target) inside the folder given by (fileId, localId). */
object DriveBrowseLauncher {
    @JvmStatic
    @JvmOverloads
    fun start(context: Context, category: Int, target: Pair<Long?, String?>? = null, @Suppress("UNUSED_PARAMETER") mask: Int = 0) {
        val intent = Intent(context, DriveBrowseActivity::class.java).putExtra("category_type", category)
        if (target != null) {
            intent.putExtra("parent_id", target.first ?: 0L)
            intent.putExtra("parent_local_id", target.second)
        }
        ActivityLauncher.safeStartActivity(context, intent)
    }

    @JvmStatic
    fun launchFileAction(context: Context, category: Int, target: Pair<Long?, String?>?, mask: Int) = start(context, category, target, mask)
}

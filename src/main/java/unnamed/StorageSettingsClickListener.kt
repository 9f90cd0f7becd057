package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Positive button of the local-space-low dialog: opens the system storage settings. */
class StorageSettingsClickListener(private val context: Context) : DialogConfirmListener {
    override fun onConfirm() {
        ActivityLauncher.safeStartActivity(context, Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

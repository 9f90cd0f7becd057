/*
 * Sets up the drive module at startup: it stores the application context, hands
 * DriveHelper.initDrive to LiteUtil.runIfEnabled under the key initDrive, and registers hooks with
 * shared managers. The kill-app supplier reports whether any upload or download is still working,
 * and the checker registry is given DriveHelper.isSelfOrPrevent. When the account exits, the
 * membership flow is cleared and the drive sync data is deleted on the main thread. The startup
 * library runs every listed dependency before create.
 */
package com.hihonor.hncloud.drive

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.startup.Initializer
import com.hihonor.android.hncloud.manager.KillAppManager
import com.hihonor.hncloud.account.AccountInitializer
import com.hihonor.hncloud.base.BaseInitializer
import com.hihonor.hncloud.base.activitystack.ActivityStackManager
import com.hihonor.hncloud.cfs.CfsInitializer
import com.hihonor.hncloud.config.ConfigInitializer
import com.hihonor.hncloud.data.MembershipRepository
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.ui.DriveSelectorActivity
import com.hihonor.hncloud.lifecycle.LifecycleInitializer
import com.hihonor.hncloud.report.ReportInitializer
import unnamed.AccountExitManager
import unnamed.CheckerRegistry
import unnamed.ShareCloudTools
import unnamed.CommonUtils4
import unnamed.LiteUtil

class DriveInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ShareCloudTools.logInfo("CloudDriveInitializer", "create")
        // Stores the application context, so the saved reference is not tied to the lifetime of
        // the context that was passed in.
        DrivePreferencesDataSource.appContext = context.applicationContext
        LiteUtil.runIfEnabledAndDebug("initDriveDateBase") {}
        LiteUtil.runIfEnabled("initDrive") {
            DriveHelper.initDrive()
        }
        KillAppManager.getInstance().registerCheckSupplier {
            var isUpload = false
            // An exception from the upload count is swallowed and counts as no upload, but the
            // download count below has no catch, so an exception there leaves the supplier.
            try {
                isUpload = DriveHelper.getUploadWorkingCountForSync() > 0

            } catch (e: Exception) {

            }
            val isDownload = DriveHelper.getDownloadWorkingCountForSync() > 0
            // True while either side has at least one working task; for example, 0 uploads and 2
            // downloads gives false || true = true.
            isUpload || isDownload;
        }
        ActivityStackManager.INSTANCE.addActivityClass(DriveSelectorActivity::class.java)
        CheckerRegistry.register {
            DriveHelper.isSelfOrPrevent()
        }
        AccountExitManager.addListener {

            // The cleanup is posted to the main looper, so it runs after the listener returns and
            // in a fixed order: reset the membership, delete all sync databases, then clear
            // DriveHelper.
            Handler(Looper.getMainLooper()).post {

                MembershipRepository.reset()
                DriveHelper.deleteAllSyncDatabase(CommonUtils4.context)
                DriveHelper.clear()
            }
        }
    }

    /**
     * The startup library creates each of these initializers before calling create here.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        BaseInitializer::class.java,
        AccountInitializer::class.java,
        CfsInitializer::class.java,
        ConfigInitializer::class.java,
        LifecycleInitializer::class.java,
        ReportInitializer::class.java
    )
}

/*
 * Sets up backup at app start under AndroidX Startup, which runs the six listed initializers
 * before create. create turns on optional download and app-list features behind LiteUtil switches.
 * It also clears backup state when the account exits, and tells the kill-check manager whether an
 * app data backup or restore is running.
 */
package com.hihonor.hncloud.backup

import android.content.Context
import androidx.startup.Initializer
import com.hihonor.android.hncloud.manager.KillAppManager
import com.hihonor.hncloud.account.AccountInitializer
import com.hihonor.hncloud.base.BaseInitializer
import com.hihonor.hncloud.cfs.CfsInitializer
import com.hihonor.hncloud.config.ConfigInitializer
import com.hihonor.hncloud.lifecycle.LifecycleInitializer
import com.hihonor.hncloud.report.ReportInitializer
import unnamed.AccountExitManager
import unnamed.AppListRepository
import unnamed.TaskRunnable2
import unnamed.FileSupport
import unnamed.FileUtils
import unnamed.ListUtils
import unnamed.LiteUtil
import unnamed.logInfo

class BackupInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        logInfo("BackupInitializer", "create")
        // Runs only when LiteUtil enables this key, and turns on range requests so downloads can
        // resume.
        LiteUtil.runIfEnabled("RetrofitFileDownloadHelper") {
            // 下载文件支持断点续传,使用预下载功能的文件下载
            RetrofitFileDownloadHelper.INSTANCE.setEnableRange(true)
        }
        LiteUtil.runIfEnabled("AppListRepository") {
            AppListRepository.registerGlobalListener(appDownloadController)
            TaskRunnable2(3).run()
        }

        // On account exit, cloud disk work is stopped with the listener's argument before the
        // cleanup directory is deleted.
        AccountExitManager.addListener {
            AppDataCloudDiskRepository.stop(it, false, null)
            // 退出登录后删除手机清理备份日志缓存文件
            FileUtils.deleteDirectory(FileSupport.getNewManageApp())
        }

        // Returns true only while an app data backup or restore is active, after first moving that
        // work to the background; otherwise it returns false.
        KillAppManager.getInstance().registerCheckSupplier {
            if (AppDataRepository.isAppDataBackup() || AppDataRepository.isAppDataRestore()) {
                AppDataCloudDiskRepository.enterBackground()
                return@registerCheckSupplier true
            }
            return@registerCheckSupplier false
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ListUtils.mutableListOf(
            BaseInitializer::class.java,
            AccountInitializer::class.java,
            CfsInitializer::class.java,
            ConfigInitializer::class.java,
            LifecycleInitializer::class.java,
            ReportInitializer::class.java,
        )
    }
}

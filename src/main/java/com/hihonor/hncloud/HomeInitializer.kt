/*
 * Extends the home startup initializer. It adds OperationInitializer to the dependency list. After
 * the base components it logs, runs HelpService.init through LiteUtil, and adds DataImportActivity
 * to ActivityStackManager.
 */
package com.hihonor.hncloud

import android.content.Context
import com.hihonor.hncloud.activity.DataImportActivity
import com.hihonor.hncloud.base.activitystack.ActivityStackManager
import com.hihonor.hncloud.operation.OperationInitializer
import androidx.startup.Initializer
import unnamed.LiteUtil
import unnamed.ShareCloudTools

class HomeInitializer : HomeBaseInitializer() {
    override fun create(context: Context) {
        initComponents(context)
    }

    override fun initComponents(context: Context) {
        // The base tasks and listeners run before the help service starts.
        super.initComponents(context)
        ShareCloudTools.logInfo("HomeInitializer", "create")
        //helpService初始化
        LiteUtil.runIfEnabled(
            "helpService.init"
        ) { HelpService.init() }
        ActivityStackManager.INSTANCE
            .addActivityClass(DataImportActivity::class.java)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Copies the base list so all six base dependencies stay and OperationInitializer is added
        // as the seventh.
        val initList = super.dependencies().toMutableList()
        initList.add(OperationInitializer::class.java)
        return initList
    }


}

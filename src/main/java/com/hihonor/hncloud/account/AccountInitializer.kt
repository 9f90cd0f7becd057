/*
 * Sets up the account module at startup, after BaseInitializer. The first three offline tasks run
 * through safeRun and the next two through runIfEnabled. The online part then adds an account
 * reset processor, registers lifecycle and account-exit listeners, and syncs the agreement flag.
 */
package com.hihonor.hncloud.account

import android.content.Context
import androidx.startup.Initializer
import com.hihonor.hncloud.base.BaseInitializer
import com.hihonor.hncloud.base.common.AccountSpUtil
import unnamed.AccountExitManager
import unnamed.AccountResetTask
import unnamed.InitTask
import unnamed.LifecycleProcessor
import unnamed.LifecycleRegistrar
import unnamed.LiteUtil
import unnamed.ServiceResetManager
import unnamed.ShareCloudTools

class AccountInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Only BaseInitializer must run before this one.
        return listOf(BaseInitializer::class.java)
    }

    override fun create(context: Context) {
        ShareCloudTools.logInfo("AccountInitializer", "create")
        //1.account离线模块初始化
        LiteUtil.safeRun("AccountContext", InitTask(context, 0))
        LiteUtil.safeRun("RetrofitHelper", InitTask(context, 1))
        LiteUtil.safeRun("RetrofitSyncHelper", InitTask(context, 2))
        LiteUtil.runIfEnabled("RetrofitCommonHelper", InitTask(context, 3))
        LiteUtil.runIfEnabled("LoadSecretKey", InitTask(context, 4))
        //2.Account在线模块初始化
        ServiceResetManager.addProcessor(AccountResetTask())
        LifecycleRegistrar.register(LifecycleProcessor(1))
        AccountExitManager.addListener(LifecycleProcessor(0))
        // Writes 1 when isAgreed is true and 0 otherwise, so the stored confirmation matches the
        // agreed state at each startup where this task is enabled.
        LiteUtil.runIfEnabled(
            "initAgreementToSetting"
        ) { AccountSpUtil.setAgreementConfirmed(if (AccountSpUtil.isAgreed()) 1 else 0) }
    }
}

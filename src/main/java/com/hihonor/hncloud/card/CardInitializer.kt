/*
 * Card-module startup setup that also acts as a reset callback. App Startup calls create() only
 * after the initializers in dependencies(). create() logs, registers this object with
 * ServiceResetManager, and hands an app-start card refresh to LiteUtil.runIfEnabled under the key
 * handleCardOperationByAppStart. The Runnable side, run(), sets CryptoUtils.cardService to null
 * between the instrumentation pre and post hooks.
 */
package com.hihonor.hncloud.card

import android.content.Context

import androidx.startup.Initializer

import com.hihonor.hncloud.account.AccountInitializer
import com.hihonor.hncloud.base.BaseInitializer
import com.hihonor.hncloud.config.ConfigInitializer
import com.hihonor.hncloud.lifecycle.LifecycleInitializer
import com.hihonor.hncloud.operation.OperationInitializer
import com.hihonor.hncloud.report.ReportInitializer
import com.hihonor.hncloud.router.constants.CardConstants
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation

import unnamed.CardServiceDelegate
import unnamed.CryptoUtils
import unnamed.LiteUtil
import unnamed.ServiceResetManager
import unnamed.ShareCloudTools

@NBSInstrumented
class CardInitializer : Initializer<Unit>, Runnable {

    @Transient
    @JvmField
    var nbsHandler = NBSRunnableInspect()

    override fun create(context: Context) {
        ShareCloudTools.logInfo(TAG, "create")

        // The whole instance is registered, so ServiceResetManager receives this object, including
        // its run().
        ServiceResetManager.addProcessor(this)

        LiteUtil.runIfEnabled("handleCardOperationByAppStart") {
            // 应用启动时通知卡片服务
            CardServiceDelegate.instance.refreshCardByScene(CardConstants.Scene.APP_START)
        }
    }

    /**
     * App Startup initializes every class listed here before this create(), so base, account,
     * config, report, lifecycle and operation setup comes first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        BaseInitializer::class.java,
        AccountInitializer::class.java, ConfigInitializer::class.java,
        ReportInitializer::class.java, LifecycleInitializer::class.java,
        OperationInitializer::class.java
    )

    // 重置service
    override fun run() {
        NBSRunnableInstrumentation.preRunMethod(this)
        ShareCloudTools.logInfo(TAG, "run httpServiceReset")
        CryptoUtils.cardService = null
        NBSRunnableInstrumentation.sufRunMethod(this)
    }

    companion object {
        private const val TAG = "CardInitializer"

        /** Tells the card service the app started (the APP_START scene, as create() does). */
        @JvmStatic
        fun reportAppStart() = CardServiceDelegate.instance.refreshCardByScene(CardConstants.Scene.APP_START)
    }
}

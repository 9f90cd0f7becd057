/*
 * androidx.startup initializer that sets up the base layer at app start. It declares no
 * initializers that must run first. In order, it may enable StrictMode through
 * LiteUtil.runIfEnabled, queues a BaseInitTask on TaskManager, stores the context in ContextHolder
 * via LiteUtil.safeRun, runs GrsUtil.init through LiteUtil.runIfDebug, and registers a
 * LifecycleProcessor. A static companion helper turns existing low-priority push notification
 * channels blockable.
 */
package com.hihonor.hncloud.base

import android.app.NotificationManager
import android.content.Context
import android.os.StrictMode
import androidx.startup.Initializer
import com.hihonor.hncloud.base.grs.GrsUtil
import com.hihonor.hncloud.base.task.frame.TaskManager
import unnamed.BaseInitTask
import unnamed.ContextHolder
import unnamed.LifecycleProcessor
import unnamed.LiteUtil
import unnamed.LogUtil
import unnamed.LifecycleRegistrar

/**
 * base/init 初始化
 */
class BaseInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Both the VM and thread policies detect every check and only log violations, so no
        // violation stops the process.
        LiteUtil.runIfEnabled("openStrictMode") {
            val builder = StrictMode.VmPolicy.Builder()
            builder.detectAll()
            builder.penaltyLog()
            StrictMode.setVmPolicy(builder.build())
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll()
                .penaltyLog()
                .build())
        }
        TaskManager.INSTANCE.submitTask(BaseInitTask(this, context), true)
        LiteUtil.safeRun("ContextHolder") {
            ContextHolder.set(context)
        }
        LiteUtil.runIfDebug("GrsUtil") { GrsUtil.init(context) }
        LifecycleRegistrar.register(LifecycleProcessor(3))
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> = emptyList()

    companion object {
        /**
         * 将低优先级推送通道设为可屏蔽
         */
        @JvmStatic
        fun unblockLowPriorityPushChannels(context: Context) {
            val manager = context.getSystemService("notification") as NotificationManager
            // Every channel is logged with its id and blockable state before the check.
            for (channel in manager.notificationChannels) {
                LogUtil.i("BaseInitializer", "channel: " + channel.id + ", isBlockable: " + channel.isBlockable)
                val id = channel.id
                // The prefix match ignores case. Channels that are already blockable are left
                // alone, and each changed channel is re-registered with the manager carrying the
                // new flag.
                if (id.startsWith("com.hihonor.android.pushagent.low", true) && !channel.isBlockable) {
                    channel.isBlockable = true
                    manager.createNotificationChannel(channel)
                }
            }
        }
    }
}

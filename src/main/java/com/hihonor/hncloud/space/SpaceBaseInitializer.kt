/*
 * Open startup component that registers itself with ServiceResetManager once five base components
 * exist; running it sets CloudUtils.spaceService to null. Subclasses inherit create and run and
 * extend the dependency list.
 */
package com.hihonor.hncloud.space

import android.content.Context

import androidx.startup.Initializer

import com.hihonor.hncloud.account.AccountInitializer
import com.hihonor.hncloud.base.BaseInitializer
import com.hihonor.hncloud.cfs.CfsInitializer
import com.hihonor.hncloud.config.ConfigInitializer
import com.hihonor.hncloud.report.ReportInitializer

import unnamed.ShareCloudTools
import unnamed.ServiceResetManager
import unnamed.CloudUtils

open class SpaceBaseInitializer :
    Initializer<Unit>,
    Runnable {

    override fun create(context: Context) {
        ShareCloudTools.logInfo(TAG, "create")
        ServiceResetManager.addProcessor(this)
    }

    /**
     * A new list is built on each call, so subclasses can copy and extend it without altering the
     * base list.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf(
        BaseInitializer::class.java,
        AccountInitializer::class.java,
        ConfigInitializer::class.java,
        CfsInitializer::class.java,
        ReportInitializer::class.java,
    )

    override fun run() {
        ShareCloudTools.logInfo(TAG, "run httpServiceReset")
        CloudUtils.spaceService = null
    }

    companion object {
        /**
         * The inherited create and run refer to this constant, so a subclass's log lines also use
         * this tag.
         */
        private const val TAG = "SpaceBaseInitializer"
    }
}

/*
 * Startup component that runs after BaseInitializer and AccountInitializer and hands itself to
 * ServiceResetManager as a Runnable; when run, it sets OperationApi.service to null.
 */
package com.hihonor.hncloud.operation

import android.content.Context

import androidx.startup.Initializer

import com.hihonor.hncloud.account.AccountInitializer
import com.hihonor.hncloud.base.BaseInitializer

import unnamed.ShareCloudTools
import unnamed.ServiceResetManager
import unnamed.OperationApi

class OperationInitializer : Initializer<Unit>,
    Runnable {

    override fun create(context: Context) {
        ShareCloudTools.logInfo(TAG, "create")
        // The instance itself is registered, so run can be invoked after create has returned.
        ServiceResetManager.addProcessor(this)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf(
        BaseInitializer::class.java,
        AccountInitializer::class.java,
    )

    override fun run() {
        ShareCloudTools.logInfo(TAG, "run httpServiceReset")
        // This only clears the field and builds no replacement.
        OperationApi.service = null
    }

    companion object {
        private const val TAG = "OperationInitializer"
    }
}

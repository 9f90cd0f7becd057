/*
 * Clears stored SPM data during app startup through androidx.startup, logging the call first;
 * dependencies makes BaseInitializer run before this initializer.
 */
package com.hihonor.hncloud.spm

import android.content.Context
import androidx.startup.Initializer
import com.hihonor.android.hncloud.manager.SpmManager
import com.hihonor.hncloud.base.BaseInitializer
import unnamed.AppLogger
import unnamed.DisplayUtil

/**
 * SpmInitializer
 */
class SpmInitializer : Initializer<Any> {
    /**
     * SpmManager.clearSpmData runs through DisplayUtil.runSafely under the name "SpmManager".
     */
    override fun create(context: Context) {
        AppLogger.info("SpmInitializer", "create")
        DisplayUtil.runSafely("SpmManager") { SpmManager.clearSpmData(context) }
    }

    /**
     * androidx.startup initializes every class in this list before calling create here.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(BaseInitializer::class.java)
    }
}

/*
 * Singleton holding a lazily created, duplicate-free set of DataChangeListener objects.
 */
package com.hihonor.hncloud.config.listener

import unnamed.DataChangeListener

object ConfigListenerManager {
    private val dataChangeListeners by lazy { HashSet<DataChangeListener>() }


}

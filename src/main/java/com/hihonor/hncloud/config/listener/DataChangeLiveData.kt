package com.hihonor.hncloud.config.listener

import androidx.lifecycle.LiveData
import unnamed.ChangeListener
import unnamed.DataChangeNotifier

/**
 * Live data that listens for config data changes while it has active observers.
 */
class DataChangeLiveData : LiveData<Int>() {

    companion object {
        var instance: DataChangeLiveData? = null
    }

    private val notifier = DataChangeNotifier

    private val listener: ChangeListener = ChangeListener(this, 1)

    override fun onActive() {
        super.onActive()
        // The listener is registered only while there are active observers.
        notifier.listeners.add(listener)
    }

    override fun onInactive() {
        super.onInactive()
        // This is the same instance that was added in onActive, so the removal matches it.
        notifier.listeners.remove(listener)
    }

}

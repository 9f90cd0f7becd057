/*
 * Publishes whether the gallery app is enabled in the sync config. The flag starts false; init
 * reads the config on the IO dispatcher and uses postValue, which is required off the main thread,
 * to replace it.
 */
package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.config.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.LogUtil
import unnamed.SyncConfigHelper

class HomePortalViewModel : ViewModel() {
    private val galleryLiveData = MutableLiveData(false)
    val galleryStateData:LiveData<Boolean> = galleryLiveData
    init {
        viewModelScope.launch(Dispatchers.IO) {
            val galleryState = SyncConfigHelper.isAppEnabled("gallery")
            LogUtil.logBoolean(
                "galleryState: ", "HomePortalViewModel", galleryState
            )
            galleryLiveData.postValue(galleryState)
        }
    }
}

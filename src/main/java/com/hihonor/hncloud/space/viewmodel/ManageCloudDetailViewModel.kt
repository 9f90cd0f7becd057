/*
 * Holds a loading flag, false at start, for observers to watch.
 */
package com.hihonor.hncloud.space.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ManageCloudDetailViewModel : ViewModel() {
    val loading = MutableLiveData(false)
}

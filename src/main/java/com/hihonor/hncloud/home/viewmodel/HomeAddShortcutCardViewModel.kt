package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeAddShortcutCardViewModel : ViewModel() {
    /**
     * Both flags start false; the shortcut guide check posts new values.
     */
    val cardState = MutableLiveData(false to false)
    val cardStateData: LiveData<Pair<Boolean, Boolean>> = cardState
}

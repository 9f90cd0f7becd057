package com.hihonor.hncloud.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Banner View ViewModelStore 委托
 *
 * @param activity 宿主 Activity
 * @return Activity 的 ViewModelStore
 */
fun homeBannerViewModelStore(activity: ComponentActivity): ViewModelStore {
    // Sharing the Activity store keeps banner ViewModels alive as long as the Activity.
    return activity.viewModelStore
}

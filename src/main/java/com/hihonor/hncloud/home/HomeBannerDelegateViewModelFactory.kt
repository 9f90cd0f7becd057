package com.hihonor.hncloud.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Banner View ViewModelFactory 委托
 *
 * @param activity 宿主 Activity
 * @return Activity 默认的 ViewModel Factory
 */
fun homeBannerViewModelFactory(activity: ComponentActivity): ViewModelProvider.Factory {
    // The Activity default factory also supports ViewModels that take a SavedStateHandle.
    return activity.defaultViewModelProviderFactory
}

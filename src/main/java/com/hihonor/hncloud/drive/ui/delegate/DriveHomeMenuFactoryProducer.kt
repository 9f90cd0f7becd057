/*
 * A () -> ViewModelProvider.Factory lambda returning the activity's default factory on every call,
 * so ViewModels are built the activity's usual way.
 */
package com.hihonor.hncloud.drive.ui.delegate

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DriveHomeMenuFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        //创建新的ViewModel的时候，默认使用现有的 Factory。
        return activity.defaultViewModelProviderFactory
    }
}

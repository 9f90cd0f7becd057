/*
 * A () -> ViewModelStore lambda; ViewModels obtained through it are scoped to the activity and
 * shared with its other lookups.
 */
package com.hihonor.hncloud.drive.ui.delegate

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DriveHomeMenuStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        //使用 Activity 自身的 ViewModelStore
        return activity.viewModelStore
    }
}

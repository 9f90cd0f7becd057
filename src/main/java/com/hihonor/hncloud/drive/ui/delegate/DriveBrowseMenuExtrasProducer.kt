/*
 * A () -> CreationExtras lambda for ViewModel creation; each invoke reruns the optional producer,
 * and activity defaults cover both an absent producer and a null result.
 */
package com.hihonor.hncloud.drive.ui.delegate

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DriveBrowseMenuExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        //优先使用传入的 CreationExtras，否则使用 Activity 默认的 CreationExtras
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}

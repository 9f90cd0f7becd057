/*
 * Once its lifecycle owner is created, this observer registers a start-for-result launcher under a
 * fixed registry key. It sends the returned result either to the view model's unfreeze query or to
 * finishing the activity. The owner passed to register ties the callback to that lifecycle.
 */
package com.hihonor.hncloud.action

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.hihonor.hncloud.activity.FreezeActivity
import com.hihonor.hncloud.home.viewmodel.HomeFreezeViewModel

class FreezeActivityResultLifecycleObserver(
    private val registry: ActivityResultRegistry,
    @JvmField val viewModel: HomeFreezeViewModel,
    @JvmField val activity: FreezeActivity
) : DefaultLifecycleObserver {
    /**
     * Assigned only in onCreate, so launching before the owner is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        resultLauncher =
            registry.register(
                "key_freeze_result",
                owner,
                ActivityResultContracts.StartActivityForResult()
            ) {
                // A verified password unfreezes the account; any other result finishes the activity.
                if (it.resultCode == android.app.Activity.RESULT_OK) viewModel.queryUnfreeze() else activity.finish()
            }
    }
}

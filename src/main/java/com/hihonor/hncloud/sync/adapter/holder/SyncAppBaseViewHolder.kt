/*
 * Base holder for sync app rows. It keeps the bound entity, the permission delegate, and a lazily
 * resolved context and activity that subclasses use in bindEntity, updateName and updateSummary.
 */
package com.hihonor.hncloud.sync.adapter.holder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import unnamed.SyncPermissionDelegate
import unnamed.SyncUIEntity

abstract class SyncAppBaseViewHolder(
    private val binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val contextLazy = lazy { binding.root.context }
    val activityLazy = lazy {
        // unwrap the view's context until the hosting activity is reached
        var current: Context = binding.root.context
        // The loop stops at the first Activity, or at a context that is not a ContextWrapper, and
        // returns that context even if it is not an Activity.
        while (current !is Activity && current is ContextWrapper) {
            current = current.baseContext
        }
        current
    }

    val context: Context
        get() = contextLazy.value

    protected val activity: Any
        get() = activityLazy.value

    @JvmField
    var entity: SyncUIEntity? = null
    /**
     * Throws until bindEntity has run, so payload handlers check entity for null before using
     * this.
     */
    val entity2: SyncUIEntity
        get() = entity
            ?: throw UninitializedPropertyAccessException("lateinit property entity has not been initialized")
    /**
     * Must be set before the user toggles the switch; the adapter sets it when it creates the
     * holder.
     */
    lateinit var permissionDelegate: SyncPermissionDelegate

    open fun bindEntity(entity: SyncUIEntity) {
        this.entity = entity
    }

    abstract fun updateName()
    abstract fun updateSummary()
}

/*
 * Shows sync apps in a RecyclerView, picking a switch row or a text row for each entity and giving
 * every holder the shared permission delegate. SyncAppDiffCallback diffs the list. A full bind
 * calls bindEntity, while payloads refresh only the name or the summary. notifyAppStateChanged
 * sends an AppStatePayload to every row, and onBindViewHolder decides which holders react to it.
 * The context is captured in onAttachedToRecyclerView, so the divider methods rely on the adapter
 * being attached first.
 */
package com.hihonor.hncloud.sync.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.hihonor.android.support.utils.dp2px
import com.hihonor.hncloud.base.adapter.CloudListAdapter
import com.hihonor.hncloud.sync.R
import com.hihonor.hncloud.sync.adapter.holder.SyncAppBaseViewHolder
import com.hihonor.hncloud.sync.adapter.holder.SyncAppSwitchViewHolder
import com.hihonor.hncloud.sync.adapter.holder.SyncAppTextViewHolder
import com.hihonor.hncloud.sync.viewbinding.ItemSyncAppSwitchBinding
import com.hihonor.hncloud.sync.viewbinding.ItemSyncAppTextBinding
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.AppStatePayload
import unnamed.SyncAppDiffCallback
import unnamed.SharedInstanceHolder
import unnamed.SyncPermissionDelegate
import unnamed.SyncUIEntity
import unnamed.logInfo

@NBSInstrumented
class SyncAppAdapter(private val permissionDelegate: SyncPermissionDelegate) :
    CloudListAdapter<SyncUIEntity, RecyclerView.ViewHolder>(SyncAppDiffCallback() as DiffUtil.ItemCallback<SyncUIEntity>) {
    /**
     * Stays null until onAttachedToRecyclerView runs, and getDividerPaddingEnd dereferences it
     * with !!, so calling that method before attachment throws.
     */
    private var context: Context? = null

    /**
     * Marks every row from 0 to itemCount as changed with the same payload, so the rows are not
     * rebound in full; an empty name lets every enabled row refresh its summary.
     */
    fun notifyAppStateChanged(name: String) {
        logInfo(TAG, "notifyAppStateChanged name:$name")
        notifyItemRangeChanged(0, itemCount, AppStatePayload(name))
    }

    /**
     * Positions inside the current list form group 0, and any position past its end gets -1.
     */
    override fun getGroupId(position: Int): Int {
        return if (position < currentList.size) {
            0
        } else {
            -1
        }
    }

    override fun getDividerPaddingStart(position: Int): Int {
        return if (position < currentList.size) {
            // If the adapter is not attached yet and context is null, the base class padding is
            // used instead.
            context?.resources?.getDimensionPixelSize(R.dimen.cs_80_dp)
                ?: super.getDividerPaddingStart(position)
        } else {
            super.getDividerPaddingStart(position)
        }
    }

    override fun getDividerPaddingEnd(position: Int): Int {
        return if (position < currentList.size) {
            // Converts 24 dp to pixels for list rows, and returns -1 for positions past the list.
            dp2px(context!!, 24f)
        } else {
            -1
        }
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the hash of appName, so two entries with the same name get the same
        // id.
        return (getItem(position) as SyncUIEntity).appName.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // appSwitchMode 1 selects type 1, the text row, and any other mode selects type 0, the
        // switch row.
        return if ((getItem(position) as SyncUIEntity).appSwitchMode == 1) {
            1
        } else {
            0
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stored before calling super so the divider callbacks can already read resources.
        context = recyclerView.context
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        logInfo(TAG, "onCreateViewHolder viewType:$viewType")
        return when (viewType) {
            0 -> {
                // Type 0 inflates the switch layout and looks up its four child views; if any view
                // is missing or has the wrong class, a NullPointerException is thrown.
                val root = LayoutInflater.from(parent.context).inflate(
                    R.layout.hwlistpattern_left_img_40_with_right_switch,
                    parent,
                    false
                )
                val icon = ViewBindings.findChildViewById<View>(root, R.id.hwlistpattern_icon) as? ImageView
                    ?: throw NullPointerException("Missing required view with hwlistpattern_icon")
                val title = ViewBindings.findChildViewById<View>(root, R.id.hwlistpattern_title) as? TextView
                    ?: throw NullPointerException("Missing required view with hwlistpattern_title")
                val summary = ViewBindings.findChildViewById<View>(root, R.id.hwlistpattern_summary) as? TextView
                    ?: throw NullPointerException("Missing required view with hwlistpattern_summary")
                val switchButton = ViewBindings.findChildViewById<View>(root, R.id.hwlistpattern_switch) as? HwSwitch
                    ?: throw NullPointerException("Missing required view with hwlistpattern_summary")
                val binding = ItemSyncAppSwitchBinding(root, icon, title, summary, switchButton)
                // The delegate is assigned right after construction because the base holder
                // declares it lateinit, and onCheckedChanged would throw without it.
                SyncAppSwitchViewHolder(binding).also {
                    it.permissionDelegate = permissionDelegate
                }
            }

            1 -> {
                // Type 1 inflates the two-line layout, using text1 and text2 as title and summary
                // and the right-hand text as the on/off status.
                val root = LayoutInflater.from(parent.context).inflate(
                    R.layout.hwlistpattern_twolines_img_40_with_right_element_ex,
                    parent,
                    false
                )
                val icon = ViewBindings.findChildViewById<View>(root, R.id.hwlistpattern_icon) as? ImageView
                    ?: throw NullPointerException("Missing required view with hwlistpattern_icon")
                val title = ViewBindings.findChildViewById<View>(root, R.id.hwlistpattern_text1) as? TextView
                    ?: throw NullPointerException("Missing required view with hwlistpattern_title")
                val summary = ViewBindings.findChildViewById<View>(root, R.id.hwlistpattern_text2) as? TextView
                    ?: throw NullPointerException("Missing required view with hwlistpattern_summary")
                val statusText = ViewBindings.findChildViewById<View>(root, R.id.hwlistpattern_text_right) as? TextView
                    ?: throw NullPointerException("Missing required view with hwlistpattern_summary")
                val binding = ItemSyncAppTextBinding(root, icon, title, summary, statusText)
                SyncAppTextViewHolder(binding).also {
                    it.permissionDelegate = permissionDelegate
                }
            }

            else -> {
                // Any view type other than 0 or 1 is rejected.
                throw IllegalArgumentException("Unknown type $viewType")
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        // The cast holds because onCreateViewHolder only creates SyncAppBaseViewHolder subclasses.
        val appHolder = holder as SyncAppBaseViewHolder
        super.onBindViewHolder(appHolder, position, payloads)
        val entity = getItem(position) as SyncUIEntity
        logInfo(TAG, "onBindViewHolder entity:$entity payloads:$payloads")
        // No payloads means a full rebind of the row.
        if (payloads.isEmpty()) {
            appHolder.bindEntity(entity)
        } else {
            // Payloads are handled in order. A SharedInstanceHolder refreshes only the title, and
            // a payload of any unknown kind falls back to a full bind, so one list can trigger
            // several binds.
            for (any in payloads) {
                if (any is SharedInstanceHolder) {
                    appHolder.updateName()
                } else if (any is AppStatePayload) {
                    val name = any.appName
                    // only enabled apps matching the payload (or all when empty) refresh their summary
                    if (appHolder.entity != null && appHolder.entity2.enable) {
                        // Example: with row A enabled and row B disabled, payload "A" refreshes
                        // only A, and B is skipped even when the name is empty.
                        if (name.isEmpty() || appHolder.entity2.appName == name) {
                            appHolder.updateSummary()
                        }
                    }
                } else {
                    appHolder.bindEntity(entity)
                }
            }
        }
    }

    companion object {
        private const val TAG = "SyncAppAdapter"
    }
}

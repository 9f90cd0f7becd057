/*
 * Renders sync-app cards from a diffed list of SyncItem. Each card shows the app icon and name
 * looked up from appId, plus a summary line that reflects the enabled state, an item count or a
 * storage size. Both onBindViewHolder overloads funnel into bindItem. A bind with empty payloads
 * rebuilds the whole card and records an exposure. A payload bind that contains a
 * SyncAppNamePayload only refreshes the title. bindItem assumes its holders come from
 * onCreateViewHolder, because it casts them to HomeSyncItemSubHolder and
 * ItemHomeSyncCardViewBinding.
 */
package com.hihonor.hncloud.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hihonor.android.hncloud.utils.SyncAppInfoUtil
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.adapter.holder.HomeSyncItemSubHolder
import com.hihonor.hncloud.home.databinding.ItemHomeSyncCardViewBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.ByteUtil
import unnamed.ClickDispatcher3
import unnamed.LogUtil
import unnamed.PageTracker
import unnamed.SyncAppNamePayload
import unnamed.SyncItem
import unnamed.SyncItemDiffCallback

@NBSInstrumented
class HomeSyncAdapter : ListAdapter<SyncItem, RecyclerView.ViewHolder>(SyncItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomeSyncItemSubHolder(
            ItemHomeSyncCardViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Full-bind path: passing an empty payload list makes bindItem redraw every view of the card.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        bindItem(holder as HomeSyncItemSubHolder, position, emptyList())
    }

    /**
     * RecyclerView calls this overload when a change was posted with payloads; passing them on
     * lets bindItem skip the full redraw.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        bindItem(holder as HomeSyncItemSubHolder, position, payloads)
    }

    /**
     * position must be valid in the current list, because getItem reads it by index.
     */
    fun bindItem(holder: HomeSyncItemSubHolder, position: Int, payloads: List<Any>) {
        val binding: ViewBinding = holder.binding
        val entity: SyncItem = getItem(position)

        // Holders are recycled, so every branch below sets summary visibility explicitly, and no
        // previous card's visibility carries over.
        if (payloads.isEmpty()) {
            LogUtil.logDebug("HomeSyncItemSubHolder", "bind entity:$entity")
            val packageName = entity.appId
            // With an empty appId the title is cleared and the summary hidden. The click listener
            // and icon are cleared and no app name is set in this case.
            val isInvalidInfo = packageName.isEmpty()
            if (isInvalidInfo) {
                with(binding as ItemHomeSyncCardViewBinding) {
                    root.setOnClickListener(null)
                    icon.setImageDrawable(null)
                    title.text = ""
                    summary.visibility = View.GONE
                }
            } else {
                binding as ItemHomeSyncCardViewBinding
                with(binding) {
                    val rootLayout = root
                    val info = summary
                    // The listener is rebuilt on each full bind, so it refers to this entity and
                    // holder rather than to ones from an earlier use of the view.
                    rootLayout.setOnClickListener(ClickDispatcher3(13, entity, holder))
                    SyncAppInfoUtil.loadSyncAppIcon(
                        holder.context,
                        packageName,
                        icon
                    )
                    title.text = SyncAppInfoUtil.getSyncAppName(
                        holder.context,
                        packageName
                    )

                    // A disabled item always shows the turned_off text, whatever its uiStyle,
                    // count or size.
                    if (!entity.enabled) {
                        info.visibility = View.VISIBLE
                        info.text = holder.context.getString(R.string.turned_off)
                    } else {
                        // uiStyle selects the summary: 2 hides it, 1 shows a count, and 0 shows a
                        // byte size; any other value throws IllegalArgumentException while
                        // binding.
                        when (entity.uiStyle) {
                            2 -> info.visibility = View.GONE
                            1 -> {
                                val itemCount: Int = entity.count
                                // A negative count hides the line and 0 shows backup_no_data. For
                                // example, a count of 5 picks the unit_item plural with 5 as both
                                // the quantity and the format argument.
                                if (itemCount < 0) {
                                    info.visibility = View.GONE
                                } else {
                                    info.visibility = View.VISIBLE
                                    if (itemCount == 0) {
                                        info.text = holder.context.getString(R.string.backup_no_data)
                                    } else {
                                        info.text = holder.context.resources.getQuantityString(
                                            R.plurals.unit_item,
                                            itemCount,
                                            itemCount
                                        )
                                    }
                                }
                            }
                            0 -> {
                                val itemSize: Long = entity.size
                                // Sizes follow the same rule as counts: a negative size hides the
                                // line, 0L shows backup_no_data, and a positive size is formatted
                                // by ByteUtil.getSpace2.
                                if (itemSize < 0) {
                                    info.visibility = View.GONE
                                } else {
                                    info.visibility = View.VISIBLE
                                    if (itemSize == 0L) {
                                        info.text = holder.context.getString(R.string.backup_no_data)
                                    } else {
                                        info.text =
                                            ByteUtil.getSpace2(holder.context, itemSize)
                                    }
                                }
                            }
                            else -> throw IllegalArgumentException("uiStyle is illegal")
                        }
                    }
                }
            }
            // Tracked on every full bind, including cards with an empty appId and repeated binds
            // of the same position; payload-only binds never reach this call.
            PageTracker.trackExposure("SyncMainCard", packageName)

        } else {
            // Partial refresh: only the app name is rebound
            if (payloads.any { it is SyncAppNamePayload }) {
                // Reached only when at least one payload is a SyncAppNamePayload; any other
                // payload list leaves every view as it was.
                LogUtil.logInfo("HomeSyncItemSubHolder", "bindAppName entity:$entity")
                val packageName = entity.appId
                val isInvalidInfo = packageName.isEmpty()
                // An empty appId clears the title and hides the summary, as the full bind does,
                // but leaves the click listener and icon untouched.
                if (isInvalidInfo) {
                    with(binding as ItemHomeSyncCardViewBinding) {
                        title.text = ""
                        summary.visibility = View.GONE
                    }
                } else {
                    binding as ItemHomeSyncCardViewBinding
                    binding.title.text = SyncAppInfoUtil.getSyncAppName(
                        holder.context,
                        packageName
                    )
                }
            }
        }
    }
}

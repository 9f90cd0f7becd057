/*
 * Paging adapter for the sync record list. It mixes record rows and day separator rows. Each
 * position's view type is the layout id of its row kind. onCreateViewHolder turns that id back
 * into the matching holder, and onBindViewHolder casts the loaded item to the type that holder
 * expects. A record row shows its description plus device name and time of day. A separator shows
 * its date, with the year only when it differs from the current year.
 */
package com.hihonor.android.hncloud.ui

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.hihonor.android.hncloud.bean.SyncRecordListItem
import com.hihonor.hncloud.sync.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.util.Date

@NBSInstrumented
class SyncRecordAdapter : PagingDataAdapter<SyncRecordListItem, ViewHolder>(diffCallback) {
    companion object {
        /**
         * Rows of the same kind are compared by the fields they display; rows of different kinds
         * fall back to equality.
         */
        private val diffCallback =
            object : DiffUtil.ItemCallback<SyncRecordListItem>() {
                override fun areContentsTheSame(
                    oldItem: SyncRecordListItem,
                    newItem: SyncRecordListItem,
                ): Boolean {
                    // Only alias, description and time are checked, because they are the only
                    // fields SyncViewHolder shows.
                    return if (oldItem is SyncRecordListItem.SyncRecordItem && newItem is SyncRecordListItem.SyncRecordItem) {
                        oldItem.record.deviceAlias == newItem.record.deviceAlias &&
                            oldItem.record.opDesc == newItem.record.opDesc &&
                            oldItem.record.opTime == newItem.record.opTime
                    } else if (oldItem is SyncRecordListItem.Separator && newItem is SyncRecordListItem.Separator) {
                        oldItem.dayTime == newItem.dayTime
                    } else {
                        oldItem == newItem
                    }
                }

                // Identity is full equality, so areContentsTheSame is only consulted for items
                // that are already equal.
                override fun areItemsTheSame(
                    oldItem: SyncRecordListItem,
                    newItem: SyncRecordListItem,
                ) = oldItem == newItem
            }
    }

    /**
     * The layout id doubles as the view type. peek reads the item without asking Paging to load
     * more. A null slot (placeholder) throws, so the paging source must not emit placeholders.
     */
    override fun getItemViewType(position: Int): Int {
        val peek = peek(position)
        val itemType =
            when (peek) {
                is SyncRecordListItem.SyncRecordItem -> {
                    R.layout.sync_record_item
                }

                is SyncRecordListItem.Separator -> {
                    R.layout.sync_record_item_separator
                }

                null -> {
                    throw IllegalStateException("Unknown view")
                }
            }
        return itemType
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        // getItem, unlike peek, can trigger Paging to load further pages.
        val syncRecordItem = getItem(position)
        if (holder is SyncViewHolder) {
            // The cast relies on getItemViewType having chosen this holder for the same position;
            // a mismatch would throw ClassCastException.
            holder.bind(syncRecordItem as SyncRecordListItem.SyncRecordItem)
        } else if (holder is SyncSeparatorViewHolder) {
            holder.bind(syncRecordItem as SyncRecordListItem.Separator)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // Any view type other than the record layout is treated as a separator.
        return if (viewType == R.layout.sync_record_item) {
            SyncViewHolder(parent)
        } else {
            SyncSeparatorViewHolder(parent)
        }
    }

    class SyncSeparatorViewHolder(
        parent: ViewGroup,
    ) : ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sync_record_item_separator, parent, false)) {
        private val context: Context = parent.context
        private val tvDayTime: TextView = itemView.findViewById(R.id.hwsubheader_title_left)
        private val title: View = itemView.findViewById(R.id.record_item_title)
        private val progress: View = itemView.findViewById(R.id.hwsubheader_progress_right)

        /**
         * A non-Separator item leaves the row as it was. The title background is made transparent
         * and the progress view is hidden on every bind.
         */
        fun bind(item: SyncRecordListItem?) {
            if (item is SyncRecordListItem.Separator) {
                title.setBackgroundColor(Color.TRANSPARENT)
                progress.visibility = View.GONE
                val dayTime = item.dayTime
                // Date.year is compared only to decide whether to show the year. For example, two
                // timestamps from the same calendar year give equal values, so only the
                // abbreviated month and day are shown.
                val now = Date(System.currentTimeMillis())
                val day = Date(dayTime)
                // 当年的日期不显示年份
                tvDayTime.text =
                    DateUtils.formatDateTime(
                        context,
                        dayTime,
                        if (now.year == day.year) {
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
                        } else {
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR
                        },
                    )
            }
        }
    }

    class SyncViewHolder(
        parent: ViewGroup,
    ) : ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sync_record_item, parent, false)) {
        private val context: Context = parent.context
        private val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        private val tvDeviceAndTime: TextView = itemView.findViewById(R.id.tvDeviceAndTime)

        /**
         * Shows time of day only, since the date comes from the separator above. FORMAT_NO_NOON
         * and FORMAT_NO_MIDNIGHT keep 12:00 as digits instead of words.
         */
        fun bind(item: SyncRecordListItem?) {
            if (item is SyncRecordListItem.SyncRecordItem) {
                tvDesc.text = item.record.opDesc
                val formattedTime =
                    DateUtils.formatDateTime(
                        context,
                        item.record.opTime,
                        DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT,
                    )
                val deviceAlias = item.record.deviceAlias
                // A null or empty alias is shown as the unknown device string.
                val deviceName =
                    if (TextUtils.isEmpty(deviceAlias)) context.getString(R.string.unknown_device) else deviceAlias
                // Device and time are joined by a middle dot, e.g. "Phone·14:30".
                tvDeviceAndTime.text = "%s·%s".format(deviceName, formattedTime)
            }
        }
    }
}

/*
 * Row that shows an app's sync state as text instead of a switch; tapping the row runs the
 * entity's onClickAction with the hosting activity. bindEntity sets the name, icon, on/off label
 * and summary, and updateSummary shows the sync status text or hides it when that text is empty.
 */
package com.hihonor.hncloud.sync.adapter.holder

import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.hihonor.android.hncloud.utils.SyncAppInfoUtil
import com.hihonor.hncloud.sync.R
import com.hihonor.hncloud.sync.core.SyncRepository
import com.hihonor.hncloud.sync.viewbinding.ItemSyncAppTextBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.SyncUIEntity
import unnamed.ShareCloudTools.logDebugWithError

@NBSInstrumented
class SyncAppTextViewHolder(private val binding: ItemSyncAppTextBinding) :
    SyncAppBaseViewHolder(binding) {

    // 绑定数据更新view
    override fun bindEntity(entity: SyncUIEntity) {
        this.entity = entity
        updateName()
        val appName = entity.appName
        SyncAppInfoUtil.loadSyncAppIcon(context, appName, binding.icon)
        if (entity.enable) {
            binding.statusText.setText(R.string.turned_on)
            updateSummary()
        } else {
            binding.statusText.setText(R.string.turned_off)
            binding.summary.visibility = View.GONE
        }
        // Replaced on every bind, so the click always acts on the entity bound last.
        binding.rootView.setOnClickListener { entity.onClickAction.invoke(activity as FragmentActivity) }
    }

    override fun updateName() {
        val name = SyncAppInfoUtil.getSyncAppName(context, entity2.appName)
        binding.title.text = name
    }

    override fun updateSummary() {
        val syncTime =
            SyncRepository.getSyncStatusText(activity as FragmentActivity, entity2.appName, true)
        logDebugWithError(null, TAG, "updateSummary ${entity2.appName}, syncTime: $syncTime")
        if (!TextUtils.isEmpty(syncTime)) {
            binding.summary.run {
                visibility = View.VISIBLE
                text = syncTime
                // A SpannableString may carry clickable spans, so link movement is turned on; for
                // plain text it is cleared, so a reused view keeps no movement method from an
                // earlier row.
                if (syncTime is SpannableString) {
                    movementMethod = LinkMovementMethod.getInstance()
                } else {
                    movementMethod = null
                }
            }
        } else {
            binding.summary.visibility = View.GONE
        }
    }

    companion object {
        private const val TAG = "SyncAppTextViewHolder"
        const val viewType = 0
    }
}

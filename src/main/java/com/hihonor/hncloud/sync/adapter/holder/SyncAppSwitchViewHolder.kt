/*
 * Row with a switch that turns sync on or off for one app. bindEntity fills in the title, icon,
 * switch state and summary while the listener is detached, so these programmatic changes never
 * reach onCheckedChanged, and reattaches the listener at the end. Turning the switch off calls
 * SyncRepository.switchSyncApp for this app at once. Turning it on goes through the permission
 * delegate and passes this holder along.
 */
package com.hihonor.hncloud.sync.adapter.holder

import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import com.hihonor.android.hncloud.utils.SyncAppInfoUtil
import com.hihonor.hncloud.sync.R
import com.hihonor.hncloud.sync.core.SyncRepository
import com.hihonor.hncloud.sync.viewbinding.ItemSyncAppSwitchBinding
import unnamed.SyncUIEntity
import unnamed.logInfo

class SyncAppSwitchViewHolder(@JvmField val binding: ItemSyncAppSwitchBinding) :
    SyncAppBaseViewHolder(binding), CompoundButton.OnCheckedChangeListener {

    init {
        // Registered once here; bindEntity detaches it and attaches it again on each bind.
        binding.switchButton.setOnCheckedChangeListener(this)
    }

    // 绑定数据更新view
    override fun bindEntity(entity: SyncUIEntity) {
        this.entity = entity
        with(binding) {
            val switchView = switchButton
            // Detached before isChecked is set, so rebinding a recycled row does not switch sync
            // for the new app.
            switchView.setOnCheckedChangeListener(null)
            updateName()
            val appName = entity.appName
            SyncAppInfoUtil.loadSyncAppIcon(context, appName, icon)
            if (entity.enable) {
                if (!switchView.isChecked) {
                    switchView.isChecked = true
                    logInfo(TAG, "bind setChecked true:$appName")
                }
                updateSummary()
            } else {
                if (switchView.isChecked) {
                    switchView.isChecked = false
                    logInfo(TAG, "bind setChecked false:$appName")
                }
                summary.visibility = View.GONE
            }
            switchView.setOnCheckedChangeListener(this@SyncAppSwitchViewHolder)
        }
    }

    override fun updateName() {
        val name = SyncAppInfoUtil.getSyncAppName(context, entity2.appName)
        binding.title.text = name
        // Only disabled rows get the "off" description here; enabled rows get theirs from
        // updateSummary.
        if (entity2.enable) {
            return
        }
        val off = context.getString(R.string.read_mode_close_switch)
        binding.rootView.contentDescription = "$name $off"
    }

    override fun updateSummary() {
        val open = context.getString(R.string.read_mode_open_switch)
        val syncTime: CharSequence = SyncRepository.getSyncStatusText(
            activity as FragmentActivity,
            entity2.appName,
            true
        )
        // With status text, the description reads "title status open" and the summary is shown;
        // without it, the description reads "title open" and the summary is hidden.
        if (!TextUtils.isEmpty(syncTime)) {
            val text = "${binding.title.text} $syncTime $open"
            binding.rootView.contentDescription = text
            binding.summary.visibility = View.VISIBLE
            binding.summary.text = syncTime
        } else {
            binding.rootView.contentDescription = "${binding.title.text} $open"
            binding.summary.visibility = View.GONE
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Disables the switch for 600 ms to absorb rapid toggles; the posted runnable turns it
        // back on.
        binding.switchButton.isEnabled = false
        binding.switchButton.postDelayed({
            binding.switchButton.isEnabled = true
        }, 600L)
        logInfo(TAG, "checkedChange checked:${binding.switchButton.isChecked} appName:${entity2.appName}")
        if (!isChecked) {
            SyncRepository.switchSyncApp(
                false,
                "",
                "",
                listOf(entity2.appName),
                true
            )
        } else {
            permissionDelegate.requestPermission(activity as FragmentActivity, listOf(entity2), this)
        }
    }

    private companion object {
        private const val TAG = "SyncAppSwitchViewHolder"
    }
}

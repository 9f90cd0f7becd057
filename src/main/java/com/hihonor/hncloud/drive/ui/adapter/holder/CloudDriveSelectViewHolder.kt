package com.hihonor.hncloud.drive.ui.adapter.holder

import com.hihonor.hncloud.base.adapter.BasicViewHolder
import com.hihonor.hncloud.drive.databinding.ItemCloudDriveSelectBinding

/**
 * File selector ViewHolder
 */
class CloudDriveSelectViewHolder(@JvmField val binding: ItemCloudDriveSelectBinding) :
    BasicViewHolder(binding.root) {
}

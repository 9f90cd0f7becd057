package com.hihonor.hncloud.drive.ui.adapter.holder

import com.hihonor.hncloud.base.adapter.BasicViewHolder
import com.hihonor.hncloud.drive.databinding.ItemSafeBottomLayoutBinding

/**
 *@desc 管理选择底部区域
 */
class DriveSelectLinkViewHolder(val binding: ItemSafeBottomLayoutBinding) :
    BasicViewHolder(binding.root)

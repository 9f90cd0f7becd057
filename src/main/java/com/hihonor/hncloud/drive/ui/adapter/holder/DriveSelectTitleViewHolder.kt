package com.hihonor.hncloud.drive.ui.adapter.holder

import com.hihonor.hncloud.base.adapter.BasicViewHolder
import com.hihonor.hncloud.drive.databinding.ItemSelectTitleViewBinding

/**
 *@desc 管理选择头部区域
 */
class DriveSelectTitleViewHolder(val binding: ItemSelectTitleViewBinding) :
    BasicViewHolder(binding.root)

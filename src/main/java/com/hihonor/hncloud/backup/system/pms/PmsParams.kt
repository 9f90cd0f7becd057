package com.hihonor.hncloud.backup.system.pms

import androidx.annotation.Keep

/**
 * 记录Pms指令所需参数
 * cmd 指令名称
 * option 指令选项
 * args 指令参数
 */
@Keep
data class PmsParams(
    val cmd: String,
    val option: String,
    val args: List<String>
)

package com.hihonor.android.hncloud.data

/**
 * 菜单选项
 *
 */
data class PopupMenuItem<T>(
    /** 显示的文字类容 */
    val text: String,

    /** 当前选中状态 */
    var checked: Boolean = false,

    /** 用于判断是否显示大号文字 */
    var largeItem: Boolean = false,

    /** 扩展保存字段信息 */
    val data: T
)

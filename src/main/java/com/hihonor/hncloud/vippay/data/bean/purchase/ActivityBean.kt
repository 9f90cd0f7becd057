package com.hihonor.hncloud.vippay.data.bean.purchase

/**
 * 活动数据
 * @property targetLink String 活动跳转链接
 * @constructor
 */
data class ActivityBean(
    val targetLink: String
)

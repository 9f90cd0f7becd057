package com.hihonor.hncloud.vippay.data.bean.purchase

import java.util.ArrayList

/**
 * 活动信息拉取结果
 * @property activityBean ArrayList<ActivityBean>? 有效的活动内容
 * @property resultCode Int
 * @property resultMsg String?
 * @constructor
 */
data class ActivityResult(
    val activityBean: ArrayList<ActivityBean>?,
    val resultCode: Int,
    val resultMsg: String?
)

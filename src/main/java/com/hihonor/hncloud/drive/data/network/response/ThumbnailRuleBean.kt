package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 * 缩略图数据Bean
 * @param large 大图
 * @param small 小图
 */
data class ThumbnailRuleBean(val large: ThumbnailSize?, val small: ThumbnailSize?):Serializable

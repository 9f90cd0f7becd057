package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 * 缩略图尺寸Bean
 * @param width 宽度
 * @param height 高度
 */
data class ThumbnailSize(val width: Int, val height: Int):Serializable

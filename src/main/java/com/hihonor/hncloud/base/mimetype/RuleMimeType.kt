/*
 * Defines an int annotation for file filter categories. The categories are all (0), image, audio,
 * document, video, archives, application, folder and WeChat (1–8), plus UNKNOWN (-1). It can be
 * placed on types, parameters and functions, so Android lint can check which ints are passed or
 * returned there.
 */
package com.hihonor.hncloud.base.mimetype

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 文件扩展名对应类型
 *
 */
@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION
)
/**
 * Only the listed values count as valid to lint, and UNKNOWN (-1) is not among them.
 */
@IntDef(
    RuleMimeType.ALL,
    RuleMimeType.IMAGE,
    RuleMimeType.AUDIO,
    RuleMimeType.DOCUMENT,
    RuleMimeType.VIDEO,
    RuleMimeType.ARCHIVES,
    RuleMimeType.APPLICATION,
    RuleMimeType.FOLDER,
    RuleMimeType.WECHAT
)
/**
 * SOURCE retention drops the annotation after compilation, so it only affects lint and the IDE,
 * never runtime behaviour.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RuleMimeType {
    /**
     * Codes are consecutive from 0 to 8, with -1 outside that run.
     */
    companion object {
        // 未知类型-1
        const val UNKNOWN = -1

        // 所有类型-0
        const val ALL = 0

        // 图片-1
        const val IMAGE = 1

        // 音频-2
        const val AUDIO = 2

        // 文档-3
        const val DOCUMENT = 3

        // 视频-4
        const val VIDEO = 4

        // 压缩包-5
        const val ARCHIVES = 5

        // 应用-6
        const val APPLICATION = 6

        // 文件夹-7
        const val FOLDER = 7

        // 微信-8
        const val WECHAT = 8
    }
}

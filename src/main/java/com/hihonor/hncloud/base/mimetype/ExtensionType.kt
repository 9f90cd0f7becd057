/*
 * Gives file kinds integer codes. Audio, video, image, document and archive kinds each take a
 * range between a start and an end constant: 1–31, 50–71, 100–113, 299–318 and 350–362. Unknown,
 * special video, application and folder each get a single code: 0, 400, 450 and 500. None of these
 * ranges or single codes overlap.
 */
package com.hihonor.hncloud.base.mimetype

/**
 * 文件扩展名对应类型
 *
 */
annotation class ExtensionType {
    /**
     * The companion object holds the constants, so callers read them as ExtensionType.AUDIO_START
     * and so on; the annotation class itself declares no parameters.
     */
    companion object {
        // 未知类型-0
        const val UNKNOWN_TYPE = 0

        // 音频开始范围-1
        const val AUDIO_START = 1

        // 音频结束范围-31
        const val AUDIO_END = 31

        /*
            视频
        */

        // 视频开始范围-50
        const val VIDEO_START = 50

        // 视频结束范围-71
        const val VIDEO_END = 71


        /*
            图片
        */

        // 图片开始范围-100
        const val IMAGE_START = 100

        // 图片结束范围-113
        const val IMAGE_END = 113

        // 特殊视频类型-400
        const val SPECIAL_VIDEO = 400

        // 应用类型-450
        const val APPLICATION_TYPE = 450

        // 文件夹-500
        const val FOLDER_TYPE = 500

        /*
            文档
        */

        // 文档开始范围-299
        const val DOCUMENT_START = 299

        // 文档结束范围-318
        const val DOCUMENT_END = 318


        /*
            压缩文件
        */

        // 压缩文件开始范围-350
        const val ARCHIVES_START = 350

        // 压缩文件结束范围-362
        const val ARCHIVES_END = 362
    }
}

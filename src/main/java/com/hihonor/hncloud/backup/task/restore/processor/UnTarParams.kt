package com.hihonor.hncloud.backup.task.restore.processor

import androidx.annotation.Keep
import java.io.File

/**
 * 解压缩参数
 *
 * @property tarFile 待解压的tar文件
 * @property unTarPath 解压目标路径
 */
@Keep data class UnTarParams(val tarFile: File, val unTarPath: String)

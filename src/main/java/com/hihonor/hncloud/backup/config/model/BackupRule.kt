/*
 * Gson-mapped backup rule naming second-level subdirectories to back up, ones to exclude, and
 * file-type codes; each list may be null.
 */
package com.hihonor.hncloud.backup.config.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BackupRule(
    /**不备份的二级子目录*/
    @SerializedName("exclude") val exclude: List<String>?,
    /**子文件类型*/
    @SerializedName("mimeTypes") val mimeTypes: List<Int>?,
    /**二级子目录*/
    @SerializedName("paths") val paths: List<String>?,
)

/*
 * Gson model for special-file backup rules. isContains matches a path against each rule's file
 * prefixes, optionally only inside that rule's relativeDir. The two enable checks need a switch
 * value of 1, a positive loopCount and an enabled first rule.
 */
package com.hihonor.hncloud.config.bean.backup

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackupSpecialFileRule(
    @SerializedName("switchState")
    val switchState: Int,
    @SerializedName("restoreSwitchState")
    val restoreSwitchState: Int,
    @SerializedName("loopCount")
    val loopCount: Int,
    @SerializedName("fileRules")
    var fileRules: List<SpecialFileRule>?,
) {
    /**
     * Returns true at the first non-empty fileList entry that is a case-sensitive prefix of path;
     * for example, the entry "a/b" matches "a/b/c.jpg".
     */
    fun isContains(path: String, isRelative: Boolean): Boolean {
        if (path.isEmpty()) return false
        fileRules?.forEach { fileRule ->
            // In relative mode a rule only applies when the path lies under its relative directory
            if (isRelative && (fileRule.relativeDir.isEmpty() || !path.startsWith(fileRule.relativeDir, false))) {
                return@forEach
            }
            fileRule.fileList?.forEach {
                if (!TextUtils.isEmpty(it) && path.startsWith(it, false)) {
                    return true
                }
            }
        }
        return false
    }

    fun isEnable(): Boolean {
        return switchState == 1 && loopCount > 0 && !fileRules.isNullOrEmpty() && fileRules?.getOrNull(0)?.isEnable == true
    }

    /**
     * Same gate as isEnable, but it reads restoreSwitchState instead of switchState.
     */
    fun isEnableForRestore(): Boolean {
        return restoreSwitchState == 1 && loopCount > 0 && !fileRules.isNullOrEmpty() && fileRules?.getOrNull(0)
            ?.isEnable == true
    }
}

/*
 * Holds one backup rule: nullable lists of paths, exclusions and integer MIME type codes.
 */
package com.hihonor.hncloud.config.bean.backup

import androidx.annotation.Keep

@Keep
data class CfgBackupRule(
    var exclude: List<String>?,
    var mimeTypes: List<Int>?,
    var paths: List<String>?
)

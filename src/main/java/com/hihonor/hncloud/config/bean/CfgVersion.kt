/*
 * Abstract base giving each config section a mutable integer version and an emptiness check.
 */
package com.hihonor.hncloud.config.bean

import androidx.annotation.Keep

@Keep
abstract class CfgVersion(
    var version: Int = 0,
) {
    abstract fun isEmpty(): Boolean
}

/*
 * Open base for task parameter objects, carrying an optional tag that defaults to empty.
 */
package com.hihonor.hncloud.backup.task.base

open class BaseParameters
@JvmOverloads constructor(
    val tag: String = ""
)

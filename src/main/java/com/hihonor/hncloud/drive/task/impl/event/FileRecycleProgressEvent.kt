/*
 * Holds one snapshot of recycle progress for observers: task state, bar percent, formatted text,
 * source path, counts and token.
 */
package com.hihonor.hncloud.drive.task.impl.event

import java.io.Serializable

/**
 * All fields are mutable and defaulted, so an event can be built empty and then filled in.
 */
data class FileRecycleProgressEvent(var taskState: Int = 0,

                                    var progressByBar: Int = 0,

                                    var progressFormat: String = "0 %",

                                    var srcPath: String = "",

                                    var progressByNotice: String = "0 B/ 0 B",

                                    var successAmount:Long = 0,

                                    var failAmount:Long = 0,

                                    var totalAmount:Long = 0,

                                    var token: String = ""): Serializable{}

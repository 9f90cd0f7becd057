/*
 * Wraps a list of drive ids so it can be passed as one serializable object.
 */
package com.hihonor.hncloud.drive.task.impl.params

import java.io.Serializable

data class DriveIdListParams(
    val ids:List<String>
): Serializable{

}

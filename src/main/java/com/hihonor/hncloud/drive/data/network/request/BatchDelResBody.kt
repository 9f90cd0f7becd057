/*
 * Holds a batch delete result: deleted file ids as Longs, failures as untyped Any entries.
 */
package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

data class BatchDelResBody(
    /**
     * 删除成功的id
     */
    var successFileIds: List<Long>,
    /**
     * 删除失败的id
     */
    var failFileIdWithReasons: List<Any>
) : Serializable

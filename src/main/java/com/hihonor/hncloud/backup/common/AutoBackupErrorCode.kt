/*
 * Keeps a running record, across calls, of the auto-backup blocking conditions reported so far,
 * and turns each reported code into the recorded one with the highest sortNumber.
 * getAutoBackupErrorCode adds to the shared list and map, and only reset clears them, so each
 * result depends on every call since the last reset.
 */
package com.hihonor.hncloud.backup.common

import unnamed.AppLogger
import unnamed.CollectionUtils

enum class AutoBackupErrorCode(val errorCode: Int, val sortNumber: Int) {
    //云空间不足
    CLOUD_SPACE_IS_NOT_ENOUGH(11020, 5),
    //本地空间不足
    LOCAL_SPACE_IS_NOT_ENOUGH(11021, 4),
    //未连接网络
    NOT_CONNECTED_TO_NETWORK(11010, 3),
    //网络连接-移动网络
    CONNECTED_TO_MOBILE(11012, 3),
    //备份任务网络请求错误
    BACKUP_TASK_NET_REQUEST_ERROR(11045, 3),
    //未充电
    NOT_CHARGING(11014, 2),
    //屏幕亮屏状态
    SCREEN_IS_ON(11015, 1);

    companion object {
        //AutoBackupErrorCode错误集合
        private val errorCodeMap: MutableMap<Int, Int> = LinkedHashMap()
        private val sortNumberList: MutableList<Int> = ArrayList()

        /**
         * Example: 11014 (sort 2) returns 11014; then 11010 (sort 3) returns 11010; after that,
         * 11014 or a code not in the enum still returns 11010 until reset. An unknown code comes
         * back unchanged only while nothing is recorded.
         */
        @JvmStatic
        fun getAutoBackupErrorCode(errorCode: Int): Int {
            AppLogger.info("AutoBackupErrorCode", "getAutoBackupErrorCode: $errorCode")
            val values = values()
            for (value in values) {
                if (errorCode == value.errorCode) {
                    sortNumberList.add(value.sortNumber)
                    // Codes that share a sort number overwrite each other here, so after 11010 and
                    // then 11012 the sort-3 entry is 11012.
                    errorCodeMap[value.sortNumber] = value.errorCode
                }
            }
            var newErrorCode = errorCode
            // Report the recorded error with the highest sort number
            if (sortNumberList.size > 0) {
                val max = sortNumberList.stream().distinct().max { a: Int?, b: Int? -> a!! - b!! }
                val maxErrorCode = errorCodeMap[max.get()]
                if (maxErrorCode != null) {
                    newErrorCode = maxErrorCode
                }
            }
            return newErrorCode
        }

        @JvmStatic
        fun reset() {
            if (CollectionUtils.isNotEmpty(sortNumberList)) {
                sortNumberList.clear()
            }
            if (CollectionUtils.isNotEmpty(errorCodeMap)) {
                errorCodeMap.clear()
            }
        }
    }
}

/*
 * Describes one sync data category read from config and turns it into a TcSyncDataType for the
 * rest of the sync code.
 */
package com.hihonor.hncloud.config.bean.sync

import androidx.annotation.Keep
import com.hihonor.hncloud.bean.TcSyncDataType

/**
 * 描述 同步相关配置
 */
@Keep
data class CfgDataCategory(
    var id: Int? = null,
    var appName: String? = null,
    var name: String? = null,
    var storageType: Int? = null,
    var priority: Int? = null,
    var showInManage: Boolean = false,
    var showAmount: Boolean = false,
    var hasRecycleBin: Boolean = false
) {
    /**
     * Builds a new TcSyncDataType on each call and copies the fields across one by one. priority
     * is not copied, so the result keeps whatever value TcSyncDataType starts with.
     */
    fun toTcSyncDataType(): TcSyncDataType {
        val tcSyncDataType = TcSyncDataType()
        tcSyncDataType.id = this.id
        tcSyncDataType.appName = this.appName
        tcSyncDataType.name = this.name
        tcSyncDataType.storageType = this.storageType
        tcSyncDataType.showInManage = this.showInManage
        tcSyncDataType.showAmount = this.showAmount
        tcSyncDataType.hasRecycleBin = this.hasRecycleBin
        return tcSyncDataType
    }
}

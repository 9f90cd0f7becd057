/*
 * Names the analytics pages, click events and numeric event ids; each click event has one entry in
 * EventName and a matching entry in EventID, and AnalyticsUtils reads them in pairs.
 */
package com.hihonor.android.hncloud.report

/**
 * 运营分析事件Id和事件名称常量定义
 */
object AnalyticsConstants {
    object PageName {
        const val PAGE_NAME_MANAGE_CLOUD_DETAIL = "ManageCloudDetailActivity" // 云空间/应用管理详情
        const val PAGE_NAME_SYNC_RECORD = "SyncRecordActivity" // 同步记录
    }

    object EventName {
        // 应用详情页点击同步记录按钮
        const val SYNC_RECORD_PAGE_ENTRY_CLICK = "SyncRecordPageEntry_HonorCloud_Click"

        // 同步记录页点击筛选按钮
        const val SYNC_RECORD_FILTER_BUTTON_CLICK = "SyncRecordFilterButton_HonorCloud_Click"
    }

    object EventID {
        // 应用详情页点击同步记录按钮
        const val ID_SYNC_RECORD_PAGE_ENTRY_CLICK = "880705010006"

        // 同步记录页点击筛选按钮
        const val ID_SYNC_RECORD_FILTER_BUTTON_CLICK = "880705010007"
    }
}

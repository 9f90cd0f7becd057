/*
 * Reports sync record click events for analytics. Each report method picks a page name, an event
 * name and an event id from AnalyticsConstants. It builds the parameter map with
 * getCommonLinkedHashMap, adds any event-specific keys, and passes the id and the map to
 * HiAnalyticsUtil.sendBiEvent.
 */
package com.hihonor.android.hncloud.report

import java.util.LinkedHashMap

import unnamed.HiAnalyticsUtil

/**
 * 运营分析上报工具类
 */
object AnalyticsUtils {
    /**
     * Extra params are copied first and eventName and pageName are written after them, so these
     * two keys always win over same-named extras; a null or empty extras map adds nothing.
     */
    private fun getCommonLinkedHashMap(
        pageName: String,
        eventName: String,
        extraParams: LinkedHashMap<String, String>? = null
    ): LinkedHashMap<String, String> {
        val hiAnalyticsParams: LinkedHashMap<String, String> = LinkedHashMap()
        extraParams?.let {
            if (extraParams.isNotEmpty()) {
                hiAnalyticsParams.putAll(it)
            }
        }

        hiAnalyticsParams["eventName"] = eventName
        hiAnalyticsParams["pageName"] = pageName
        return hiAnalyticsParams
    }

    /**
     * 应用详情点击同步记录按钮上报
     * @param fromAppName 应用名称
     */
    fun reportSyncRecordClick(fromAppName: String) {
        val pageName = AnalyticsConstants.PageName.PAGE_NAME_MANAGE_CLOUD_DETAIL
        val eventName = AnalyticsConstants.EventName.SYNC_RECORD_PAGE_ENTRY_CLICK
        val eventID = AnalyticsConstants.EventID.ID_SYNC_RECORD_PAGE_ENTRY_CLICK
        val linkHashMap = getCommonLinkedHashMap(pageName, eventName)
        // Added after the common keys, so the map order is eventName, pageName, fromAppName.
        linkHashMap["fromAppName"] = fromAppName
        HiAnalyticsUtil.sendBiEvent(eventID, linkHashMap)
    }

    /**
     * 同步记录页点击筛选按钮上报
     */
    fun reportSyncRecordFilterBtnClick() {
        val pageName = AnalyticsConstants.PageName.PAGE_NAME_SYNC_RECORD
        val eventName = AnalyticsConstants.EventName.SYNC_RECORD_FILTER_BUTTON_CLICK
        val eventID = AnalyticsConstants.EventID.ID_SYNC_RECORD_FILTER_BUTTON_CLICK
        val linkHashMap = getCommonLinkedHashMap(pageName, eventName)
        // The filter event carries only the two common keys.
        HiAnalyticsUtil.sendBiEvent(eventID, linkHashMap)
    }
}

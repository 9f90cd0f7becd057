/*
 * Loads sync record log entries page by page for Paging 3, for one app and an optional device,
 * using a request timestamp as the page key. The first load requests from the start of tomorrow.
 * Each later key is the opTime of the last day group in the previous response. Two maps kept for
 * the life of the instance link page numbers and request times in both directions. A load uses
 * them to find its own page number from its key and to give the previous page's key. Each day
 * group's ops are flattened into one list.
 */
package com.hihonor.android.hncloud.net.syncrecord

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.hihonor.android.hncloud.bean.SyncRecordBean
import com.hihonor.android.hncloud.bean.SyncRecordLogItem
import retrofit2.await
import com.hihonor.android.hncloud.net.SyncService
import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.base.exception.CException
import unnamed.LogUtil2
import unnamed.ShareCloudTools
import unnamed.TimeUtil

class SyncRecordPagingSource(
    val appName: String,
    val deviceId: String?
) : PagingSource<Long, SyncRecordLogItem>() {

    companion object {
        private const val TAG: String =  "SyncRecordPagingSource"
    }

    /**
     * Page number to request time; read to build prevKey.
     */
    private val reqTimeMap = mutableMapOf<Int, Long>()
    /**
     * Request time to page number; read to find which page a key belongs to.
     */
    private val reqPageMap = mutableMapOf<Long, Int>()

    // 返回 null，刷新时从初始 key 开始加载
    override fun getRefreshKey(state: PagingState<Long, SyncRecordLogItem>): Long? {
        // Because this is null, a refresh always reloads page 1 from tomorrow's start.
        return null
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, SyncRecordLogItem> {
        // The key is null only on the initial load or a refresh.
        val currentReqTime = params.key ?: TimeUtil.getTomorrowStartMillis()
        // A key not yet registered falls back to page 1.
        var expectNextPageNumber = reqPageMap[currentReqTime] ?: 1
        val currentPageNumber = expectNextPageNumber

        // Only page 1 is registered here; later pages are registered by the load before them when
        // it computes nextKey.
        if (expectNextPageNumber == 1) {
            // reqTimeMap的实际作用是记录第n页的查询时间
            reqTimeMap[expectNextPageNumber] = currentReqTime
            reqPageMap[currentReqTime] = expectNextPageNumber
        }

        ShareCloudTools.logInfo(TAG, "load start ")
        return try {
            val response = SyncService.getSyncService()
                .getSyncLog(appName, currentReqTime, deviceId, "log")
                .await() as BaseResp<SyncRecordBean>
            val syncMultiDayRecordLogs = response.data?.logs
            // Only a null logs list on page 1 counts as empty; an empty but non-null list gives an
            // empty page.
            val isFirstPageEmptyData = currentPageNumber == 1 && syncMultiDayRecordLogs == null

            val syncRecordLogItems = ArrayList<SyncRecordLogItem>()
            syncMultiDayRecordLogs?.forEach {
                val opList = it.ops
                // Copies the group's opTime into each op, so items keep their day after
                // flattening.
                it.ops.forEach { item -> item.dayTime = it.opTime }
                syncRecordLogItems.addAll(opList)
            }

            // 用于分页的前一页的key，为null时表示已经是第一页
            val prevKey = if (currentPageNumber == 1) null else reqTimeMap[currentPageNumber - 1]
            // 用于分页的后一页的key，为null时表示没有更多数据了
            val nextKey = if (syncMultiDayRecordLogs == null || syncMultiDayRecordLogs.size < 5) {
                null
            } else {
                syncMultiDayRecordLogs.lastOrNull()?.opTime
            }

            if (nextKey != null) {
                expectNextPageNumber += 1
                // Registers X as page n+1, so the next load finds its page number and gets
                // reqTimeMap[n] as its prevKey.
                reqTimeMap[expectNextPageNumber] = nextKey
                reqPageMap[nextKey] = expectNextPageNumber
            }

            val listSize = syncRecordLogItems.size
            ShareCloudTools.logInfo(
                TAG, "currentReqTime: $currentReqTime, prevKey $prevKey, nextKey $nextKey, " +
                        "currentPageNumber $currentPageNumber, expectNextPageNumber $expectNextPageNumber, " +
                        "syncRecordLogItems size: $listSize, isFirstPageEmptyData $isFirstPageEmptyData")

            if (isFirstPageEmptyData) {
                // An empty first page is reported as an error with code 10050, not as an empty
                // page.
                LoadResult.Error(CException(10050, "sync record empty"))
            } else {
                LoadResult.Page(
                    data = syncRecordLogItems,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            }
        } catch (e: Exception) {
            LogUtil2.logMessage("SyncRecordPagingSource load error: ", e.message, TAG)
            // Past the first page, any failure is replaced by a CException with code 10051; on
            // page 1 the caught exception is passed on as it is.
            if (expectNextPageNumber > 1) {
                // 上一页不为空的情况下，又抛异常了，返回自定义异常
                ShareCloudTools.logInfo(TAG, "SyncRecordPagingSource load error expectNextPageNumber > 1")
                LoadResult.Error(CException(10051, "sync record other page error"))
            } else {
                // 第一页就出现了异常，返回原始异常
                LoadResult.Error(e)
            }
        }
    }
}

/*
 * Fetches sync records from SyncService in two ways: one suspend request for the all-devices log,
 * and a paged Flow for one app and device. The paged path builds a Pager that creates a
 * SyncRecordPagingSource, wraps each record as a list item and inserts day headers, so the UI gets
 * headers and records in one stream.
 */
package com.hihonor.android.hncloud.net.syncrecord

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.hihonor.android.hncloud.bean.SyncRecordBean
import com.hihonor.android.hncloud.bean.SyncRecordListItem
import retrofit2.await
import com.hihonor.android.hncloud.net.SyncService
import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.android.hncloud.net.syncrecord.req.SyncRecordReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.ShareCloudTools
import unnamed.TimeUtil

class SyncRecordRepository {
    companion object {
        const val TAG = "SyncRecordRepository"
        const val DEFAULT_PAGE_SIZE = 5
    }
    suspend fun getAllDevices(
        appName: String,
    ): SyncRecordBean? {
        ShareCloudTools.logInfo(TAG, "getAllDevices begin")
        // Ending at tomorrow's start takes in records up to the end of today.
        val endTime = TimeUtil.getTomorrowStartMillis()
        val call = SyncService.getSyncService().getSyncLog(
            appName,
            endTime,
            "ALL_DEVICES",
            "device"
        )
        val resp = call.await() as BaseResp<SyncRecordBean>
        // Only a zero code with non-null data counts as success; otherwise the code and data are
        // logged and null is returned.
        if (resp.code==0 && resp.data!=null) {
            ShareCloudTools.logInfo(TAG, "getAllDevices success")
            return resp.data
        }
        ShareCloudTools.logInfo(TAG, "getAllDevices error code = ${resp.code} data = ${resp.data}")
        return null
    }
    fun getSyncLog(
        req: SyncRecordReq,
    ): Flow<PagingData<SyncRecordListItem>> {
        // Five records load first, and the next page is requested once five items remain unseen.
        return Pager(
            config = PagingConfig(
                pageSize=DEFAULT_PAGE_SIZE,
                prefetchDistance=DEFAULT_PAGE_SIZE,
                enablePlaceholders=true,
                initialLoadSize=DEFAULT_PAGE_SIZE
            ),
            pagingSourceFactory = {
                SyncRecordPagingSource(req.appName, req.deviceId)
            }
        ).flow.map { pagingData->
            // Insert a day header before the first item and wherever the day changes
            pagingData.map {
                item->SyncRecordListItem.SyncRecordItem(item)
            }.insertSeparators{way1, way2 ->
                when {
                    way1==null && way2==null ->null
                    // A null second item marks the list end, so no trailing header is added.
                    way2==null -> null
                    // Records dated A, A, B give header A, A, A, header B, B.
                    way1==null || !TimeUtil.isSameDay(way1.dayTime, way2.dayTime) -> SyncRecordListItem.Separator(way2.dayTime)
                    else -> null
                }
            }
        }
    }
}

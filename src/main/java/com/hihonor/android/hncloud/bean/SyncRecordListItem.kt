package com.hihonor.android.hncloud.bean

/**
 * A row of the sync record list: a record, or the day header put before the records of a day.
 */
sealed class SyncRecordListItem(val dayTime: Long) {
    class SyncRecordItem(val record: SyncRecordLogItem) : SyncRecordListItem(record.dayTime)

    class Separator(dayTime: Long) : SyncRecordListItem(dayTime)
}

/*
 * Holds key names used in sync reporting, plus REPORT_TO_EVENTID, a table from local report keys
 * to event ids that is filled once when the class is loaded.
 */
package com.hihonor.android.hncloud.utils;

import java.util.HashMap;

public class ReportInfoConst {
    public static final String SYNCINFO = "syncInfo";

    public static final String REPORT_USE_CONTINUE_SYNC = "report_use_continue_sync";

    /**
     * A plain HashMap, so a lookup of a key with no entry, such as LOCAL_SYNC_TIME, SYNCINFO or
     * REPORT_USE_CONTINUE_SYNC, returns null.
     */
    public static final HashMap<String, String> REPORT_TO_EVENTID = new HashMap<>();

    public static final String LOCAL_UPDATE_SYNC_RESULT = "local_update_sync_result";

    public static final String LOCAL_UPDATE_UNSTRUCT_DATA = "local_update_unstruct_data";

    public static final String LOCAL_LOCAL_CHANGES = "local_local_changes";

    public static final String LOCAL_UPDATE_STRUCT_DATA = "local_update_struct_data";

    public static final String LOCAL_CLOUD_DELETE = "local_cloud_delete";

    public static final String LOCAL_CLOUD_CHANGES = "local_cloud_changes";

    public static final String LOCAL_CTAG_INFO = "local_ctag_info";

    public static final String LOCAL_END_SYNC_RESULT = "local_end_sync_result";

    public static final String LOCAL_UPDATE_DATA_RESULTS = "local_update_data_results";

    public static final String LOCAL_SYNCRSN = "local_syncRsn";

    /**
     * The only LOCAL_ constant without an entry in REPORT_TO_EVENTID.
     */
    public static final String LOCAL_SYNC_TIME = "local_sync_time";

    static {
        // Keys are written as literals equal to the constants above, so changing a constant's
        // value also needs the matching key changed here, or lookups by that constant return null.
        REPORT_TO_EVENTID.put("local_update_sync_result", "localUpdateSyncResult");
        REPORT_TO_EVENTID.put("local_update_unstruct_data", "localUpdateUnstructData");
        REPORT_TO_EVENTID.put("local_local_changes", "localLocalChanges");
        REPORT_TO_EVENTID.put("local_update_struct_data", "localUpdateStructData");
        REPORT_TO_EVENTID.put("local_cloud_delete", "localCloudDelete");
        REPORT_TO_EVENTID.put("local_cloud_changes", "localCloudChanges");
        REPORT_TO_EVENTID.put("local_ctag_info", "localCtagInfo");
        REPORT_TO_EVENTID.put("local_end_sync_result", "localEndSyncResult");
        REPORT_TO_EVENTID.put("local_update_data_results", "localUpdateDataResults");
        // Unlike the other entries, this event id is not the camel-case form of its key.
        REPORT_TO_EVENTID.put("local_syncRsn", "localStartSync");
    }
}

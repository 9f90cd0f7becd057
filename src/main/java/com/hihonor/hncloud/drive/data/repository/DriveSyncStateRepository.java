/*
 * Holds drive sync status as static state shared across the app. It keeps an init-state StateFlow
 * that starts at 0 and is changed through setSyncInitState, and two lookup tables keyed by sync
 * error code. syncInfo pairs the sync manager's state with the number of drive_file_info rows for
 * the current user. getErrorMessage turns an error code into display text from the first table and
 * falls back to a generic tip for codes that table does not list.
 */
package com.hihonor.hncloud.drive.data.repository;

import android.content.Context;

import androidx.room.coroutines.FlowUtil;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;
import com.hihonor.hncloud.drive.manager.DriveSyncManager;

import java.util.Map;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.AccountInfo;
import unnamed.ApiClient;
import unnamed.CommonUtils2;
import unnamed.CommonUtils4;
import unnamed.DriveSql;
import unnamed.DriveDbManager;
import unnamed.HomeAccountRepository;
import unnamed.LogHelper;
import unnamed.Preconditions2;

public abstract class DriveSyncStateRepository {
    /**
     * Written by setSyncInitState, which logs each change; collectors read syncInitStateFlow, a
     * read-only view of this same value.
     */
    public static final MutableStateFlow syncInitState = ApiClient.createStateFlow(0);
    public static final StateFlow syncInitStateFlow = FlowKt.asStateFlow(syncInitState);

    /**
     * Each entry maps an error code to a resource id and a flag: true means the id is a plurals
     * resource that getErrorMessage fills with hwBackupCode, false means a plain string. For
     * example, 32060 gives drive_more_than_five_thousand as is, while 32070 and 32071 both give
     * the space-exception plural.
     */
    public static final Map<Integer, Pair<Integer, Boolean>> errorMessageMap = kotlin.collections.MapsKt.mapOf(new Pair(0, new Pair(Integer.valueOf(R.plurals.drive_refresh_header_uploaded), Boolean.TRUE)), new Pair(32070, new Pair(Integer.valueOf(R.plurals.drive_refresh_header_space_exception), Boolean.TRUE)), new Pair(32100, new Pair(Integer.valueOf(R.plurals.drive_refresh_header_network_exception), Boolean.TRUE)), new Pair(32060, new Pair(Integer.valueOf(R.string.drive_more_than_five_thousand), Boolean.FALSE)), new Pair(32090, new Pair(Integer.valueOf(R.plurals.drive_refresh_header_wlan_exception), Boolean.TRUE)), new Pair(10011, new Pair(Integer.valueOf(R.plurals.drive_refresh_header_service_exception), Boolean.TRUE)), new Pair(32050, new Pair(Integer.valueOf(R.string.drive_folder_exceeds_tip), Boolean.FALSE)), new Pair(32040, new Pair(Integer.valueOf(R.string.drive_local_insufficient_space_tip), Boolean.FALSE)), new Pair(32071, new Pair(Integer.valueOf(R.plurals.drive_refresh_header_space_exception), Boolean.TRUE)));
    /**
     * Maps an error code to one further string resource; 32040 and 32050 share data_clear, and
     * 32030 is listed here but not in errorMessageMap, so getErrorMessage gives 32030 the fallback
     * tip.
     */
    public static final Map<Integer, Integer> errorResourceMap = kotlin.collections.MapsKt.mapOf(new Pair(32060, Integer.valueOf(R.string.drive_handler_exception_file)), new Pair(32070, Integer.valueOf(R.string.message_upgrade_space_link)), new Pair(32090, Integer.valueOf(R.string.ms_confirm_upgrade)), new Pair(32050, Integer.valueOf(R.string.data_clear)), new Pair(32040, Integer.valueOf(R.string.data_clear)), new Pair(32030, Integer.valueOf(R.string.backup_continue_button_content)), new Pair(32071, Integer.valueOf(R.string.backup_manager_space)));
    /**
     * Emits Pair(sync state, file count) and is assigned once, in the static initializer below.
     */
    public static final Flow syncInfo;

    static {
        DriveSyncManager.INSTANCE.getClass();
        StateFlow syncState = DriveSyncManager.INSTANCE.getSyncStateReadonly();
        DriveFileDatabase database = DriveDbManager.database;
        AccountInfo accountInfo = HomeAccountRepository.accountFlow.getValue();
        // The user id is read each time the count is queried, so syncInfo follows the current
        // user.
        // Emits again whenever the drive_file_info table changes
        Flow refreshFlow = FlowUtil.createFlow(DriveDbManager.getFileDao().database, false, new String[]{"drive_file_info"}, c -> {
            String userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId");
            // The id must be non-null before it is bound to the query's placeholder.
            Preconditions2.checkExpressionNotNull(userId, "getHeaderUserId(...)");
            return DriveSql.countOn(c, "SELECT COUNT(*) FROM drive_file_info WHERE user_id = ?", userId);
        });
        // Joins the manager's sync state with the per-user file count.
        syncInfo = FlowKt.combine(syncState, refreshFlow, (state, count, continuation) -> new Pair(state, count));
    }

    /**
     * A StateFlow only notifies collectors when the new value differs from the current one, so
     * setting the same state twice logs twice but emits once.
     */
    public static final void setSyncInitState(int state) {
        LogHelper.logValue(state, "setSyncInitState state=", "DriveSyncStateRepository");
        int newState = state;
        MutableStateFlow stateFlow = syncInitState;
        Integer value = Integer.valueOf(newState);
        stateFlow.setValue(value);
    }

    /**
     * Example: code 32100 with hwBackupCode 3 passes the network-exception plural and 3 to
     * CommonUtils2.getQuantityStringById. Code 32050 returns drive_folder_exceeds_tip and ignores
     * hwBackupCode. An unlisted code returns drive_update_error_tip.
     */
    public static final String getErrorMessage(Context context, int errorCode, int hwBackupCode) {
        Preconditions2.checkParameterNotNull(context, "context");
        Pair<Integer, Boolean> pair = errorMessageMap.get(Integer.valueOf(errorCode));
        if (pair != null) {
            String message = pair.getSecond().booleanValue() ? CommonUtils2.getQuantityStringById(context, pair.getFirst().intValue(), hwBackupCode) : context.getString(pair.getFirst().intValue());
            // A null message falls through to the generic tip rather than being returned.
            if (message != null) {
                return message;
            }
        }
        String fallback = context.getString(R.string.drive_update_error_tip);
        Preconditions2.checkExpressionNotNull(fallback, "getString(...)");
        return fallback;
    }
}

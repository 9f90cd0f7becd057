/*
 * Stores drive settings and sync bookkeeping in one SharedPreferences file through SpUtils, moving
 * most reads and writes onto Dispatchers.IO. appContext must be assigned before any member that
 * touches preferences is used. Root id, view style and sort order are also mirrored in
 * MutableStateFlows. Their getter flows load the stored value into the shared state flow and then
 * keep forwarding it, and their setters write preferences before updating that flow.
 * setClientConfig and clear also update DriveConfigProvider.clientConfig in memory.
 */
package com.hihonor.hncloud.drive.data.source

import android.content.Context
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.drive.data.network.response.DriveClientConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import unnamed.DriveConfigProvider
import unnamed.DriveLogger
import unnamed.SpUtils

/**
 * 偏好设置存储服务
 */
internal object DrivePreferencesDataSource {

    /**
     * lateinit, so any preference call made before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    /**
     * Every key below lives in this single file, and clear passes this same name to
     * SpUtils.clearTempCache.
     */
    const val SP_NAME = "cloud_disk_sync_config"

    const val KEY_ROOT_ID = "root_id"

    /**
     * 用户密钥相关sp存储key
     */
    const val KEY_USER_KEY = "drive_user_key"
    /**
     * These user key and server key names are public, unlike the private keys below, so code
     * outside this object can refer to them.
     */
    const val KEY_USER_KEY_IV = "drive_user_iv_key"
    const val KEY_SERVER_ECC_PUB_KEY = "drive_server_ecc_pub_key"

    /**
     * 初次索引标识
     */
    private const val KEY_INIT_SYNC_STATE = "init_sync_state"

    private const val KEY_MOBILE_NETWORK_ENABLED = "mobile_network_enabled"
    private const val KEY_AUTO_CLEAR_CACHE_ENABLED = "auto_clear_cache_enabled"

    private const val KEY_AUTO_CLEAR_CACHE_TIME = "auto_clear_cache_time"

    private const val KEY_CHANGES_START_CURSOR = "changes_start_cursor"
    private const val KEY_TEMP_START_CURSOR = "temp_start_cursor"
    private const val KEY_MAX_CURSOR = "max_cursor"

    private const val KEY_ABOUT_REQUEST_TIME = "about_request_time"

    private const val KEY_HAS_RECYCLE_AGREEMENT = "has_recycle_agreement"

    private const val KEY_VIEW_STYLE = "view_style"
    private const val KEY_SORT_ORDER_CATEGORY = "sort_order_category"
    private const val KEY_SORT_ORDER_RULE = "sort_order_rule"

    private const val KEY_PICK_PATH_FILE_ID = "pick_path_file_id"
    private const val KEY_PICK_PATH_LOCAL_ID = "pick_path_local_id"

    private const val KEY_STORAGE_QUOTA = "storage_quota"

    private const val KEY_CLIENT_CONFIG = "client_config"

    /**
     * -1L stands for no root id; clear puts it back, and each new collection of getCloudRootId
     * overwrites it with the stored value.
     */
    private val cloudRootIdFlow = MutableStateFlow(-1L)

    /**
     * Starts at Default.VIEW_STYLE, the same fallback getViewStyle passes to SpUtils, so the value
     * is the same before and after the first read.
     */
    private val viewStyleFlow = MutableStateFlow(Default.VIEW_STYLE)

    /**
     * Pair is (category, rule), starting at (4, 1) from Default.
     */
    private val sortOrderFlow = MutableStateFlow(
        Pair(
            Default.SORT_CATEGORY,
            Default.SORT_RULE
        )
    )

    /**
     * Each constant is used twice: as the SpUtils fallback when a key is absent, and as the
     * starting value of the matching state flow.
     */
    object Default {
        const val VIEW_STYLE = 0
        const val SORT_CATEGORY = 4
        const val SORT_RULE = 1
    }

    /**
     * 获取根节点id
     */
    suspend fun getCloudRootId(): Flow<Long> {
        // The read runs on the collector's context, not Dispatchers.IO. Each new collection
        // re-reads preferences and overwrites the shared flow, so existing collectors also receive
        // that value. StateFlow skips repeated equal values, so setting the same id twice emits
        // once.
        return flow {
            val rootId = SpUtils.getLong(-1L, appContext, SP_NAME, KEY_ROOT_ID)
            cloudRootIdFlow.value = rootId
            DriveLogger.logInfo("DrivePreferencesDataSource", "getCloudRootId rootId:$rootId")
            emitAll(cloudRootIdFlow)
        }
    }

    /**
     * 设置根节点id
     */
    suspend fun setCloudRootId(cloudRootId: Long) {
        // Writes to preferences and then updates cloudRootIdFlow, so current collectors of
        // getCloudRootId see the new id.
        withContext(Dispatchers.IO) {
            SpUtils.putLong(cloudRootId, appContext, SP_NAME, KEY_ROOT_ID)
        }
        // The flow is updated only after the write returns, so a collector that starts afterwards
        // reads the same id from preferences.
        cloudRootIdFlow.value = cloudRootId
    }

    /**
     * 设置UserKey
     */
    suspend fun setUserKey(userkey: String) {
        withContext(Dispatchers.IO) {
            SpUtils.putString(appContext, SP_NAME, KEY_USER_KEY, userkey)
        }
    }

    /**
     * 获取UserKey
     */
    suspend fun getUserKey(): String? {
        return withContext(Dispatchers.IO) {
            SpUtils.getString(appContext, SP_NAME, KEY_USER_KEY)
        }
    }

    /**
     * 获取KEY_USER_KEY_IV
     */
    suspend fun getUserKeyIv(): String? {
        return withContext(Dispatchers.IO) {
            SpUtils.getString(appContext, SP_NAME, KEY_USER_KEY_IV)
        }
    }

    /**
     * 设置KEY_USER_KEY_IV
     */
    suspend fun setUserKeyIv(userKey: String) {
        withContext(Dispatchers.IO) {
            SpUtils.putString(appContext, SP_NAME, KEY_USER_KEY_IV, userKey)
        }
    }

    /**
     * 设置服务端公钥
     */
    suspend fun setServerEccPubKey(eccPubKey: String) {
        withContext(Dispatchers.IO) {
            SpUtils.putString(appContext, SP_NAME, KEY_SERVER_ECC_PUB_KEY, eccPubKey)
        }
    }

    /**
     * Unlike the other suspend members, this runs on the caller's dispatcher. Only cloudRootIdFlow
     * is reset here; viewStyleFlow and sortOrderFlow keep their values until a getter collection
     * reads preferences again.
     */
    suspend fun clear() {
        SpUtils.clearTempCache(appContext, SP_NAME)
        cloudRootIdFlow.value = -1L
        DriveConfigProvider.clientConfig = null
    }

    /**
     * 保存初次索引标识
     */
    suspend fun setInitSyncState(isSyncSuccess: Boolean) {
        withContext(Dispatchers.IO) {
            SpUtils.putBoolean(appContext, SP_NAME, KEY_INIT_SYNC_STATE, isSyncSuccess)
        }
    }

    /**
     * 获取初次索引标识，获取失败返回false
     */
    suspend fun getInitSyncState(): Boolean {
        return withContext(Dispatchers.IO) {
            // false is returned when the flag was never stored.
            SpUtils.getBoolean(appContext, SP_NAME, KEY_INIT_SYNC_STATE, false)
        }
    }

    suspend fun getMobileNetworkEnabled(): Boolean {
        return withContext(Dispatchers.IO) {
            // Mobile network use is off (false) until it has been set.
            SpUtils.getBoolean(appContext, SP_NAME, KEY_MOBILE_NETWORK_ENABLED, false)
        }
    }

    suspend fun setMobileNetworkEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) {
            SpUtils.putBoolean(appContext, SP_NAME, KEY_MOBILE_NETWORK_ENABLED, enabled)
        }
    }

    suspend fun getAutoClearCacheEnabled(): Boolean {
        return withContext(Dispatchers.IO) {
            // The fallback here is true, so auto-clear counts as enabled until it is explicitly
            // set to false.
            SpUtils.getBoolean(appContext, SP_NAME, KEY_AUTO_CLEAR_CACHE_ENABLED, true)
        }
    }

    suspend fun setAutoClearCacheEnabled(enabled: Boolean) {
        withContext(Dispatchers.IO) {
            SpUtils.putBoolean(appContext, SP_NAME, KEY_AUTO_CLEAR_CACHE_ENABLED, enabled)
        }
    }

    suspend fun getAutoClearCacheTime(): Long {
        return withContext(Dispatchers.IO) {
            // 0L when nothing has been stored.
            SpUtils.getLong(0L, appContext, SP_NAME, KEY_AUTO_CLEAR_CACHE_TIME)
        }
    }

    suspend fun setAutoClearCacheTime(time: Long) {
        withContext(Dispatchers.IO) {
            SpUtils.putLong(time, appContext, SP_NAME, KEY_AUTO_CLEAR_CACHE_TIME)
        }
    }

    suspend fun setStorageQuota(jsonStr: String) {
        withContext(Dispatchers.IO) {
            SpUtils.putString(appContext, SP_NAME, KEY_STORAGE_QUOTA, jsonStr)
        }
    }

    suspend fun setClientConfig(jsonStr: String) {
        // The parsed object goes into DriveConfigProvider before the write. The raw jsonStr is
        // what gets persisted, not a re-serialized copy of the object.
        DriveConfigProvider.clientConfig = GsonUtil.GsonToBean(jsonStr, DriveClientConfig::class.java)
        withContext(Dispatchers.IO) {
            SpUtils.putString(appContext, SP_NAME, KEY_CLIENT_CONFIG, jsonStr)
        }
    }

    /**
     * 保存changes接口cursor
     */
    suspend fun setChangesStartCursor(cursor: String) {
        withContext(Dispatchers.IO) {
            SpUtils.putString(appContext, SP_NAME, KEY_CHANGES_START_CURSOR, cursor)
        }
    }

    /**
     * 获取changes接口cursor
     */
    suspend fun getChangesStartCursor(): String? {
        // The return type is String?, so callers must handle a missing cursor.
        return withContext(Dispatchers.IO) {
            SpUtils.getString(appContext, SP_NAME, KEY_CHANGES_START_CURSOR)
        }
    }


    suspend fun setTempStartCursor(cursor: String) {
        withContext(Dispatchers.IO) {
            SpUtils.putString(appContext, SP_NAME, KEY_TEMP_START_CURSOR, cursor)
        }
    }

    suspend fun getTempStartCursor(): String? {
        return withContext(Dispatchers.IO) {
            SpUtils.getString(appContext, SP_NAME, KEY_TEMP_START_CURSOR)
        }
    }

    suspend fun setMaxCursor(cursor: String) {
        withContext(Dispatchers.IO) {
            SpUtils.putString(appContext, SP_NAME, KEY_MAX_CURSOR, cursor)
        }
    }

    suspend fun getMaxCursor(): String? {
        return withContext(Dispatchers.IO) {
            SpUtils.getString(appContext, SP_NAME, KEY_MAX_CURSOR)
        }
    }

    /**
     * 获取请求about接口的time
     */
    suspend fun getRequestAboutTime(): Long {
        // 0L when no request time has been saved.
        return withContext(Dispatchers.IO) {
            SpUtils.getLong(0L, appContext, SP_NAME, KEY_ABOUT_REQUEST_TIME)
        }
    }

    /**
     * 保存请求about接口的time
     */
    suspend fun setRequestAboutTime(time: Long) {
        withContext(Dispatchers.IO) {
            SpUtils.putLong(time, appContext, SP_NAME, KEY_ABOUT_REQUEST_TIME)
        }
    }

    /**
     * 获取是否已同意回收站协议
     */
    suspend fun getRecycleAgreement(): Boolean {
        return withContext(Dispatchers.IO) {
            // false until setRecycleAgreement(true) has been called.
            SpUtils.getBoolean(appContext, SP_NAME, KEY_HAS_RECYCLE_AGREEMENT, false)
        }
    }

    /**
     * 保存是否已同意回收站协议
     */
    suspend fun setRecycleAgreement(isAgree: Boolean) {
        withContext(Dispatchers.IO) {
            SpUtils.putBoolean(appContext, SP_NAME, KEY_HAS_RECYCLE_AGREEMENT, isAgree)
        }
    }

    fun getViewStyle(): Flow<Int> {
        return flow {
            // SpUtils.getInt takes (context, default, file, key), whereas getLong puts the default
            // first. Keep this order when adding int keys.
            val viewStyle =
                SpUtils.getInt(appContext, Default.VIEW_STYLE, SP_NAME, KEY_VIEW_STYLE)
            viewStyleFlow.value = viewStyle
            // Like getCloudRootId, this never completes. setViewStyle also pushes into
            // viewStyleFlow, so active collectors see a new style.
            emitAll(viewStyleFlow)
        }
    }

    suspend fun setViewStyle(viewStyle: Int) {
        withContext(Dispatchers.IO) {
            SpUtils.putInt(appContext, viewStyle, SP_NAME, KEY_VIEW_STYLE)
        }
        viewStyleFlow.value = viewStyle
    }

    fun getSortOrder(): Flow<Pair<Int, Int>> {
        return flow {
            // m1 is the sort category (fallback 4) and m2 the sort rule (fallback 1), matching the
            // pair order used by setSortOrder.
            val m1 = SpUtils.getInt(
                appContext, Default.SORT_CATEGORY,
                SP_NAME,
                KEY_SORT_ORDER_CATEGORY
            )
            val m2 = SpUtils.getInt(
                appContext, Default.SORT_RULE,
                SP_NAME,
                KEY_SORT_ORDER_RULE
            )
            // Every collector, including earlier ones, is reset to the freshly read pair.
            sortOrderFlow.value = Pair(m1, m2)
            emitAll(sortOrderFlow)
        }
    }

    suspend fun setSortOrder(sortOrder: Pair<Int, Int>) {
        withContext(Dispatchers.IO) {
            // Both ints are written inside one IO block, and the flow is updated only after both
            // writes return.
            SpUtils.putInt(appContext, sortOrder.first, SP_NAME, KEY_SORT_ORDER_CATEGORY)
            SpUtils.putInt(appContext, sortOrder.second, SP_NAME, KEY_SORT_ORDER_RULE)
        }
        sortOrderFlow.value = sortOrder
    }

    /**
     * 保存path
     */
    suspend fun savePickPath(fileId: Long?, localId: String) {
        withContext(Dispatchers.IO) {
            // A null fileId is stored as -1L.
            SpUtils.putLong(fileId ?: -1L, appContext, SP_NAME, KEY_PICK_PATH_FILE_ID)
            SpUtils.putString(appContext, SP_NAME, KEY_PICK_PATH_LOCAL_ID, localId)
        }
    }

    /**
     * 获取path
     */
    suspend fun getPickPath(): Pair<Long?, String?> {
        return withContext(Dispatchers.IO) {
            // fileId is read with a -1L fallback, so it is never null even though the pair type
            // allows it. For example, savePickPath(null, "a") followed by getPickPath() gives
            // (-1L, "a"), and a never-saved path gives -1L with whatever getString returns.
            val fileId = SpUtils.getLong(-1L, appContext, SP_NAME, KEY_PICK_PATH_FILE_ID)
            val localId = SpUtils.getString(appContext, SP_NAME, KEY_PICK_PATH_LOCAL_ID)
            Pair(fileId, localId)
        }
    }
}

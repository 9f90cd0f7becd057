package com.hihonor.hncloud.drive.data.source

import android.content.Context
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.drive.data.network.response.DriveClientConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import unnamed.ContextHolder
import unnamed.DriveConfigProvider
import unnamed.LogHelper
import unnamed.LogPrinter
import unnamed.Logger
import unnamed.SpUtils

/**
 * Cached data sources
 *
 */
object DrivePreferencesDataSource {
    private const val TAG = "DrivePreferencesDataSource"

    private const val SYNC_CONFIG = "cloud_disk_sync_config"

    private val appContext: Context = ContextHolder.appContext

    private val dispatcher = Dispatchers.IO

    /**
     * In-memory only: these flows start from their defaults and are never loaded from the stored
     * values here. Only their setters, and clear for cloudRootIdFlow, change them.
     */
    private val cloudRootIdFlow = MutableStateFlow<Long>(-1L)

    private val viewStyleFlow = MutableStateFlow(0)

    private val sortOrderFlow = MutableStateFlow(Pair(4, 1))

    suspend fun setRequestAboutTime(requestAboutTimeMills: Long) {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_REQUEST_ABOUT_TIME, requestAboutTimeMills)
        }
    }

    suspend fun setServerEccPubKey(serverPubKey: String?) {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_SERVER_ECC_PUB_KEY, serverPubKey)
        }
    }

    /**
     * The flow is updated first so observers react without waiting for the write. The pair is
     * stored as two separate keys.
     */
    suspend fun setSortOrder(sortOrder: Pair<Int, Int>) {
        sortOrderFlow.value = sortOrder
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_ORDER_FIELD, sortOrder.first)
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_ORDER_SORT, sortOrder.second)
        }
    }

    suspend fun setStorageQuota(storageQuota: String?) {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_STORAGE_QUOTA_TOTAL, storageQuota)
        }
    }

    suspend fun setTempStartCursor(startCursor: String?) {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_TEMP_START_CURSOR, startCursor)
        }
    }

    suspend fun setUserKey(userKey: String?) {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_USER_KEY, userKey)
        }
    }

    suspend fun setUserKeyIv(userKeyIv: String?) {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_USER_KEY_IV, userKeyIv)
        }
    }

    suspend fun setViewStyle(viewStyle: Int) {
        viewStyleFlow.value = viewStyle
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_VIEW_STYLE, viewStyle)
        }
    }

    /**
     * The cast needs the stored value to have the same type as the default, here Boolean.
     */
    suspend fun getAutoClearCacheEnabled(): Boolean {
        return withContext(dispatcher) {
            SpUtils.getTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_AUTO_CLEAR_CACHE_ENABLED, false) as Boolean
        }
    }

    /**
     * SEVEN_DAYS is returned until setAutoClearCacheTime stores a value.
     */
    suspend fun getAutoClearCacheTime(): Long {
        return withContext(dispatcher) {
            SpUtils.getTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_AUTO_CLEAR_CACHE_TIME, SEVEN_DAYS) as Long
        }
    }

    /**
     * flowOn moves the upstream collection to dispatcher. Collectors first get the current value,
     * which is -1 until setCloudRootId runs.
     */
    fun getCloudRootId(): Flow<Long> {
        return flow {
            emitAll(cloudRootIdFlow)
        }.flowOn(dispatcher).distinctUntilChanged()
    }

    suspend fun getInitSyncState(): Boolean {
        return withContext(dispatcher) {
            SpUtils.getTempCache(appContext, SYNC_CONFIG, SYNC_KEY_INIT_ALL,
                false) as Boolean
        }
    }

    suspend fun getMobileNetworkEnabled(): Boolean {
        return withContext(dispatcher) {
            SpUtils.getTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_MOBILE_NETWORK_ENABLED, false) as Boolean
        }
    }

    /**
     * Entries are newline-separated "id|path" pairs, e.g. "12|abc" gives {12="abc"}. An empty
     * stored value gives an empty map, so this never returns null. The LinkedHashMap keeps the
     * stored order, and a repeated id keeps its first position with the last value.
     */
    suspend fun getPickPath(): LinkedHashMap<Long, String>? {
        return withContext(dispatcher) {
            val pickPath = SpUtils.getTempCache(appContext, SYNC_CONFIG, SYNC_KEY_PICK_PATH, "") as String
            val map = LinkedHashMap<Long, String>()
            if (pickPath.isEmpty()) {
                return@withContext map
            }
            pickPath.split("\n").forEach { str ->
                val split = str.split("|")
                map[split[0].toLong()] = split[1]
            }
            map
        }
    }

    suspend fun getRecycleAgreement(): Boolean {
        return withContext(dispatcher) {
            SpUtils.getTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_RECYCLE_AGREEMENT, false) as Boolean
        }
    }

    suspend fun getRequestAboutTime(): Long {
        return withContext(dispatcher) {
            SpUtils.getTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_REQUEST_ABOUT_TIME, 0L) as Long
        }
    }

    fun getSortOrder(): Flow<Pair<Int, Int>> {
        return flow {
            emitAll(sortOrderFlow)
        }.flowOn(dispatcher).distinctUntilChanged()
    }

    fun getViewStyle(): Flow<Int> {
        return flow {
            emitAll(viewStyleFlow)
        }.flowOn(dispatcher).distinctUntilChanged()
    }

    /**
     * This writes one "fileId|localId" entry and replaces whatever was stored, so getPickPath then
     * returns a single entry.
     */
    suspend fun savePickPath(fileId: Long?, localId: String?) {
        LogPrinter.print(TAG, "savePickPath fileId:$fileId, localId:$localId")
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_PICK_PATH, "$fileId|$localId")
        }
    }

    suspend fun setAutoClearCacheEnabled(enabled: Boolean) {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_AUTO_CLEAR_CACHE_ENABLED, enabled)
        }
    }

    suspend fun setAutoClearCacheTime(time: Long) {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_AUTO_CLEAR_CACHE_TIME, time)
        }
    }

    suspend fun setChangesStartCursor(startCursor: String?) {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_START_CURSOR, startCursor)
        }
    }

    /**
     * The in-memory config is updated before the write, so readers of DriveConfigProvider see it
     * at once. A null argument leaves the current config in place but still stores null.
     */
    suspend fun setClientConfig(clientConfig: String?) {
        clientConfig?.let {
            Logger.i("DriveConfigProvider", "updateConfig: ClientConfig :$it")
            DriveConfigProvider.config = GsonUtil.GsonToBean(it, DriveClientConfig::class.java)
        }
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_CLIENT_CONFIG, clientConfig)
        }
    }

    suspend fun setCloudRootId(rootId: Long) {
        LogHelper.logValue(rootId, "setCloudRootId rootId:", TAG)
        cloudRootIdFlow.value = rootId
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_CLOUD_ROOT_ID, rootId)
        }
    }

    /**
     * This only ever stores true; clear is the only way back to false.
     */
    suspend fun setInitSyncState() {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_INIT_ALL, true)
        }
    }

    suspend fun setMaxCursor(maxCursor: String?) {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_MAX_CURSOR, maxCursor)
        }
    }

    suspend fun setMobileNetworkEnabled(enabled: Boolean) {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_MOBILE_NETWORK_ENABLED, enabled)
        }
    }

    /**
     * This only ever stores true; clear is the only way back to false.
     */
    suspend fun setRecycleAgreement() {
        withContext(dispatcher) {
            SpUtils.saveTempCache(appContext, SYNC_CONFIG,
                SYNC_KEY_RECYCLE_AGREEMENT, true)
        }
    }

    /**
     * This runs on the caller's dispatcher, not on dispatcher. Only cloudRootIdFlow is reset;
     * viewStyleFlow and sortOrderFlow keep their current values until set again.
     */
    suspend fun clear() {
        Logger.i(TAG, "DrivePreferencesDataSource clear")
        SpUtils.clearTempCache(appContext, SYNC_CONFIG)
        cloudRootIdFlow.emit(-1L)
        Logger.i("DriveConfigProvider", "clear")
        // Dropping the parsed config keeps it in step with the cleared cache.
        DriveConfigProvider.config = null
    }

    /**
     * An empty string means no cursor has been stored yet.
     */
    suspend fun getChangesStartCursor(): String {
        return withContext(dispatcher) {
            SpUtils.getTempCache(appContext, SYNC_CONFIG, SYNC_KEY_START_CURSOR, "") as String
        }
    }

    suspend fun getMaxCursor(): String {
        return withContext(dispatcher) {
            SpUtils.getTempCache(appContext, SYNC_CONFIG, SYNC_KEY_MAX_CURSOR, "") as String
        }
    }

    suspend fun getTempStartCursor(): String {
        return withContext(dispatcher) {
            SpUtils.getTempCache(appContext, SYNC_CONFIG, SYNC_KEY_TEMP_START_CURSOR, "") as String
        }
    }

    suspend fun getUserKey(): String {
        return withContext(dispatcher) {
            SpUtils.getTempCache(appContext, SYNC_CONFIG, SYNC_KEY_USER_KEY, "") as String
        }
    }

    suspend fun getUserKeyIv(): String {
        return withContext(dispatcher) {
            SpUtils.getTempCache(appContext, SYNC_CONFIG, SYNC_KEY_USER_KEY_IV, "") as String
        }
    }
}

package com.hihonor.hm.remoteconfig

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.hihonor.hm.remoteconfig.entity.ConfigItem
import com.hihonor.hm.remoteconfig.entity.ConfigResponseBody
import com.hihonor.hm.remoteconfig.entity.FailureInfo
import java.lang.reflect.Type
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ConfigDao
import unnamed.ConfigDatabaseHelper
import unnamed.ConfigResources
import unnamed.PreferenceUtils

/**
 * Holds request parameters and cached config items for remote configuration. Host strings are read
 * from resources at construction.
 */
class RemoteConfigManager(val application: Application) {
    private val uatHost = ConfigResources.getString(application, "uat_host")
    private val dr1Host = ConfigResources.getString(application, "dr1_host")
    private val dr2Host = ConfigResources.getString(application, "dr2_host")
    private val dr3Host = ConfigResources.getString(application, "dr3_host")
    private val dr4Host = ConfigResources.getString(application, "dr4_host")
    private val configPath = ConfigResources.getString(application, "path")

    lateinit var packageName: String

    enum class EnvType {
        DEFAULT, UAT, PRD, PRD_DR1, PRD_DR2, PRD_DR3, PRD_DR4
    }

    var envType = EnvType.DEFAULT

    /**
     * Defaults to the UAT host, with the config path placed first.
     */
    private var baseUrl = configPath + uatHost
    lateinit var clientId: String
    /**
     * For example, release "13" gives "13Android".
     */
    private val platform = Build.VERSION.RELEASE + "Android"
    lateinit var appId: String
    lateinit var regionCode: String
    lateinit var appVersion: String
    val customAttributes = ArrayList<MutableMap<String, String>>()
    val aaid = getAAID(application)
    lateinit var sessionToken: String
    private val cacheTimeoutMillis = 30 * 60 * 1000 // 30 minutes in milliseconds
    var onConfigLoaded: ((List<ConfigItem>) -> Unit)? = null
    var onConfigFailed: ((FailureInfo) -> Unit)? = null

    /**
     * The database is opened on first access, not when the manager is created.
     */
    private val databaseLazy = lazy {
        ConfigDatabaseHelper(application).writableDatabase
    }
    private val sqLiteDatabase: SQLiteDatabase
        get() = databaseLazy.value

    /**
     * Returns a 32-character [a-z0-9] id from the "remote_config" preferences. It is generated on
     * first use and kept across launches.
     */
    private fun getAAID(context: Context): String {
        val sharedPreferences = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
        var aaid = sharedPreferences.getString("aaid", null)
        if (aaid == null) {
            val charPool: List<Char> = (('a'..'z') + ('0'..'9'))
            aaid = (1..32)
                .map { Random.nextInt(0, charPool.size) }
                .map(charPool::get)
                .joinToString("")
        }
        val editor = sharedPreferences.edit()
        editor.putString("aaid", aaid)
        editor.apply()
        return aaid
    }

    /**
     * "code" and "msg" must be present. A missing version becomes 0, and a JSON-null version
     * becomes -1. Null or object data yields an empty list. In an array, an unparsable element
     * becomes a default ConfigItem, so the list length matches the array.
     */
    class ResponseBodyDeserializer : JsonDeserializer<Any> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {
            val jsonObject = json as JsonObject
            val code = jsonObject.get("code").asInt
            val statusMessage = jsonObject.get("msg").asString
            val version = jsonObject.get("version")?.let { if (it.isJsonNull) -1 else it.asInt } ?: 0
            val dataElement = jsonObject.get("data")

            val configItemsList = if (dataElement.isJsonNull || dataElement.isJsonObject) {
                emptyList<ConfigItem>()
            } else {
                mutableListOf<ConfigItem>().apply {
                    if (dataElement.isJsonArray) {
                        dataElement.asJsonArray.forEach { dataObj ->
                            val configItem: ConfigItem = try {
                                ConfigItem.gson.fromJson(dataObj.toString(), ConfigItem::class.java) // 使用静态Gson实例
                            } catch (e: JsonSyntaxException) {
                                Log.e("ConfigValues", "Json parsing exception", e)
                                ConfigItem() // 使用无参构造函数
                            }
                            add(configItem)
                        }
                    }
                }
            }

            return ConfigResponseBody(code, statusMessage, configItemsList, version)
        }
    }

    /**
     * Any parse failure becomes (-1, -1, "Network Error"). A parsed body always has 0 as its first
     * field.
     */
    class FailureInfoDeserializer : JsonDeserializer<Any> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {
            try {
                val jsonObject = json as JsonObject
                val code = jsonObject.get("code").asInt
                val message = jsonObject.get("message").asString
                return FailureInfo(0, code, message, null)
            }catch (e: Exception){
                return FailureInfo(-1, -1, "Network Error", null)
            }

        }
    }

    /**
     * Each attribute is a map with "key" and "value" entries. Updating removes every entry for the
     * key and appends one, e.g. [{a:1},{b:2}] with ("a","3") becomes [{b:2},{a:3}].
     */
    fun putCustomAttribute(key: String, value: String) {
        val list = this.customAttributes
        list.firstOrNull { it.containsKey("key") && it["key"] == key }
            ?.toMutableMap()
            ?.let {
                it["value"] = value
                list.removeIf { item -> item["key"] == key }
                list.add(it)
            } ?: run {
                // 若未找到匹配的键值对，则创建新的键值对并添加到列表中
                val newCustomAttribute = mutableMapOf("key" to key, "value" to value)
                list.add(newCustomAttribute)
            }
    }

    /**
     * Returns an empty list on any failure, including access before packageName is set.
     */
    fun getConfigItems():  List<ConfigItem> {
        return try {
            val db = sqLiteDatabase
            ConfigDao.queryConfigItems(db, packageName)
        } catch (e: Exception) {
            // 记录异常信息
            logError("Error fetching config items: ${e.message}")
            emptyList()
        }
    }

    companion object {
        @JvmField
        var instance: RemoteConfigManager? = null

        private fun logError(message: String) {
            Log.e("RemoteConfigManager", message)
        }
    }

    init {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // addObserver must run on the main thread, hence the Main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                // Each time the app goes to the background, the cached params hash, cache version
                // and last request timestamp are dropped. The next request then starts without
                // them.
                override fun onPause(owner: LifecycleOwner) {
                    super.onStop(owner)
                    Log.d("RemoteConfigManager", "Application onPause: clear cache params")
                    PreferenceUtils.remove(application,"remoteconfig-params-md5")
                    PreferenceUtils.remove(application,"cacheVersion")
                    PreferenceUtils.remove(application, "last-request-timestamp")
                }
            })
        }
    }
}

/*
 * Maps one remote config entry both to a Room table row, with the key as primary key and value and
 * groupName as columns, and to JSON. The companion holds a lazily built Gson whose nested
 * deserializer decodes single entries. ResponseBodyDeserializer uses that Gson for each element of
 * a response's data array.
 */
package com.hihonor.hm.remoteconfig.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

@Keep
@Entity(tableName = "RemoteConfigs")
class ConfigItem() {
    @Ignore
    constructor(key: String, value: String, groupName: String?) : this() {
        this.key = key
        this.value = value
        this.groupName = groupName
    }

    /**
     * The key comes from the entry itself and is not generated, so two items with the same key map
     * to one row.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "configKey")
    var key: String = ""

    @ColumnInfo(name = "configValue")
    var value: String = ""

    @ColumnInfo(name = "groupName")
    var groupName: String? = ""

    companion object {

        private const val TAG = "ConfigValues"

        /**
         * It is built once, on first access, and registers the deserializer so that fromJson for
         * ConfigItem goes through it.
         */
        internal val gson: Gson by lazy {
            Gson().newBuilder().registerTypeAdapter(
                ConfigItem::class.java, ConfigValueDeserializer()
            ).create()
        }

        private class ConfigValueDeserializer : JsonDeserializer<ConfigItem> {
            override fun deserialize(
                json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
            ): ConfigItem {
                // Null or JSON null input yields an item with an empty key and value instead of an
                // error.
                if (json == null || json.isJsonNull) {
                    return ConfigItem()
                }
                if (json.isJsonObject) {
                    val jsonObj = json.asJsonObject
                    // A missing key or value field throws JsonSyntaxException, which
                    // ResponseBodyDeserializer catches for each item.
                    val key = jsonObj.get("key")?.asJsonPrimitive?.asString
                        ?: throw JsonSyntaxException("Missing \"key\" field")
                    val value = jsonObj.get("value")?.asJsonPrimitive?.asString
                        ?: throw JsonSyntaxException("Missing \"value\" field")
                    val groupName: String
                    // An absent or JSON null groupName becomes an empty string, for example
                    // {"key":"a","value":"1"} gives groupName "".
                    groupName = if (!jsonObj.has("groupName")) {
                        ""
                    } else {
                        val groupNameObj = jsonObj.get("groupName")
                        if (groupNameObj.isJsonNull) "" else groupNameObj.asJsonPrimitive.asString
                    }
                    return ConfigItem(key, value, groupName)
                }
                // Arrays and primitives also give an empty item.
                return ConfigItem()
            }
        }
    }
}

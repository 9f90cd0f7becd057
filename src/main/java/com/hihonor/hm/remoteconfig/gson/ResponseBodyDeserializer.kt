/*
 * Decodes a config response envelope into a ConfigResponseBody. It reads the code, msg and version
 * fields, then passes each element of the data array through ConfigItem.gson. Any exception while
 * reading stops decoding, and the values set so far are returned.
 */
package com.hihonor.hm.remoteconfig.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.hihonor.hm.remoteconfig.entity.ConfigItem
import com.hihonor.hm.remoteconfig.entity.ConfigResponseBody
import java.lang.reflect.Type

internal class ResponseBodyDeserializer : JsonDeserializer<ConfigResponseBody> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ConfigResponseBody {
        // These defaults are kept when decoding fails before a field is read, so a non-object body
        // yields code -1, an empty message, no items and version -1.
        var statusCode = -1
        var statusMsg = ""
        var list: List<ConfigItem> = emptyList()
        var version = -1

        try {
            val jsonObj = json as JsonObject
            statusCode = jsonObj.get("code").asInt
            statusMsg = jsonObj.get("msg").asString

            // A missing version means 0; an explicit JSON null keeps the default.
            version = if (jsonObj["version"] != null) {
                // With {"version":null} the version stays -1.
                if (jsonObj["version"].isJsonNull) version else jsonObj["version"].asInt
            } else {
                0
            }

            val dataElement = jsonObj.get("data")
            // A null or object data returns with no items. A missing data field throws here and
            // ends in the catch with the same empty list.
            if (dataElement.isJsonNull || dataElement.isJsonObject) return ConfigResponseBody(
                statusCode, statusMsg, list, version
            )
            val items: MutableList<ConfigItem> = ArrayList()
            if (dataElement.isJsonArray) {
                val dataArr = dataElement.asJsonArray
                for (item in dataArr) {
                    // Each element is serialized back to a string so that the registered
                    // ConfigItem deserializer decodes it.
                    val jsonStr = item.toString()
                    var config: ConfigItem
                    try {
                        config = ConfigItem.gson.fromJson(jsonStr, ConfigItem::class.java)
                    } catch (e: JsonSyntaxException) {
                        // An element without a key or value becomes an empty item and is not
                        // dropped. Only JsonSyntaxException is handled here, and other errors
                        // reach the outer catch.
                        config = ConfigItem()
                    }
                    items.add(config)
                }
            }
            // The list is assigned only after the whole array decodes, so a failure partway
            // through leaves it empty.
            list = items
        } catch (_: Exception) {
        }

        return ConfigResponseBody(statusCode, statusMsg, list, version)
    }
}

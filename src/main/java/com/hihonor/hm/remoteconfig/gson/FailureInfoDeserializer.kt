/*
 * Turns an error response body into a FailureInfo by reading its code and message fields. The HTTP
 * code is set to 0 here.
 */
package com.hihonor.hm.remoteconfig.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.hihonor.hm.remoteconfig.entity.FailureInfo
import java.lang.reflect.Type

internal class FailureInfoDeserializer : JsonDeserializer<FailureInfo> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FailureInfo {
        // Any exception, such as non-object input or a missing or non-numeric code or a missing
        // message, falls back to -1, -1 and "Network Error".
        return try {
            val obj = json as JsonObject
            val code = obj.get("code").asInt
            val message = obj.get("message").asString
            FailureInfo(0, code, message, null)
        } catch (e: Exception) {
            FailureInfo(-1, -1, "Network Error", null)
        }
    }
}

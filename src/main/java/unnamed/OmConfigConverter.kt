package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig
import com.hihonor.hncloud.backup.backup.db.entity.WhiteAppConfigModel
import com.hihonor.hncloud.backup.config.model.OmConfig

/**
 * Reads the stored key-value rows (values are plain strings or JSON text, as
 * BackupJsonConfigModel.getCbkOmConfigList writes them) back into an [OmConfig]; absent keys keep
 * their defaults.
 */
fun List<CbkOmConfig>.toOmConfig(): OmConfig {
    val json = JsonObject()
    for (config in this) {
        val value = config.value ?: continue
        val element: JsonElement = try {
            JsonParser.parseString(value)
        } catch (e: RuntimeException) {
            JsonPrimitive(value)
        }
        json.add(config.name, element)
    }
    val config = Gson().fromJson(json, OmConfig::class.java)
    json.get("whiteAppList")?.let {
        config.whiteAppList = Gson().fromJson(it, WhiteAppConfigModel::class.java).whiteAppConfigList
    }
    return config
}

/*
 * Holds the app configs, file rules and key-value entries loaded for backup, and reads settings
 * through one object that toOmConfig builds from keyValueList. That object is built on first
 * access and then reused, so every getter, updateWhiteAppList and checkAvailability share it. A
 * failed checkAvailability logs a warning showing the list sizes from toString.
 */
package com.hihonor.hncloud.backup.config.model

import androidx.annotation.Keep

import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule
import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig

import unnamed.ShareCloudTools
import unnamed.toOmConfig

@Keep
data class BackupDbConfigModel(
        val appConfigList: List<CbkSystemAppConfig>,
        val appRuleList: List<CbkAppFileRule>,
        val keyValueList: List<CbkOmConfig>
) {

  val kvConfig by lazy { keyValueList.toOmConfig() }

  fun isEmpty(): Boolean {
    // True if either list is empty; keyValueList and the white list are not checked here.
    return appConfigList.isEmpty() || appRuleList.isEmpty()
  }

  fun omConfigIsExist(key: String): Boolean {
    for (config in keyValueList) {
      if (config.name == key) {
        return true
      }
    }
    return false
  }

  fun checkAvailability(): Boolean {
    val whiteList = kvConfig.whiteAppList
    val configList = appConfigList
    val ruleList = appRuleList
    // Fails on a null or empty white list even with entries in both lists, e.g. 3 configs, 5
    // rules, no white list.
    if (whiteList != null && whiteList.isNotEmpty() && configList.isNotEmpty() && ruleList.isNotEmpty()) {
      return true
    }
    ShareCloudTools.logWarningWithError(null, "BackupDbConfigModel", "checkAvailability reload:$this")
    return false
  }

  override fun toString(): String {
    return buildString {
      append("BackupLocalConfigModel(appConfigList=").append(appConfigList.size)
      append(" appRuleList=").append(appRuleList.size)
      append(" keyValueList=").append(keyValueList.size)
      append(")")
    }
  }

  fun getAutoBackupSwitchState() = kvConfig.autoBackupSwitchState

  fun getVersion() = kvConfig.version

  fun getUpdateTime() = kvConfig.updateTime

  fun getWhiteAppList() = kvConfig.whiteAppList

  fun updateWhiteAppList(list: List<WhiteAppConfig>) {
    kvConfig.whiteAppList = list
  }
}

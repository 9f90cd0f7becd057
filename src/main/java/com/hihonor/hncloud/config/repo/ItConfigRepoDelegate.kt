/*
 * Stores remote config items taken from a RemoteConfigManager and parses the WebView entry among
 * them into a WebViewConfigBean, reached through the shared instance. loadItConfig must run before
 * webViewConfigBean is first read. The lazy value is computed once from whatever items are held at
 * that moment and is not recomputed by later loads.
 */
package com.hihonor.hncloud.config.repo

import com.hihonor.hm.remoteconfig.RemoteConfigManager
import com.hihonor.hm.remoteconfig.entity.ConfigItem
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.config.bean.itconfig.WebViewConfigBean
import unnamed.AppLogger

/**
 * @desc RemoteConfig 配置 WebView 仓库
 */
class ItConfigRepoDelegate {

    private var configItems: List<ConfigItem>? = mutableListOf()

    /**
     * 获取 webView 配置，从已加载的配置项中解析，无可用配置时返回默认配置
     */
    val webViewConfigBean by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppLogger.info(TAG, "getRemoteConfigByKey key: webviewConfig")
        // A missing key or a null item list yields an empty string as the parse input.
        val webViewConfig = configItems?.find { it.key == WEB_VIEW_CONFIG_KEY }?.value ?: ""
        val webViewConfigBean = GsonUtil.GsonToBean(webViewConfig, WebViewConfigBean::class.java)
        AppLogger.info(TAG, "getItConfig webViewConfigBean is " + if (webViewConfigBean == null) "null" else "not null" )
        // If parsing returns null, a default-constructed bean is returned, so callers always get a
        // bean.
        webViewConfigBean ?: WebViewConfigBean()
    }

    fun loadItConfig(manager: RemoteConfigManager) {
        AppLogger.info(TAG, "loadItConfig...")
        // The unchecked cast requires allConfigs to hold ConfigItem elements.
        val configItems = manager.allConfigs as List<ConfigItem>
        if (configItems.isNotEmpty()) {
            AppLogger.info(TAG, configItems.joinToString(",", "(", ")") {
                "(key = ${it.key} | value = ${it.value})"
            })
        }
        this.configItems = configItems
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ItConfigRepoDelegate() }

        private const val TAG = "ItConfigRepoDelegate"

        private const val WEB_VIEW_CONFIG_KEY = "webviewConfig"
    }

}

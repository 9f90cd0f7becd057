/*
 * Builds the process-wide RemoteConfigManager on first access to remoteConfigManager and prepares
 * it for use. Creation goes through the static RemoteConfigManager.x, so an instance made
 * elsewhere is reused as it is, while one made here gets package, country, language, app and
 * version values. Device and app details are then gathered into a HeaderConfig, and each field is
 * passed to a under its x-hn- name. A failure while gathering is only logged, so the manager is
 * still returned, and outside PRD the UAT env type is assigned last.
 */
package com.hihonor.hncloud.config

import android.app.Application
import android.os.BaseBundle
import android.os.Build
import com.hihonor.framework.network.grs.local.model.CountryCodeBean
import com.hihonor.hm.remoteconfig.RemoteConfigManager
import com.hihonor.hncloud.base.common.SystemUtil
import com.hihonor.hncloud.base.grs.GrsUtil
import com.hihonor.hncloud.config.bean.itconfig.HeaderConfig
import unnamed.AppInfoUtil
import unnamed.AppLogger
import unnamed.ContextHolder
import unnamed.DeviceUtil
import unnamed.MetaDataHolder
import unnamed.ReportUtils
import unnamed.SpUtil

object ItConfigManager {
    private val TAG: String = "ItConfigManager"

    /**
     * Kotlin's lazy runs this block once and caches the returned manager; the apply step still
     * runs when x was created elsewhere, so header values are added to whichever instance is
     * shared.
     */
    val remoteConfigManager by lazy {
        AppLogger.info(TAG, "init createRemoteConfigManager")
        val appVerName = AppInfoUtil.getAppVersionName(ContextHolder.getContext())
        val context = ContextHolder.getContext()
        // Create the shared RemoteConfigManager once, with double-checked locking
        synchronized(RemoteConfigManager.w) {
            if (RemoteConfigManager.x == null) {
                synchronized(RemoteConfigManager.w) {
                    if (RemoteConfigManager.x == null) {
                        val manager = RemoteConfigManager(context.applicationContext as Application)
                        RemoteConfigManager.x = manager
                        manager.d_2 = context.packageName
                        manager.r = CountryCodeBean(context, false).countryCode
                        // The language is taken from the first locale of the current
                        // configuration.
                        manager.s = context.resources.configuration.locales[0].language
                        manager.c = "YOUR_APP_ID"
                        manager.q = appVerName
                        manager.b = "YOUR_APP_KEY"
                    }
                }
            }
            // The !! holds because x was assigned just above whenever it was null.
            RemoteConfigManager.x!!
        }.apply {
            runCatching {
                val mContext = ContextHolder.context
                val deviceTicket = DeviceUtil.getDeviceTicket(mContext)
                val deviceAliasName = AppInfoUtil.getDeviceAliasName(mContext)
                val headerUserId = DeviceUtil.getUserId(mContext, "headerUserId")
                val deviceModelName = Build.MODEL
                val versionNameBean = AppInfoUtil.getAppVersionName(mContext)
                var versionCodeBean = 0
                // If the package lookup throws, the version code stays 0 and the header carries
                // "0".
                try {
                    versionCodeBean = mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionCode
                } catch (e: Exception) {
                    AppLogger.error("VersionInfo", "Exception", e)
                }
                val deviceRomVersion = Build.DISPLAY
                // The site id is read through SpUtil, with ReportUtils' default site id as the
                // fallback, and is turned into a string for the header.
                val siteIdBean = SpUtil.get(
                    mContext,
                    1,
                    ReportUtils.getDefaultSiteId(mContext),
                    "siteId"
                )
                val countryCodeBean = DeviceUtil.getCountryCode(mContext)
                val uiVersionCodeBean: String = AppInfoUtil.getUiVersion()
                val manifestMetaData: BaseBundle? = MetaDataHolder.metaData
                // A missing metadata bundle or missing key yields an empty string instead of null.
                val srcChannelBean:String = manifestMetaData?.getString("srcChannel").orEmpty()
                val cidBean:String = manifestMetaData?.getString("cid").orEmpty()
                val androidVersionBean: String = Build.VERSION.SDK_INT.toString()
                val type = if (SystemUtil.initIsBeta()) {
                    "beta"
                } else {
                    "release"
                }
                // This HeaderConfig is the result of runCatching; any exception before this point
                // skips every a call below, so no partial set of values is passed.
                HeaderConfig(
                    type,
                    headerUserId,
                    deviceTicket,
                    deviceModelName,
                    deviceAliasName,
                    versionNameBean,
                    versionCodeBean.toString(),
                    deviceRomVersion,
                    siteIdBean.toString(),
                    countryCodeBean,
                    uiVersionCodeBean,
                    srcChannelBean,
                    cidBean,
                    androidVersionBean
                )
            }.onSuccess { data ->
                // Add public headers
                a("x-hn-phonetype", data.phoneType)
                a("x-hn-uid", data.uid)
                a("x-hn-dt", data.dt)
                a("x-hn-terminalType", data.terminalType)
                a("x-hn-deviceAliasName", data.deviceAliasName)
                a("x-hn-appVer", data.appVer)
                a("x-hn-appVerCode", data.appVerCode)
                a("x-hn-romVer", data.romVer)
                a("x-hn-siteId", data.siteId)
                a("x-hn-countryCode", data.countryCode)
                a("x-hn-uiVer", data.uiVer)
                a("x-hn-srcChannel", data.srcChannel)
                a("x-hn-channelId", data.channelId)
                a("x-hn-androidVer", data.androidVer)
            }.onFailure {
                AppLogger.error(TAG, it.message.orEmpty(), null)
            }
            // Only non-PRD GrsUtil environments take this branch; in PRD, k is left untouched
            // here.
            if (GrsUtil.env != GrsUtil.BaseUrl.PRD) {
                k = RemoteConfigManager.EnvType.UAT
            }
        }
    }
}

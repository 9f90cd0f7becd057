/*
 * Builds an AppBean from a sync configuration entry, filling the caller's bean when one is given
 * or a new one otherwise. Config values overwrite its display and policy fields, but a given bean
 * keeps its non-null mobile switch and sync status. A sync status of 1 is then checked against the
 * providers. Data categories are converted one by one.
 */
package com.hihonor.hncloud.config.bean.sync

import androidx.annotation.Keep
import com.hihonor.hncloud.bean.AppBean
import com.hihonor.hncloud.bean.TcSyncDataType
import unnamed.CloudUtils
import unnamed.CommonUtils4

@Keep
data class CfgSyncConfig(
    var appName: String? = null,
    var icon: String? = null,
    var iconUrl: String? = null,
    var appPkgs: String? = null,
    var crtFingerprt: String? = null,
    var syncApp: Boolean = false,
    var priority: Int = -1,
    var authRingVerify: Boolean = false,
    var switchState: Int = 0,
    var mobileSwitch: Int = 0,
    var enable: Boolean = false,
    var switchMode: Int = 0,
    var dataCategory: List<CfgDataCategory>? = null
) {

    fun toAppBean(appBean: AppBean?): AppBean {
        val appBeanRes = if (appBean != null) {
            appBean
        } else {
            AppBean()
        }
        appBeanRes.setAppName(appName)
        appBeanRes.setIcon(icon)
        appBeanRes.setIconUrl(iconUrl)
        appBeanRes.setAppPkgs(appPkgs)
        appBeanRes.setCrtFingerprt(crtFingerprt)
        appBeanRes.setAppSwitchMode(switchMode)
        // With a given bean whose switch is 2 and a config value of 0, the result stays 2; the
        // config value is used only for a new bean.
        appBeanRes.setMobileSwitch(appBean?.getMobileSwitch() ?: mobileSwitch)
        appBeanRes.setAuthRingVerify(authRingVerify)
        appBeanRes.setSyncApp(syncApp)
        appBeanRes.setAppEnable(if (enable) 1 else 0)
        appBeanRes.setPriority(priority)
        appBeanRes.setSyncStatus(
            appBean?.getSyncStatus() ?: switchState
        )

        // A status of 1 is kept only when queryAppDataFromProviders returns 1 for this appName and
        // appPkgs; any other result resets it to 0.
        if (appBeanRes.getSyncStatus() == 1
            && CloudUtils.queryAppDataFromProviders(
                CommonUtils4.context,
                appName,
                appPkgs,
                null
            ) != 1
        ) {
            appBeanRes.setSyncStatus(0)
        }

        if (!dataCategory.isNullOrEmpty()) {
            val dataBeans: ArrayList<TcSyncDataType> = ArrayList<TcSyncDataType>()
            for (category: CfgDataCategory in dataCategory!!) {
                dataBeans.add(category.toTcSyncDataType())
            }
            appBeanRes.setDataCategory(dataBeans)
        } else {
            // A null or empty category list still replaces any categories the given bean already
            // held.
            appBeanRes.setDataCategory(emptyList<TcSyncDataType>())
        }
        return appBeanRes
    }
}

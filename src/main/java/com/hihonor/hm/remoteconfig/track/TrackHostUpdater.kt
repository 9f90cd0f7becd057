/*
 * Finds the address that tracking data is sent to and hands it to the registered analytics
 * instances. An address stored in the preferences file named by the tracker's key prefix takes
 * priority. Only when none is stored is it looked up synchronously through GRS for the issue
 * country, then saved so later calls skip the lookup. The address is then set on CollectorRegistry
 * and pushed as a fresh config into each instance.
 */
package com.hihonor.hm.remoteconfig.track

import android.content.Context
import com.hihonor.framework.network.grs.GrsApi
import com.hihonor.framework.network.grs.GrsApp
import com.hihonor.framework.network.grs.GrsBaseInfo
import unnamed.AnalyticsConfigBuilder
import unnamed.AnalyticsHelper
import unnamed.LoggingAnalyticsInstance
import unnamed.BackupUtils2
import unnamed.CollectorRegistry

suspend fun updateTrackHost(context: Context, remoteConfigTrack: RemoteConfigTracker) {
    val serviceName = "TRACKHOST"
    val sharedPreferencesKey = remoteConfigTrack.keyPrefix

    //读本地存储地址
    var url: String? = null
    try {
        val sharedFile = context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
        url = sharedFile.getString(serviceName, null)
    } catch (e: Exception) {
        e.message
    }

    //查询grs获取打点地址并存储到本地
    if (url == null) {
        val grsBaseInfo = GrsBaseInfo(context)
        grsBaseInfo.serCountry = GrsApp.getInstance().getIssueCountryCode(context)
        GrsApi.grsSdkInit(context, grsBaseInfo)
        url = GrsApi.synGetGrsUrl("com.hihonor.hm.remoteConfig", serviceName)
        BackupUtils2.putSharedPreference(context, sharedPreferencesKey, serviceName, url)
    }

    CollectorRegistry.collectUrl = url
    for (analyticsConfig in CollectorRegistry.instances.values) {
        val instance = (analyticsConfig as AnalyticsHelper).analyticsInstance as? LoggingAnalyticsInstance
        try {
            val builder = AnalyticsConfigBuilder(9)
            builder.setCollectUrl(url)
            val config = builder.buildConfig()
            // Non-logging instances are null here and are skipped, and a failure in one instance
            // is printed without stopping the rest.
            instance?.refresh(0, config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Builds on demand the object that a case id names, serving as a zero-argument factory whose
 * result type varies by case, so callers must cast the Any? it returns. Constructed cases give a
 * new instance on every invoke, while cases 5, 6, 11–15 and 23 return whatever the shared source
 * holds. Case 21 is the heavy path: it builds a remote-config manager under a shared lock and then
 * tags it with device and account headers. Ids above 28, and negative ids, fall to the else
 * branch.
 */
package unnamed

import android.app.Application
import android.os.Build
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import com.hihonor.framework.network.grs.local.model.CountryCodeBean
import com.hihonor.hm.remoteconfig.RemoteConfigManager
import com.hihonor.hncloud.backup.adapter.BackupDeleteDataAdapter
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.common.SystemUtil
import com.hihonor.hncloud.base.grs.GrsUtil
import com.hihonor.hncloud.config.bean.itconfig.HeaderConfig
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter
import com.hihonor.hncloud.vippay.data.CouponRepository
import com.hihonor.hncloud.vippay.purchase.PurchaseManagerImpl
import java.io.File

/**
 * Lazy value provider; [caseId] selects which value is created.
 */
class ConfigProvider(
    val caseId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> BackupDeleteDataAdapter()

            1 -> BackupRecordDetailModel()

            2 -> {
                // Maps file-type codes to label string resources, with -1 as the fallback code
                // labelled by the "other" string. mapOf keeps insertion order, so code that
                // iterates the map sees the codes in the listed order, with 4 before 3 and -1
                // last.
                mapOf(
                    0 to R.string.drive_menu_all,
                    1 to R.string.cloud_drive_select_picture,
                    4 to R.string.cloud_drive_select_video,
                    3 to R.string.cloud_drive_select_doc,
                    2 to R.string.cloud_drive_select_audio,
                    5 to R.string.cloud_drive_select_package,
                    6 to R.string.drive_menu_apk,
                    -1 to R.string.backup_other
                )
            }

            3 -> PurchaseManagerImpl()
            // Returns a new empty mutable set on every call.
            4 -> hashSetOf<Any>()
            5 -> SharedInstances.INSTANCE
            6 -> ConfigVersionManager.getInstance()
            7 -> WebViewDomainWhiteList()
            8 -> CouponRepository()
            9 -> LocalRepository()
            10 -> false
            // Cases 11–15 each read the shared database handle and hand out one of its DAOs.
            11 -> DriveDbManager.database.uploadDao()
            12 -> DriveDbManager.database.transferDao()
            13 -> DriveDbManager.database.cacheDao()
            14 -> DriveDbManager.database.fileInfoDao()
            15 -> DriveDbManager.database.syncDao()
            16 -> DriveFileAdapter(true)

            17 -> DriveFileAdapter(true)

            // Looks up SQLiteDatabase's non-public getThreadSession method by reflection and makes
            // it accessible. runCatching turns any lookup or access failure into null.
            18 -> runCatching { SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true } }.getOrNull()
            // Resolves the Method from case 18 again, then looks up a four-parameter
            // beginTransaction (int, listener, int, cancellation signal) on that method's return
            // type. A null from case 18 passes through the safe calls as null, and any exception
            // also yields null.
            19 -> runCatching { (ConfigProvider(18).invoke() as java.lang.reflect.Method?)?.returnType?.getDeclaredMethod("beginTransaction", Int::class.javaPrimitiveType, SQLiteTransactionListener::class.java, Int::class.javaPrimitiveType, CancellationSignal::class.java)?.apply { isAccessible = true } }.getOrNull()

            20 -> {
                // Sends a page-tracking event with no extra data and returns Unit, so callers get
                // no usable value.
                PageTracker.reportEvent("HonorCloudPageRecommendCard", null)
                Unit
            }

            21 -> {
                ShareCloudTools.logInfo("ItConfigManager", "init createRemoteConfigManager")
                // Case 21 runs in this order: gather the app version and decoded credentials, pick
                // the environment, build the manager under the shared lock, then attach the device
                // headers.
                val appVersionName = DeviceUtils.getAppVersionName(CommonUtils4.context)
                // The credential strings are decoded at runtime through FileSupport with the app
                // context, and both results are passed unchanged to the manager constructor.
                val headerAppId = FileSupport.decodeHonorSecret(
                    CommonUtils4.context,
                    "191eb4f7fc2bb4d718f4b850860cf3c9e85544f6dcc85374556de9de163a42fe3dcb8edc35"
                )
                val headerAppSecure = FileSupport.decodeHonorSecret(
                    CommonUtils4.context,
                    "f87114268425a5dee041430c12069dfdfb62f861164b042d6ba4c3041527d90197917bae78f1a1fb3f67d10c67842876659adaf33e39747d1c08b8dc13182f7691a1fcfa5b654857"
                )
                ShareCloudTools.logDebugWithError(
                    null, "ItConfigManager", "createRemoteConfigManager appId: " + headerAppId
                )
                // Any non-production environment switches the shared currentEnv to UAT before
                // construction. In production, currentEnv keeps whatever value it already held.
                if (GrsUtil.env != GrsUtil.BaseUrl.PRD) {
                    RemoteConfigManager.currentEnv = RemoteConfigManager.EnvType.UAT
                }
                val context = CommonUtils4.context
                val packName = context.packageName
                // Locking on the shared rateLimiter makes construction, together with the reset of
                // currentEnv and registeredListeners, atomic with respect to other code that
                // synchronizes on the same object.
                val manager = synchronized(RemoteConfigManager.rateLimiter) {
                    val countryCodeBean = CountryCodeBean(context, false)
                    // Uses the language code of the primary locale, for example "en".
                    val language = context.resources.configuration.locales.get(0).language
                    val mgr = RemoteConfigManager(
                        context.applicationContext as Application,
                        packName,
                        headerAppId,
                        headerAppSecure,
                        appVersionName,
                        RemoteConfigManager.currentEnv,
                        countryCodeBean.countryCode,
                        language,
                        RemoteConfigManager.registeredListeners
                    )
                    // After construction the shared env goes back to DEFAULT and the pending
                    // listener list is cleared, so the next build starts from a clean state. The
                    // clear comes only after the list has been handed to the constructor.
                    RemoteConfigManager.currentEnv = RemoteConfigManager.EnvType.DEFAULT
                    RemoteConfigManager.registeredListeners.clear()
                    mgr
                }
                // Header gathering is wrapped so that any exception is only logged. The manager is
                // still returned in that case, just without custom attributes.
                runCatching {
                    val appContext = CommonUtils4.context
                    val dt = AccountSpUtil.getString(appContext, "deviceTicket")
                    val deviceAliasName = DeviceUtils.getDeviceName(appContext)
                    val uid = AccountSpUtil.getString(appContext, "headerUserId")
                    val terminalType = Build.MODEL
                    val appVer = DeviceUtils.getAppVersionName(appContext)
                    // versionCode stays 0 if the package lookup throws, so appVerCode becomes "0".
                    var versionCode = 0
                    try {
                        versionCode = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                            .versionCode
                    } catch (e: Exception) {
                        ShareCloudTools.logErrorWithThrowable("VersionInfo", "Exception", e)
                    }
                    val appVerCode = versionCode.toString()
                    val romVer = Build.DISPLAY
                    // siteId defaults to 1 when nothing is stored, giving "1".
                    val siteId = AccountSpUtil.getInt(appContext, "siteId", 1).toString()
                    val countryCode = AccountSpUtil.getString(appContext, "countryCode")
                    val uiVer = DeviceUtils.regionInfo.getUiVersion()
                    val paramConfig = UriParamParser.params
                    // A missing parameter object or a missing key falls back to an empty string.
                    val srcChannel = paramConfig?.getString("srcChannel") ?: ""
                    val channelId = paramConfig?.getString("cid") ?: ""
                    val androidVer = Build.VERSION.SDK_INT.toString()
                    val phoneType = if (SystemUtil.initIsBeta()) "beta" else "release"
                    HeaderConfig(
                        phoneType,
                        uid,
                        dt,
                        terminalType,
                        deviceAliasName,
                        appVer,
                        appVerCode,
                        romVer,
                        siteId,
                        countryCode,
                        uiVer,
                        srcChannel,
                        channelId,
                        androidVer
                    )
                }.onSuccess { config ->
                    manager.addCustomAttribute("x-hn-phonetype", config.phoneType)
                    // Each header field is registered on the manager under an attribute name with
                    // the x-hn- prefix.
                    manager.addCustomAttribute("x-hn-uid", config.uid)
                    manager.addCustomAttribute("x-hn-dt", config.dt)
                    manager.addCustomAttribute("x-hn-terminalType", config.terminalType)
                    manager.addCustomAttribute("x-hn-deviceAliasName", config.deviceAliasName)
                    manager.addCustomAttribute("x-hn-appVer", config.appVer)
                    manager.addCustomAttribute("x-hn-appVerCode", config.appVerCode)
                    manager.addCustomAttribute("x-hn-romVer", config.romVer)
                    manager.addCustomAttribute("x-hn-siteId", config.siteId)
                    manager.addCustomAttribute("x-hn-countryCode", config.countryCode)
                    manager.addCustomAttribute("x-hn-uiVer", config.uiVer)
                    manager.addCustomAttribute("x-hn-srcChannel", config.srcChannel)
                    manager.addCustomAttribute("x-hn-channelId", config.channelId)
                    manager.addCustomAttribute("x-hn-androidVer", config.androidVer)
                }.onFailure { exp ->
                    ShareCloudTools.logErrorWithThrowable(
                        "ItConfigManager", exp.message ?: "", null
                    )
                }
                // The manager is returned whether or not the attributes were added.
                manager
            }

            22 -> ConfigItemCache()
            23 -> AppConfigRepository.INSTANCE.getOmConfig()
            24 -> CacheRepository()
            25 -> RemoteRepository()
            26 -> PurchaseManagerImpl()
            27 -> CouponRepository()
            // Builds the cache-directory path of the restore filter file, and the else branch
            // builds the path of the sibling brief file in the same way.
            28 -> StringUtils2.joinPath(
                CommonUtils4.context.cacheDir.toString(),
                File.separator,
                "user_special_restore_data_filter.txt"
            )

            else -> StringUtils2.joinPath(
                CommonUtils4.context.cacheDir.toString(),
                File.separator,
                "user_special_restore_data_brief.txt"
            )
        }
    }
}

/*
 * Handles a confirm tap on a space card. It reports a click event, fills a shared parameter object
 * and a Bundle with card and strategy data, and stores an encoded card tag in ReportExtras. It
 * then routes by the target path held in a Ref. Two known paths go to their own handlers, and any
 * other path runs a DispatchRunnable when one was built.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.hihonor.hncloud.base.bean.UpgradeBean
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

/**
 * The two path fields are Ref.ObjectRef holders, so jump reads whatever element they hold at the
 * time of the call.
 */
class SpaceCardOperate(
    @JvmField val cardSource: String,
    @JvmField val cardId: Long,
    @JvmField val strategyId: Long,
    @JvmField val trackingLabel: String,
    @JvmField val targetPath: Ref.ObjectRef<String>,
    @JvmField val fallbackPath: Ref.ObjectRef<String>,
    @JvmField val level: Int,
    @JvmField val cycleType: Int
) {
    fun jump(activity: FragmentActivity, dataInfo: UpgradeBean?) {
        BiClickReporter.reportEvent(
            "hncloud_space_card",
            cardSource,
            cardId,
            strategyId,
            trackingLabel,
            "",
            "confirm"
        )
        val spaceCard = SpaceCardState.spaceCardStore
        val activityPath = targetPath.element
        val uriPath = fallbackPath.element
        val intent = Bundle()
        // These values go into the shared UriParamParser.params object, not into the Bundle built
        // here.
        UriParamParser.params.apply {
            putString("cid", "cloud20250528002")
            putString("srcChannel", "hncloud_space_card")
        }
        intent.putString("prePage", "MainUpgradePage")
        intent.putString("cardId", cardId.toString())
        intent.putString("strategyId", strategyId.toString())
        intent.putInt("level", level)
        intent.putInt("cycleType", cycleType)
        // Only used when the activity path or the fallback path is missing
        val dispatchRunnable = if (!TextUtils.isEmpty(uriPath) && !TextUtils.isEmpty(activityPath)) {
            null
        } else {
            DispatchRunnable(activity, dataInfo, 15, intent)
        }
        // For cardId 5 and strategyId 7 this gives cardId=5&strategyId=7, which is stored
        // URL-encoded as cardId%3D5%26strategyId%3D7.
        val cardTag = "cardId=" + cardId + "&strategyId=" + strategyId
        ReportExtras.spaceCardParams = URLEncoder.encode(cardTag, "UTF-8")
        ShareCloudTools.logInfo("SpaceCardOperate", "jumpToActivity: $activityPath")
        if (activityPath == "/space/ManageCloudDataActivity") {
            SpaceUpgradeDelegate.INSTANCE.handleUpgrade(activity, null)
            return
        }
        if (activityPath == "/vip/UpgradeCloudStorageActivity") {
            ActivityRouter.startUpgrade(activity, dataInfo, intent)
            return
        }
        // This is null when both paths were non-empty, so a target path that matches neither
        // branch above then does nothing.
        dispatchRunnable?.run()
    }
}

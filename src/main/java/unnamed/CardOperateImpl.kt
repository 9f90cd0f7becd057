/*
 * Serves four kinds of cards to a host: a filtered list of recommend cards, a locally built
 * data-recovery card, a guide card per app, and a single home space card. The list and space card
 * come from a network card service. When offline, or when a request fails, they fall back to
 * caches in PendingItemRegistry or SpaceCardState. A cache is overwritten only after a successful
 * response has set a state field to 0. queryCardView turns request extras into a result Bundle
 * holding needRefresh, ids, clickable info and RemoteViews, and keeps CardDao records in step with
 * the chosen card. The other methods read or write CardDao records or the home_space_state bit
 * mask, or submit refresh tasks to TaskManager.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.grs.GrsUtil
import com.hihonor.hncloud.base.task.frame.TaskManager
import com.hihonor.hncloud.base.utils.CountryUtil
import com.hihonor.hncloud.bean.AppBean
import com.hihonor.hncloud.card.R
import com.hihonor.hncloud.card.gallery.bean.ButtonInfo
import com.hihonor.hncloud.card.gallery.bean.CardInfo
import com.hihonor.hncloud.card.gallery.bean.CardResult
import com.hihonor.hncloud.card.gallery.bean.Content
import com.hihonor.hncloud.card.gallery.bean.TextLinkInfo
import com.hihonor.hncloud.card.gallery.bean.TriggerFrequency
import com.hihonor.hncloud.card.gallery.dao.CardDatabase
import com.hihonor.hncloud.config.ConfigManager
import com.hihonor.hncloud.router.constants.CardConstants
import java.net.URLEncoder

/**
 * Declares no fields. All state lives in the shared registries, in AccountSpUtil storage and in
 * the card database, so separate instances see the same data.
 */
class CardOperateImpl : CardOperate {
    /**
     * Always returns a copy of PendingItemRegistry.items. That cache is replaced by the newly
     * filtered list only when this call's request succeeded, so a failed request or a non-zero
     * code returns the previous cache even while online.
     */
    override fun getRecommendCardInfoList(): List<RecommendCardInfo> {
        val cardInfoList = ArrayList<RecommendCardInfo>()
        // Offline, the cached items are returned as they are and currentIndex is left untouched.
        if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
            synchronized(PendingItemRegistry.INSTANCE) {
                return PendingItemRegistry.items.toList()
            }
        } else {
            // Reset to -1 so that only a success during this call, which sets 0, lets the cache be
            // replaced below. A failure leaves -1, and the old items are returned.
            PendingItemRegistry.currentIndex = -1
        }
        var cardInfo: List<CardInfo>? = null
        try {
            ShareCloudTools.logInfo("RecommendCardOperate", "getCardInfoV2() start")
            val apiService = CryptoUtils.getCardService()
            val countryCode = CountryUtil.getLanguageCode()
            val rsp = apiService
                .getGuideCardListV2("hnCloudRecommend", countryCode)
                .execute()
            val body: BaseResp<List<CardInfo>>? = rsp.body
            // A non-null body with any code other than 0 is handled like a failure.
            if (body != null && 0 == body.code) {
                ShareCloudTools.logInfo("RecommendCardOperate", "getCardInfoV2(), end")
                PendingItemRegistry.currentIndex = 0
                // A successful response with null data leaves cardInfo null but currentIndex at 0,
                // so the cache below is cleared to an empty list.
                cardInfo = body.data
            } else {
                ShareCloudTools.logInfo("RecommendCardOperate", "getCardInfoV2(), is null body")
                LogUtil2.logFailure(
                    "getCardInfoV2(), isFailure: ",
                    "RecommendCardOperate",
                    false
                )
            }
        } catch (throwable: Throwable) {
            LogUtil2.logFailure("getCardInfoV2(), isFailure: ", "RecommendCardOperate", true)
        }
        if (cardInfo == null) {
            // 请求异常时直接返回本地
        } else {
            for (card in cardInfo) {
                if (card == null) {
                    ShareCloudTools.logInfo(
                        "RecommendCardOperate",
                        "getRecommendCardInfoList is null"
                    )
                    continue
                }
                var url = ""
                var text = ""
                var gotoType = ""
                // Only a button whose pos is "left" feeds url, text and gotoType. With several
                // left buttons the last one wins. With none, all three stay empty and the card is
                // rejected below.
                for (buttonInfo in card.content?.btnInfo ?: emptyList()) {
                    if (TextUtils.equals(buttonInfo.pos, "left")) {
                        url = buttonInfo.url
                        text = buttonInfo.text
                        gotoType = buttonInfo.gotoType
                    }
                }
                // Built before validation so that a rejected card can still be logged with all its
                // fields.
                val recommendCardInfo = RecommendCardInfo(
                    card.sceneName,
                    card.cardId,
                    "hncloud_recommend_card",
                    card.content.title,
                    card.icon,
                    card.content.text,
                    card.position,
                    text,
                    card.planId,
                    url,
                    gotoType,
                    card.lastUpdateTime,
                    true
                )
                val hasTitle = card.content.title.isNotEmpty()
                val hasIcon = !card.icon.isNullOrEmpty()
                val hasContent = card.content.text.isNotEmpty()
                val hasButtonLink = url.isNotEmpty()
                val hasButtonText = text.isNotEmpty()
                val hasButtonType = gotoType.isNotEmpty()
                // A card is kept only when every text field and the icon are non-empty and the
                // url/gotoType pair passes DeepLinkChecker.
                if (hasTitle && hasContent && hasButtonText && hasIcon && hasButtonLink && hasButtonText && hasButtonType
                    && DeepLinkChecker.isWhitelisted(url, gotoType)
                ) {
                    cardInfoList.add(recommendCardInfo)
                } else {
                    ShareCloudTools.logInfo(
                        "RecommendCardOperate",
                        "getRecommendCardInfo, is invalid cardInfo: $recommendCardInfo"
                    )
                }
            }
        }
        // Locks the same object as the offline path, so a reader never sees the list half
        // replaced.
        synchronized(PendingItemRegistry.INSTANCE) {
            // Only a successful request this call replaces the cache; an empty filtered list then
            // empties it too.
            if (PendingItemRegistry.currentIndex == 0) {
                PendingItemRegistry.items.clear()
                PendingItemRegistry.items.addAll(cardInfoList)
            }
            // The shared mutable list stays inside the lock; callers get an independent list.
            val buffer = mutableListOf<RecommendCardInfo>()
            buffer.addAll(PendingItemRegistry.items)
            ShareCloudTools.logInfo(
                "RecommendCardOperate",
                "getRecommendCardInfo, Size: ${buffer.size}, RecommendCardInfo: $buffer"
            )
            return buffer.toList()
        }
    }

    /**
     * Branches on extras "cardType". "local_data_recovery" builds a local card; any other value,
     * including none, takes the guide-card path. Most results carry needRefresh. One exception is
     * the data-recovery path with no obsolete media and no positive cardId, which returns an empty
     * Bundle.
     */
    override fun queryCardView(extras: Bundle): Bundle {
        val cardType = extras.getString("cardType")
        if ("local_data_recovery".equals(cardType)) {
            val result = Bundle()
            val dataRecoveryCardSwitch = ConfigManager.getAppConfigRepo()
                .getDataRecoverySwitch()
            // 本地卡片开关
            if (TextUtils.isEmpty(dataRecoveryCardSwitch) || TextUtils.equals(
                    dataRecoveryCardSwitch,
                    "0"
                )
            ) {
                ShareCloudTools.logWarningWithError(
                    null, "DataRecoveryCardManager", "getDataRecoveryCard: "
                            + "dataRecoveryCardSwitch is disable: " + dataRecoveryCardSwitch
                )
                result.putBoolean("needRefresh", false)
                return result
            }

            val appName = extras.getString("appName", "")
            val cardId = extras.getLong("cardId", -1)

            val upgradeBean: UpgradeBean? =
                Pack.getUpgradeBean("level,syncAppsUsageDetail")
            // Without upgrade data there is no level or usage detail to build from, so no card is
            // offered.
            if (upgradeBean == null) {
                ShareCloudTools.logWarningWithError(
                    null, "DataRecoveryCardManager", "getDataRecoveryCard: upgradeBean is null"
                )
                result.putBoolean("needRefresh", false)
                return result
            }

            // Stays 0 unless the detail list holds an entry whose appName matches and a category
            // named "media". For example, app "gallery" with media obsoletedAmount 12 gives 12.
            var obsoleteAmount = 0L
            val detailList = upgradeBean.syncAppsUsageDetail
            if (detailList != null) {
                val appDetail = detailList.find { detail -> detail.appName == appName }
                if (appDetail != null) {
                    val typeList = appDetail.dataTypeVoList
                    if (typeList != null) {
                        val mediaType = typeList.find {
                                typeInfo -> "media" == typeInfo.categoryName
                        }
                        obsoleteAmount = mediaType?.obsoletedAmount ?: 0L
                    }
                }
            }
            ShareCloudTools.logInfo(
                "DataRecoveryCardManager", "getDataRecoveryCard: user level: "
                        + upgradeBean.level + ", obsoleteAmount: " + obsoleteAmount
            )

            // Nothing obsolete means no card. needRefresh is set true only when the caller passed
            // a positive cardId; otherwise the Bundle comes back with no keys.
            if (obsoleteAmount <= 0) {
                if (cardId > 0) {
                    result.putBoolean("needRefresh", true)
                }
                return result
            }
            val language = extras.getString("language", "")
            val memberLever = upgradeBean.level

            var cardInfo: CardInfo? = null
            // Languages outside SupportedLanguages leave cardInfo null, which is still passed to
            // buildCardResult below.
            if (SupportedLanguages.languages.contains(language)) {
                cardInfo = CardInfo()
                cardInfo.lastUpdateTime = 0
                // Every data-recovery card uses id 1000001, so the database lookup below finds one
                // record whatever the level. planId carries the member level, e.g. level 2 gives
                // planId 2.
                cardInfo.cardId = 1000001L
                cardInfo.planId = memberLever.toLong()
                cardInfo.sceneName = "DataRecoveryLocalCard"
                cardInfo.language = language
                cardInfo.memberLever = memberLever

                // A fixed schedule in days with a custom interval list, capped at 3 showings.
                val triggerFrequency = TriggerFrequency()
                triggerFrequency.unit = "day"
                triggerFrequency.interval = "0,15,30"
                triggerFrequency.intervalType = "custom"
                triggerFrequency.maxTimes = 3
                cardInfo.triggerFrequency = triggerFrequency

                val content = Content()
                val context = CommonUtils4.context
                // A level above 0 shows the using tip. Level 0 or below shows the retained-time
                // text, formatted with the click-to-delay phrase.
                content.text = if (memberLever > 0) {
                    context.getString(R.string.data_recovery_using_tip)
                } else {
                    String.format(
                            context.getString(R.string.recently_delete_retained_time),
                            context.getString(R.string.click_to_delay)
                        )
                }
                val textLinkInfo = TextLinkInfo()
                textLinkInfo.gotoType = "deeplink"
                // Uses the same level test as the text, so the cid and the text always match.
                val cid = if (memberLever > 0) {
                    "local20260122001"
                } else {
                    "local20260122002"
                }
                val mistakeRestoreUrl = GrsUtil.getMistakeRestoreUrl(context)
                // Encoded so its & and = do not split the outer query. For cardId 1000001 and
                // planId 2 this gives "cardId%3D1000001%26strategyId%3D2".
                val marketingTracking = URLEncoder.encode(
                    "cardId=${cardInfo.cardId}&strategyId=${cardInfo.planId}",
                    "UTF-8"
                )
                // The query carries the caller's appName as srcChannel, the cid, routerPath web,
                // the restore url and the encoded tracking pair.
                val deeplinkUrl = context.getString(R.string.deeplink_url) +
                        "?srcChannel=" + appName + "&cid=" + cid +
                        "&routerPath=web&url=" + mistakeRestoreUrl +
                        "&marketing_tracking=" + marketingTracking
                textLinkInfo.url = deeplinkUrl
                textLinkInfo.text = if (memberLever > 0) {
                    context.getString(R.string.data_recovery_using_tip)
                } else {
                    context.getString(R.string.click_to_delay)
                }
                textLinkInfo.action = "clickToJump"
                content.textLinkInfo = textLinkInfo

                // The only button is on the right, with empty text and action "close_" plus
                // planId, e.g. "close_2".
                content.btnInfo = ArrayList()
                val btnList: MutableList<ButtonInfo?> = content.btnInfo

                val rightInfo = ButtonInfo()
                rightInfo.gotoType = ""
                rightInfo.text = ""
                rightInfo.pos = "right"
                rightInfo.action = "close_" + cardInfo.planId
                btnList.add(rightInfo)
                cardInfo.content = content
            }

            if (cardInfo != null) {
                val cardDatabase: CardDatabase =
                    CardDatabase.getInstance(CommonUtils4.context)
                val cardDao: CardDao = cardDatabase.getCardDao()
                val dbCard = cardDao.getCardRecord(cardInfo.cardId)
                // A card with no record gets the current time.
                if (dbCard == null) {
                    cardInfo.lastUpdateTime = System.currentTimeMillis()
                } else {
                    // 记录状态与会员等级其一为0时刷新时间，否则沿用数据库时间
                    var forceUpdate = dbCard.useStatus == 0
                    // Traced cases: useStatus 0 with level 2 gives true xor false, so the time is
                    // now. useStatus 1 with level 0 also gives now. useStatus 0 with level 0 gives
                    // false, and the database time is kept. useStatus 1 with level 2 keeps it too.
                    forceUpdate = forceUpdate.xor(cardInfo.memberLever == 0)
                    if (forceUpdate) {
                        cardInfo.lastUpdateTime = System.currentTimeMillis()
                    } else {
                        cardInfo.lastUpdateTime = dbCard.lastUpdateTime
                    }
                }
            }

            // buildCardResult decides needRefresh and the card to show. It receives null when the
            // language was unsupported.
            val cardResult = CardManager.buildCardResult(appName, cardId, cardInfo)
            if (cardResult.isNeedRefresh && cardInfo != null) {
                PageTracker.trackCardCreate(
                    appName, cardInfo.sceneName, cardInfo.cardId,
                    cardInfo.planId, null, "create", null
                )
            }
            result.putBoolean("needRefresh", cardResult.isNeedRefresh)

            // The view is drawn from the card buildCardResult returned, not from the local
            // cardInfo.
            val destCardInfo = cardResult.cardInfo
            if (destCardInfo != null) {
                val viewId = R.id.tv_empty_text
                val targetViewId = R.id.tv_content

                // Passes cardVersion 0 and cancel id 0. viewId takes the confirm slot and
                // targetViewId the content slot, in the argument order used by the guide path
                // below.
                val clickableInfo = CardManager.buildClickableInfo(
                    destCardInfo, 0, 0, viewId, targetViewId
                )
                result.putParcelableArrayList("clickableInfo", clickableInfo)

                val context = CommonUtils4.context
                val remoteViews = RemoteViews(
                    context.packageName, R.layout.data_recovery_card)
                remoteViews.setTextViewText(targetViewId, destCardInfo.content.text)
                // viewId显示警告是借用其实现弹出框的功能，文案为空
                remoteViews.setTextViewText(viewId, "")

                result.putParcelable("remoteViews", remoteViews)
                result.putLong("cardId", destCardInfo.cardId)
                result.putString("cardName", destCardInfo.sceneName)
                // The dialog text, button text and showDialogViewId together tell the host which
                // view opens the dialog and what it shows.
                result.putString(
                    "dialogContent",
                    String.format(
                        context.getString(R.string.gallery_data_recovery_path),
                        context.getString(R.string.sync_gallery_data_restore)
                    )
                )
                result.putString(
                    "dialogButtonText",
                    context.getString(R.string.knew_with_countdown)
                )
                result.putInt("showDialogViewId", viewId)
            }
            return result
        }
        // An absent cardId reads as -1, so the -1 checks below treat it as no card.
        val cardId = extras.getLong("cardId", -1)
        val appName = extras.getString("appName")
        val appDataCount = extras.getLong("appDataCount")
        val appDataSpace = extras.getLong("appDataSpace")
        val cardVersion = extras.getInt("cardVersion")
        val language = extras.getString("language")
        ShareCloudTools.logInfo("GalleryCardOperate",
                "queryGuideCardView appName:$appName,appDataCount:$appDataCount" +
                ",appDataSpace:$appDataSpace,cardId:$cardId" +
                ",cardVersion:$cardVersion, language: $language")

        // An app unknown to SyncConfigHelper counts as sync status 0.
        val appBean: AppBean? = SyncConfigHelper.getAppByName(appName)
        val curAppStatus = appBean?.syncStatus ?: 0
        var result = CardResult()
        // Labelled so the catch block can leave early. The reporting and Bundle building after the
        // block still run with whatever result holds.
        run queryGuideCard@{
            val cardInfo: CardInfo?
            try {
                cardInfo = CardManager.queryGuideCardInfo(
                    appName, appDataCount, appDataSpace, language,
                    curAppStatus
                )
                ShareCloudTools.logDebug("GalleryCardOperate", "getGuideCardInfo cardInfo: $cardInfo")
            } catch (exception: Exception) {
                // After a failed query, refresh is flagged only if the caller holds a card and
                // sends a non-empty language that differs from the stored record. result.cardInfo
                // stays null, so no view is built.
                if (cardId != -1L) {
                    val cardDatabase: CardDatabase =
                        CardDatabase.getInstance(CommonUtils4.context)
                    val cardDao: CardDao = cardDatabase.getCardDao()
                    val card = cardDao.getCardRecord(cardId)
                    if (card != null) {
                        ShareCloudTools.logInfo(
                            "GalleryCardOperate",
                            "getGuideCardInfo error currentLanguage: $language, db language: "
                                    + card.language
                        )
                        if (!TextUtils.isEmpty(language) && language != card.language) {
                            result.isNeedRefresh = true
                        }
                    }
                }
                return@queryGuideCard
            }
            result = CardManager.buildCardResult(appName, cardId, cardInfo)
            val guideCardDatabase =
                CardDatabase.getInstance(CommonUtils4.context)
            val guideCardDao: CardDao = guideCardDatabase.getCardDao()
            // The app's current record is found by appName, while the catch path above looks
            // records up by cardId.
            val dbCard = guideCardDao.getCard(appName)
            if (cardInfo == null) {
                // With no new card, the caller's card is recorded as in use (1) only if the app
                // has no record yet. closeCard writes 0 for a card no longer in use.
                if (cardId != -1L && dbCard == null) {
                    guideCardDao.updateCardRecord(
                        1, cardId, appName
                    )
                }
            } else {
                // 有卡片数据对比当前数据库cardId是否变化
                if (dbCard == null) {
                    guideCardDao.updateCardRecord(
                        1, cardInfo.cardId, appName
                    )
                } else if (dbCard.cardId != cardInfo.cardId) {
                    guideCardDao.updateCardRecord(
                        0, dbCard.cardId, appName
                    )
                    guideCardDao.updateCardRecord(
                        1, cardInfo.cardId, appName
                    )
                }
            }
        }

        ShareCloudTools.logInfo("GalleryCardOperate", "queryGuideCardView cardResult:$result")
        val cardInfo = result.cardInfo
        // A creation event is tracked only when the host will refresh and there is a card.
        if (result.isNeedRefresh && cardInfo != null) {
            PageTracker.trackCardCreate(
                appName, cardInfo.sceneName, cardInfo.cardId,
                cardInfo.planId, null, "create", null
            )
        }

        val reslutBundle = Bundle()
        // May be overwritten with false below when the card has no clickable entries.
        reslutBundle.putBoolean("needRefresh", result.isNeedRefresh)
        if (cardInfo != null) {
            reslutBundle.putLong("cardId", cardInfo.cardId)
            reslutBundle.putString("cardName", cardInfo.sceneName)
            reslutBundle.putString("position", cardInfo.position)

            val cancelId = R.id.hnbannerpattern_tip_cancel
            val confirmId = R.id.hnbannerpattern_tip_confirm
            val contentId = R.id.hnbannerpattern_tip_content

            val remoteViews = RemoteViews(
                CommonUtils4.context.packageName,
                R.layout.hnbannerpattern_tip_with_buttons_local
            )
            val content = cardInfo.content
            // With null content the Bundle still carries the ids and position, but no views or
            // clickable info.
            if (content != null) {
                val clickableInfo = CardManager.buildClickableInfo(
                    cardInfo, cardVersion, cancelId, confirmId, contentId
                )
                // No clickable entries means nothing to show, so refresh is withdrawn and no views
                // are attached.
                if (clickableInfo.isEmpty()) {
                    reslutBundle.putBoolean("needRefresh", false)
                } else {
                    remoteViews.setTextViewText(
                        R.id.hnbannerpattern_tip_title, content.title
                    )
                    // With link text present, content.text is a format string. For example, "Tap
                    // %s to back up" with "here" gives "Tap here to back up".
                    remoteViews.setTextViewText(contentId,
                        if (content.textLinkInfo == null ||
                            TextUtils.isEmpty(content.textLinkInfo.text)
                        ) {
                            content.text
                        } else {
                            String.format(content.text, content.textLinkInfo.text)
                        }
                    )
                    // Both buttons start hidden and are shown only for positions present in
                    // clickableInfo. For a repeated pos, the last entry's text wins.
                    remoteViews.setViewVisibility(cancelId, View.GONE)
                    remoteViews.setViewVisibility(confirmId, View.GONE)
                    clickableInfo.forEach {
                        if (TextUtils.equals(it.pos, "left")) {
                            remoteViews.setTextViewText(cancelId, it.clickableText)
                            remoteViews.setViewVisibility(cancelId, View.VISIBLE)
                        } else if (TextUtils.equals(it.pos, "right")) {
                            remoteViews.setTextViewText(confirmId, it.clickableText)
                            remoteViews.setViewVisibility(confirmId, View.VISIBLE)
                        }
                    }
                    reslutBundle.putParcelableArrayList(
                        "clickableInfo", clickableInfo
                    )
                    reslutBundle.putParcelable("remoteViews", remoteViews)
                }
            }
        }
        return reslutBundle
    }

    /**
     * Follows the same cache pattern as the recommend list, using SpaceCardState. spaceCardStore
     * is replaced only after a successful response, even when the result is null.
     */
    override fun getSpaceCardInfo(): HomeSpaceCardInfo? {
        if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
            return SpaceCardState.spaceCardStore
        } else {
            // Set to 0 only on success below. A failure leaves -1, and the old store is returned.
            SpaceCardState.lastSpaceState = -1
        }
        var spaceCardInfo: HomeSpaceCardInfo? = null
        var cardInfo: CardInfo? = null
        try {
            ShareCloudTools.logInfo("SpaceCardOperate", "getCardInfo start")
            // The request parameter comes from the saved bit mask written by
            // setSpaceOperationState. modulesToList turns it into entries joined with commas.
            SpaceCardState.homeSpaceState = AccountSpUtil.getInt(
                CommonUtils4.context, "home_space_state", 0
            )
            val stateParam = TextUtils.join(
                ",", SpaceCardState.modulesToList(SpaceCardState.homeSpaceState)
            )
            ShareCloudTools.logInfo("SpaceCardOperate", "stateParam: $stateParam")
            val apiService = CryptoUtils.getCardService()
            val countryCode = CountryUtil.getLanguageCode()
            val rsp = apiService.getGuideCardByEnumeration(
                "hnCloud", countryCode, stateParam
            ).execute()
            val body: BaseResp<CardInfo>? = rsp.body
            ShareCloudTools.logInfo("SpaceCardOperate", "getCardInfo, end")
            if (body != null && 0 == body.code) {
                SpaceCardState.lastSpaceState = 0
                cardInfo = body.data
            } else {
                ShareCloudTools.logInfo("SpaceCardOperate", "getCardInfo, is null body")
                LogUtil2.logFailure("getCardInfo, isFailure: ", "SpaceCardOperate", false)
            }
        } catch (throwable: Throwable) {
            LogUtil2.logFailure("getCardInfo, isFailure: ", "SpaceCardOperate", true)
        }
        // When there is no card or no buttons, spaceCardInfo stays null. After a successful
        // request the store is then cleared to null below.
        if (cardInfo == null || cardInfo.content.btnInfo.isNullOrEmpty()) {
            // 请求异常时直接返回本地
        } else {
            var url = ""
            var gotoType = ""
            var text = ""
            // Only a button with pos "right" feeds url, text and gotoType, and the last such
            // button wins.
            for (buttonInfo in cardInfo.content.btnInfo) {
                if (TextUtils.equals(buttonInfo.pos, "right")) {
                    url = buttonInfo.url
                    text = buttonInfo.text
                    gotoType = buttonInfo.gotoType
                }
            }
            // level and cycleType come from the first button whatever its pos. A card without
            // buttons is treated as no card above.
            val level = cardInfo.content.btnInfo[0].level
            val cycleType = cardInfo.content.btnInfo[0].cycleType
            val phase = SpaceCardOperate(
                cardInfo.sceneName,
                cardInfo.cardId,
                cardInfo.planId,
                cardInfo.position,
                kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = url },
                kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = gotoType },
                level,
                cycleType
            )
            ShareCloudTools.logInfo(
                "SpaceCardOperate",
                "getSpaceCardInfo, cardInfoCache: ${SpaceCardState.spaceCardStore}, leve: " +
                        "$level, cycleType: $cycleType"
            )
            val homeSpaceCardInfo = HomeSpaceCardInfo(
                cardInfo.sceneName,
                cardInfo.cardId,
                cardInfo.content.title,
                cardInfo.content.text,
                cardInfo.position,
                text,
                cardInfo.planId,
                url,
                phase,
                gotoType,
                level,
                cycleType
            )
            ShareCloudTools.logInfo(
                "SpaceCardOperate",
                "getSpaceCardInfo, homeSpaceCardInfo: $homeSpaceCardInfo"
            )
            val hasContent = cardInfo.content.text.isNotEmpty()
            val hasButtonText = text.isNotEmpty()
            val hasButtonAction = gotoType.isNotEmpty()
            val hasButtonLink = url.isNotEmpty()
            // Unlike recommend cards, title and icon are not required here, and there is no
            // DeepLinkChecker test.
            if (hasContent && hasButtonText && hasButtonAction && hasButtonLink) {
                spaceCardInfo = homeSpaceCardInfo
            } else {
                ShareCloudTools.logInfo("SpaceCardOperate", "getSpaceCardInfo, is invalid cardInfo")
            }
        }
        // A successful request overwrites the store with the valid card or with null. A failure
        // keeps the previous value.
        if (SpaceCardState.lastSpaceState == 0) {
            SpaceCardState.spaceCardStore = spaceCardInfo
        }
        return SpaceCardState.spaceCardStore
    }

    /**
     * Wraps the upgrade bean in an UpgradeNotifyTask over ModuleRegistry.INSTANCE and submits it
     * to TaskManager.
     */
    override fun refreshUpgradeInfo(upgrade: UpgradeBean) {
        val task = UpgradeNotifyTask(ModuleRegistry.INSTANCE, upgrade)
        TaskManager.INSTANCE.submitTask(task, false)
    }

    /**
     * Submits a NotifySceneTask for the given scene in the same way as refreshUpgradeInfo.
     */
    override fun refreshCardByScene(scene: CardConstants.Scene) {
        val task = NotifySceneTask(ModuleRegistry.INSTANCE, scene)
        TaskManager.INSTANCE.submitTask(task, false)
    }

    /**
     * Stamps the record for this cardId and appName with the current time in milliseconds;
     * getCardTimestamp reads the stored time back.
     */
    override fun updateLastUpdateTime(cardId: Long, appName: String) {
        val guideCardDatabase: CardDatabase =
            CardDatabase.getInstance(CommonUtils4.context)
        val guideCardDao: CardDao = guideCardDatabase.getCardDao()
        val lastUpdateTime = System.currentTimeMillis()
        guideCardDao.updateTime(
            lastUpdateTime,
            cardId, appName
        )
    }

    /**
     * spaceState is a set of bits in the saved mask. Enough space clears them, otherwise they are
     * set. Example: saved 0b0110 with spaceState 0b0010 and enough space gives 0b0100; saved
     * 0b0110 with 0b0001 and not enough space gives 0b0111.
     */
    override fun setSpaceOperationState(spaceState: Int, hasEnoughSpace: Boolean) {
        ShareCloudTools.logInfo(
            "SpaceCardOperate",
            "setSpaceOperationState spaceState:$spaceState  hasEnoughSpace:$hasEnoughSpace"
        )
        val spaceStateSp = AccountSpUtil.getInt(
            CommonUtils4.context, "home_space_state", 0
        )
        SpaceCardState.homeSpaceState = spaceStateSp
        if (hasEnoughSpace) {
            SpaceCardState.homeSpaceState = spaceStateSp and spaceState.inv()
        } else {
            SpaceCardState.homeSpaceState = spaceStateSp or spaceState
        }
        LogUtil2.logBoolean(
            "spaceStateSp:${SpaceCardState.homeSpaceState}, spaceState:$spaceState, " +
                    "hasEnoughSpace:",
            hasEnoughSpace,
            "SpaceCardOperate"
        )
        // Takes the context, then the value, then the key. The saved mask feeds the stateParam of
        // the next getSpaceCardInfo request.
        AccountSpUtil.putInt(
            CommonUtils4.context,
            SpaceCardState.homeSpaceState,
            "home_space_state"
        )
    }

    /**
     * Returns whatever CardDao.getCardTime yields for this cardId.
     */
    override fun getCardTimestamp(cardId: Long): Long {
        val guideCardDatabase: CardDatabase =
            CardDatabase.getInstance(CommonUtils4.context)
        val guideCardDao: CardDao = guideCardDatabase.getCardDao()
        return guideCardDao.getCardTime(cardId)
    }

    /**
     * A missing record gives 0 for both the card id and the strategy id.
     */
    override fun getCardIds(appName: String): Pair<Long, Long> {
        val guideCardDatabase: CardDatabase =
            CardDatabase.getInstance(CommonUtils4.context)
        val guideCardDao: CardDao = guideCardDatabase.getCardDao()
        val guideCardInfo = guideCardDao.getCard(
            appName
        )
        return Pair(guideCardInfo?.cardId ?: 0, guideCardInfo?.strategyId ?: 0)
    }

    /**
     * After this every lookup finds no record, so queryCardView treats each card as new, stamping
     * the current time and writing fresh records.
     */
    override fun clearCardRecords() {
        CardDatabase.getInstance(CommonUtils4.context).getCardDao().deleteAll()
    }

    // The card type is the record's strategy id (the pair getCardIds answers); 0 without a record.
    override fun getCardType(cardId: Long): Long =
        CardDatabase.getInstance(CommonUtils4.context).getCardDao().getCardRecord(cardId)?.strategyId ?: 0

    // A closed card is no longer in use, so getCard no longer answers it.
    override fun closeCard(cardId: Long, appName: String) {
        CardDatabase.getInstance(CommonUtils4.context).getCardDao().updateCardRecord(0, cardId, appName)
    }
}

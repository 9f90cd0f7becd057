package unnamed

import com.hihonor.hncloud.card.gallery.bean.CardInfo
import com.hihonor.hncloud.card.gallery.bean.CardResult
import java.io.IOException

/** Guide cards for the card host: the server query, whether a card is due, and its clickable views. */
object CardManager {
    private const val DAY = 24 * 60 * 60 * 1000L

    /** Asks the server for the app's guide card; a failed answer throws so the caller keeps its stored card. */
    fun queryGuideCardInfo(appName: String?, appDataCount: Long, appDataSpace: Long, language: String?, syncSwitch: Int): CardInfo? {
        val localSpaceLeft = DeviceUtils.getAvailableSize(CommonUtils4.context.filesDir.canonicalPath)
        val body = CryptoUtils.getCardService()
            .getGuideCardV1(appName, language, appDataCount, appDataSpace, localSpaceLeft, syncSwitch)
            .execute().body ?: throw IOException("getGuideCardV1 no body")
        if (body.code != 0) throw IOException("getGuideCardV1 code " + body.code)
        return body.data
    }

    /**
     * A due card is handed out and refreshes the host. Without a due card the host refreshes only when it
     * shows one (cardId > 0), so that it is removed.
     */
    fun buildCardResult(appName: String?, cardId: Long, cardInfo: CardInfo?): CardResult {
        val result = CardResult()
        if (cardInfo != null && isDue(cardInfo)) {
            result.cardInfo = cardInfo
            result.isNeedRefresh = true
        } else {
            result.isNeedRefresh = cardId > 0
        }
        ShareCloudTools.logInfo("CardManager", "buildCardResult appName: $appName, cardId: $cardId, result: $result")
        return result
    }

    /**
     * Days since the card's time: "custom" frequencies show it on the listed days ("0,15,30"), others every
     * interval days; at most maxTimes showings (0 means no limit).
     */
    private fun isDue(cardInfo: CardInfo): Boolean {
        val frequency = cardInfo.triggerFrequency ?: return true
        val unit = if (frequency.unit == "hour") DAY / 24 else DAY
        val elapsed = (System.currentTimeMillis() - cardInfo.lastUpdateTime) / unit
        val days = frequency.interval?.split(",")?.mapNotNull { it.trim().toLongOrNull() } ?: return true
        val max = if (frequency.maxTimes > 0) frequency.maxTimes else Int.MAX_VALUE
        if (frequency.intervalType == "custom") {
            return days.take(max).contains(elapsed)
        }
        val step = days.firstOrNull() ?: return true
        return if (step <= 0) true else elapsed % step == 0L && elapsed / step < max
    }

    /**
     * Left buttons go to cancelId, right buttons to confirmId and the text link to contentId; a view id of 0
     * takes no entry. The card version is logged with the entries.
     */
    fun buildClickableInfo(cardInfo: CardInfo, cardVersion: Int, cancelId: Int, confirmId: Int, contentId: Int): ArrayList<ClickableInfo> {
        val list = ArrayList<ClickableInfo>()
        for (button in cardInfo.content?.btnInfo ?: emptyList()) {
            val viewId = when (button?.pos) {
                "left" -> cancelId
                "right" -> confirmId
                else -> 0
            }
            if (viewId != 0) {
                list.add(ClickableInfo(viewId, button.pos, button.text, button.action, button.gotoType, button.url))
            }
        }
        val link = cardInfo.content?.textLinkInfo
        if (link != null && contentId != 0) {
            list.add(ClickableInfo(contentId, "content", link.text, link.action, link.gotoType, link.url))
        }
        ShareCloudTools.logInfo("CardManager", "buildClickableInfo cardVersion: $cardVersion, size: ${list.size}")
        return list
    }
}

/*
 * Interface for card operations. Card ids pass as Long and app names as String. queryCardView
 * returns a Bundle built from the given extras, and getCardIds returns two Long values as a Pair.
 */
package unnamed

import android.os.Bundle
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.router.constants.CardConstants

interface CardOperate {
    fun getRecommendCardInfoList(): List<*>?

    fun queryCardView(extras: Bundle): Bundle

    fun getSpaceCardInfo(): HomeSpaceCardInfo?

    fun refreshUpgradeInfo(upgrade: UpgradeBean)

    fun refreshCardByScene(scene: CardConstants.Scene)

    fun updateLastUpdateTime(cardId: Long, appName: String)

    fun setSpaceOperationState(spaceState: Int, hasEnoughSpace: Boolean)

    fun getCardTimestamp(cardId: Long): Long

    fun getCardIds(appName: String): Pair<Long, Long>

    fun clearCardRecords()

    fun getCardType(cardId: Long): Long

    fun closeCard(cardId: Long, appName: String)
}

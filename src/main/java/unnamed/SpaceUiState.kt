package unnamed

import com.hihonor.hncloud.home.R

/** The home space card: plan and used space of the membership, title and upgrade entry of the operation card. */
class SpaceUiState(val entity: HomeSpaceEntity) {
    class Sku(val name: String)

    /** Space of the membership in MB (the bar's scale). */
    class CloudSpaceReport(val sku: Sku, val usedSpace: Int, val totalSpace: Int)

    val cloudSpaceReport: CloudSpaceReport? = entity.upgradeBean?.let { bean ->
        bean.usage?.let { CloudSpaceReport(Sku(bean.levelName ?: ""), (it.used shr 20).toInt(), (it.limit shr 20).toInt()) }
    }
    val title: String = entity.spaceCard?.title ?: ""
    val used: String = entity.upgradeBean?.usage?.let { ByteUtil.formatSizeBytes(it.used) + "/" + ByteUtil.formatSizeBytes(it.limit) } ?: ""
    val upgradeEntry: String = entity.spaceCard?.btnText ?: ""
    val progressColors: LinkedHashSet<Int> = linkedSetOf(R.color.magic_color_progress)
}

package unnamed

/** A row of the drive settings, keyed by its title: a switch (type 0) or a text row (type 1). */
data class SettingItem(
    @JvmField val titleRes: Int,
    @JvmField val detailRes: Int,
    @JvmField var checked: Boolean,
    @JvmField val type: Int,
) {
    @JvmField
    val id = titleRes
    val title: String get() = CommonUtils4.context.getString(titleRes)
    val summary: String get() = CommonUtils4.context.getString(detailRes)
    val isChecked: Boolean get() = checked
}

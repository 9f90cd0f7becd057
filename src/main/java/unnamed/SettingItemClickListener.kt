package unnamed

/** Told when a drive settings row is tapped. */
fun interface SettingItemClickListener {
    fun onItemClick(item: SettingItem)
}

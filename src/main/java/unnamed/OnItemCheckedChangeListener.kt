package unnamed

/** Told when the switch of a drive settings row is toggled by the user. */
fun interface OnItemCheckedChangeListener {
    fun onItemCheckedChange(item: SettingItem, isChecked: Boolean)
}

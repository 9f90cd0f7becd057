package unnamed

/** Tap on a file category card of the drive home screen. */
fun interface OnCategoryClickListener {
    fun onItemClick(item: DriveCategoryItem)
}

package unnamed

/** Refresh action of the drive sync header (pull or tap to sync again). */
fun interface RefreshOnClickListener {
    fun onRefresh()
}

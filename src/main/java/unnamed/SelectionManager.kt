package unnamed

/** Sets the row at position checked or unchecked, as a swipe across the check boxes passes it. */
fun interface SelectionManager {
    fun onResult(position: Int, checked: Boolean)
}

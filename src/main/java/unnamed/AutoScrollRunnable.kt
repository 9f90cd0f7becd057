package unnamed

/** Scrolls the list by dy pixels every frame while it is the holder's pending task. */
class AutoScrollRunnable(private val holder: RecyclerCallbackHolder, private val dy: Float) : PendingTask {
    override fun run() {
        if (holder.pendingTask !== this) return
        holder.recyclerView.scrollBy(0, dy.toInt())
        holder.recyclerView.postOnAnimation(this)
    }
}

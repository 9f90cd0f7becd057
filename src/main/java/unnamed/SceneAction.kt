package unnamed

/** What the home family-share card shows for one scene, given the family space used (bytes). */
fun interface SceneAction {
    fun invoke(spaceUsages: Long)
}

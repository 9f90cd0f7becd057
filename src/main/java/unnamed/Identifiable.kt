package unnamed

/**
 * Implemented by items that expose a long id.
 */
interface Identifiable {
    val id: Long
}

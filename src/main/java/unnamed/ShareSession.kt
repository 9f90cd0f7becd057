package unnamed

/** The page a share into the drive was confirmed from. */
object ShareSession {
    @JvmField
    var sourcePage: String? = null
}

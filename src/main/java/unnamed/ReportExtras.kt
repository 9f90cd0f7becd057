package unnamed

/** Extra report values kept for later events: the encoded card tag of the last space card jump. */
object ReportExtras {
    @JvmField var spaceCardParams: String? = null
}

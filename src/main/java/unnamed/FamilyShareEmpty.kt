package unnamed

/** The family share card state before the membership is known. */
object FamilyShareEmpty

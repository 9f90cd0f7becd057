package unnamed

/** The family share card state read from the membership. */
data class FamilyShareValue(val entity: HomeFamilyShareEntity)

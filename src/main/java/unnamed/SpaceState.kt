package unnamed

/** UI state of the home space card: empty, or the member's upgrade info with the space card. */
sealed interface SpaceState

object SpaceEmpty : SpaceState

class SpaceData(@JvmField val data: HomeSpaceEntity) : SpaceState

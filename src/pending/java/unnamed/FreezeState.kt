package unnamed

/**
 * States of the unfreeze flow of HomeFreezeViewModel: Init shows the tips dialog, Reset (after the
 * dialog) does nothing, Loading shows progress, Success carries whether unfreezing worked.
 */
sealed interface FreezeState

object FreezeInit : FreezeState

object FreezeReset : FreezeState

object FreezeLoading : FreezeState

class FreezeSuccess(@JvmField val isFreeze: Boolean) : FreezeState

package unnamed

/** States of the account unfreeze request; FreezeSuccess carries its result. */
interface FreezeState

object FreezeInit : FreezeState

object FreezeLoading : FreezeState

object FreezeReset : FreezeState

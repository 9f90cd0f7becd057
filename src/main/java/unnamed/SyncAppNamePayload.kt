package unnamed

/** Change payload: only the app names of the sync rows need rebinding (e.g. after a language change). */
object SyncAppNamePayload

package unnamed

/** Events of the idle backup delete: loading starts, then the result is ready. */
sealed class BackupIdleEvent : UiState

object BackupIdleEventLoading : BackupIdleEvent()

class BackupIdleEventResult : BackupIdleEvent()

package unnamed

import kotlinx.coroutines.channels.ProducerScope

// Feeds backup task changes into the home backup card's callback flow.
class HomeBackupCallback(private val scope: ProducerScope<BackupTaskModel>) : DriveItem {
    override fun onTaskInfoChanged(model: BackupTaskModel): String = scope.trySend(model).toString()
}

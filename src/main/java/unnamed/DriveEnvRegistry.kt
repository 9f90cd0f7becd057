package unnamed

import com.hihonor.hncloud.drive.manager.DriveEnvTemperatureListener
import com.hihonor.hncloud.drive.receiver.DriveEnvReceiver

/** The battery, network and temperature watchers of the drive, registered once per process. */
object DriveEnvRegistry {
    @JvmField
    var isRegistered = false

    @JvmField
    val receiver = DriveEnvReceiver()

    @JvmField
    val observer = DriveEnvTemperatureListener()
}

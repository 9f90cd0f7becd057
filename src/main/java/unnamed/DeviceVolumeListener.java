package unnamed;

/** A listener the restore-detail checks only hold and pass on. */
public interface DeviceVolumeListener {
}

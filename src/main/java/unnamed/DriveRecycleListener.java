package unnamed;

/** What the drive home list hands its pull and scroll gestures to (an ActivityResultCallback2 of kind 10 owned by the home screen). */
public interface DriveRecycleListener {
}

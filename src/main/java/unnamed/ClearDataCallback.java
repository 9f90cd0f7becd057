package unnamed;

/** The holder handed to a clear-app-data request; PackageDataObserver reports the result to the processor it carries. */
public interface ClearDataCallback {
}

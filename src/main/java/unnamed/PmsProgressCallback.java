package unnamed;

/** The restore task that a PMS session reports to; sessions only hold it. */
public interface PmsProgressCallback {
}

package unnamed;

/**
 * Base of the per-business download records; holds nothing its subclasses read.
 */
public class BaseDownloadInfo {
}

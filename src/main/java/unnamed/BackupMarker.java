/*
 * Extends ErrorReporter without adding any members of its own.
 */
package unnamed;

public interface BackupMarker extends ErrorReporter {
}

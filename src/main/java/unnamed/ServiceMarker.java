/*
 * Declares no members beyond those inherited from PropertyProvider.
 */
package unnamed;

public interface ServiceMarker extends PropertyProvider {
}

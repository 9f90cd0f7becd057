/*
 * Implementations supply a map of header entries, typed as a raw HashMap.
 */
package unnamed;

import java.util.HashMap;

public interface MapProvider {
    HashMap getHeaderMap();
}

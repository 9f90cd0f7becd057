package unnamed;

import java.util.Map;

/**
 * Map that can also return a snapshot of its contents.
 */
public interface SnapshotMap
extends Map,
MappingFunction {
    Object snapshot();
}

/*
 * Raw Map marked as a Kotlin mapped type that also exposes snapshot(), returning an Object.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface SnapshotMap
extends Map,
KMappedMarker {
    Object snapshot();
}

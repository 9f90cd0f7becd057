/*
 * Two ConfigMonitor key sets: six shape attribute names and the lone shapes key.
 */
package unnamed;

public abstract class ShapeKeys {
    public static final ConfigMonitor SHAPE_ATTRIBUTE_KEYS = ConfigMonitor.of("ch", "size", "w", "style", "fFamily", "data");
    public static final ConfigMonitor SHAPES_KEY = ConfigMonitor.of("shapes");
}

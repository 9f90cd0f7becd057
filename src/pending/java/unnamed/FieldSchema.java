/*
 * Holds a field reader and four list suppliers, plus two shared ConfigMonitor instances built from
 * fixed key strings.
 */
package unnamed;

public final class FieldSchema {
    public static final ConfigMonitor keysA = ConfigMonitor.of("ef");
    public static final ConfigMonitor keysB = ConfigMonitor.of("nm", "v");

    public FieldReader reader;
    public ListSupplier first;
    public ListSupplier second;
    public ListSupplier third;
    public ListSupplier fourth;
}

/*
 * A context element keyed by the caller's ContextKey, with one static DriveConfigConverter created
 * with the value 18.
 */
package unnamed;

public final class SharedConfigCache extends ContextElementBase {
    public static final DriveConfigConverter SHARED_FACTORY = new DriveConfigConverter(18);

    public SharedConfigCache(ContextKey contextKey) {
        super(contextKey);
    }
}

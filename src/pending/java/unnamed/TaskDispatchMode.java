/*
 * Four constant instances with no fields of their own, so callers tell the modes apart by
 * identity.
 */
package unnamed;

public final class TaskDispatchMode extends DispatchModeBase {

    public static final TaskDispatchMode SYNC = new TaskDispatchMode();
    public static final TaskDispatchMode ASYNC = new TaskDispatchMode();
    public static final TaskDispatchMode ISOLATED = new TaskDispatchMode();
    public static final TaskDispatchMode SHARED = new TaskDispatchMode();
}

package unnamed;

/** A task of the fixed pool, queued once per class while it runs (see FixedTask). */
public abstract class TaskBase extends FixedTask {
}

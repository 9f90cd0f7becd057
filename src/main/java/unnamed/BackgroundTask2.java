package unnamed;

/**
 * The fixed-pool task that TaskRunnable2 kind 1 submits (a second class the tree names BackgroundTask). No caller
 * creates kind 1 and the tree holds no body for this task, so it runs nothing.
 */
public final class BackgroundTask2 extends FixedTask {
    @Override
    public void call() {
    }
}

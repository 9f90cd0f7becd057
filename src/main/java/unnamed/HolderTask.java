package unnamed;

/** Login check succeeded on the backup screen: the backup task starts and its progress page opens. */
public final class HolderTask implements Runnable {
    public final ActivityHolder holder;
    public final int kind;

    public HolderTask(ActivityHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        new DispatchRunnable2(holder, kind).run();
    }
}

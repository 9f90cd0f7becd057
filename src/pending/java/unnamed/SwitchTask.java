/*
 * Dispatches by action: 0 submits a StatTask for target with code 1 to the instance from
 * SingletonHolder.getFvInstance, and any other value calls target.execute on the current thread.
 */
package unnamed;

public final class SwitchTask implements Runnable {
    public final int action;
    public final Worker2 target;
    public SwitchTask(final Worker2 target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (action) {
            case 0:
                SingletonHolder.getFvInstance().submit(new StatTask(target, 1));
                break;
            default:
                target.execute();
        }
    }
}

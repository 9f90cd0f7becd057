/*
 * Holds a restore task as the delegate of a PMS progress callback.
 */
package unnamed;

/**
 * 恢复流程delegate对象持有
 */
public final class DelegateHolder implements PmsProgressCallback {
    /**
     * 恢复delegate任务
     */
    public final RestoreDataRecoverTask delegate;

    public DelegateHolder(RestoreDataRecoverTask restoreDataRecoverTask) {
        this.delegate = restoreDataRecoverTask;
    }
}

package unnamed;

/** The AmsActivity (target) whose latest-agreement query MultiTypeCallback kind 2 answers. */
public final class TaskDispatcher2 implements ResultCallback {
    public final Object target;
    public final int kind;

    public TaskDispatcher2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFailure2(Exception exc) {
        ShareCloudTools.logError("AmsActivity", "onQueryFail");
    }

    /** The answer is read by MultiTypeCallback itself. */
    @Override
    public void onSuccess(Object obj) {
    }
}

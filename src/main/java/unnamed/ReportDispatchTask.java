package unnamed;

/**
 * Loads the YOYO suggestion card off the main thread: the login check hands the signed-in user to
 * SuggestionsManager.sendFeedback (see ActivityHolder kind 0).
 */
public final class ReportDispatchTask extends FixedTask {
    public final SuggestionsManager this$0;
    public final boolean val$isAutoOpen;

    public ReportDispatchTask(SuggestionsManager manager, boolean isAutoOpen) {
        this.this$0 = manager;
        this.val$isAutoOpen = isAutoOpen;
    }

    @Override
    public void call() {
        AccountLoginState.queryLoginStatus(CommonUtils4.context, new ActivityHolder(this, 0));
    }
}

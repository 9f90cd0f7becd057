/*
 * Runnable that builds account info from the session's current account and passes it, together
 * with the stored analytics config, to the owner's listener. Every mode value produces the same
 * delivery.
 */
package unnamed;

public final class EventDispatchTask implements Runnable {

    public final int mode;
    public final AccountLoginCallback owner;
    public final CloudAccountSession holder;
    public final AnalyticsConfig callback;

    public EventDispatchTask(AccountLoginCallback owner, CloudAccountSession holder, AnalyticsConfig callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ActionCallback listener = this.owner.getListener();
                CloudAccount account = this.holder.listener;
                // The account is checked for null before it is converted, so a session without an
                // account stops here instead of inside buildAccountInfo.
                Preconditions2.checkNotNull(account);
                listener.onResult(BackupUtils2.buildAccountInfo(account), this.callback);
                return;
            }
            default: {
                ActionCallback listener = this.owner.getListener();
                CloudAccount account = this.holder.listener;
                Preconditions2.checkNotNull(account);
                listener.onResult(BackupUtils2.buildAccountInfo(account), this.callback);
                return;
            }
        }
    }
}

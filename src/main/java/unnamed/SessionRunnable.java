package unnamed;

/** Reports the session's chosen account to the login callback's listener (on the main thread). */
public final class SessionRunnable implements Runnable {
    public final AccountLoginCallback owner;
    public final CloudAccountSession session;
    public final int kind;

    public SessionRunnable(AccountLoginCallback owner, CloudAccountSession session, int kind) {
        this.owner = owner;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        CloudAccount account = session.listener;
        Preconditions2.checkNotNull(account);
        owner.getListener().onResult(BackupUtils2.buildAccountInfo(account), null);
    }
}

package unnamed;

import android.os.Process;

/** The running session: its id is this process's id, written to rows this process has taken. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    public final int sessionId = Process.myPid();

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}

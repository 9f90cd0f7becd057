package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread handler of a PMS session's task status (what 1: arg1 total, arg2 current, obj the
 * file number and name); the session's task counts as finished once current reaches total.
 */
public final class SessionHandlerCallback implements Handler.Callback {
    public final PmsBackupSession session;

    public SessionHandlerCallback(PmsBackupSession session) {
        this.session = session;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        KeyedValue status = (KeyedValue) msg.obj;
        session.logInfo("status total:" + msg.arg1 + " current:" + msg.arg2 + " num:" + status.index);
        if (msg.arg2 >= msg.arg1) {
            session.taskTimedOut = false;
            session.taskFinished = true;
        }
        return true;
    }
}

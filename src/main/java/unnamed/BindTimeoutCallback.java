package unnamed;

import android.os.Handler;
import android.os.Message;

/** Message 1001 comes 5 s after a bind that has not connected: the bind is dropped and fails with 80103. */
public final class BindTimeoutCallback implements Handler.Callback {
    public final AidlServiceConnection connection;

    public BindTimeoutCallback(AidlServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1001) {
            return false;
        }
        connection.cancelTimeout();
        connection.unbindRemoteService();
        connection.notifyFailure(80103, "bind core service time out");
        return true;
    }
}

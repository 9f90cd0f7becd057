/*
 * Okio timeout for a socket. When the watchdog fires, timedOut closes the socket so any blocked
 * read or write on it fails. newTimeoutException supplies the SocketTimeoutException reported for
 * that failure.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import kotlin.jvm.internal.Intrinsics;
import okio.AsyncTimeout;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        Intrinsics.checkNotNullParameter(socket, "socket");
        this.socket = socket;
    }

    @Override
    public final IOException newTimeoutException(IOException ioException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The original I/O error is kept as the cause when present; with null the exception has no
        // cause.
        if (ioException != null) {
            socketTimeoutException.initCause(ioException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            OkioLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e2) {
            // Only AssertionErrors accepted by isGetsockNameError are logged and swallowed; any
            // other is rethrown.
            if (CloudAccountUtils.isGetsockNameError(e2)) {
                OkioLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
                return;
            }
            throw e2;
        }
    }
}

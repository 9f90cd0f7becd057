/*
 * Holds a connection, a listener and a retry count; release() sets both references to null and the
 * count to zero.
 */
package unnamed;

public final class ConnectionHolder {
    public CurvePoint connection;
    public DeviceUtils listener;
    public int retryCount;

    public void release() {
        connection = null;
        listener = null;
        retryCount = 0;
    }
}

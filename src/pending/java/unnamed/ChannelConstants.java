/*
 * Exposes a singleton and a buffer size computed once at class load, by passing 64, 1, 2147483646
 * and a property key to CloudAppUtils.getSystemInt.
 */
package unnamed;

public final class ChannelConstants {
    public static final ChannelConstants INSTANCE = new ChannelConstants();
    public static final int DEFAULT_BUFFER_SIZE = (int) CloudAppUtils.getSystemInt(64, 1, 2147483646, "kotlinx.coroutines.channels.defaultBuffer");
}

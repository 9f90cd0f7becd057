package unnamed;

/** Ties an AidlServiceConnection's bind events to the IapConnection that started the bind. */
public final class IapConnectionHolder {
    public final IapConnection connection;

    public IapConnectionHolder(IapConnection connection) {
        this.connection = connection;
    }
}

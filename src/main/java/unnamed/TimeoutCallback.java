package unnamed;

/** Answer of the white-list login check: the login level found, or a timeout. */
public interface TimeoutCallback {
    void onResult(int loginLevel, boolean hasLogin);

    void timeout();
}

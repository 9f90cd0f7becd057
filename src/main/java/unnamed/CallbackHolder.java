package unnamed;

/** Holds the one CallbackRouter that getInstance hands out, built on first use. */
final class CallbackHolder {
    static final CallbackRouter INSTANCE = new CallbackRouter();
}

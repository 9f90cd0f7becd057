package unnamed;

/** A result code with its message (0: nothing in the way) and the kind of source that gave it. */
public final class ChangeEvent {
    public final int code;
    public final String message;
    public final int type;

    public ChangeEvent(int code, String message, int type) {
        this.code = code;
        this.message = message;
        this.type = type;
    }

    @Override
    public String toString() {
        return "ChangeEvent{code=" + code + ", message=" + message + ", type=" + type + "}";
    }
}

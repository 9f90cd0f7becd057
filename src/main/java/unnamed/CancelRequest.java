package unnamed;

/** A dialog's cancel: the page tag its click is reported under and the optional listener to tell. */
public final class CancelRequest {
    public final String tag;
    public final CancelListener listener;

    public CancelRequest(String tag, CancelListener listener) {
        this.tag = tag;
        this.listener = listener;
    }
}

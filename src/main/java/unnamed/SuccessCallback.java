package unnamed;

/**
 * The content page: its view is the wrapped content view itself.
 */
public final class SuccessCallback extends PageCallback {
}

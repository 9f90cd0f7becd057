package unnamed;

/** What the page's JS API may ask of the container view. */
public interface JsApiProxy {
    void setTitleBarVisible(boolean visible);
}

package unnamed;

import java.net.URL;

/** The URL of an included configuration, pushed on the object stack once the include is handled. */
public final class UrlHolder {
    public URL url;
}

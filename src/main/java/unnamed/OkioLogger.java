/*
 * One JDK logger, created at class load and shared statically.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class OkioLogger {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}

/*
 * Base listener handling named events with a map; reset does nothing by default.
 */
package unnamed;

import java.util.Map;

public abstract class AbstractEventListener {
    public boolean enabled = false;
    public boolean loaded = false;

    public abstract void onEvent(String str, Map map);

    public void onReset() {

    }
}

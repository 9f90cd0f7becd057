/*
 * Contract for components that are attached to a Context and later detached from it.
 */
package unnamed;

import android.content.Context;

public interface ComponentLifecycle {
    void attach(Context context);

    void detach();
}

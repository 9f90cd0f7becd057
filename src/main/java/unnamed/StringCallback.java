/*
 * Single-method callback that hands one non-null String result to its implementer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StringCallback {
    void onResult(@NotNull String str);
}

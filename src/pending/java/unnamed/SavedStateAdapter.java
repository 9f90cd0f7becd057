/*
 * Adapts one of four owners to a SavedStateProvider, chosen by kind: 0 for ComponentActivity, 1
 * for FragmentActivity, 2 for FragmentManager, and any other value for SavedStateHandleImpl.
 * saveState casts target to that type and returns the Bundle from its static helper, so a target
 * of the wrong type makes the cast throw ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.internal.SavedStateHandleImpl;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateAdapter implements SavedStateRegistry.SavedStateProvider {
    public final Object target;
    public final int kind;

    public SavedStateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                return ComponentActivity.o((ComponentActivity) this.target);
            case 1:
                return FragmentActivity.r((FragmentActivity) this.target);
            case 2:
                return FragmentManager.b((FragmentManager) this.target);
            default:
                return SavedStateHandleImpl.a((SavedStateHandleImpl) this.target);
        }
    }
}

/*
 * Lifecycle observer that sends each event to one of three static handlers, chosen by the type
 * code given at construction. Each handler receives the stored target and argument plus the owner
 * and the event. Type 0 goes to ComponentActivity, type 1 to LifecycleController, and any other
 * value to MenuHostHelper.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEventDispatcher implements LifecycleEventObserver {
    public final int type;
    public final Object target;
    public final Object argument;

    public LifecycleEventDispatcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Target and argument must match the code's casts, or the first event throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                ComponentActivity.j((OnBackPressedDispatcher) this.target, (ComponentActivity) this.argument, lifecycleOwner, event);
                return;
            case 1:
                LifecycleController.a((LifecycleController) this.target, (ej1) this.argument, lifecycleOwner, event);
                return;
            default:
                MenuHostHelper.b((MenuHostHelper) this.target, (MenuProvider) this.argument, lifecycleOwner, event);
                return;
        }
    }
}

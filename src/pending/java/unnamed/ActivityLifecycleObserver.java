/*
 * Passes each lifecycle event of one activity to one of two static handlers on ComponentActivity.
 * The kind value given at construction chooses the handler, so one class serves two observer
 * roles.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
	
	public final int kind;
	public final ComponentActivity activity;

	public ActivityLifecycleObserver(ComponentActivity activity, int i) {
		this.kind = i;
		this.activity = activity;
	}

	@Override
	public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
		int i = this.kind;
		ComponentActivity componentActivity = this.activity;
		// Kind 0 goes to m. Every other value goes to n, not only 1, so an unexpected kind
		// silently uses the second handler.
		switch (i) {
			case 0:
				ComponentActivity.m(componentActivity, lifecycleOwner, event);
				break;
			default:
				ComponentActivity.n(componentActivity, lifecycleOwner, event);
				break;
		}
	}
}

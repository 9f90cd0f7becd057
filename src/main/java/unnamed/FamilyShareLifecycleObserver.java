/*
 * Lifecycle observer that logs every event it receives under the FamilyShareHelper tag. When the
 * observed owner reaches ON_DESTROY, it passes its stored helper and activity to
 * SpaceUserListDetacher.detachObservers.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FamilyShareLifecycleObserver implements LifecycleEventObserver {
    public final SpaceUserListDetacher helper;
    public final FragmentActivity activity;

    public FamilyShareLifecycleObserver(SpaceUserListDetacher spaceUserListDetacher, FragmentActivity fragmentActivity) {
        this.helper = spaceUserListDetacher;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ShareCloudTools.logInfo("FamilyShareHelper", "onStateChanged event: " + event);
        // Only destruction triggers detaching; other events are just logged, so observers stay
        // attached through pause and stop.
        if (event == Lifecycle.Event.ON_DESTROY) {
            SpaceUserListDetacher.detachObservers(this.helper, this.activity);
        }
    }
}

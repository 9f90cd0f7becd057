/*
 * Consumer that forwards each accepted value to a static FragmentActivity method chosen by kind.
 * Kind 0 casts the value to a Configuration and calls q; any other kind casts it to an Intent and
 * calls s.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ActivityConsumer implements Consumer {
    public final FragmentActivity activity;
    public final int kind;

    public ActivityConsumer(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // A value of the wrong type for the kind throws ClassCastException.
                FragmentActivity.q(this.activity, (Configuration) obj);
                return;
            default:
                FragmentActivity.s(this.activity, (Intent) obj);
                return;
        }
    }
}

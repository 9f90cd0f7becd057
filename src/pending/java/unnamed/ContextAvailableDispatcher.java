/*
 * Forwards the activity's context-available event to one of two static handlers chosen by kind: 0
 * calls ComponentActivity.k, and any other value calls FragmentActivity.p.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ContextAvailableDispatcher implements OnContextAvailableListener {
    public final int kind;
    public final ComponentActivity activity;


    public ContextAvailableDispatcher(ComponentActivity componentActivity, int kind) {
        this.kind = kind;
        this.activity = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int kind = this.kind;
        ComponentActivity activity = this.activity;

        switch (kind) {
            case 0:
                ComponentActivity.k(activity, context);

                break;
            default:
                // Any kind other than 0 requires the activity to be a FragmentActivity, or this
                // cast throws.
                FragmentActivity.p((FragmentActivity) activity, context);

                break;
        }
    }
}

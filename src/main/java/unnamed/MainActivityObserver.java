/*
 * LiveData observer that routes each emitted value to one of five MainActivity handlers, chosen by
 * the kind fixed at construction, after casting the value to the type that handler takes.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.MainActivity;

import kotlin.Pair;

public final class MainActivityObserver implements Observer {
    public final MainActivity activity;
    public final int kind;

    public MainActivityObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        // Kinds 0 to 3 go to activation, server error code, site change and support areas; any
        // other kind, such as 4, goes to manual login. A value of the wrong type makes the cast
        // throw ClassCastException.
        switch (i) {
            case 0:
                mainActivity.onActivationResult((Pair) obj);
                return;
            case 1:
                mainActivity.handleServerErrorCode((Integer) obj);
                return;
            case 2:
                mainActivity.onSiteChanged((String) obj);
                return;
            case 3:
                mainActivity.onSupportAreasResult((String) obj);
                return;
            default:
                mainActivity.onManualLoginResult((Boolean) obj);
                return;
        }
    }
}

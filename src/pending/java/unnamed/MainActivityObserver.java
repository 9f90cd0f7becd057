package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.MainActivity;

import kotlin.Pair;

/**
 * kind picks which MainActivity handler receives the value. The cast in each case must match the
 * type posted to the observed LiveData.
 */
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
        switch (i) {
            case 0:
                MainActivity.onActivationResult(mainActivity, (Pair) obj);
                return;
            case 1:
                MainActivity.handleServerErrorCode(mainActivity, (Integer) obj);
                return;
            case 2:
                MainActivity.onSiteChanged(mainActivity, (String) obj);
                return;
            case 3:
                MainActivity.onSupportAreasResult(mainActivity, (String) obj);
                return;
            // Any kind other than 0 to 3 lands here and expects a Boolean.
            default:
                MainActivity.onManualLoginResult(mainActivity, (Boolean) obj);
                return;
        }
    }
}

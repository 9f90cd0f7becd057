/*
 * Registers broadcast receivers on the stored context, with the receiver chosen by mode. Mode 0
 * registers a CoreReceiver for the account-removal and anonymous-login actions. Any other mode
 * registers a SwitchLanguageReceiver for locale changes. Each run creates and registers a new
 * receiver instance, so running the same registrar twice leaves two registrations.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.hihonor.hncloud.HomeBaseInitializer;
import com.hihonor.hncloud.receiver.CoreReceiver;
import com.hihonor.hncloud.receiver.SwitchLanguageReceiver;

public final class ReceiverRegistrar implements Runnable {
    public final HomeBaseInitializer initializer;
    /**
     * 0 selects the account receiver, and any other value selects the locale receiver.
     */
    public final int mode;
    public final Context context;

    public ReceiverRegistrar(HomeBaseInitializer homeBaseInitializer, Context context, int i) {
        this.mode = i;
        this.initializer = homeBaseInitializer;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = this.mode;
        HomeBaseInitializer homeBaseInitializer = this.initializer;
        switch (i) {
            case 0:
                // This getClass() call is the only use of the initializer, and it throws if the
                // initializer is null.
                homeBaseInitializer.getClass();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
                intentFilter.addAction("com.hihonor.id.loginSuccess.anonymous");
                // From API 33 the overload that takes a flags value is used, with 2. Older
                // releases use the two-argument overload.
                if (Build.VERSION.SDK_INT >= 33) {
                    this.context.registerReceiver(new CoreReceiver(), intentFilter, 2);
                    return;
                } else {
                    this.context.registerReceiver(new CoreReceiver(), intentFilter);
                    return;
                }
            default:
                homeBaseInitializer.getClass();
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction("android.intent.action.LOCALE_CHANGED");
                if (Build.VERSION.SDK_INT >= 33) {
                    // The locale receiver gets the same context it is registered on.
                    this.context.registerReceiver(new SwitchLanguageReceiver(this.context), intentFilter2, 2);
                    return;
                } else {
                    this.context.registerReceiver(new SwitchLanguageReceiver(this.context), intentFilter2);
                    return;
                }
        }
    }

}

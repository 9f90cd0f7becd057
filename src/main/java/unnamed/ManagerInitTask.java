package unnamed;

import android.content.Context;

/** Gives the shared GRS settings the app context and keeps them as the state's callback. */
public final class ManagerInitTask extends FixedTask {
    final Context context;

    public ManagerInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void call() {
        CallbackWrapper settings = CallbackWrapper.getInstance();
        settings.context = context;
        SingletonState.callback = settings;
    }
}

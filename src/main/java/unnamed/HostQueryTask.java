package unnamed;

import android.content.Context;

/** Resolves the account server host of a country off the caller's thread. */
public class HostQueryTask implements Runnable {
    final AuthInitializer initializer;
    final Context context;
    final String country;

    public HostQueryTask(AuthInitializer initializer, Context context, String country) {
        this.initializer = initializer;
        this.context = context;
        this.country = country;
    }

    @Override
    public void run() {
        initializer.configure(context, false, country);
    }
}

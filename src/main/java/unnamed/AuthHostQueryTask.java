package unnamed;

import android.content.Context;

/** Resolves the sign-in (auth) host of a country off the caller's thread. */
public final class AuthHostQueryTask extends HostQueryTask {
    public AuthHostQueryTask(AuthInitializer initializer, Context context, String country) {
        super(initializer, context, country);
    }

    @Override
    public void run() {
        initializer.configure(context, true, country);
    }
}

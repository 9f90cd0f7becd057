package unnamed;

import android.content.Context;

public final class AppContextFactory implements bu1 {
    public final Context context;

    public AppContextFactory(Context context) {
        this.context = context;
    }

    /**
     * Ignores the registry and builds a new instance from the stored context on each call.
     */
    @Override
    public au1 m(tu1 loaderRegistry) {
        return new zs1(this.context, 2);
    }
}

package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Collects the status pages, the one shown first and the blur title bar; build gives the factory that wraps a
 * content view with them.
 */
public final class LoadPageBuilder {
    public final ArrayList<PageCallback> callbacks = new ArrayList<>();
    public Class defaultCallback;
    public View container;

    public LoadPageBuilder(int kind) {
    }

    public void addListener(PageCallback callback) {
        callbacks.add(callback);
    }

    public void addCallback(PageCallback callback) {
        callbacks.add(callback);
    }

    public LoadLayoutFactory createRequest() {
        return build();
    }

    public LoadLayoutFactory build() {
        LoadLayoutFactory factory = new LoadLayoutFactory();
        factory.pageConfig = this;
        return factory;
    }
}

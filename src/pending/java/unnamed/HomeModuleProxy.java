package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Singleton that forwards every HomeModule call to the service that AppRouter supplies.
 */
public final class HomeModuleProxy implements HomeModule {
    public static final HomeModuleProxy INSTANCE = new HomeModuleProxy();
    public static final HomeModule homeModule;

    static {
        // This is resolved once during class initialisation. If no service is registered, the
        // exception fails initialisation, and every later use of this class throws an Error.
        Object service = AppRouter.getService(HomeModule.class);
        if (service == null) {
            throw new IllegalArgumentException("no home module");
        } else {
            homeModule = (HomeModule) service;
        }
    }

    @Override
    public final void setFlag(String key, boolean value) {
        homeModule.setFlag(key, value);
    }

    @Override
    public final void init(Context context) {
        homeModule.init(context);
    }

    @Override
    public final void reset() {
        homeModule.reset();
    }

    @Override
    public final void reportStatistic(Context context, String statisticType, String key) {
        homeModule.reportStatistic(context, statisticType, key);
    }

    @Override
    public final void handleIntent(Context context, Intent intent) {
        homeModule.handleIntent(context, intent);
    }

    @Override
    public final void navigate(Context context, String source, String target) {
        homeModule.navigate(context, source, target);
    }

    @Override
    public final void launchHome(Context context, boolean showSelectView, ActivityResultLauncher activityLauncher) {
        // Only launchHome checks an argument. A null activityLauncher is rejected here, before any
        // call to the service.
        Preconditions2.checkParameterNotNull(activityLauncher, "activityLauncher");
        homeModule.launchHome(context, showSelectView, activityLauncher);
    }

    @Override
    public final void openPage(Context context, String title) {
        homeModule.openPage(context, title);
    }

    @Override
    public final boolean isReady() {
        return homeModule.isReady();
    }
}

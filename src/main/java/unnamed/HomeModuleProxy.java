/*
 * A singleton that passes each HomeModule call on to the service AppRouter returns for that
 * interface. The service is looked up once, during class initialization. If none is found, the
 * IllegalArgumentException aborts initialization, so the first use of the class fails and the
 * class stays unusable afterwards. jumpToHome, isModuleReady and clear are aliases for interface
 * methods, while openUrl and openLink bypass the module and open a web page through
 * ActivityLauncher.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public final class HomeModuleProxy implements HomeModule {
    public static final HomeModuleProxy INSTANCE = new HomeModuleProxy();
    public static final HomeModule homeModule;

    static {
        // Static initializers run in textual order, so INSTANCE already exists when this lookup
        // runs.
        Object service = AppRouter.getService(HomeModule.class);
        if (service == null) {
            throw new IllegalArgumentException("no home module");
        } else {
            homeModule = (HomeModule) service;
        }
    }

    @Override
    public final void dispatchTask(String key, boolean value) {
        homeModule.dispatchTask(key, value);
    }

    @Override
    public final void jumpToHnCloudMainActivity(Context context) {
        homeModule.jumpToHnCloudMainActivity(context);
    }

    @Override
    public final void postBackEvent() {
        homeModule.postBackEvent();
    }

    @Override
    public final void showDialog(Context context, String statisticType, String key) {
        homeModule.showDialog(context, statisticType, key);
    }

    @Override
    public final void jumpToHnStartActivity(Context context, Intent intent) {
        homeModule.jumpToHnStartActivity(context, intent);
    }

    @Override
    public final void openPage(Context context, String source, String target) {
        homeModule.openPage(context, source, target);
    }

    @Override
    public final void jumpToExtendedBusinessDescriptionActivity(Context context, boolean showSelectView, ActivityResultLauncher activityLauncher) {
        // Only jumpToExtendedBusinessDescriptionActivity checks an argument. A null activityLauncher is rejected here, before any
        // call to the service.
        Preconditions2.checkParameterNotNull(activityLauncher, "activityLauncher");
        homeModule.jumpToExtendedBusinessDescriptionActivity(context, showSelectView, activityLauncher);
    }

    @Override
    public final void showMessage(Context context, String title) {
        homeModule.showMessage(context, title);
    }

    @Override
    public final boolean isHomeActivityOnTop() {
        return homeModule.isHomeActivityOnTop();
    }

    public final void jumpToHome(Context context) {
        jumpToHnCloudMainActivity(context);
    }

    public final void openUrl(Context context, String url, String pageName) {
        // openUrl and openLink have identical bodies and give the same result for the same
        // arguments.
        ActivityLauncher.openWebPage(context, url, pageName);
    }

    public final void openLink(Context context, String url, String pageName) {
        ActivityLauncher.openWebPage(context, url, pageName);
    }

    /**
     * Readiness here only means the service reports the home activity as on top.
     */
    public final boolean isModuleReady() {
        return isHomeActivityOnTop();
    }

    /**
     * Clearing only posts a back event; this proxy keeps no state of its own to reset.
     */
    public final void clear() {
        postBackEvent();
    }
}

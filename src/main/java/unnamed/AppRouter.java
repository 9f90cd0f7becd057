/*
 * Acts as a static service registry for the feature modules. The static block runs once, when the
 * class is first used. It fills a list of eight module application objects and a map from eight
 * interface classes to one implementation instance each. Callers then fetch an implementation by
 * passing its interface class to getService. Every instance is built eagerly at that point, not at
 * lookup time.
 */
package unnamed;

import com.hihonor.hncloud.HnCloudApplication;
import com.hihonor.hncloud.backup.BackupApplication;
import com.hihonor.hncloud.base.BaseApplication;
import com.hihonor.hncloud.card.CardApplication;
import com.hihonor.hncloud.drive.DriveApplication;
import com.hihonor.hncloud.drive.router.DriveRouterImpl;
import com.hihonor.hncloud.push.PushApplication;
import com.hihonor.hncloud.router.SyncRouterImpl;
import com.hihonor.hncloud.space.SpaceApplication;
import com.hihonor.hncloud.sync.SyncApplication;
import com.hihonor.hncloud.vippay.VipApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class AppRouter {
    /**
     * Module application objects, kept in the order of the add calls below.
     */
    public static final ArrayList<BaseApplication> applications;
    /**
     * Raw map keyed by interface Class, with the implementation instance as the value;
     * LinkedHashMap keeps insertion order for any iteration.
     */
    public static final LinkedHashMap routers;

    /**
     * Plain lookup on the exact Class key, so an unregistered key, an implementation class or a
     * subinterface yields null. The Object result has to be cast to the requested type by the
     * caller.
     */
    public static final Object getService(Class class_) {
        Object object = routers.get(class_);
        return object != null ? object : null;
    }

    static {
        applications = new ArrayList<>();
        routers = new LinkedHashMap();
        ShareCloudTools.logInfo("CloudRouter", "initRouter");
        AppRouter.applications.add(new BackupApplication());
        AppRouter.applications.add(new VipApplication());
        AppRouter.applications.add(new CardApplication());
        AppRouter.applications.add(new DriveApplication());
        AppRouter.applications.add(new SyncApplication());
        AppRouter.applications.add(new PushApplication());
        AppRouter.applications.add(new SpaceApplication());
        AppRouter.applications.add(new HnCloudApplication());
        AppRouter.routers.put(AppLifecycleListener.class, (Object) new BackupRouterImpl());
        AppRouter.routers.put(PrivilegeNavigator.class, (Object) new VipRouterImpl());
        AppRouter.routers.put(CardOperate.class, (Object) new CardOperateImpl());
        AppRouter.routers.put(DriveRouter.class, (Object) new DriveRouterImpl());
        AppRouter.routers.put(CloudAbilityApi.class, (Object) new SyncRouterImpl());
        AppRouter.routers.put(HomeModule.class, (Object) new HomeRouterImpl());
        AppRouter.routers.put(PushTokenProvider.class, (Object) new HonorPushRequester());
        AppRouter.routers.put(SpaceModule.class, (Object) new RouterServiceImpl());
    }
}

/*
 * Forwards handleUpgrade to the SpaceModule returned by AppRouter, which is looked up once during
 * class initialization. If no module is found, initialization throws, so the first use fails with
 * ExceptionInInitializerError and later uses fail with NoClassDefFoundError.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.bean.UpgradeBean;

public final class SpaceUpgradeDelegate implements SpaceModule {
    public static final SpaceUpgradeDelegate INSTANCE = new SpaceUpgradeDelegate();
    public static final SpaceModule spaceModule;

    static {
        SpaceModule module = (SpaceModule) AppRouter.getService(SpaceModule.class);
        if (module != null) {
            spaceModule = module;
        } else {
            throw new IllegalArgumentException("no space module");
        }
    }

    @Override
    public final void handleUpgrade(Context context, UpgradeBean upgradeBean) {
        spaceModule.handleUpgrade(context, upgradeBean);
    }
}

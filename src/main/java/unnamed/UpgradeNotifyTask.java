/*
 * When called, hands the upgrade bean to each CardSceneCallback in the static
 * ModuleRegistry.registry, between the instrumentation pre and post run hooks.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Iterator;

public class UpgradeNotifyTask extends FixedTask {
    final ModuleRegistry owner;
    final UpgradeBean upgradeBean;

    public UpgradeNotifyTask(ModuleRegistry registry, UpgradeBean upgradeBean) {
        owner = registry;
        this.upgradeBean = upgradeBean;
    }

    @Override
    public void call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The static registry is walked, not the owner instance; a callback that throws stops the
        // loop before the post hook runs.
        Iterator it = ModuleRegistry.registry.iterator();
        while (it.hasNext()) {
            ((CardSceneCallback) it.next()).onUpgrade(upgradeBean);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

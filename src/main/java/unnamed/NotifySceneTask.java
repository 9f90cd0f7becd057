/*
 * Task that hands its scene to each CardSceneCallback in the static ModuleRegistry.registry list,
 * in list order, between instrumentation begin and end calls.
 */
package unnamed;

import com.hihonor.hncloud.router.constants.CardConstants;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

public class NotifySceneTask extends TaskBase {
    final ModuleRegistry moduleRegistry;
    final CardConstants.Scene scene;

    public NotifySceneTask(ModuleRegistry moduleRegistry, CardConstants.Scene scene) {
        this.moduleRegistry = moduleRegistry;
        this.scene = scene;
    }

    @Override
    public void call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        ArrayList registry = ModuleRegistry.registry;
        // The size is read once, so callbacks added during dispatch are not reached, and an
        // element that is not a CardSceneCallback makes the cast throw.
        int size = registry.size();
        for (int i = 0; i < size; i++) {
            ((CardSceneCallback) registry.get(i)).onScene(this.scene);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

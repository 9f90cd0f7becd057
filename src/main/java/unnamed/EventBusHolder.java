/*
 * Holds one process-wide LiveDataBus, created when this class is initialized.
 */
package unnamed;

import com.hihonor.hncloud.base.eventbus.LiveDataBus;

public abstract class EventBusHolder {
    public static final LiveDataBus bus = new LiveDataBus(0);
}

/*
 * Reacts to a high-temperature signal by logging a warning and then launching the temperature
 * callback task on a shared coroutine scope, without waiting for it.
 */
package com.hihonor.hncloud.drive.manager;

import unnamed.CoroutineScopes;
import unnamed.DriveConfigConverter;
import unnamed.TemperatureObserver;

public final class DriveEnvTemperatureListener implements TemperatureObserver {
    @Override // unnamed.TemperatureObserver
    public final void onTemperatureHigh() {
        DriveConfigConverter.logWarn("DriveEnvListenerManager", "TemperatureDetectionManual isTemperatureHigh = true");
        // The launch returns at once, and the callback task runs later in the scope's own context.
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopes.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DriveEnvListenerManagerTemperatureCallBackTaskKt.temperatureCallBackTask(continuation));
    }
}

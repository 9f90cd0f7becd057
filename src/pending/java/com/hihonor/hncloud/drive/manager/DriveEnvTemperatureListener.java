package com.hihonor.hncloud.drive.manager;

import unnamed.CommonUtils3;
import unnamed.CoroutineScopeImpl;
import unnamed.CoroutineScopes;
import unnamed.DispatcherProvider;
import unnamed.DriveConfigConverter;
import unnamed.TemperatureObserver;

public final class DriveEnvTemperatureListener implements TemperatureObserver {
    @Override // unnamed.TemperatureObserver
    public final void onTemperatureHigh() {
        DriveConfigConverter.logWarn("DriveEnvListenerManager", "TemperatureDetectionManual isTemperatureHigh = true");
        DriveEnvListenerManager$temperatureCallBack$1$1 callback = new DriveEnvListenerManager$temperatureCallBack$1$1(null);
        CoroutineScopeImpl scope = CoroutineScopes.scope;
        CommonUtils3.launch(DispatcherProvider.scope, null, null, callback, 3);
    }
}

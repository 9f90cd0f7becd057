/*
 * Receives thermal level reports as Binder transactions and passes them to static observer lists.
 * Both branches accept only transaction code 1 with non-null parcels: they check the interface
 * token, read one int level, log it and reply with no exception, and they hand anything else to
 * Binder.onTransact. Type 0 stores the level in DeviceTemperature.currentLevel and calls
 * onAutoBackupCallback on each registered backup observer, with 11017 when the level is 4 or more
 * and 1010 otherwise. Other types store the level in TemperatureDetection.observerCount and call
 * onTemperatureHigh on each non-null observer only at level 4 or more. The target must be a
 * MultiTypeCallback for type 0 and a DelegatingCallback otherwise, and the object it wraps must be
 * non-null.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Binder for thermal level reports. Type 0 notifies the auto-backup observers in
 * DeviceTemperature, and any other type notifies the observers in TemperatureDetection.
 */
public final class ThermalCallbackStub extends Binder {
    public final int type;
    public final Object target;

    public ThermalCallbackStub(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // type is fixed at construction, so a given stub always takes the same branch.
        switch (this.type) {
            case 0 :
                // Other codes or null parcels go to Binder's default handling.
                if (code == 1 && data != null && reply != null) {
                    // Rejects a transaction whose interface token does not match by throwing a
                    // SecurityException.
                    data.enforceInterface("com.hihonor.iaware.sdk.ThermalCallback");
                    int thermalLevel = data.readInt();
                    LogUtil2.logLevel(thermalLevel, "reportThermalData, level = ", "ThermalLevel");

                    // getClass() acts as a null check on the adapter
                    CallbackAdapter2 callbackAdapter2 = (CallbackAdapter2) ((MultiTypeCallback) this.target).payload;
                    callbackAdapter2.getClass();
                    ShareCloudTools.logInfo("TempertureDetection", "TemperatureDetection registerObserver, level = " + thermalLevel);
                    DeviceTemperature.currentLevel = thermalLevel;
                    boolean lowTempFlag = false;
                    // Level 4 is the first high level: e.g. level 3 sends 1010 to each observer
                    // and level 4 sends 11017.
                    if (thermalLevel >= 4) {
                        lowTempFlag = true;
                    } else {
                        lowTempFlag = false;
                    }
                    int index = 0;
                    ArrayList observers = DeviceTemperature.observers;
                    int size = observers.size();
                    // size is read once, and index is advanced before the body so continue cannot
                    // repeat an element; null entries and null observers are skipped.
                    while (index < size) {
                        Object item = observers.get(index);
                        index++;
                        ObserverEntry entry = (ObserverEntry) item;
                        if (entry != null) {
                            ObserverRegistry observer = entry.entry.observer;
                            if (observer != null) {
                                if (lowTempFlag) {
                                    ((BackupTaskRepository) observer).onAutoBackupCallback(11017);
                                    continue;
                                }
                                ((BackupTaskRepository) observer).onAutoBackupCallback(1010);
                            }
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            default :
                if (code == 1 && data != null && reply != null) {
                    data.enforceInterface("com.hihonor.iaware.sdk.ThermalCallback");
                    int thermalLevel = data.readInt();
                    LogUtil2.logLevel(thermalLevel, "reportThermalData, level = ", "ThermalLevelManual");

                    // getClass() acts as a null check on the converter
                    DriveConfigConverter driveConfigConverter = (DriveConfigConverter) ((DelegatingCallback) this.target).target;
                    driveConfigConverter.getClass();
                    // The field receives the level itself.
                    TemperatureDetection.observerCount = thermalLevel;
                    LogUtil2.logLevel(thermalLevel, "TemperatureDetection registerObserver, level = ", "TemperatureDetectionManual");
                    // Below level 4 the level is only stored and no observer is notified.
                    if (thermalLevel >= 4) {
                        ArrayList observers = TemperatureDetection.observers;
                        int size = observers.size();
                        int index = 0;
                        while (index < size) {
                            Object item = observers.get(index);
                            index++;
                            TemperatureObserver observer = (TemperatureObserver) item;
                            if (observer != null) {
                                observer.onTemperatureHigh();
                            }
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
        }
    }
}

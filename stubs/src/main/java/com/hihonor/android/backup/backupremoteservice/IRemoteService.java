// Stand-in for the system backup engine's AIDL interface (device service, bound in-process).
package com.hihonor.android.backup.backupremoteservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {
    String DESCRIPTOR = "com.hihonor.android.backup.backupremoteservice.IRemoteService";

    int registerCallback(int clientId, int type, IRemoteServiceCallback callback) throws RemoteException;

    void unregisterCallback(int clientId, IRemoteServiceCallback callback) throws RemoteException;

    void abortDoing(int clientId) throws RemoteException;

    int doBackupOneModule(int clientId, String path, String module, String dataPath, Bundle extras)
            throws RemoteException;

    int doRestoreOneModule(int clientId, String packageName, String module, String appId, Bundle extras)
            throws RemoteException;

    int getAppsSize(int clientId, String[] packageNames) throws RemoteException;

    int checkAppRiskInfo(int clientId, Bundle bundle) throws RemoteException;

    int getModuleInfo(int clientId, String[] modules) throws RemoteException;

    int getNewDeviceInfo(int clientId) throws RemoteException;

    /**
     * Unlike an AIDL-generated stub, this class has no onTransact, and asInterface returns null
     * for a binder from another process instead of wrapping it in a proxy.
     */
    abstract class Stub extends Binder implements IRemoteService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteService asInterface(IBinder binder) {
            return binder == null ? null : (IRemoteService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

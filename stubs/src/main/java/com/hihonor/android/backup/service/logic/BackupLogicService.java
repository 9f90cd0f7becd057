// Stand-in for the system backup engine (a device service): answers each request through the
// registered callback as the engine does, with no module data of its own.
package com.hihonor.android.backup.service.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.hihonor.android.backup.backupremoteservice.IRemoteService;
import com.hihonor.android.backup.backupremoteservice.IRemoteServiceCallback;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackupLogicService extends Service {
    private final Map<Integer, IRemoteServiceCallback> callbacks = new ConcurrentHashMap<>();

    private final IRemoteService.Stub binder = new IRemoteService.Stub() {
        @Override
        public int registerCallback(int clientId, int type, IRemoteServiceCallback callback) {
            callbacks.put(clientId, callback);
            return 0;
        }

        @Override
        public void unregisterCallback(int clientId, IRemoteServiceCallback callback) {
            callbacks.remove(clientId);
        }

        @Override
        public void abortDoing(int clientId) {
        }

        @Override
        public int doBackupOneModule(int clientId, String module, String path, String dataPath, Bundle extras) {
            if (path != null) {
                new File(path).mkdirs();
            }
            return answer(clientId, 4, module, new Bundle());
        }

        @Override
        public int doRestoreOneModule(int clientId, String packageName, String module, String appId, Bundle extras) {
            return answer(clientId, 3, appId, new Bundle());
        }

        @Override
        public int getAppsSize(int clientId, String[] packageNames) {
            return answer(clientId, 1061, null, new Bundle());
        }

        @Override
        public int checkAppRiskInfo(int clientId, Bundle bundle) {
            return answer(clientId, 1074, null, new Bundle());
        }

        @Override
        public int getModuleInfo(int clientId, String[] modules) {
            return answer(clientId, 1068, null, new Bundle());
        }

        @Override
        public int getNewDeviceInfo(int clientId) {
            return answer(clientId, 1073, null, new Bundle());
        }
    };

    // Replies after the call has returned, as the engine does from its own thread.
    private int answer(int clientId, int what, String key, Bundle bundle) {
        IRemoteServiceCallback callback = callbacks.get(clientId);
        if (callback == null) {
            return -1;
        }
        new Thread(() -> {
            try {
                callback.callback(what, 1, 1, key, bundle, null);
            } catch (RemoteException ignored) {
            }
        }).start();
        return 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

// Stand-in for the system backup engine (a device service): answers each request through the
// registered callback as the engine does. A backup writes the module's data where the app asks: an app's
// package file as <path>/<module>/<module>.apk.
package com.hihonor.android.backup.service.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.hihonor.android.backup.backupremoteservice.IRemoteService;
import com.hihonor.android.backup.backupremoteservice.IRemoteServiceCallback;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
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
        public int doBackupOneModule(int clientId, String path, String module, String dataPath, Bundle extras) {
            File dir = new File(path, module);
            dir.mkdirs();
            try {
                if (extras != null && extras.getBundle("app") != null) {
                    Files.copy(Paths.get(getPackageManager().getApplicationInfo(module, 0).sourceDir),
                            new File(dir, module + ".apk").toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (Exception e) {
                Log.w("BackupLogicService", "no package file of " + module, e);
            }
            return answer(clientId, 4, path, new Bundle());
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

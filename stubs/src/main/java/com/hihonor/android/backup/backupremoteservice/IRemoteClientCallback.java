// Stand-in for the system backup engine's AIDL client callback (device service interface).
package com.hihonor.android.backup.backupremoteservice;

import android.os.IInterface;

public interface IRemoteClientCallback extends IInterface {
}

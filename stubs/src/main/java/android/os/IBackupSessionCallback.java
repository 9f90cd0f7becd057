// Stand-in for the vendor framework's backup-session progress callback (binder interface).
package android.os;

/**
 * Unlike an AIDL-generated Stub, this one has no onTransact, so incoming binder calls never reach
 * onTaskStatusChanged.
 */
public interface IBackupSessionCallback extends IInterface {
    void onTaskStatusChanged(int totalSize, int currentSize, int num, String fileName) throws RemoteException;

    abstract class Stub extends Binder implements IBackupSessionCallback {
        private static final String DESCRIPTOR = "android.os.IBackupSessionCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

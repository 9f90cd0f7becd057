/*
 * Carries twenty-eight sync calls between a client and the sync service with one generic encoding.
 * Each Proxy method passes its index and arguments to call, which writes the interface token and
 * the arguments as one parcelled array under FIRST_CALL_TRANSACTION plus that index. It then reads
 * back an exception marker and one result value. Stub.onTransact reverses this: it checks the
 * token, reads the array through a loader limited to three parcelable types, casts each element
 * and invokes the matching method. asInterface picks between the local object and a Proxy, so
 * callers use the same interface either way.
 */
package com.hihonor.android.hncloud;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.android.hncloud.aidl.CategoryTag;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;

import java.util.List;

import unnamed.DownloadCallback;

/**
 * The sync service interface ("com.hihonor.hncloud.aidl.ISyncService") that SyncLogicService binds out.
 */
public interface ISyncService extends IInterface {
    String DESCRIPTOR = "com.hihonor.hncloud.aidl.ISyncService";

    void updateSyncHeartbeat(String appName, String dataType) throws RemoteException;

    void endSyncDatatype(String appName, String dataCategory, int ctagSyncSn) throws RemoteException;

    void saveSyncResult(String appName, String dataCategory, List<SyncData> saveDataList, List<String> deleteList,
        boolean isEnd) throws RemoteException;

    void saveSyncResultV2(String appName, String dataCategory, String saveDataList, List<String> deleteList,
        boolean isEnd) throws RemoteException;

    void saveSyncResultForTransTooLarge(String appName, String dataCategory, byte[] saveData, boolean isEnd)
        throws RemoteException;

    void endSync(String appName, List<String> typeList, List<String> typeResultList) throws RemoteException;

    void endSyncForTransTooLarge(String appName, byte[] typeResultListBytes, boolean isEnd) throws RemoteException;

    void setSyncConfiguration(String appName, boolean needUploadFinish, boolean needUploadProgress)
        throws RemoteException;

    int getHisyncVersionCode() throws RemoteException;

    void getStructData(String appName, int ctagSyncSn, String dataCategory, List<String> requestDatas)
        throws RemoteException;

    void getStructDataForTransTooLarge(String appName, int ctagSyncSn, String dataCategory, byte[] requestDatas,
        boolean isEnd) throws RemoteException;

    void uploadData(String appName, int ctagSyncSn, String dataCategory, List<SyncData> addDataList,
        List<SyncData> modifyDataList, List<SyncData> deleteList, boolean isLastData) throws RemoteException;

    void uploadDataV2(String appName, int ctagSyncSn, String dataCategory, String addDataList, String modifyDataList,
        String copyList, String deleteList) throws RemoteException;

    void uploadDataForTransTooLarge(String appName, int ctagSyncSn, String dataCategory, byte[] retBytes,
        boolean isEnd) throws RemoteException;

    void downUnstructFile(String appName, String dataCategory, List<SyncDataItem> unstructDataList)
        throws RemoteException;

    void downUnstructFileV2(String appName, String dataCategory, String unstructDataList) throws RemoteException;

    void downUnstructFileForTransTooLarge(String appName, String dataCategory, byte[] unstructDataListBytes,
        boolean isEnd) throws RemoteException;

    boolean registerCallback(DownloadCallback callback, String appName) throws RemoteException;

    void unregisterCallback(DownloadCallback callback, String appName) throws RemoteException;

    void startSync(CategoryTag categoryTag, int order, int syncRsn) throws RemoteException;

    int hasPermission(String appNameSession, int order) throws RemoteException;

    int getAIDLVersion(String text, int application) throws RemoteException;

    int getHisyncNewVersion() throws RemoteException;

    void reportInfo(String appName, int reportKey, String reportJson) throws RemoteException;

    void reportSyncRsn(String appName, String syncPackageName, String versionName, String reportJson)
        throws RemoteException;

    int cancelUpload(String appName, String dataType, String cancelCategoryData) throws RemoteException;

    void checkRisk(String appName, String pkgName, int ctagSyncSn, int syncRsn, int isCloudSpaceCheck)
        throws RemoteException;

    void reportSDKVersionCode(int sdkVersionCode) throws RemoteException;

    /**
     * Service side; a client in the same process gets the service object itself from asInterface,
     * another process a Proxy. Each call is transaction FIRST_CALL_TRANSACTION + its index below, its
     * arguments one parcelled array.
     */
    abstract class Stub extends Binder implements ISyncService {
        /** Resolves only the parcelables the calls take, so no object of another class is read from a transaction. */
        private static final ClassLoader ARGUMENT_CLASSES = new ClassLoader(ISyncService.class.getClassLoader()) {
            // Names are checked before delegating to the parent, ISyncService's own loader, so
            // only CategoryTag, SyncData and SyncDataItem can be resolved; strings, boxed numbers,
            // booleans and byte arrays are read without it.
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals(CategoryTag.class.getName()) && !name.equals(SyncData.class.getName())
                    && !name.equals(SyncDataItem.class.getName())) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        };

        /**
         * attachInterface records this object under DESCRIPTOR, which is what lets asInterface
         * find it through queryLocalInterface in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. When the binder belongs to a Stub in this process,
         * queryLocalInterface returns that object and calls run directly without parcelling;
         * otherwise every call goes through a Proxy transaction.
         */
        public static ISyncService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISyncService ? (ISyncService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The twenty-eight calls use indexes 0 to 27, and codes outside the range, including
            // Binder's own system codes, go to the default handler.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 27) {
                return super.onTransact(code, data, reply, flags);
            }
            // enforceInterface checks the token the Proxy writes first, so a transaction built for
            // another interface is rejected before the array is read.
            data.enforceInterface(DESCRIPTOR);
            // The Proxy's varargs box each primitive, so ints and booleans arrive as Integer and
            // Boolean and are unboxed by the casts below; an element of the wrong type or a short
            // array throws instead of calling the method.
            Object[] a = data.readArray(ARGUMENT_CLASSES);
            // Stays null for the void calls, so their reply carries a null value that Proxy.call
            // returns and the void Proxy methods ignore.
            Object result = null;
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0: updateSyncHeartbeat((String) a[0], (String) a[1]); break;
                case 1: endSyncDatatype((String) a[0], (String) a[1], (Integer) a[2]); break;
                // Lists come back as the raw List that readArray produces, and their element types
                // are not checked before the call.
                case 2: saveSyncResult((String) a[0], (String) a[1], (List) a[2], (List) a[3], (Boolean) a[4]); break;
                case 3: saveSyncResultV2((String) a[0], (String) a[1], (String) a[2], (List) a[3], (Boolean) a[4]); break;
                // The ForTransTooLarge variants carry their payload as one byte array, read back
                // as byte[], plus a Boolean isEnd flag.
                case 4: saveSyncResultForTransTooLarge((String) a[0], (String) a[1], (byte[]) a[2], (Boolean) a[3]); break;
                case 5: endSync((String) a[0], (List) a[1], (List) a[2]); break;
                case 6: endSyncForTransTooLarge((String) a[0], (byte[]) a[1], (Boolean) a[2]); break;
                case 7: setSyncConfiguration((String) a[0], (Boolean) a[1], (Boolean) a[2]); break;
                // Calls that return a value store it in result, boxed, for writeValue below.
                case 8: result = getHisyncVersionCode(); break;
                case 9: getStructData((String) a[0], (Integer) a[1], (String) a[2], (List) a[3]); break;
                case 10: getStructDataForTransTooLarge((String) a[0], (Integer) a[1], (String) a[2], (byte[]) a[3],
                    (Boolean) a[4]); break;
                case 11: uploadData((String) a[0], (Integer) a[1], (String) a[2], (List) a[3], (List) a[4], (List) a[5],
                    (Boolean) a[6]); break;
                case 12: uploadDataV2((String) a[0], (Integer) a[1], (String) a[2], (String) a[3], (String) a[4],
                    (String) a[5], (String) a[6]); break;
                case 13: uploadDataForTransTooLarge((String) a[0], (Integer) a[1], (String) a[2], (byte[]) a[3],
                    (Boolean) a[4]); break;
                // The three downUnstructFile variants take the data as a SyncDataItem list, as a
                // String, or as a byte array with isEnd.
                case 14: downUnstructFile((String) a[0], (String) a[1], (List) a[2]); break;
                case 15: downUnstructFileV2((String) a[0], (String) a[1], (String) a[2]); break;
                case 16: downUnstructFileForTransTooLarge((String) a[0], (String) a[1], (byte[]) a[2], (Boolean) a[3]);
                    break;
                // The callback arrives as a raw IBinder element, since the Proxy sends
                // callback.asBinder(), and DownloadCallback.asInterface turns it back into a
                // callback object before the call.
                case 17: result = registerCallback(DownloadCallback.asInterface((IBinder) a[0]), (String) a[1]); break;
                case 18: unregisterCallback(DownloadCallback.asInterface((IBinder) a[0]), (String) a[1]); break;
                // CategoryTag is the one parcelable in this call and is loaded through
                // ARGUMENT_CLASSES; for example, startSync(tag, 2, 5) sends the array [tag, 2, 5]
                // under FIRST_CALL_TRANSACTION + 19.
                case 19: startSync((CategoryTag) a[0], (Integer) a[1], (Integer) a[2]); break;
                case 20: result = hasPermission((String) a[0], (Integer) a[1]); break;
                case 21: result = getAIDLVersion((String) a[0], (Integer) a[1]); break;
                case 22: result = getHisyncNewVersion(); break;
                case 23: reportInfo((String) a[0], (Integer) a[1], (String) a[2]); break;
                case 24: reportSyncRsn((String) a[0], (String) a[1], (String) a[2], (String) a[3]); break;
                case 25: result = cancelUpload((String) a[0], (String) a[1], (String) a[2]); break;
                case 26: checkRisk((String) a[0], (String) a[1], (Integer) a[2], (Integer) a[3], (Integer) a[4]); break;
                // Index 27, reportSDKVersionCode, is the default branch, and the range check
                // guarantees nothing else reaches it, so a new call needs its own case before this
                // one.
                default: reportSDKVersionCode((Integer) a[0]); break;
            }
            // The no-exception marker always precedes the value, matching the
            // readException-then-readValue order in Proxy.call.
            reply.writeNoException();
            reply.writeValue(result);
            return true;
        }

        /**
         * Client side of a service in another process.
         */
        public static class Proxy implements ISyncService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Both parcels are taken from the pool and recycled in finally, so an exception from
             * transact or from readException still returns them.
             */
            private Object call(int index, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // All arguments go into one array, and the index alone decides which method
                    // the stub calls, so the index here and the stub's case must match.
                    data.writeArray(args);
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    // readException throws if the reply carries an exception marker instead of the
                    // no-exception one.
                    reply.readException();
                    // The value is read with this interface's loader and cast by each caller to
                    // its declared return type.
                    return reply.readValue(ISyncService.class.getClassLoader());
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            public void updateSyncHeartbeat(String appName, String dataType) throws RemoteException {
                // Void methods ignore call's return value, yet they still block until the reply
                // arrives, since transact is given flags 0.
                call(0, appName, dataType);
            }

            public void endSyncDatatype(String appName, String dataCategory, int ctagSyncSn) throws RemoteException {
                // ctagSyncSn is boxed to Integer by the varargs and unboxed by the stub's cast.
                call(1, appName, dataCategory, ctagSyncSn);
            }

            public void saveSyncResult(String appName, String dataCategory, List<SyncData> saveDataList,
                List<String> deleteList, boolean isEnd) throws RemoteException {
                // The SyncData list is written as one array element, and the stub reads it back
                // through ARGUMENT_CLASSES.
                call(2, appName, dataCategory, saveDataList, deleteList, isEnd);
            }

            public void saveSyncResultV2(String appName, String dataCategory, String saveDataList,
                List<String> deleteList, boolean isEnd) throws RemoteException {
                call(3, appName, dataCategory, saveDataList, deleteList, isEnd);
            }

            public void saveSyncResultForTransTooLarge(String appName, String dataCategory, byte[] saveData,
                boolean isEnd) throws RemoteException {
                // saveData travels as a single byte array element, and isEnd is boxed to Boolean.
                call(4, appName, dataCategory, saveData, isEnd);
            }

            public void endSync(String appName, List<String> typeList, List<String> typeResultList)
                throws RemoteException {
                call(5, appName, typeList, typeResultList);
            }

            public void endSyncForTransTooLarge(String appName, byte[] bytes, boolean isEnd) throws RemoteException {
                call(6, appName, bytes, isEnd);
            }

            public void setSyncConfiguration(String appName, boolean needUploadFinish, boolean needUploadProgress)
                throws RemoteException {
                call(7, appName, needUploadFinish, needUploadProgress);
            }

            public int getHisyncVersionCode() throws RemoteException {
                // The stub writes the boxed int returned by getHisyncVersionCode, so this cast
                // unboxes it; a null value would throw NullPointerException.
                return (Integer) call(8);
            }

            public void getStructData(String appName, int ctagSyncSn, String dataCategory, List<String> requestDatas)
                throws RemoteException {
                call(9, appName, ctagSyncSn, dataCategory, requestDatas);
            }

            public void getStructDataForTransTooLarge(String appName, int ctagSyncSn, String dataCategory,
                byte[] requestDatas, boolean isEnd) throws RemoteException {
                call(10, appName, ctagSyncSn, dataCategory, requestDatas, isEnd);
            }

            public void uploadData(String appName, int ctagSyncSn, String dataCategory, List<SyncData> addDataList,
                List<SyncData> modifyDataList, List<SyncData> deleteList, boolean isLastData) throws RemoteException {
                // The seven elements go in this order: appName, ctagSyncSn, dataCategory, the
                // three SyncData lists, then isLastData.
                call(11, appName, ctagSyncSn, dataCategory, addDataList, modifyDataList, deleteList, isLastData);
            }

            public void uploadDataV2(String appName, int ctagSyncSn, String dataCategory, String addDataList,
                String modifyDataList, String copyList, String deleteList) throws RemoteException {
                // uploadDataV2 sends the four lists as strings instead of SyncData lists, so the
                // stub needs no parcelable lookup for it.
                call(12, appName, ctagSyncSn, dataCategory, addDataList, modifyDataList, copyList, deleteList);
            }

            public void uploadDataForTransTooLarge(String appName, int ctagSyncSn, String dataCategory,
                byte[] retBytes, boolean isEnd) throws RemoteException {
                call(13, appName, ctagSyncSn, dataCategory, retBytes, isEnd);
            }

            public void downUnstructFile(String appName, String dataCategory, List<SyncDataItem> unstructDataList)
                throws RemoteException {
                // The stub reads the SyncDataItem list back through ARGUMENT_CLASSES.
                call(14, appName, dataCategory, unstructDataList);
            }

            public void downUnstructFileV2(String appName, String dataCategory, String unstructDataList)
                throws RemoteException {
                call(15, appName, dataCategory, unstructDataList);
            }

            public void downUnstructFileForTransTooLarge(String appName, String dataCategory, byte[] bytes,
                boolean isEnd) throws RemoteException {
                call(16, appName, dataCategory, bytes, isEnd);
            }

            public boolean registerCallback(DownloadCallback callback, String appName) throws RemoteException {
                // Only the callback's binder is sent, and callback must be non-null, since
                // asBinder is called on it before the transaction. The stub's Boolean result is
                // unboxed here.
                return (Boolean) call(17, callback.asBinder(), appName);
            }

            public void unregisterCallback(DownloadCallback callback, String appName) throws RemoteException {
                // Sends the binder the same way as registerCallback, under index 18.
                call(18, callback.asBinder(), appName);
            }

            public void startSync(CategoryTag categoryTag, int order, int syncRsn) throws RemoteException {
                // categoryTag is a parcelable and the only argument here that needs a class lookup
                // on the stub side.
                call(19, categoryTag, order, syncRsn);
            }

            public int hasPermission(String appNameSession, int order) throws RemoteException {
                return (Integer) call(20, appNameSession, order);
            }

            public int getAIDLVersion(String text, int application) throws RemoteException {
                return (Integer) call(21, text, application);
            }

            public int getHisyncNewVersion() throws RemoteException {
                return (Integer) call(22);
            }

            public void reportInfo(String appName, int reportKey, String reportJson) throws RemoteException {
                call(23, appName, reportKey, reportJson);
            }

            public void reportSyncRsn(String appName, String syncPackageName, String versionName, String reportJson)
                throws RemoteException {
                call(24, appName, syncPackageName, versionName, reportJson);
            }

            public int cancelUpload(String appName, String dataType, String cancelCategoryData) throws RemoteException {
                // The boxed int result is unboxed here, as in the other int-returning calls.
                return (Integer) call(25, appName, dataType, cancelCategoryData);
            }

            public void checkRisk(String appName, String pkgName, int ctagSyncSn, int syncRsn, int isCloudSpaceCheck)
                throws RemoteException {
                call(26, appName, pkgName, ctagSyncSn, syncRsn, isCloudSpaceCheck);
            }

            public void reportSDKVersionCode(int sdkVersionCode) throws RemoteException {
                // Index 27 reaches the stub's default branch.
                call(27, sdkVersionCode);
            }
        }
    }
}

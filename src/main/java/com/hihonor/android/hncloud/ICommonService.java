/*
 * Carries nine service calls across processes with one generic encoding. The Proxy writes the
 * interface token and all arguments as a single parcelled array under transaction
 * FIRST_CALL_TRANSACTION plus the call's index. The stub checks the token, reads the array back,
 * casts each element to its parameter type and writes the single result value into the reply. The
 * index order in the Proxy and the stub's switch must stay the same, since nothing else ties a
 * code to a method.
 */
package com.hihonor.android.hncloud;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.android.hncloud.aidl.SyncData;

import java.util.List;

/**
 * The common service interface ("com.hihonor.hncloud.aidl.ICommonService") that CommonService binds
 * out: sync prompt, server time, space, strategy state, history versions, membership and file limit.
 */
public interface ICommonService extends IInterface {
    String DESCRIPTOR = "com.hihonor.hncloud.aidl.ICommonService";

    int updateSyncPrompt(int state, int stoppedState, long latestSyncTime) throws RemoteException;

    long getServerTime(String appName) throws RemoteException;

    Bundle getUserSpace(String appName) throws RemoteException;

    int getSyncStrategyState() throws RemoteException;

    Bundle deleteHisVer(String appName, String dataCategory, String guid, int[] syncSnList, Bundle bundle)
        throws RemoteException;

    Bundle createHisVer(String appName, String dataCategory, List dataList, List<String> requireFields,
        Bundle bundle) throws RemoteException;

    Bundle queryHisVer(String appName, String dataCategory, String guid, int fromSyncSn, int endSyncSn, int count,
        Bundle requireFields) throws RemoteException;

    Bundle getVipInfo(String appName, Bundle requireFields) throws RemoteException;

    Bundle getSingleFileLimitSize(String packageName, Bundle bundle) throws RemoteException;

    /**
     * Service side; another process calls it through a Proxy, each call transaction
     * FIRST_CALL_TRANSACTION + its index below with its arguments as one parcelled array.
     */
    abstract class ICommonServiceStub extends Binder implements ICommonService {
        /** Resolves only the parcelable the calls take, so no object of another class is read from a transaction. */
        private static final ClassLoader ARGUMENT_CLASSES = new ClassLoader(ICommonService.class.getClassLoader()) {
            // Names are rejected before delegating to the parent, which is ICommonService's own
            // loader, so SyncData is the only class this loader can ever return.
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals(SyncData.class.getName())) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        };

        public ICommonServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The nine calls use indexes 0 to 8, and a code outside that range, including system
            // codes, falls through to Binder's default handling.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 8) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // The Proxy's varargs box primitive arguments before writeArray, so the casts below
            // unbox Integer and Long values; a short or mistyped array throws instead of being
            // skipped.
            Object[] a = data.readArray(ARGUMENT_CLASSES);
            Object result;
            // Index 8, getSingleFileLimitSize, is the default branch, and the range check above
            // guarantees no other value reaches it.
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0: result = updateSyncPrompt((Integer) a[0], (Integer) a[1], (Long) a[2]); break;
                case 1: result = getServerTime((String) a[0]); break;
                case 2: result = getUserSpace((String) a[0]); break;
                case 3: result = getSyncStrategyState(); break;
                case 4: result = deleteHisVer((String) a[0], (String) a[1], (String) a[2], (int[]) a[3], (Bundle) a[4]);
                    break;
                case 5: result = createHisVer((String) a[0], (String) a[1], (List) a[2], (List) a[3], (Bundle) a[4]);
                    break;
                // For example, code FIRST_CALL_TRANSACTION + 6 gives index 6, so the array must
                // hold three strings, three integers and a Bundle in the order queryHisVer
                // declares.
                case 6: result = queryHisVer((String) a[0], (String) a[1], (String) a[2], (Integer) a[3], (Integer) a[4],
                    (Integer) a[5], (Bundle) a[6]); break;
                case 7: result = getVipInfo((String) a[0], (Bundle) a[1]); break;
                default: result = getSingleFileLimitSize((String) a[0], (Bundle) a[1]); break;
            }
            // The reply always starts with the no-exception marker, which Proxy.call consumes with
            // readException before reading this value.
            reply.writeNoException();
            reply.writeValue(result);
            return true;
        }

        /**
         * Client side of the service in another process.
         */
        public static class Proxy implements ICommonService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Both parcels come from the shared pool and are returned in finally, so they are
             * recycled even when transact or readException throws.
             */
            private Object call(int index, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeArray(args);
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    reply.readException();
                    // The result is read with this interface's loader, and each caller casts it to
                    // its declared return type.
                    return reply.readValue(ICommonService.class.getClassLoader());
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            public int updateSyncPrompt(int state, int stoppedState, long latestSyncTime) throws RemoteException {
                // The stub writes the boxed int from updateSyncPrompt, so this cast unboxes it; a
                // null value would throw NullPointerException.
                return (Integer) call(0, state, stoppedState, latestSyncTime);
            }

            public long getServerTime(String appName) throws RemoteException {
                return (Long) call(1, appName);
            }

            public Bundle getUserSpace(String appName) throws RemoteException {
                return (Bundle) call(2, appName);
            }

            public int getSyncStrategyState() throws RemoteException {
                return (Integer) call(3);
            }

            public Bundle deleteHisVer(String appName, String dataCategory, String guid, int[] syncSnList,
                Bundle bundle) throws RemoteException {
                // The int array goes into the argument array as one element, and the stub reads it
                // back as int[].
                return (Bundle) call(4, appName, dataCategory, guid, syncSnList, bundle);
            }

            public Bundle createHisVer(String appName, String dataCategory, List dataList, List<String> requireFields,
                Bundle bundle) throws RemoteException {
                return (Bundle) call(5, appName, dataCategory, dataList, requireFields, bundle);
            }

            public Bundle queryHisVer(String appName, String dataCategory, String guid, int fromSyncSn, int endSyncSn,
                int count, Bundle requireFields) throws RemoteException {
                return (Bundle) call(6, appName, dataCategory, guid, fromSyncSn, endSyncSn, count, requireFields);
            }

            public Bundle getVipInfo(String appName, Bundle requireFields) throws RemoteException {
                return (Bundle) call(7, appName, requireFields);
            }

            public Bundle getSingleFileLimitSize(String packageName, Bundle bundle) throws RemoteException {
                return (Bundle) call(8, packageName, bundle);
            }
        }
    }
}

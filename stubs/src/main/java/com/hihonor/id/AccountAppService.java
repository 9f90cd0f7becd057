// Stand-in for the account app's sign-in service (package com.hihonor.id, action com.hihonor.id.action.AIDL_SERVICE,
// binder com.hihonor.cloudservice.IHnIDService). Login (code 1) signs in the local test account (DummyActivity's)
// and answers the IHnIDCallback with -1 and the account bundle, from another thread as the remote app does;
// after removeAccount it answers 0 (no account signed in) until the app is installed again (onCreate).
package com.hihonor.id;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.hihonor.cloudservice.common.apkimpl.DummyActivity;
import com.hihonor.honorid.core.data.HonorAccount;

public class AccountAppService extends Service {
    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != 1) {
                return false;
            }
            data.enforceInterface("com.hihonor.cloudservice.IHnIDService");
            data.readString();
            data.readString();
            if (data.readInt() != 0) {
                Bundle.CREATOR.createFromParcel(data);
            }
            IBinder callback = data.readStrongBinder();
            reply.writeNoException();
            Bundle account = removed ? null : account();
            new Thread(() -> answer(callback, account)).start();
            return true;
        }
    };

    private Bundle account() {
        HonorAccount a = DummyActivity.localAccount(this);
        Bundle b = new Bundle();
        b.putString("userId", a.x());
        b.putString("accountName", a.c());
        b.putString("loginUserName", a.l());
        b.putString("serviceToken", a.u());
        b.putString("uuid", a.w());
        b.putString("appId", a.v());
        b.putString("deviceId", a.f());
        b.putString("deviceType", a.g());
        b.putString("accountType", a.d());
        b.putInt("siteId", a.s());
        b.putString("countryIsoCode", a.j());
        b.putString("serviceCountryCode", a.q());
        b.putString("lastUpdateTime", a.k());
        return b;
    }

    private static void answer(IBinder callback, Bundle account) {
        Parcel d = Parcel.obtain();
        Parcel r = Parcel.obtain();
        try {
            d.writeInterfaceToken("com.hihonor.cloudservice.IHnIDCallback");
            d.writeInt(account == null ? 0 : -1);
            d.writeInt(account == null ? 0 : 1);
            if (account != null) {
                account.writeToParcel(d, 0);
            }
            callback.transact(1, d, r, 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            d.recycle();
            r.recycle();
        }
    }

    private static volatile boolean removed;

    /** The user removes the account in the account app; it tells the apps as the account app does. */
    public static void removeAccount(Context c) {
        removed = true;
        c.sendBroadcast(new Intent("com.hihonor.id.ACTION_REMOVE_ACCOUNT"));
    }

    @Override
    public void onCreate() {
        removed = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

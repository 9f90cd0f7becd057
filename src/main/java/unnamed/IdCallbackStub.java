/*
 * Receives callbacks over Binder for one of three task kinds and routes each one by callbackType.
 * onTransact unpacks an incoming parcel by transaction code, checks the interface token and calls
 * the matching callback method. That callback then switches on callbackType to decide whether it
 * only logs or also forwards the result. Type 0 forwards onData to a LoginTask, type 1 forwards
 * onResult to a GetIntentTask, and any other type forwards onError to a GetRealNameStatusTask.
 * Each forward first reads that task's atomic flag, so a result that arrives after the timeout has
 * fired is dropped or reported instead of delivered.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IdCallbackStub extends Binder implements ServiceCallback {

    /**
     * Picks the task kind: 0 is handled as a LoginTask, 1 as a GetIntentTask and every other value
     * as a GetRealNameStatusTask.
     */
    public final int callbackType;
    /**
     * Cast in the callbacks to the type that callbackType names; a mismatched pair fails with
     * ClassCastException at the first forwarding callback.
     */
    public final BaseTask callbackTarget;

    public IdCallbackStub(BaseTask target, int type) {
        this.callbackType = type;
        this.callbackTarget = target;

        // Registers this object under the descriptor, so queryLocalInterface with that string
        // returns it; the same string is the token that enforceInterface checks in onTransact.
        attachInterface(this, "com.hihonor.cloudservice.IHnIDCallback");
    }

    @Override
    public void onStart() {
        // Only logs, and type 1 is silent; nothing reaches the task.
        switch (callbackType) {
            case 0:
                HnIdLogger.i("LoginTask", "logoutResult", true);
                break;
            case 1:
                break;
            default:
                HnIdLogger.i("GetRealNameStatusTask", "logoutResult", true);
                break;
        }
    }

    private void onLoginComplete() {

    }

    @Override
    public void onData(int code, Bundle data) {
        switch (callbackType) {
            case 0: {
                HnIdLogger.i("LoginTask", "getCallback retCode:" + code, true);
                // costTime is the milliseconds elapsed since the task recorded its start, e.g.
                // start 1000 and now 1450 give 450, and it goes either into the report or into
                // onApkResult.
                long currentTimeMillis = System.currentTimeMillis();
                LoginTask task = (LoginTask) callbackTarget;
                long costTime = currentTimeMillis - LoginTask.getStartTime(task);
                // A set flag means the login already ended by timeout, so the late result is not
                // delivered; it is reported as an event with code 4000 and a message built from
                // the sign-in bundle and costTime.
                if (LoginTask.getFinished(task).get()) {
                    HnIdLogger.i("LoginTask", "has cancelled by timeout, return directly", true);
                    String message = MultiTypeHelper.buildKey(task.signInParameterBundle,
                            "has cancelled by timeout, return directly", costTime);
                    MediaUris.reportEvent(LoginTask.getContext(task), task.signInParameterBundle, LoginTask.getSignInCode(task),
                            4000, message, task.serviceType, task.transactId, "api_ret");
                } else {
                    // Otherwise the pending timeout is cancelled first, and then the code, data
                    // and elapsed time go to the task.
                    task.cancelTimeout();
                    task.onApkResult(code, data, costTime);
                }
                break;
            }
            case 1:
                break;
            default:
                HnIdLogger.i("GetRealNameStatusTask", "retCode", true);
                break;
        }
    }

    private void onBundleResult(int code, Bundle data) {

    }

    @Override
    public void onError(int code, String message) {
        switch (callbackType) {
            case 0:
            case 1:
                break;
            default: {
                HnIdLogger.i("GetRealNameStatusTask", "getCallback retCode:" + code, true);
                GetRealNameStatusTask task = (GetRealNameStatusTask) callbackTarget;
                // Same late-result guard as the login path: if the flag is already set, the error
                // is only logged.
                if (GetRealNameStatusTask.getFinishedFlag(task).get()) {
                    HnIdLogger.i("GetRealNameStatusTask", "has cancelled by timeout, return directly", true);
                    break;
                }
                // Here the result is delivered before the timeout is cancelled, the reverse of the
                // login path's order.
                task.onRealNameResult(code, message);
                task.cancelTimeout();
                break;
            }
        }
    }

    private void onStringResult(int code, String message) {

    }

    @Override
    public void onResult(int code, Intent data) {
        switch (callbackType) {
            case 0:
                HnIdLogger.i("LoginTask", "getIntentResult", true);
                break;
            case 1: {
                GetIntentTask task = (GetIntentTask) callbackTarget;
                // The Intent is dropped if the timeout flag is already set; otherwise the timeout
                // is cancelled and the code and Intent go to the task.
                if (GetIntentTask.getTimeoutFlag(task).get()) {
                    HnIdLogger.i("GetIntentTask", "has cancelled by timeout, return directly", true);
                } else {
                    GetIntentTask.cancelTimeout(task);
                    task.onCallback(code, data);
                }
                break;
            }
            default:
                HnIdLogger.i("GetRealNameStatusTask", "getIntentResult", true);
                break;
        }
    }

    private void onStringError(int code, String message) {

    }

    @Override
    public void onStop() {
        switch (callbackType) {
            case 0:
                HnIdLogger.i("LoginTask", "getQrContentResult", true);
                break;
            case 1:
                break;
            default:
                HnIdLogger.i("GetRealNameStatusTask", "getQrContentResult", true);
                break;
        }
    }

    private void onCancel() {

    }

    @Override
    public void onDestroy() {
        switch (callbackType) {
            case 0:
                HnIdLogger.i("LoginTask", "getRealNameInfoResult", true);
                break;
            case 1:
                break;
            default:
                HnIdLogger.i("GetRealNameStatusTask", "getRealNameInfoResult", true);
                break;
        }
    }

    private void onTimeout() {

    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // This code is answered without reading data: the descriptor string is written to reply so
        // the caller can learn the interface name.
        if (code != 1598968902) {
            switch (code) {
                // Codes without a case fall through to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
                case 1: {
                    // Each case checks the interface token first and then reads fields in the
                    // order the sender wrote them; for a nullable parcelable, an int flag comes
                    // before the object and 0 means null.
                    data.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                    int result = data.readInt();
                    // E.g. a flag of 0 skips the Bundle, and onData gets null args.
                    Bundle args = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onData(result, args);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                    int result = data.readInt();
                    Intent args = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    this.onResult(result, args);
                    reply.writeNoException();
                    return true;
                }
                // Codes 3, 4 and 5 read their arguments only to move through the parcel, then call
                // a callback that takes no arguments.
                case 3:
                    data.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                    data.readInt();
                    this.onStart();
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                    data.readInt();
                    if (data.readInt() != 0) {
                        // The Bundle is built only to consume its bytes and is then discarded.
                        Bundle.CREATOR.createFromParcel(data);
                    }
                    this.onDestroy();
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                    data.readInt();
                    data.readString();
                    this.onStop();
                    reply.writeNoException();
                    return true;
                case 6: {
                    data.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                    int progress = data.readInt();
                    String message = data.readString();
                    // Code 6 is the only one that hands a string to a callback, as onError's
                    // message.
                    this.onError(progress, message);
                    reply.writeNoException();
                    return true;
                }
                // Codes 7 and 8 consume their payload and acknowledge it without calling any
                // callback.
                case 7:
                    data.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                    data.readInt();
                    if (data.readInt() != 0) {
                        Bundle.CREATOR.createFromParcel(data);
                    }
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                    data.readInt();
                    data.readString();
                    reply.writeNoException();
                    return true;
            }
        } else {
            reply.writeString("com.hihonor.cloudservice.IHnIDCallback");
            return true;
        }
    }

    @Override
    public IBinder asBinder() {
        // The stub is itself the Binder object, so it returns itself.
        return this;
    }
}

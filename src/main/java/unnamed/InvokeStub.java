/*
 * Receives Binder transactions for one of three remote interfaces and routes each to the object
 * held in target, whose type depends on the constructor used. Variant 0 unpacks an optional
 * DataBuffer and a callback binder and hands them to dispatchBuffer, which looks up a route by URI
 * and then replies through an InvokeResponder. Variant 1 forwards open and open-with-response
 * calls to an OpenAbilityService; the second kind parses a JSON request, checks the caller's
 * permission and acts on its action field. Variant 2 registers or unregisters family share
 * listeners on the service's RemoteCallbackList and writes the boolean result back to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.service.OpenAbilityService;
import com.hihonor.hncloud.vippay.service.SpaceShareService;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Binder stub shared by three interfaces; {@link #variant} selects the AIDL invoke (0),
 * the open ability (1) or the family share (2) interface.
 */
public final class InvokeStub extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.hihonor.hmf.orb.aidl.IAIDLInvoke";
    /**
     * The two call codes are shared by all variants: for variant 1 they mean open and
     * open-with-response, for variant 2 register listener and unregister listener.
     */
    public static final int TRANSACTION_INVOKE = 1;
    public static final int TRANSACTION_INVOKE_BY_CALLBACK = 2;
    /**
     * Fixed by the constructor and read at the top of onTransact to pick the branch; no setter
     * exists, so one stub never changes interface.
     */
    public final int variant;
    /**
     * Holds a Router for variant 0, a WeakReference to the OpenAbilityService for variant 1 and
     * the SpaceShareService itself for variant 2; onTransact and dispatchBuffer cast it to the
     * type that matches variant.
     */
    public Object target;

    public InvokeStub() {
        super();
        this.variant = 0;
        this.attachInterface(this, DESCRIPTOR);
        this.target = null;
        this.target = Router.INSTANCE;
    }

    public InvokeStub(OpenAbilityService openAbilityService) {
        super();
        this.variant = 1;
        this.attachInterface(this, "com.hihonor.hncloud.aidl.IOpenAbility");
        // The weak reference does not keep the service from being collected, so each call must
        // check get() for null before use.
        this.target = new WeakReference(openAbilityService);
    }

    public InvokeStub(SpaceShareService spaceShareService) {
        super();
        this.target = spaceShareService;
        this.variant = 2;
        this.attachInterface(this, "com.hihonor.id.family.data.IFamilyShareService");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Called only from variant 0, because it casts target to Router. A null buffer, which the
     * caller passes when the parcel flag was zero, makes the method do nothing, so the responder
     * never sends.
     */
    public void dispatchBuffer(DataBuffer dataBuffer, InvokeResponder invokeResponder) {
        if (dataBuffer != null) {
            // The protocol is copied before the lookup, so the responder has it when sendBuffer
            // runs.
            invokeResponder.protocol = dataBuffer.getProtocol();
            Router router = (Router) this.target;
            // Fails with NullPointerException here if target is null, before the URI is read.
            router.getClass();
            String str = dataBuffer.URI;
            // TextUtils.isEmpty is true for both null and "", so either value throws, and the
            // exception leaves onTransact without a reply being sent.
            if (TextUtils.isEmpty(str)) {
                throw new IllegalArgumentException("URI cannot be null.");
            }
            // A URI with no registered route gives null; the block is then skipped, and sendBuffer
            // is still reached.
            ServiceEntry routeInitializer = router.routes.get(str);
            if (routeInitializer != null) {
                try {
                    if (routeInitializer.serviceClass.newInstance() != null) {
                        throw new ClassCastException();
                    }
                } catch (Exception unused) {
                }
            }
            // Reached for every non-null buffer whose URI is not empty, whatever the route lookup
            // found.
            invokeResponder.sendBuffer();
        }
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // These locals are shared by all three branches and reused for the parsed buffer, the
        // callback wrapper and the response proxy.
        int variantS = variant;
        boolean onTransactSwitch = true;
        Object obj = null;
        Object parcelable = null;
        Object callbackStub = null;
        Object ability = null;
        Object resp = null;
        switch(variantS)
        {
            case 0:
                if (code != TRANSACTION_INVOKE) {
                    if (code != TRANSACTION_INVOKE_BY_CALLBACK) {
                        // Any code other than the two calls and the interface query goes to
                        // Binder's default handling, and its result becomes the return value.
                        if (code != INTERFACE_TRANSACTION) {
                            onTransactSwitch = super.onTransact(code, data, reply, flags);
                            break;
                        } else {
                            reply.writeString(DESCRIPTOR);
                        }
                    } else {
                        data.enforceInterface(DESCRIPTOR);
                        // A non-zero int means a DataBuffer follows in the parcel; zero leaves
                        // parcelable null. The reads must keep the order the caller wrote: flag,
                        // buffer, then binder.
                        if (data.readInt() != 0) {
                            parcelable = (Parcelable) DataBuffer.CREATOR.createFromParcel(data);
                        }

                        IBinder bind = data.readStrongBinder();
                        if (bind != null) {
                            // An object in the same process comes back from queryLocalInterface
                            // and is used as is if it is already an AidlCallbackProxy; any other
                            // result gets a new proxy that wraps the raw binder.
                            ability = bind.queryLocalInterface("com.hihonor.hmf.orb.aidl.IAIDLCallback");
                            if (ability == null || !(ability instanceof AidlCallbackProxy)) {
                                resp = new AidlCallbackProxy();
                                ((AidlCallbackProxy) resp).mRemote = bind;
                                ability = resp;
                            }
                        }
                        // If the caller sent no binder, ability stays null and the responder is
                        // built without a callback.
                        dispatchBuffer((DataBuffer) parcelable, new InvokeResponder((AidlCallbackProxy) ability));
                    }
                } else {
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        parcelable = (Parcelable) DataBuffer.CREATOR.createFromParcel(data);
                    }

                    // A plain invoke has no callback, so the responder gets null and
                    // writeNoException confirms the call to the caller.
                    dispatchBuffer((DataBuffer) parcelable, new InvokeResponder(null));
                    reply.writeNoException();
                }
                break;
            case 1:
                WeakReference weakReference = (WeakReference) target;
                // Only codes from 1 to 16777215 are checked against the descriptor; the larger
                // code handled next is answered without that check.
                if (code >= 1 && code <= 16777215) {
                    data.enforceInterface("com.hihonor.hncloud.aidl.IOpenAbility");
                }

                if (code == 1598968902) {
                    reply.writeString("com.hihonor.hncloud.aidl.IOpenAbility");
                } else if (code != TRANSACTION_INVOKE) {
                    if (code != TRANSACTION_INVOKE_BY_CALLBACK) {
                        onTransactSwitch = super.onTransact(code, data, reply, flags);
                        break;
                    } else {
                        String string = data.readString();
                        IBinder bind2 = data.readStrongBinder();
                        if (bind2 != null) {
                            obj = bind2.queryLocalInterface("com.hihonor.hncloud.aidl.IOpenAbilityResponse");
                            if (obj == null || !(obj instanceof OpenAbilityResponseProxy)) {
                                OpenAbilityResponseProxy openAbilityResponseProxy = new OpenAbilityResponseProxy();
                                openAbilityResponseProxy.binder = bind2;
                                callbackStub = openAbilityResponseProxy;
                                obj = callbackStub;
                            }
                        }

                        // If the service has been collected, the call is only logged, and the
                        // caller still gets writeNoException but no response on its callback.
                        OpenAbilityService openAbilityService = (OpenAbilityService) weakReference.get();
                        if (openAbilityService == null) {
                            ShareCloudTools.logError("OpenAbilityService", "OpenAbilityStub openWithResponse(), OpenAbilityService is null");
                        } else {
                            OpenAbilityService.reportCallingApp(openAbilityService);
                            KillAppManager.getInstance().delayed("HanderKillApp");
                            // The static parameter map is cleared before each request, so values
                            // from an earlier call are not carried over.
                            UriParamParser.params.clear();
                            ShareCloudTools.logInfo("OpenAbilityService", "handleOpenWithResponse: " + string + ", " + System.identityHashCode(obj));
                            // With an empty request or no callback binder, nothing further runs
                            // and the callback is never answered.
                            if (!TextUtils.isEmpty(string) && obj != null) {
                                try {
                                    JSONObject jSONObject = new JSONObject(string);
                                    // optString gives "" when a key is missing, so the equals
                                    // checks below cannot throw on an absent action.
                                    String optString = jSONObject.optString("action");
                                    String optString2 = jSONObject.optString("app_name");
                                    // The permission check uses app_name, or sync_type when
                                    // app_name is empty, together with the calling package; any
                                    // non-zero result ends the request with an error reply before
                                    // the action is looked at.
                                    if (TextUtils.isEmpty(optString2)) {
                                        optString2 = jSONObject.optString("sync_type");
                                    }


                                    int i = ByteUtils2.checkCallerPermission(CommonUtils4.context, optString2, openAbilityService.getCallingPackageName());
                                    if (i != 0) {
                                        ShareCloudTools.logError("OpenAbilityService", "handleOpenWithResponse no permission, code: " + i);
                                        OpenAbilityService.sendErrorReply((OpenAbilityResponseProxy) obj);
                                    } else if (optString.equals("exit")) {
                                        // The context comes from CommonUtils4.context, then the
                                        // application context, then the service itself, so a
                                        // non-null one is always passed to the config check.
                                        CoreConfigManager instance = CoreConfigManager.getInstance();
                                        Context context = CommonUtils4.context;
                                        if (context == null) {
                                            context = openAbilityService.getApplicationContext();
                                            if (context == null) {
                                                context = openAbilityService;
                                            }
                                        }
                                        instance.getClass();
                                        // Exit needs a local config from CoreConfigManager plus
                                        // either a local config of type 1 in ConfigManager or a
                                        // non-empty switch state; otherwise the callback gets an
                                        // error reply.
                                        if (CoreConfigManager.hasLocalConfig(context) && (ConfigManager.hasLocalConfig(1) || !SyncConfigRepoDelegate.getInstance().isSwitchStateEmpty())) {
                                            // The callback is stored in the static field before
                                            // the activity starts, so the exit flow can answer it
                                            // later; a second request replaces the one stored.
                                            OpenAbilityService.sharedCallback = (OpenAbilityResponseProxy) obj;
                                            openAbilityService.launchExitActivity(optString2);
                                        } else {
                                            ShareCloudTools.logError("OpenAbilityService", "handleOpenWithResponse no local config");
                                            OpenAbilityService.sendErrorReply((OpenAbilityResponseProxy) obj);
                                        }
                                    } else if (optString.equals("start")) {
                                        OpenAbilityService.sharedCallback = (OpenAbilityResponseProxy) obj;
                                        // false marks this as the response-based path; the plain
                                        // open call passes true.
                                        openAbilityService.handleOpenRequest(string, false);
                                    } else if ("guide".equals(optString)) {
                                        // The account center is launched unless the request's
                                        // OpenAccountCenterByID field holds exactly that string;
                                        // in both cases the fixed response below is sent.
                                        if (!"OpenAccountCenterByID".equals(jSONObject.optString("OpenAccountCenterByID"))) {
                                            ShareCloudTools.logInfo("Actions_App", "startHnIdCenter ");
                                            SafeIntent safeIntent = new SafeIntent(new Intent("com.hihonor.id.ACTION_MAIN_SETTINGS"));
                                            safeIntent.setPackage("com.hihonor.id");
                                            safeIntent.setFlags(268435456);
                                            ActivityLauncher.startActivitySafely(openAbilityService, safeIntent);
                                        }

                                        try {
                                            ((OpenAbilityResponseProxy) obj).sendResponse("{\"action\":\"OpenAccountCenterByID\"}");
                                        } catch (Exception th) {
                                            ShareCloudTools.logError("OpenAbilityService", "Exception error msg:" + th.toString());
                                        }
                                    }
                                } catch (Exception th2) {
                                    ShareCloudTools.logErrorWithThrowable("OpenAbilityService", "handleOpenWithResponse error", th2);
                                    OpenAbilityService.sendErrorReply((OpenAbilityResponseProxy) obj);
                                }
                            }
                        }

                        reply.writeNoException();
                    }
                } else {
                    String string2 = data.readString();
                    OpenAbilityService openAbilityService2 = (OpenAbilityService) weakReference.get();
                    if (openAbilityService2 == null) {
                        ShareCloudTools.logError("OpenAbilityService", "OpenAbilityStub open(), OpenAbilityService is null");
                    } else {
                        OpenAbilityService.reportCallingApp(openAbilityService2);
                        KillAppManager.getInstance().delayed("HanderKillApp");
                        UriParamParser.params.clear();
                        openAbilityService2.handleOpenRequest(string2, true);
                    }

                    reply.writeNoException();
                }
                break;
            default:
                // Every variant other than 0 and 1 is handled here as the family share service.
                SpaceShareService spaceShareService = (SpaceShareService) target;
                RemoteCallbackList remoteCallbackList = spaceShareService.listeners;
                if (code >= 1 && code <= 16777215) {
                    data.enforceInterface("com.hihonor.id.family.data.IFamilyShareService");
                }

                if (code == 1598968902) {
                    reply.writeString("com.hihonor.id.family.data.IFamilyShareService");
                } else if (code != TRANSACTION_INVOKE) {
                    if (code != TRANSACTION_INVOKE_BY_CALLBACK) {
                        onTransactSwitch = super.onTransact(code, data, reply, flags);
                        break;
                    } else {
                        // The listener binder is read before the optional bundle, which must match
                        // the order the caller wrote them in.
                        IBinder bind3 = data.readStrongBinder();
                        if (bind3 == null) {
                            callbackStub = null;
                        } else {
                            IInterface queryLocalInterface = bind3.queryLocalInterface("com.hihonor.id.family.data.IFamilyShareDataListener");
                            // A local FamilyDataListenerStub is reused as is; anything else is
                            // wrapped, so unregister receives the same kind of object that
                            // register added.
                            if (queryLocalInterface == null || !(queryLocalInterface instanceof FamilyDataListenerStub)) {
                                FamilyDataListenerStub familyDataListenerStub = new FamilyDataListenerStub();
                                familyDataListenerStub.binder = bind3;
                                callbackStub = familyDataListenerStub;
                            } else {
                                callbackStub = (FamilyDataListenerStub) queryLocalInterface;
                            }
                        }

                        // The bundle is read to consume it from the parcel.
                        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        // Each call is recorded in the audit log under the package name for the
                        // calling uid, before the access check and whether or not it passes.
                        String nameForUid = spaceShareService.getPackageManager().getNameForUid(Binder.getCallingUid());
                        AuditLog auditLog = AuditLog.INSTANCE;
                        auditLog.recordCall(nameForUid, SpaceShareService.class.getCanonicalName(), false);
                        Context context2 = spaceShareService.context;
                        boolean z = false;
                        // If access is denied or no listener was sent, z stays false and the
                        // caller gets 0.
                        if (ByteUtils2.isAccessAllowed(context2) && callbackStub != null) {
                            z = remoteCallbackList.unregister((FamilyDataListenerStub) callbackStub);
                            LogUtil2.logBoolean("client call unregisterListener, result=", "SpaceShareService", z);
                        }

                        reply.writeNoException();
                        reply.writeInt(z ? 1 : 0);
                    }
                } else {
                    IBinder bind4 = data.readStrongBinder();
                    if (bind4 == null) {
                        callbackStub = null;
                    } else {
                        IInterface queryLocalInterface2 = bind4.queryLocalInterface("com.hihonor.id.family.data.IFamilyShareDataListener");
                        if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof FamilyDataListenerStub)) {
                            FamilyDataListenerStub familyDataListenerStub2 = new FamilyDataListenerStub();
                            familyDataListenerStub2.binder = bind4;
                            callbackStub = familyDataListenerStub2;
                        } else {
                            callbackStub = (FamilyDataListenerStub) queryLocalInterface2;
                        }
                    }

                    Bundle bundle2 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    String nameForUid2 = spaceShareService.getPackageManager().getNameForUid(Binder.getCallingUid());
                    AuditLog auditLog2 = AuditLog.INSTANCE;
                    auditLog2.recordCall(nameForUid2, SpaceShareService.class.getCanonicalName(), false);
                    Context context3 = spaceShareService.context;
                    boolean register = false;
                    if (ByteUtils2.isAccessAllowed(context3) && callbackStub != null) {
                        if (bundle2 != null) {
                            // The group id is read from the bundle with "0" as the default and
                            // parsed as a long; without a bundle, the group id stored earlier is
                            // kept.
                            String string3 = bundle2.getString("FAMILY_SHARE_GROUP_ID", "0");
                            spaceShareService.groupId = Long.parseLong(string3);
                        }

                        // The register result, which is false if the list refuses the listener, is
                        // what the caller finally receives.
                        register = remoteCallbackList.register((FamilyDataListenerStub) callbackStub);
                        ShareCloudTools.logInfo("SpaceShareService", "client call registerListener, groupId=" + spaceShareService.groupId + ", result=" + register);
                        // Without agreement, only the locally built status is sent and no remote
                        // fetch is started.
                        if (!AccountSpUtil.isAgreed()) {
                            ShareCloudTools.logInfo("SpaceShareService", "check agreement false, return by local");
                            spaceShareService.notifyStatusChanged(spaceShareService.createLocalStatusBundle());
                        } else {
                            Context context4 = spaceShareService.context;
                            // -1 is the default passed to the stored-status read and means that no
                            // status is stored, so the local bundle is sent instead.
                            int m = SpUtils.getInt(context4, -1, "hnCloudVipSp", "space_share_status");
                            LogUtil2.logInt(m, " spaceShareStatus = ", "go2");
                            if (m == -1) {
                                spaceShareService.notifyStatusChanged(spaceShareService.createLocalStatusBundle());
                            } else {
                                spaceShareService.notifyStatusChanged(SpaceShareService.createStatusBundle(spaceShareService, m));
                            }

                            // The fetch runs after the first status has been sent, so the listener
                            // gets a value at once and any fresh data comes later.
                            SpaceShareService.fetchSpaceShareInfo(spaceShareService);
                        }
                    }

                    reply.writeNoException();
                    // The boolean is sent as an int, 1 for true and 0 for false.
                    reply.writeInt(register ? 1 : 0);
                }
                break;
        }
        // True for every code handled above; for other codes, the value from Binder's default
        // handling.
        return onTransactSwitch;
    }
}

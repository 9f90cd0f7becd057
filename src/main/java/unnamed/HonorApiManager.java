/*
 * Batches in-app payment calls for one client over a single service connection. Calls wait in
 * queuedCalls until sendQueued, run on the owner's handler thread, sends each through the
 * connection and empties the queue. A remote failure on a send is reported back to that call.
 * failAll answers every queued call with an error, records the code, disconnects and removes this
 * manager from the owner's managers under its listener key.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.tasks.task.TaskApiCall;
import com.hihonor.iap.sdk.utils.Preconditions;

import java.util.Iterator;
import java.util.LinkedList;

public final class HonorApiManager
{
    public final HonorApiClient owner;
    public final LinkedList queuedCalls;
    /**
     * Records every call passed to sendCall, including ones that had no request body.
     */
    public final LinkedList sentCalls;
    public final Context context;
    public final IapConnection connection;
    /**
     * Null while no failure is recorded; failAll sets it and sendQueued clears it.
     */
    public Integer errorCode;
    public final StringKey listener;

    public HonorApiManager(HonorApiClient owner, Context context, StringKey listener)
    {
        this.owner = owner;
        this.queuedCalls = new LinkedList();
        this.sentCalls = new LinkedList();
        this.context = context;
        this.connection = new IapConnection(context, this);
        this.errorCode = null;
        this.listener = listener;
    }

    public final synchronized void sendQueued()
    {
        HonorApiClient owner = this.owner;
        Preconditions.assertHandlerThread(owner.handler);
        this.errorCode = null;
        Iterator it = this.queuedCalls.iterator();
        while (it.hasNext())
        {
            TaskApiCall call = (TaskApiCall)it.next();
            sendCall(call);
        }
        this.queuedCalls.clear();
    }

    public final synchronized void sendCall(TaskApiCall call)
    {
        // Recorded before the null check, so a call without a request body is kept here but never
        // sent.
        this.sentCalls.add(call);
        IapMessage requestBody = call.getRequestBody();
        if (requestBody == null)
        {
            return;
        }
        try
        {
            IapConnection iapConnection = this.connection;
            IapResultCallbackImpl callback = new IapResultCallbackImpl(this.context, call);
            iapConnection.invoke.call(requestBody, callback);
        }
        catch (RemoteException e)
        {
            String msg = e.getMessage();
            IapLogUtils.printlnError("HonorApiManager", "RemoteException: " + msg);
            // The failure goes back to the call as an ApiException with code 80102 instead of
            // being thrown to the caller.
            call.onResponse(this.context, new ApiException(80102, "RemoteException: " + msg), null);
        }
    }

    public final synchronized void failAll(String msg, Integer code)
    {
        HonorApiClient owner = this.owner;
        Preconditions.assertHandlerThread(owner.handler);
        Iterator it = this.queuedCalls.iterator();
        while (it.hasNext())
        {
            TaskApiCall call = (TaskApiCall)it.next();
            // code must be non-null: intValue on null throws before any call is answered.
            ApiException exception = new ApiException(code.intValue(), msg);
            call.onResponse(this.context, exception, null);
        }
        this.queuedCalls.clear();
        // Queued calls are answered first, then the code is kept, then the connection is closed
        // and the owner drops this manager.
        this.errorCode = code;
        Preconditions.assertHandlerThread(this.owner.handler);
        this.connection.disconnect();
        this.owner.managers.remove(this.listener);
    }
}

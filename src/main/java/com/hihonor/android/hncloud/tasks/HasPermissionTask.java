/*
 * Checks whether the calling app and package have permission, using CoreConfigHelper, and returns
 * the result code to the client. The result goes out as a local broadcast inside this process.
 * beforeWorkStart copies the app name, package name and session from the IPC parameters and
 * derives the session key, so it must run before the other two methods. doWork always broadcasts
 * and returns true unless it throws. afterWorkDone reports the elapsed time against that session
 * key only when the result is true.
 */
package com.hihonor.android.hncloud.tasks;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.android.hncloud.aidl.SyncLogicServiceUtil;
import com.hihonor.android.hncloud.core.CoreConfigHelper;
import com.hihonor.android.hncloud.dispatch.AbstractTask;
import com.hihonor.android.hncloud.dispatch.CBServiceTask;
import com.hihonor.android.hncloud.dispatch.IPCParams;
import com.hihonor.secure.android.common.intent.SafeIntent;

import unnamed.LogUtil2;
import unnamed.ShareCloudTools;
import unnamed.SyncProcessMonitor;

@CBServiceTask(aidlMsgId = 55000011)
public class HasPermissionTask extends AbstractTask<Boolean>
{
    private static final String TAG="HasPermissionTask";

    @Override
    public void beforeWorkStart()
    {
        ShareCloudTools.logInfo(TAG,"beforeWorkStart === ");
        IPCParams params=aidlMsg.getParams();
        mAppName=(String)params.getParam("appName");
        mPackageName=(String)params.getParam("sync_module_package_name");
        mSyncSession = (String)params.getParam("session");
        // The session key is built from package and app name, and afterWorkDone needs it to tag
        // its timing report.
        mSessionKey= SyncLogicServiceUtil.getSessionKey(mPackageName,mAppName);
    }

    @Override
    public void afterWorkDone(Boolean bool)
    {
        ShareCloudTools.logInfo(TAG,"afterWorkDone === bool-->"+bool);
        // Checks for null before unboxing, so a missing result skips the report instead of
        // throwing.
        if(bool!=null&&bool)
        {
            // mStartTime is inherited from AbstractTask, so cost is measured from whenever the
            // base class set it.
            long cost=System.currentTimeMillis()-mStartTime;
            SyncProcessMonitor.monitor.recordEndConsumeTimeAndReport(cost,mSessionKey,TAG);
        }
    }

    @Override
    public Boolean doWork() throws Exception
    {
        ShareCloudTools.logInfo(TAG,"doWork === ");
        SafeIntent toSend=new SafeIntent(new Intent());
        toSend.setAction("com.hihonor.hncloud.intent.SENDCALLBACK");
        toSend.putExtra("msgType",mAppName);
        toSend.putExtra("msgID",10018);
        Bundle extras=new Bundle();
        //返回给客户端
        int ret = CoreConfigHelper.checkHasPermission(mAppName, mPackageName, context);
        LogUtil2.logValue(ret,"checkHasPermission  ret: ",TAG);
        extras.putInt("resultCode",ret);
        extras.putString("sync_module_package_name",mPackageName);
        extras.putString("session",mSyncSession);
        toSend.putExtra("bundle",extras);
        toSend.setPackage(context.getPackageName());
        // LocalBroadcastManager delivers only to receivers registered in this process, and
        // setPackage further limits the intent to this app's package.
        LocalBroadcastManager.getInstance(context).sendBroadcast(toSend);
        return true;
    }
}

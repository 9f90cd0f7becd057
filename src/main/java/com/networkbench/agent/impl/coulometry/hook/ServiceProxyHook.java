/*
 * Base for proxies over Android system services. Each intercepted call goes to the InvocationHook
 * that HookBase finds for that method, and subclasses supply the service name and hook key.
 */
package com.networkbench.agent.impl.coulometry.hook;

import android.content.Context;

import com.networkbench.agent.impl.coulometry.event.EventSink;
import com.networkbench.agent.impl.logging.AgentLog;

import java.lang.reflect.Method;

public abstract class ServiceProxyHook extends ProxyHookBase {
    public ServiceProxyHook(Context context, EventSink listener) {
        super(context, listener);
    }

    public void invoke(Method methodName, Object[] args) {
        // Any exception from the lookup or the hook is logged and swallowed here, so it does not
        // reach the caller.
        try {
            InvocationHook hook = HookBase.findInvocationHook(methodName);
            if (hook != null) {
                hook.invoke(methodName, args);
            }
        }catch (Throwable e){
            AgentLog.log("ServiceProxyHook invoke error:"+e.getMessage());
        }
    }

    public abstract String getHookKey();

    public String getHookName() {
        return getServiceName();
    }

    public abstract String getServiceName();
}

// Stand-in for the APM agent's hook on one system-service method. The base only lets the call
// through (true).
package com.networkbench.agent.impl.coulometry.hook;

import java.lang.reflect.Method;

public class InvocationHook {
    public boolean invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return true;
    }

    public boolean invoke(Method method, Object[] args) throws Throwable {
        return invoke(null, method, args);
    }
}

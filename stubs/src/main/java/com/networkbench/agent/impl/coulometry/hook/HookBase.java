// Stand-in for the APM agent's hook set. Subclasses register their method hooks by method name;
// events holds what they record.
package com.networkbench.agent.impl.coulometry.hook;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public abstract class HookBase {
    protected static final ConcurrentHashMap<String, InvocationHook> hooks = new ConcurrentHashMap<>();
    protected final ConcurrentHashMap<Object, Object> events = new ConcurrentHashMap<>();

    protected HookBase() {
        registerHooks();
    }

    public abstract void registerHooks();

    public static InvocationHook findInvocationHook(Method method) {
        return method == null ? null : hooks.get(method.getName());
    }
}

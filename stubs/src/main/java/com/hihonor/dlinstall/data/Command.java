// Stand-in for the app-market SDK: a call waiting for the market service.
package com.hihonor.dlinstall.data;

public class Command<T> {
    public final Action<T> action;
    public final T arg;
    public final long timeoutMs;
    public final String method;

    public Command(Action<T> action, T arg, long timeoutMs, String method) {
        this.action = action;
        this.arg = arg;
        this.timeoutMs = timeoutMs;
        this.method = method;
    }
}

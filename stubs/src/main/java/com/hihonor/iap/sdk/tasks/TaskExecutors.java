// Stand-in for the IAP SDK executors: immediate() runs work on the calling thread.
package com.hihonor.iap.sdk.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private static final Executor IMMEDIATE = Runnable::run;

    public static Executor immediate() {
        return IMMEDIATE;
    }
}

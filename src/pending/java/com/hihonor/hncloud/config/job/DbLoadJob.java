/*
 * Job that logs its modules value when executed and launches a coroutine to do the load, then
 * returns. The constructor rejects a null context but does not store it, and builds the value held
 * in deferred. modules and deferred are final and set once, so the launched coroutine sees the
 * values given at construction.
 */
package com.hihonor.hncloud.config.job;

import android.content.Context;

import unnamed.BaseJob;
import unnamed.ConfigProvider;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherHolder;
import unnamed.DispatcherRegistry;
import unnamed.ElementContext;
import unnamed.JobElement;
import unnamed.LazyValue;
import unnamed.ParameterChecks;
import unnamed.ScopeContexts;
import unnamed.ShareCloudTools;

public final class DbLoadJob extends BaseJob {
    public final int modules;
    public final String tag = "DBLoadJob";
    public final LazyValue deferred;

    public DbLoadJob(Context applicationContext, int modules) {
        // Throws if applicationContext is null. The error message names the parameter as context.
        ParameterChecks.checkNotNullParameter(applicationContext, "context");
        this.modules = modules;
        this.deferred = kotlin.a.a(new ConfigProvider(9));
    }

    /**
     * 执行任务
     */
    @Override
    public final void doExecute() {
        // The log line records the modules value passed to the constructor for this run.
        String msg = "DBLoadJob doExecute() start, modules=" + modules;
        ShareCloudTools.logInfo(tag, msg);
        ElementContext elementContext = ScopeContexts.elementContext();
        DefaultDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
        CommonLaunch:
        {
        }
        // Starts the load on the IO dispatcher and returns at once, so doExecute() never waits for
        // it. JobElement attaches this job to the coroutine's context.
        CoroutineLauncher.startCoroutineWithDefaults(
                ShareCloudTools.createScope(elementContext.plus(DispatcherHolder.IO)
                        .plus(new JobElement(this))),
                null, null, new DBLoadJob$doExecute$1(this, null), 3);
    }
}

/*
 * Collects Pair results from deleting backup data in BackupDeleteDataActivity. For each pair it
 * logs the time since the activity's startTime. Results under 1000 ms go to a coroutine started in
 * a new scope with the activity, pair and elapsed time. Slower ones go to handleDeleteDataResult
 * directly. Returning Unit lets collection continue.
 */
package com.hihonor.hncloud.backup.ui;

import kotlin.Pair;

import unnamed.CommonUtils3;
import unnamed.ContextFactory;
import unnamed.Continuation2;
import unnamed.CoroutineJobElement;
import unnamed.CoroutineScopeImpl;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherHolder;
import unnamed.ElementContext;
import kotlinx.coroutines.flow.FlowCollector;
import unnamed.StringBuilderHelper;
import unnamed.Unit;

public final class DeleteDataCollector implements FlowCollector {
    public final BackupDeleteDataActivity activity;

    public DeleteDataCollector(BackupDeleteDataActivity backupDeleteDataActivity) {
        this.activity = backupDeleteDataActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation2 continuation2) {
        Pair pair = (Pair) obj;
        long currentTimeMillis = System.currentTimeMillis();
        BackupDeleteDataActivity backupDeleteDataActivity = this.activity;
        // Example: a startTime of 10000 and now at 10400 gives 400 ms and the coroutine path; 1500
        // ms takes the direct call.
        long consumeTime = currentTimeMillis - backupDeleteDataActivity.startTime;
        StringBuilderHelper.logElapsed(consumeTime, "delete backup consume time ", "BackupDeleteDataActivity");
        if (consumeTime < 1000) {
            // Finished too quickly: hand the result over to a coroutine instead of handling it directly
            ElementContext elementContext = ContextFactory.create();
            DefaultDispatcher defaultDispatcher = DispatcherHolder.dispatcher;
            ElementContext elementContextPlus = elementContext.plus(CoroutineJobElement.key);
            // The scope's context is a fresh context plus a job element.
            CoroutineScopeImpl coroutineScope = new CoroutineScopeImpl(elementContextPlus);
            CommonUtils3.startCoroutineWithDefaults(coroutineScope, null, null, new BackupDeleteDataActivity$initViewModel$3$1(this.activity, pair, consumeTime, null), 3);
        } else {
            BackupDeleteDataActivity.handleDeleteDataResult(backupDeleteDataActivity, pair, consumeTime);
        }
        return Unit.INSTANCE;
    }
}

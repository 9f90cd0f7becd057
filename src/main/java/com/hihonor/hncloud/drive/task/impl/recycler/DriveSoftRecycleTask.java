/*
 * Holds the state of one soft-recycle run and reports its outcome to SpaceNetRepository in batches
 * of at most 500 entries. It mirrors the hard-recycle task, but it labels each report with action
 * instead of a trigger type and uses its own handler codes. RecycleFlows.softRecycleFlow builds
 * the run from this object. reportRecycleStatus reads the three shared lists and appends to them
 * across calls.
 */
package com.hihonor.hncloud.drive.task.impl.recycler;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import unnamed.CompletionHandler;
import unnamed.RecycleItem;
import unnamed.DriveTaskContext;
import unnamed.SpaceNetRepository;
import unnamed.CloudDriveUtils;
import unnamed.DriveLogger;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.CollectionUtils;
import unnamed.TaskState;
import kotlin.Unit;
import unnamed.CommonUtils4;

/**
 * Drive task that moves items to the recycle bin, run as a flow.
 */
public final class DriveSoftRecycleTask {

    public final String currentToken;
    public final String traceId;
    /**
     * Sent as the operation label of every report made by reportRecycleStatus.
     */
    public final String action;

    public final DriveTaskContext fileStore;
    public final long batchDelayMs = 200L;


    /**
     * Filter for failed chunks: an item equal to one in this list never reaches pendingItems.
     */
    public final ArrayList excludedItems = new ArrayList();
    /**
     * TaskState entries reported in batches. Success reports send this list unchanged, while
     * failure reports append to it first.
     */
    public final ArrayList recycleItems = new ArrayList();
    /**
     * Failed items kept across calls. Like the size of excludedItems, its size goes into each
     * batch report.
     */
    public final ArrayList pendingItems = new ArrayList();
    public long lastProgressTime = 0L;

    public String lastTaskId = "";
    public String lastResult = "";

    /**
     * All three strings are null-checked, and construction also needs CommonUtils4.context to be
     * set.
     */
    public DriveSoftRecycleTask(String currentToken, String traceId, String action) {
        Intrinsics.checkNotNullParameter(currentToken, "currentToken");
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        Intrinsics.checkNotNullParameter(action, "action");
        this.currentToken = currentToken;
        this.traceId = traceId;
        this.action = action;
        Context context = CommonUtils4.context;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        fileStore = new DriveTaskContext(context);
    }

    /**
     * The branches come in the opposite order to the hard task. Phase 0 is success, with code "0".
     * Every other phase is failure, with code "1" and errMsg, which becomes an empty string when
     * null.
     */
    public static final void reportRecycleStatus(DriveSoftRecycleTask task, int phase,
        List chunk, String errMsg) {
        ArrayList excluded = task.excludedItems;
        ArrayList recycle = task.recycleItems;
        ArrayList pending = task.pendingItems;

        if (phase == 0) {
            // With 1,001 entries, chunked gives batches of 500, 500 and 1, so three reports go
            // out, logged as indexes 0 to 2. An empty list sends none.
            Iterable chunks = kotlin.collections.CollectionsKt.chunked(recycle, 500);
            int nextIndex = 0;
            Collection results = new ArrayList(
                CollectionUtils.collectionSizeOrDefault(chunks, 10)
            );
            for (Object chunkItem : chunks) {
                List part = (List) chunkItem;
                int index = nextIndex++;
                // Reached only if the counter wraps past Integer.MAX_VALUE. throw null ends the
                // branch in case throwIndexOverflow returns.
                if (index < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }

                DriveLogger.logWarn("DriveSoftRecycleTask",
                    "recycle select chunked " + index + ", size:" + part.size());

                // Success batches build their file-list JSON with handler codes 17 to 20, and a
                // null JSON result is sent as an empty string.
                String fileListJson = CloudDriveUtils.buildFileListJsonWithCode(part,
                    new CompletionHandler(17), new CompletionHandler(18),
                    new CompletionHandler(19), new CompletionHandler(20));
                // traceId and action label every batch. The two counts are whole-list sizes, not
                // the size of this batch.
                SpaceNetRepository.reportOperateComplete(task.traceId, task.action,
                    String.valueOf(excluded.size()), String.valueOf(pending.size()),
                    fileListJson == null ? "" : fileListJson, "0", "success");

                Unit value = Unit.INSTANCE;
                results.add(value);
            }
            return;
        } else {
            Iterable iterable = chunk;
            Collection filtered = new ArrayList();
            for (Object element : iterable) {
                RecycleItem it = (RecycleItem) element;
                // The check uses RecycleItem's equals, so a chunk holding only excluded items adds
                // nothing to pendingItems.
                if (!excluded.contains(it)) {
                    filtered.add(element);
                }
            }
            List filteredList = (List) filtered;
            pending.addAll(filteredList);
            Collection states = new ArrayList(
                CollectionUtils.collectionSizeOrDefault(pending, 10)
            );
            // Converts all of pendingItems, including entries from earlier calls. Each becomes a
            // TaskState of its file id as text, its size, its folder flag and the value 1.
            for (Object item : pending) {
                RecycleItem it = (RecycleItem) item;
                Long size = it.size;
                boolean isFolder = it.isDirectory;
                String fileId = String.valueOf(it.fileId);
                TaskState fileTask = new TaskState(fileId, size, isFolder, 1);
                states.add(fileTask);
            }
            recycle.addAll((List) states);

            // recycleItems now also holds the converted entries, and the whole list is batched and
            // reported.
            Iterable chunks = kotlin.collections.CollectionsKt.chunked(recycle, 500);
            int nextIndex = 0;
            Collection results = new ArrayList(
                CollectionUtils.collectionSizeOrDefault(chunks, 10)
            );
            for (Object chunkItem : chunks) {
                List part = (List) chunkItem;
                int index = nextIndex++;
                if (index < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }

                DriveLogger.logWarn("DriveSoftRecycleTask",
                    "recycle select chunked " + index + ", size:" + part.size());

                // Failure batches use handler codes 21 to 24.
                String fileListJson = CloudDriveUtils.buildFileListJsonWithCode(part,
                    new CompletionHandler(21), new CompletionHandler(22),
                    new CompletionHandler(23), new CompletionHandler(24));
                SpaceNetRepository.reportOperateComplete(task.traceId, task.action,
                    String.valueOf(excluded.size()), String.valueOf(pending.size()),
                    fileListJson == null ? "" : fileListJson,
                    "1", errMsg == null ? "" : errMsg);

                Unit value = Unit.INSTANCE;
                results.add(value);
            }
            return;
        }
    }

    /**
     * list is not null-checked here and goes as-is to the first two steps. The run is chained with
     * the error step through catch and the completion step through onCompletion (see RecycleFlows.kt).
     */
    public final Flow createRecycleFlow(List list) {
        return RecycleFlows.softRecycleFlow(this, list);
    }
}

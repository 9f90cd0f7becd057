/*
 * Keeps the state of one hard-recycle run and reports its outcome to SpaceNetRepository in batches
 * of at most 500 entries. RecycleFlows.hardRecycleFlow builds the run from this object.
 * reportRecycleStatus reads the three shared lists and appends to them, so state carries from one
 * report to the next. The static of() factory makes an instance for automatic bin clean-up, and
 * autoDeleteSubscribe stores the two collectors that receive its results.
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
 * Drive task that permanently deletes recycled items, run as a flow.
 */
public final class DriveHardRecycleTask {

    public final String triggerType;
    public final String traceId;

    public final DriveTaskContext fileStore;
    /**
     * Items matched here by equals are dropped from a failed chunk before it joins pendingItems,
     * and the size of this list goes into every report.
     */
    public final ArrayList excludedItems = new ArrayList();
    /**
     * TaskState entries that reportRecycleStatus splits into batches of 500. This class only ever
     * appends to it.
     */
    public final ArrayList recycleItems = new ArrayList();
    /**
     * Failed items that got past the excluded filter. The list grows with each failing report, and
     * its size is sent with every batch.
     */
    public final ArrayList pendingItems = new ArrayList();

    public String lastTaskId = "";
    public String lastResult = "";

    /**
     * Both arguments and CommonUtils4.context must be non-null, or construction throws.
     */
    public DriveHardRecycleTask(String triggerType, String traceId) {
        Intrinsics.checkNotNullParameter(triggerType, "triggerType");
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        this.triggerType = triggerType;
        this.traceId = traceId;
        Context context = CommonUtils4.context;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        fileStore = new DriveTaskContext(context);
    }

    /**
     * A phase of 0 reports recycleItems as they stand, with result code "0" and message "success".
     * Any other phase first turns the chunk into TaskState entries, then reports with code "1" and
     * errMsg, or an empty string when errMsg is null.
     */
    public static final void reportRecycleStatus(DriveHardRecycleTask task, int phase,
        List chunk, String errMsg) {
        ArrayList excluded = task.excludedItems;
        ArrayList recycle = task.recycleItems;
        ArrayList pending = task.pendingItems;

        if (phase != 0) {
            Iterable iterable = chunk;
            Collection filtered = new ArrayList();
            for (Object element : iterable) {
                RecycleItem it = (RecycleItem) element;
                // contains relies on RecycleItem equality, so a separate but equal object is
                // skipped too.
                if (!excluded.contains(it)) {
                    filtered.add(element);
                }
            }
            List filteredList = (List) filtered;
            pending.addAll(filteredList);
            Collection states = new ArrayList(
                CollectionUtils.collectionSizeOrDefault(pending, 10)
            );
            // Builds a TaskState for every entry of pendingItems from its file id as text, its
            // size, its folder flag and the value 1.
            for (Object item : pending) {
                RecycleItem it = (RecycleItem) item;
                Long size = it.size;
                boolean isFolder = it.isDirectory;
                String fileId = String.valueOf(it.fileId);
                TaskState state = new TaskState(fileId, size, isFolder, 1);
                states.add(state);
            }
            recycle.addAll((List) states);
            // Splits the list into parts of at most 500, with the last part shorter. For example,
            // 1,200 entries give batches of 500, 500 and 200, logged as indexes 0, 1 and 2, with
            // one report per batch.
            Iterable chunks = kotlin.collections.CollectionsKt.chunked(recycle, 500);

            int nextIndex = 0;
            Collection results = new ArrayList(
                CollectionUtils.collectionSizeOrDefault(chunks, 10)
            );
            for (Object chunkItem : chunks) {
                List part = (List) chunkItem;
                int index = nextIndex++;
                // The counter goes negative only after wrapping past Integer.MAX_VALUE.
                // throwIndexOverflow handles that case, and throw null ends the branch in case it
                // returns.
                if (index < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }

                DriveLogger.logWarn("DriveHardRecycleTask",
                    "delete select chunked " + index + ", size:" + part.size());

                // Builds the file-list JSON for this batch with handler codes 5 to 8 for the
                // failure case. A null result is sent as an empty string.
                String fileListJson = CloudDriveUtils.buildFileListJsonWithCode(part,
                    new CompletionHandler(5), new CompletionHandler(6),
                    new CompletionHandler(7), new CompletionHandler(8));
                // Every batch report carries the same two counts: the sizes of excludedItems and
                // pendingItems at call time, not the size of the batch.
                SpaceNetRepository.reportOperateComplete(task.traceId, task.triggerType,
                    String.valueOf(excluded.size()), String.valueOf(pending.size()),
                    fileListJson == null ? "" : fileListJson,
                    "1", errMsg == null ? "" : errMsg);

                Unit value = Unit.INSTANCE;
                results.add(value);
            }
            return;
        } else {
            // The success path reports recycleItems without touching pendingItems. When
            // recycleItems is empty, chunked yields no batches and no report is sent.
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

                DriveLogger.logWarn("DriveHardRecycleTask",
                    "delete select chunked " + index + ", size:" + part.size());

                // Success batches use handler codes 1 to 4 in place of the failure codes 5 to 8.
                String fileListJson = CloudDriveUtils.buildFileListJsonWithCode(part,
                    new CompletionHandler(1), new CompletionHandler(2),
                    new CompletionHandler(3), new CompletionHandler(4));
                SpaceNetRepository.reportOperateComplete(task.traceId, task.triggerType,
                    String.valueOf(excluded.size()), String.valueOf(pending.size()),
                    fileListJson == null ? "" : fileListJson, "0", "success");

                Unit value = Unit.INSTANCE;
                results.add(value);
            }
            return;
        }
    }

    /**
     * The run (runHardRecycle) is chained with its error step through catch and its completion step
     * through onCompletion (see RecycleFlows.kt). Only the first two steps receive input.
     */
    public final Flow createRecycleFlow(List input) {
        Intrinsics.checkNotNullParameter(input, "input");
        return RecycleFlows.hardRecycleFlow(this, input);
    }

    /**
     * Both collectors stay null until autoDeleteSubscribe is called.
     */
    public kotlinx.coroutines.flow.FlowCollector deleteCollector;
    public kotlinx.coroutines.flow.FlowCollector recoverCollector;

    /** A task for the automatic clean-up of the recycle bin. */
    public static DriveHardRecycleTask of() {
        // Each call gets a fresh random UUID as its traceId, so reports from separate automatic
        // runs carry separate ids.
        return new DriveHardRecycleTask("auto_drive_recycle", java.util.UUID.randomUUID().toString());
    }

    /** Where doAutoDeleteTask sends its delete and recover results. */
    public final void autoDeleteSubscribe(kotlinx.coroutines.flow.FlowCollector delete, kotlinx.coroutines.flow.FlowCollector recover) {
        // A later call replaces both collectors, and passing null clears them.
        deleteCollector = delete;
        recoverCollector = recover;
    }
}

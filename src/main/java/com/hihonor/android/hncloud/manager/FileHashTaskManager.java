/*
 * Hashes and encrypts a batch of SyncData items in parallel and blocks the caller until every item
 * is done. hashAndAes resets the shared result map and starts a heartbeat message under the given
 * key. It then submits one FileHashTask per item and waits on a latch. Each task computes an
 * HMAC-SHA256 digest for every file of its item, records file sizes and timings, and stores the
 * item's encrypted data in the map. Each task counts the latch down once, even when it fails.
 * taskStop releases a waiting caller and shuts the pool down; the next getTaskExecutor call builds
 * a new pool. Because the result map belongs to the singleton, a map returned earlier is cleared
 * and refilled by the next call.
 */
package com.hihonor.android.hncloud.manager;

import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AppUtils;
import unnamed.GlobalState;
import unnamed.SecretKeyManager;
import unnamed.ShareCloudTools;

/**
 * 多线程 多任务管理器
 *
 */
public class FileHashTaskManager {
    private static final String TAG = "FileHashTaskManager";
    private static final Object lock = new Object();
    /**
     * Created lazily with double-checked locking on the lock object.
     */
    private static FileHashTaskManager taskManager = null;
    // 数据项与加密结果
    private final HashMap<SyncData, String> aesList = new HashMap<>();
    /**
     * Latch for the current batch; replaced on each hashAndAes call and cleared by taskStop.
     */
    private CountDownLatch mCountDownLatch = null;
    private ExecutorService executorService;

    private FileHashTaskManager() {

    }

    public static FileHashTaskManager getInstance() {
        if (taskManager == null) {
            synchronized (lock) {
                if (taskManager == null) {
                    taskManager = new FileHashTaskManager();
                }
            }
        }
        return taskManager;
    }

    /**
     * Synchronized so concurrent callers create only one pool. The cached pool adds a thread for
     * each task that finds no idle thread, so a batch of 50 items can use up to 50 threads.
     */
    public synchronized Executor getTaskExecutor() {
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        return executorService;
    }

    public HashMap<SyncData, String> hashAndAes(
            CloudServiceManager cloudServiceManager,
            List<SyncData> addDataList,
            String key,
            String value,
            List<Long> fileSizeList) {
        // Clearing first also empties any map this method returned earlier, since it is the same
        // object.
        aesList.clear();
        if (cloudServiceManager == null) {
            ShareCloudTools.e(TAG, "cloudServiceManager is null");
            return aesList;
        }
        // Returns before the heartbeat starts, so there is no message to remove.
        if (addDataList == null || addDataList.size() == 0) {
            ShareCloudTools.e(TAG, "addDataList is empty");
            return aesList;
        }
        ShareCloudTools.i(TAG, "all FileHashTask begin");
        // The heartbeat runs while tasks work and is removed on both exit paths below.
        HeartManager.getInstance().sendMessage(key, value);
        // The count equals the item count. Each task counts down exactly once in its finally
        // block, so await returns only after every task has ended, including failed ones or ones
        // given a null item.
        mCountDownLatch = new CountDownLatch(addDataList.size());
        Executor taskExecutor = getTaskExecutor();
        for (SyncData item : addDataList) {
            taskExecutor.execute(
                    new FileHashTask(
                            cloudServiceManager, item, aesList, mCountDownLatch, fileSizeList));
        }

        try {
            // An interrupt ends the wait early, and an empty map is then returned instead of the
            // partial one.
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            ShareCloudTools.e(TAG, "ExecutorService error msg : ", e);
            // Restores the interrupt flag for the caller.
            Thread.currentThread().interrupt();
            HeartManager.getInstance().removeMessage(key);
            return new HashMap<>();
        }
        ShareCloudTools.i(TAG, "all FileHashTask done");
        HeartManager.getInstance().removeMessage(key);
        return aesList;
    }

    /**
     * 结束线程池
     */
    public void taskStop() {
        ShareCloudTools.i(TAG, "taskStop");
        if (mCountDownLatch != null) {
            long count = mCountDownLatch.getCount();
            // Counting down all remaining counts wakes a caller blocked in hashAndAes. That caller
            // then returns the map holding only the items finished so far.
            for (int i = 0; i < count; i++) {
                mCountDownLatch.countDown();
            }
            mCountDownLatch = null;
        }
        if (executorService != null) {
            try {
                // shutdownNow interrupts running tasks. Queued tasks are dropped and never count
                // down, which is why the latch is released above.
                executorService.shutdownNow();
                executorService = null;
            } catch (Exception e) {
                ShareCloudTools.e(TAG, "taskStop error", e);
            }
        }
    }

    public static class FileHashTask implements Runnable {
        CloudServiceManager cloudServiceManager;
        private final SyncData srcItem;
        private final HashMap<SyncData, String> aesList;
        private final CountDownLatch countDownLatch;
        /**
         * Shared by all tasks of a batch. Each fully read file appends its byte count in
         * completion order, not item order.
         */
        private List<Long> fileSizeList;

        public FileHashTask(
                CloudServiceManager cloudServiceManager,
                SyncData srcItem,
                HashMap<SyncData, String> aesList,
                CountDownLatch countDownLatch,
                List<Long> fileSizeList) {
            this.cloudServiceManager = cloudServiceManager;
            this.srcItem = srcItem;
            this.aesList = aesList;
            this.countDownLatch = countDownLatch;
            this.fileSizeList = fileSizeList;
        }

        @Override
        public void run() {
            // The outer try/finally ensures the latch is counted down even for a null item or an
            // unexpected exception.
            try {
            if (null == srcItem) {
                ShareCloudTools.e(TAG, "null == srcItem");
                return;
            }
            // 计算hash
            List<SyncDataItem> tempFileList = srcItem.getFileList();
            // Items without files skip hashing but are still encrypted below.
            if (null != tempFileList && tempFileList.size() > 0) {
                long timeNumber = System.currentTimeMillis();
                for (SyncDataItem syncDataItem : tempFileList) {
                    String path = syncDataItem.getFilePath();
                    String resultHash = "";
                    FileInputStream in = null;
                    try {
                        Mac mac = null;
                        try {
                            File file = new File(path);
                            in = new FileInputStream(file);
                            // HMAC-SHA256 with a fixed key, so identical file contents always give
                            // the same hash.
                            mac = Mac.getInstance("HmacSHA256");
                            final SecretKeySpec secretKeySpec =
                                    new SecretKeySpec(
                                            "hnCloud".getBytes(StandardCharsets.UTF_8),
                                            mac.getAlgorithm());
                            mac.init(secretKeySpec);
                        } catch (NoSuchAlgorithmException e) {
                            ShareCloudTools.e(
                                    "FileStreamUtil",
                                    "readFileStream fail(NoSuchAlgorithmException) : "
                                            + e.getMessage());
                        } catch (InvalidKeyException e) {
                            mac = null;
                            ShareCloudTools.e(
                                    "FileStreamUtil",
                                    "readFileStream fail(InvalidKeyException) : " + e.getMessage());
                        }
                        // Mac初始化失败时不读取文件，hash保持为空
                        if (mac != null) {
                            // About 1 MB buffer, allocated per file by each task.
                            byte[] buffer = new byte[1024000];

                            int len = 0;
                            long fileSize = 0;
                            try {
                                while ((len = in.read(buffer)) != -1) {

                                    // 该对象通过使用 update( )方法处理数据
                                    mac.update(buffer, 0, len);
                                    // A 2,500,000-byte file is read as 1,024,000 + 1,024,000 +
                                    // 452,000 bytes, giving fileSize 2,500,000.
                                    fileSize += len;
                                }
                                // A size is added only after the whole file has been read. A
                                // failed read adds nothing, so the list can hold fewer entries
                                // than there are files.
                                fileSizeList.add(fileSize);
                                // 对于给定数量的更新数据，doFinal 方法只能被调用一次。在调用 doFinal 之后，MAC
                                // 被重新设置成其初始状态。
                                resultHash = ShareCloudTools.toHexString(mac.doFinal());
                            } catch (Exception e) {
                                ShareCloudTools.e(
                                        "FileStreamUtil",
                                        "readFileStream file not found(IOException) : "
                                                + e.getMessage());
                            } finally {
                                if (in != null) {
                                    try {
                                        in.close();
                                    } catch (IOException e) {
                                        ShareCloudTools.e(
                                                "FileStreamUtil",
                                                "readFileStream close fileInputStream fail(IOException):"
                                                        + e.getMessage());
                                    }
                                }
                            }
                        }
                    } catch (FileNotFoundException e) {
                        ShareCloudTools.e("FileStreamUtil", "readFileStream File not found" + e.getMessage());
                    }
                    // Set even when empty, so files that failed carry an empty hash.
                    syncDataItem.setHash(resultHash);
                }
                // Records one timing per item, covering all of that item's files.
                GlobalState.hashTimeList.add(System.currentTimeMillis() - timeNumber);
                System.currentTimeMillis();
            }

            // 加密数据
            String encryptString = "";
            long timeNumber = System.currentTimeMillis();
            try {
                // If encryption throws, the empty string is still stored for the item.
                encryptString =
                        AppUtils.encryptString(
                                srcItem.getData(),
                                SecretKeyManager.INSTANCE.getSharedKey());
            } catch (Exception e) {
                ShareCloudTools.i(TAG, "UnsupportedEncodingException");
            }
            GlobalState.aesTimeList.add(System.currentTimeMillis() - timeNumber);
            System.currentTimeMillis();

            // Locked because many tasks write into the same HashMap at once.
            synchronized (aesList) {
                aesList.put(srcItem, encryptString);
            }
            } finally {
                // The countDown here is what lets hashAndAes stop waiting.
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }
            }
        }
    }
}

/*
 * Runs one of two jobs chosen by the mode given at construction. Mode 0 takes snapshot parameters,
 * attaches the app's snapshot database, and decides which tar archives recorded there can be
 * reused for the current backup because most of their tiny files are unchanged. It returns a list
 * of BackupTarDetail records, each pointing at an existing cloud object. Every other mode extracts
 * a tar file into a directory, entry by entry, rejecting entries that would land outside it. The
 * static helpers serve these two paths, and the database is always detached in a finally block
 * once it has been attached.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataUploadDetailDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupNativeAppDataUploadDetailDao;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean;
import com.hihonor.hncloud.backup.task.backup.model.SnapshotDiffData;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.base.exception.CException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

public final class UnTarReuseProcessor extends AbstractWorkTask {
  /**
   * Selects the job in doWork: 0 runs the reuse calculation and any other value runs extraction,
   * while getModule only gives mode 1 its own module name.
   */
  public final int mode;

  public UnTarReuseProcessor(AbstractCancellable task, int mode) {
    super(task);
    this.mode = mode;
  }

  @Override
  public String getModule() {
    switch (this.mode) {
      case 1:
        return "UnTarProcessor";
      default:
        return super.getModule();
    }
  }

  /**
   * Reads two long values through the executor's safe reads, one from the detail DAO and one from
   * the native upload DAO. It returns true when the second is at least the first; for example,
   * 1000 and 1200 pass and 1200 and 1000 do not.
   */
  public static boolean checkModifyTime(SnapshotDataStore context) {
    DelegatingCallback executor = context.executor;
    BackupAppDataDetailDao backupAppDataDetailDao = context.detailDao;
    // Fails with a NullPointerException before any query runs if the context has no detail DAO.
    Objects.requireNonNull(backupAppDataDetailDao);
    long longValue = (Long) executor.safeRead(new AppDataDetailDaoQuery(backupAppDataDetailDao, 4));
    ShareCloudTools.logInfo("SnapshotFunctions", "queryRecentTinyMaxModifyTime");
    BackupNativeAppDataUploadDetailDao backupNativeAppDataUploadDetailDao = context.nativeUploadDao;
    Objects.requireNonNull(backupNativeAppDataUploadDetailDao);
    long longValue2 = (Long) executor.safeRead(new NativeUploadDetailDaoQuery(backupNativeAppDataUploadDetailDao, 1));
    ShareCloudTools.logInfo("BackupTarReuseCalculator",
        StringUtils2.buildMessage(longValue, "checkModifyTime() curMinModifyTime=", ", lastMaxModifyTime=")
            .append(longValue2).toString());
    return longValue2 >= longValue;
  }

  /**
   * Prepares a path for extraction. An existing directory is accepted as is; otherwise missing
   * parent directories are created and then an empty file. createNewFile returns false when the
   * file already exists, which is why doWork deletes existing plain files first.
   */
  public static boolean ensureFile(File file) throws IOException {
    if (file.isDirectory()) {
      if (!file.exists()) {
        return file.mkdirs();
      }
      return true;
    }
    File parentFile = new File(file.getParent() + File.separator);
    if (!parentFile.exists()) {
      // If the parents cannot be created, the result is false and the caller raises an error for
      // this entry.
      if (parentFile.mkdirs()) {
        return file.createNewFile();
      }
      ShareCloudTools.logError("UnTarProcessor", "unTarFile fail, parentFile mkdirs error, path = " + file.getPath());
      return false;
    }
    return file.createNewFile();
  }

  /**
   * Builds the reuse record for one old tar. The uuid, cloud size, cloud name and cloud hash are
   * copied from the old upload detail, but the backup id and app id come from the current app, and
   * the cloud path is rebuilt from them.
   */
  public static BackupTarDetail createReuseBackupTar(BackupAppInfo backupAppInfo, BackupAppDataUploadDetail backupAppDataUploadDetail) {
    ShareCloudTools.logInfo("BackupTarReuseCalculator", "createReuseBackupTar()");
    String uuid = backupAppDataUploadDetail.getUuid();
    Preconditions2.checkNotNullValue(uuid, "getUuid(...)");
    BackupTarDetail backupTarDetail = new BackupTarDetail("", uuid);
    ShareCloudTools.logInfo("BackupTarReuseCalculator", "createReuseUploadDetail()");
    BackupAppDataUploadDetail reuseUploadDetail = new BackupAppDataUploadDetail();
    String backupId = backupAppInfo.getBackupId();
    String appId = backupAppInfo.getAppId();
    String cloudName = backupAppDataUploadDetail.getCloudName();
    // Marks that no local tar file backs this record; only the existing cloud object is
    // referenced.
    reuseUploadDetail.setHasLocalSourceFile(false);
    reuseUploadDetail.setBackupId(backupId);
    reuseUploadDetail.setAppId(appId);
    reuseUploadDetail.setUuid(backupAppDataUploadDetail.getUuid());
    reuseUploadDetail.setCloudSize(backupAppDataUploadDetail.getCloudSize());
    reuseUploadDetail.setCloudName(cloudName);
    // These checks run before buildCloudPath, so a null name or id stops here instead of producing
    // a broken path.
    Preconditions2.checkNotNull(cloudName);
    Preconditions2.checkNotNull(backupId);
    Preconditions2.checkNotNull(appId);
    reuseUploadDetail.setCloudPath(BackupDetailHelper.buildCloudPath(cloudName, backupId, appId));
    reuseUploadDetail.setCloudHash(backupAppDataUploadDetail.getCloudHash());
    backupTarDetail.uploadDetail = reuseUploadDetail;
    return backupTarDetail;
  }

  /**
   * Copies the data of the tar entry most recently returned by getNextTarEntry into the file. read
   * returns -1 at the end of that entry, not the end of the archive. Only the output streams are
   * closed here, so the archive stream stays usable for the next entry.
   */
  public static void dearchiveFile(File file, TarArchiveInputStream inputStream) throws IOException {
    try (OutputStream outputStream = Files.newOutputStream(file.toPath());
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream)) {
      byte[] buffer = new byte[8192];
      while (true) {
        int read = inputStream.read(buffer, 0, 8192);
        if (read == -1) {
          break;
        }
        bufferedOutputStream.write(buffer, 0, read);
      }
    } catch (IOException e) {
      // Logs the failure and rethrows the same exception, so doWork's wrapper still sees it.
      ExceptionLogger.appendAndLog(e, new StringBuilder("dearchiveFile error, msg = "), "UnTarProcessor");
      throw e;
    }
  }

  /**
   * Collects the uuid of every not-yet-uploaded tar detail and passes the whole list to one write
   * task, logging the count that the write returns.
   */
  public static void resetUnUploadedTarDetail(SnapshotDataStore context, ArrayList detailList) {
    ShareCloudTools.logInfo("BackupTarReuseCalculator", "start reset unUploaded tar detail data1");
    ArrayList uuidList = new ArrayList<>(CollectionUtils.sizeOrDefault(detailList, 10));
    int size = detailList.size();
    for (int index = 0; index < size; index++) {
      BackupAppDataUploadDetail backupAppDataUploadDetail = (BackupAppDataUploadDetail) detailList.get(index);
      uuidList.add(backupAppDataUploadDetail.getUuid());
    }
    ShareCloudTools.logInfo("SnapshotFunctions", "resetTinyData1 count:"
        + ((Integer) context.executor.safeWrite(new DatabaseTaskSupplier(context, uuidList, 3))).intValue());
    ShareCloudTools.logInfo("BackupTarReuseCalculator", "end reset app detail reference");
  }

  /**
   * Dispatches on mode inside an outer try. Any Throwable, including the checked CException,
   * leaves through sneakyThrow, so it propagates without being declared.
   */
  @Override
  public final Object doWork(Object obj) {
    try {
      switch (this.mode) {
        case 0: {
          SnapshotHandlerParams snapshotHandlerParams = (SnapshotHandlerParams) obj;
          Preconditions2.checkNotNullParameter(snapshotHandlerParams, "parameters");
          SnapshotDataStore context = snapshotHandlerParams.functions;
          DelegatingCallback executor = context.executor;
          // Start time used both for error records and for the report's timing fields.
          long currentTimeMillis = System.currentTimeMillis();
          BackupAppInfo backupAppInfo = snapshotHandlerParams.appInfo;
          SnapshotDiffData snapshotDiffData = backupAppInfo.snapshotDiffData;
          ArrayList result = new ArrayList();
          // Without diff data, or without the snapshot file below, nothing is calculated and the
          // empty list is returned.
          if (snapshotDiffData == null) {
            ShareCloudTools.logWarningWithError(null, "BackupTarReuseCalculator", "snapshotDiffData = null");
            SharedHolder.instance.recordReusedTarError(currentTimeMillis, backupAppInfo.getAppId(), "snapshotDiffData = null");
          } else {
            String dbPath = snapshotDiffData.getSnapshotPath();
            if (!LogUtil2.fileExists(dbPath)) {
              String message = dbPath.concat(" no exists");
              ShareCloudTools.logWarningWithError(null, "BackupTarReuseCalculator", message);
              SharedHolder.instance.recordReusedTarError(currentTimeMillis, backupAppInfo.getAppId(), message);
            } else {
              ShareCloudTools.logInfo("BackupTarReuseCalculator", "start");
              // Declared outside the try so the finally block can log them even after a failure.
              int oldTinyFileCount = 0;
              int repetitionTar = 0;
              int reuseTinyFileCount = 0;
              int recentTarSize = 0;
              boolean calculated = false;
              try {
                // The snapshot database must be attached before any of the queries below, and the
                // finally block detaches it again.
                context.attachDb(dbPath);
                if (checkModifyTime(context)) {
                  List otherDbTarList = context.getOtherDbTarList();
                  // Counts every tar from the other database, before the uploaded ones are
                  // filtered out.
                  recentTarSize = otherDbTarList.size();
                  BackupAppDataUploadDetailDao uploadDetailDao = context.uploadDetailDao;
                  Objects.requireNonNull(uploadDetailDao);
                  List tarList = (List) executor.safeRead(new UploadDetailDaoQuery(uploadDetailDao, 2));
                  Preconditions2.checkNotNullValue(tarList, "getTarList(...)");
                  ArrayList uploadedUuids = new ArrayList<>(CollectionUtils.sizeOrDefault(tarList, 10));
                  for (BackupAppDataUploadDetail uploadedDetail : (Iterable<BackupAppDataUploadDetail>) tarList) {
                    uploadedUuids.add(uploadedDetail.getUuid());
                  }
                  Iterable<BackupAppDataUploadDetail> iterable = (Iterable) otherDbTarList;
                  ArrayList notUploadedList = new ArrayList();
                  for (BackupAppDataUploadDetail backupAppDataUploadDetail : iterable) {
                    // Keeps only tars whose uuid is not in the uploaded list. If the other
                    // database holds A, B and C and A is uploaded, B and C remain.
                    if (!uploadedUuids.contains(backupAppDataUploadDetail.getUuid())) {
                      notUploadedList.add(backupAppDataUploadDetail);
                    }
                  }
                  ShareCloudTools.logInfo("BackupTarReuseCalculator", "filterUploadedTarDetailList filter size = " + notUploadedList.size() + ", origin size = " + otherDbTarList.size());
                  // When every tar is already uploaded, calculated stays false, so the report
                  // below is not updated.
                  if (notUploadedList.isEmpty()) {
                    ShareCloudTools.logInfo("BackupTarReuseCalculator", "all repeat tar is upload, need not calculate repetition");
                    SharedHolder.instance.recordReusedTarError(currentTimeMillis, backupAppInfo.getAppId(), "all repeat tar is upload, need not calculate repetition");
                  } else {
                    // The reset for all remaining tars runs once, before any per-tar counting.
                    resetUnUploadedTarDetail(context, notUploadedList);
                    for (Object item : notUploadedList) {
                      BackupAppDataUploadDetail tarDetail = (BackupAppDataUploadDetail) item;
                      String uuid = tarDetail.getUuid();
                      ShareCloudTools.logInfo("BackupTarReuseCalculator", "compute reuse rate tar uuid is " + uuid);
                      int recentTinyCount = context.getRecentTinyCount(uuid);
                      oldTinyFileCount += recentTinyCount;
                      int sameTinyCount = context.querySameTinyCount(uuid);
                      // Share of the tar's tiny files that are unchanged; for example, 95 same out
                      // of 100 gives 0.95. With both counts 0 the float result is NaN, which
                      // compares false, so such a tar is not reused.
                      float rate = (sameTinyCount * 1.0f) / recentTinyCount;
                      OmConfig omConfig = AppConfigRepository.INSTANCE.getOmConfig();
                      // The threshold is 0.9 when no config is present and is clamped to the range
                      // 0.6 to 0.98, so a configured 0.5 becomes 0.6 and 0.99 becomes 0.98. It is
                      // re-read for every tar.
                      double oldTarReferenceRate = 0.9d;
                      if (omConfig != null) {
                        oldTarReferenceRate = omConfig.getOldTarReferenceRate();
                      }
                      if (oldTarReferenceRate < 0.6d) {
                        oldTarReferenceRate = 0.6d;
                      } else if (oldTarReferenceRate > 0.98d) {
                        oldTarReferenceRate = 0.98d;
                      }
                      // The comparison is strict: with a threshold of 0.9, a rate of exactly 0.9
                      // is not reused but 0.95 is.
                      boolean isReuse = (double) rate > oldTarReferenceRate;
                      ShareCloudTools.logInfo("BackupTarReuseCalculator", "recentTarTinyFileCount =" + recentTinyCount
                          + ", sameTinyFileCount = " + sameTinyCount + ", 复用率rate = " + rate + ", isReuse = " + isReuse);
                      if (isReuse) {
                        reuseTinyFileCount += sameTinyCount;
                        ShareCloudTools.logInfo("SnapshotFunctions", "setSameTinyData1InOneTar");
                        // Records the shared tiny data for this tar before its reuse record is
                        // added to the result.
                        executor.safeWrite(new TinyCountTask(context, uuid, 2));
                        result.add(createReuseBackupTar(backupAppInfo, tarDetail));
                        repetitionTar++;
                      }
                    }
                    // Set only after the loop finishes, so an exception part way through leaves it
                    // false and skips the report.
                    calculated = true;
                  }
                } else {
                  ShareCloudTools.logWarningWithError(null, "BackupTarReuseCalculator", "modify time is late, need not calculate repetition");
                  SharedHolder.instance.recordReusedTarError(currentTimeMillis, backupAppInfo.getAppId(), "modify time is late, need not calculate repetition");
                }
              } catch (Exception e) {
                String errorMessage = "calculateRepetition error. " + e.getMessage();
                ShareCloudTools.logErrorWithThrowable("BackupTarReuseCalculator", errorMessage, null);
                SharedHolder.instance.recordReusedTarError(currentTimeMillis, backupAppInfo.getAppId(), errorMessage);
                // Any failure discards the tars collected so far and returns an empty list.
                result = new ArrayList();
              } finally {
                context.detachDb();
                ShareCloudTools.logInfo("BackupTarReuseCalculator", "oldTinyFileCount=" + oldTinyFileCount + ", reuseTinyFileCount=" + reuseTinyFileCount + ", repetitionTar = " + repetitionTar);
              }
              if (calculated) {
                AppBackupMonitor monitor = SharedHolder.instance;
                String appId = backupAppInfo.getAppId();
                ConcurrentHashMap reportBeans = monitor.reports;
                LogUtil2.logWithCount("calculateReusedTar() appId=", repetitionTar, appId, ", repeatTar=", "AppBackupMonitor");
                // Only an existing report bean for this app is updated, and its ReusedTar section
                // is created on first use.
                if (!TextUtils.isEmpty(appId) && reportBeans.containsKey(appId)) {
                  AppBackupReportBean bean = (AppBackupReportBean) reportBeans.get(appId);
                  if (bean != null) {
                    if (bean.reusedTar == null) {
                      bean.reusedTar = new AppBackupReportBean.ReusedTar();
                    }
                    bean.reusedTar.oldTinyFileCount = oldTinyFileCount;
                    bean.reusedTar.recentTarSize = recentTarSize;
                    bean.reusedTar.repeatFile = reuseTinyFileCount;
                    bean.reusedTar.repeatTar = repetitionTar;
                    bean.reusedTar.startTime = currentTimeMillis;
                    // Duration and end time come from two separate clock reads, so they can differ
                    // by a few milliseconds.
                    bean.reusedTar.consumeTime = System.currentTimeMillis() - currentTimeMillis;
                    bean.reusedTar.endTime = System.currentTimeMillis();
                  }
                }
              }
            }
          }
          return result;
        }
        default: {
          // Extraction path for every mode other than 0.
          UnTarParams unTarParams = (UnTarParams) obj;
          File file = unTarParams.tarFile;
          String unTarPath = unTarParams.unTarPath;
          try (InputStream inputStream = Files.newInputStream(file.toPath());
              TarArchiveInputStream tarArchiveInputStream = new TarArchiveInputStream(inputStream)) {
            // Canonical form of the target, used as the prefix for the containment check.
            String targetDir = new File(unTarPath).getCanonicalPath();
            while (true) {
              TarArchiveEntry nextTarEntry = tarArchiveInputStream.getNextTarEntry();
              if (nextTarEntry == null) {
                break;
              }
              // Called once per entry, before anything is written for it.
              ensureActive();
              String entryPath = unTarPath + File.separator + nextTarEntry.getName();
              File entryFile = new File(entryPath);
              // Entries must stay inside the target directory
              String canonicalEntryPath = entryFile.getCanonicalPath();
              // Appending the separator stops a sibling such as /data/out2 from matching
              // /data/out, and an entry such as ../x resolves outside the target and is rejected.
              if (!canonicalEntryPath.equals(targetDir) && !canonicalEntryPath.startsWith(targetDir + File.separator)) {
                throw new CException(13063, "unTarFile illegal entry: " + entryPath, "r_untar");
              }
              // An existing plain file is removed so ensureFile can create it fresh. Existing
              // directories are kept.
              if (!entryFile.isDirectory() && entryFile.exists()) {
                entryFile.delete();
              }
              boolean ready = nextTarEntry.isDirectory()
                  ? (entryFile.isDirectory() || entryFile.mkdirs())
                  : ensureFile(entryFile);
              if (ready) {
                // Zero-size entries, which include directory entries, copy no data; the path
                // already exists as an empty file or directory.
                if (nextTarEntry.getSize() == 0) {
                  ShareCloudTools.logDebug("UnTarProcessor", "UnTarProcessor, file length = 0, just create file, name = " + nextTarEntry.getName());
                } else {
                  dearchiveFile(entryFile, tarArchiveInputStream);
                }
              } else {
                throw new CException(13063, "unTarFile mkdir error: " + entryPath, "r_untar");
              }
            }
            return null;
          } catch (Throwable e) {
            ShareCloudTools.logError("UnTarProcessor", "UnTarProcessor execute error, msg = " + e.getMessage());
            throw new CException(13063, "unTarFile error, file = " + file + ", msg = " + e.getMessage(), "r_untar");
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    // The unchecked cast is erased at run time, so the original throwable is thrown unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...); the method
    // never returns normally.
    throw (E) thrown;
  }
}

/*
 * Static helpers that call the cloud backup service through Pack.backupApi() and turn each
 * response into a value, a status or a CException. Most synchronous methods follow one pattern:
 * execute the call, accept the body when its code is 0, and otherwise read the error body, parse
 * it with Gson into BaseResult, throw the server's code and close the error body on every path.
 * Handling of IOException differs by method: some map it to fixed codes such as 11016 or 11045,
 * some pick 11010 or 11011 from the network type, and others log it and return false or null.
 * requestBackupId depends on deleteBackupRecordById to remove a blocking record before it retries.
 * The methods also write shared state: the cached backup id in AppCacheUtil,
 * AutoBackupManager.lastRunTime and the cached ApiHolder.userApi.
 */
package com.hihonor.hncloud.backup.net;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.backup.vm.DeleteAppDataCallback;
import com.hihonor.hncloud.backup.bean.AppOnlineResult;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.bean.BackupRecordDetail;
import com.hihonor.hncloud.backup.bean.OperateFileResult;
import com.hihonor.hncloud.backup.data.snapshot.BackupAppMeta;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.exception.FlowLimitException;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import unnamed.SharedHelper;
import unnamed.CommonUtils;
import unnamed.AutoBackupManager;
import unnamed.ShareCloudTools;
import unnamed.CodeUtils;
import unnamed.StringUtils2;
import unnamed.ConfigValueSupplier;
import unnamed.AccountLoginState;
import unnamed.AppOptionRepository;
import unnamed.ServiceProvider;
import unnamed.Preconditions2;
import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.NetworkUtils;
import unnamed.AppCacheUtil;
import unnamed.AppConfigRepository;
import unnamed.HiAnalyticsUtil;
import unnamed.ButtonListener;
import unnamed.CommonUtils4;
import unnamed.ExceptionLogger;
import unnamed.TraceIdManagerHolder;
import unnamed.ApiHolder;
import unnamed.Pack;
import unnamed.UserApi;

/**
 * Declared abstract with only static methods, so it cannot be instantiated and serves as a
 * container for the calls below.
 */
public abstract class BackupNetRepository {
  /**
   * Queues the delete instead of blocking; the result reaches the caller only through
   * ButtonListener, which gets the callback wrapped in a SoftReference so the pending request does
   * not hold it strongly.
   */
  public static void deleteBackupByApp(String deviceId, ArrayList apps, String appType, DeleteAppDataCallback callback) {
    ShareCloudTools.logInfo("BackupNetRepository", "deleteBackupByApp start");
    SoftReference reference = new SoftReference<>(callback);
    // The three parameters go into the request body map exactly as given; apps is passed through
    // without any copying or checking here.
    HashMap<String, Object> body = new HashMap<>();
    body.put("deviceId", deviceId);
    body.put("apps", apps);
    body.put("appType", appType);
    Pack.backupApi().deleteBackupApps(body).enqueue(new ButtonListener(reference, 4));
  }

  /**
   * Synchronously deletes the device's backups of type "idleBackup" and returns a status: the
   * server code when a body arrives (0 on success, for example 22003 stays 22003), or -1 when
   * there is no body or the call throws IOException.
   */
  public static int deleteBackupByType2(String deviceId) {
    ShareCloudTools.logInfo("BackupNetRepository", "deleteBackupByType start");
    ApiCall<BaseResult> call = Pack.backupApi().deleteBackupsByType(deviceId, "idleBackup");
    int code = -1;
    try {
      ApiResponse response = call.execute();
      BaseResult result = (BaseResult) response.body;
      // The two branches below both end with code equal to result.getCode(); the value is logged
      // and returned at once.
      if(result != null) {
        if(result.getCode() == 0) {
          code = 0;
        }
        else {
          code = result.getCode();
        }

        StringBuilder message = new StringBuilder();
        message.append("deleteBackupByType end code:");
        message.append(code);
        ShareCloudTools.logInfo("BackupNetRepository", message.toString());
        return code;
      }

      // With no body, the error body is read and parsed only for logging, so the method still
      // returns -1 on this path.
      ResponseBody errorBody = response.errorBody;
      if(errorBody != null) {
        try {
          String errorString = errorBody.string();
          StringBuilder message = new StringBuilder();
          message.append("deleteBackupByType() exception: ");
          message.append(errorString);
          ShareCloudTools.logError("BackupNetRepository", message.toString());
          BaseResult errorData = (BaseResult) GsonUtil.GsonToTypeBean(errorString, new TypeToken<BaseResult>() {
          }.getType());
          if(errorData != null) {
            ShareCloudTools.logInfo("BackupNetRepository", "deleteBackupByType errorData:" + errorData);
          }
        }
        catch(Throwable e) {
          try {
            errorBody.close();
          }
          catch(Throwable closeError) {
            e.addSuppressed(closeError);
          }

          // Only IOException from string() or an unchecked exception can reach here, so this
          // compiles without a throws clause and the IOException is then caught by the outer
          // handler, which logs it and leaves -1.
          throw e;
        }
      }

      // The normal path has to close the error body itself, because the catch above only runs on
      // failure.
      if(errorBody != null) {
        errorBody.close();
      }
    }
    catch(IOException e) {
      ShareCloudTools.logErrorWithThrowable("BackupNetRepository", "deleteBackupByType() exception: ", e);
    }

    return code;
  }

  /**
   * Deletes one backup record and reports whether it succeeded: true on code 0; false when the
   * body is null, the code is 22003, or an IOException occurs; any other server code is thrown as
   * CException carrying that code.
   */
  public static boolean deleteBackupRecordById(int type, String backupId, String deviceId) throws CException {
    ShareCloudTools.logInfo("BackupNetRepository", StringUtils2.builderOf("deleteBackupRecordById backupId:", type, backupId, " sceneId:", " scene:").append(deviceId).toString());
    ApiCall<BaseResult> call = Pack.backupApi().deleteBackup(backupId, type, backupId);
    String deleteType = String.valueOf(type);
    // Analytics event sent before the request runs, so it is recorded even when the delete fails;
    // scene takes the deviceId argument and deleteType is the type as text, for example type 3
    // gives "3".
    LinkedHashMap eventData = new LinkedHashMap<>(40);
    eventData.put("eventName","backup_delete");
    eventData.put("backupId",backupId);
    eventData.put("scene",deviceId);
    eventData.put("deleteType",deleteType);
    HiAnalyticsUtil.sendOmEventWithId("880703110005","900000410",eventData);
    try {
      BaseResult result = call.execute().body;
      StringBuilder dataMessage = new StringBuilder();
      dataMessage.append("deleteBackupRecordById data:");
      dataMessage.append(result);
      ShareCloudTools.logInfo("BackupNetRepository", dataMessage.toString());
      if(result != null) {
        if(result.getCode() == 0) {
          // A successful delete overwrites the saved backup id that the IOException path below
          // stores for a later retry.
          AppCacheUtil.saveBackupId(CommonUtils4.context, "");
          return true;
        }

        // Every non-zero code except 22003 escapes as CException; 22003 falls through to be
        // logged, overwrite the saved id and return false.
        if(result.getCode() != 22003) {
          StringBuilder message = new StringBuilder();
          message.append("deleteBackupRecordById exception: ");
          message.append(result);
          throw new CException(result.getCode(), message.toString());
        }

        StringBuilder message = new StringBuilder();
        message.append("deleteBackupRecordById exception: ");
        message.append(result);
        ShareCloudTools.logError("BackupNetRepository", message.toString());
        AppCacheUtil.saveBackupId(CommonUtils4.context, "");
      }
    }
    catch(IOException e) {
      StringBuilder message = new StringBuilder();
      message.append("deleteBackupRecordById exception: ");
      message.append(e);
      ShareCloudTools.logError("BackupNetRepository", message.toString());
      // Remember the backup so the deletion can be retried later
      AppCacheUtil.saveBackupId(CommonUtils4.context, backupId);
    }

    return false;
  }

  /**
   * Fetches one record's detail. It returns the data on code 0 (which may itself be null), returns
   * null when there is no body and the error body is missing or does not parse, and otherwise
   * throws CException with the server code, or 11045 for IOException.
   */
  public static BackupRecordDetail getBackupRecordDetail(String backupId, String deviceId) throws CException {
    try {
      ShareCloudTools.logInfo("BackupNetRepository", "getBackupRecordDetail start backupId:" + backupId);
      ApiCall<BaseResp<BackupRecordDetail>> call = Pack.backupApi().getBackupDetail(backupId, deviceId);
      BackupRecordDetail detail = null;
      try {
        ApiResponse response = call.execute();
        BaseResp resp = (BaseResp) response.body;
        if(resp != null) {
          // A non-zero code in a parsed body is thrown directly with the server's code and desc.
          if(resp.getCode() != 0) {
            StringBuilder message = new StringBuilder();
            message.append("getBackupRecordDetail error code = ");
            message.append(resp.getCode());
            message.append(", error msg = ");
            message.append(resp.getDesc());
            throw new CException(resp.getCode(), message.toString());
          }

          detail = (BackupRecordDetail) resp.getData();
        }
        else {
          ResponseBody errorBody = response.errorBody;
          if(errorBody != null) {
            try {
              String errorString = errorBody.string();
              StringBuilder logMessage = new StringBuilder();
              logMessage.append("getBackupRecordDetail exception: ");
              logMessage.append(errorString);
              ShareCloudTools.logError("BackupNetRepository", logMessage.toString());
              BaseResult result = (BaseResult) GsonUtil.GsonToTypeBean(errorString, new TypeToken<BaseResult>() {
              }.getType());
              // Only an error body that parses becomes an exception; an unparseable one is closed
              // and logged, and the method then returns null.
              if(result != null) {
                StringBuilder message = new StringBuilder();
                message.append("getBackupRecordDetail error code = ");
                message.append(result.getCode());
                message.append(", error msg = ");
                message.append(result.getDesc());
                throw new CException(result.getCode(), message.toString());
              }
            }
            catch(Throwable e) {
              try {
                errorBody.close();
              }
              catch(Throwable closeError) {
                e.addSuppressed(closeError);
              }

              // The CException thrown just above also passes through this catch, so the error body
              // is closed before that exception reaches the caller.
              throw e;
            }
          }

          if(errorBody != null) {
            errorBody.close();
          }

          ShareCloudTools.logError("BackupNetRepository", "getBackupRecordDetail exception: baseResp is null");
        }
      }
      catch(IOException e) {
        ShareCloudTools.logErrorWithThrowable("BackupNetRepository", "getBackupRecordDetail exception: ", e);
        StringBuilder message = new StringBuilder();
        message.append("getBackupRecordDetail e: ");
        // Any network failure maps to the single code 11045 here, unlike getUpgradeInfo and
        // requestBackupId, which choose the code by network type.
        throw new CException(11045, CodeUtils.appendErrorMessage(e, message));
      }

      ShareCloudTools.logInfo("BackupNetRepository", "getBackupRecordDetail end");
      return detail;
    }
    catch(Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Lists backup records for the device and backup id. It returns the data on code 0, returns null
   * when the body is null (the error body is not read here), and throws CException for a non-zero
   * code or any IOException.
   */
  public static List<BackupRecord> getBackupRecords2(String deviceId, String backupId) throws CException {
    List records;
    ShareCloudTools.logInfo("BackupNetRepository", "getBackupRecords start");
    ApiCall<BaseResp<List<BackupRecord>>> call = Pack.backupApi().getBackupRecords(deviceId, backupId);
    try {
      BaseResp resp = (BaseResp) call.execute().body;
      if(resp != null) {
        if(resp.getCode() != 0) {
          StringBuilder message = new StringBuilder();
          message.append("getBackupRecords exception: ");
          message.append(resp.getDesc());
          throw new CException(resp.getCode(), message.toString());
        }

        records = (List) resp.getData();
      }
      else {
        ShareCloudTools.logError("BackupNetRepository", "getBackupRecords exception: baseResp is null");
        records = null;
      }
    }
    catch(IOException e) {
      StringBuilder message = new StringBuilder();
      message.append("getBackupRecords exception: ");
      message.append(e);
      ShareCloudTools.logError("BackupNetRepository", message.toString());
      // FlowLimitException is caught here as an IOException; it is checked first so its HTTP code
      // becomes the CException code, meaning an HTTP code N yields CException(N, ...), while every
      // other IOException becomes 11016.
      if(e instanceof FlowLimitException) {
        throw new CException(((FlowLimitException) e).getHttpCode(), "getBackupRecords() FlowLimitException.");
      }

      throw new CException(11016, "getBackupRecords() IOException.");
    }

    ShareCloudTools.logInfo("BackupNetRepository", "getBackupRecords end");
    return records;
  }

  /**
   * Collects the per-app details of one device into a new list. The result is never null: it stays
   * empty when the data is null or when the body is null and the error body does not parse.
   * Non-zero codes, parsed error bodies and IOException (as 11016) are thrown.
   */
  public static ArrayList getDeviceBackupRecordDetail2(String deviceId) throws CException {
    StringBuilder startMessage = new StringBuilder();
    startMessage.append("getDeviceBackupRecordDetail() start deviceId:");
    // The device id is masked before logging so the full value does not appear in the log.
    startMessage.append(CommonUtils.maskMiddle(deviceId));
    ShareCloudTools.logInfo("BackupNetRepository", startMessage.toString());
    ArrayList details = new ArrayList<>();
    ApiCall<BaseResp<List<BackupRecordDetail.AppDetail>>> call = Pack.backupApi().getAppDetails(deviceId);
    try {
      ApiResponse response = call.execute();
      BaseResp resp = (BaseResp) response.body;
      if(resp != null) {
        if(resp.getCode() != 0) {
          StringBuilder message = new StringBuilder();
          message.append("getDeviceBackupRecordDetail error code = ");
          message.append(resp.getCode());
          message.append(", error msg = ");
          message.append(resp.getDesc());
          throw new CException(resp.getCode(), message.toString());
        }

        // Null data leaves the list empty instead of failing in addAll.
        if(resp.getData() != null) {
          details.addAll((Collection) resp.getData());
        }
      }
      else {
        ResponseBody errorBody = response.errorBody;
        if(errorBody != null) {
          try {
            String errorString = errorBody.string();
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("getDeviceBackupRecordDetail exception: ");
            logMessage.append(errorString);
            ShareCloudTools.logError("BackupNetRepository", logMessage.toString());
            BaseResult result = (BaseResult) GsonUtil.GsonToTypeBean(errorString, new TypeToken<BaseResult>() {
            }.getType());
            if(result != null) {
              StringBuilder message = new StringBuilder();
              message.append("getDeviceBackupRecordDetail error code = ");
              message.append(result.getCode());
              message.append(", error msg = ");
              message.append(result.getDesc());
              throw new CException(result.getCode(), message.toString());
            }
          }
          catch(Throwable e) {
            try {
              errorBody.close();
            }
            catch(Throwable closeError) {
              e.addSuppressed(closeError);
            }

            throw e;
          }
        }

        if(errorBody != null) {
          errorBody.close();
        }

        ShareCloudTools.logError("BackupNetRepository", "getDeviceBackupRecordDetail exception: baseResp is null");
      }
    }
    catch(IOException e) {
      ShareCloudTools.logErrorWithThrowable("BackupNetRepository", "getDeviceBackupRecordDetail exception: ", e);
      throw new CException(11016, "getDeviceBackupRecordDetail IOException.");
    }

    ShareCloudTools.logInfo("BackupNetRepository", "getDeviceBackupRecordDetail end");
    return details;
  }

  /**
   * Asks the server which of the given apps are available online, sending the apps map together
   * with country code, build display, OS release and model. It throws CException when there is no
   * body or a non-zero code, but returns null when the call throws IOException.
   */
  public static AppOnlineResult getOnlineApps(Map apps) throws CException {
    HashMap<String, Object> body = new HashMap<>();
    body.put("apps", apps);
    body.put("countryCode", AccountSpUtil.getString(CommonUtils4.context, "countryCode"));
    body.put("magicVersion", Build.DISPLAY);
    body.put("osVersion", Build.VERSION.RELEASE);
    body.put("htype", Build.MODEL);
    body.put("needDownloadUrl", Boolean.TRUE);
    // The trace id is the entry stored under "backup" in the shared trace id map and travels with
    // this request.
    ApiCall<BaseResp<AppOnlineResult>> call = Pack.backupApi().searchOnlineAppsTraced((String) TraceIdManagerHolder.traceIdManager.traceIds.get("backup"), body);
    try {
      ApiResponse response = call.execute();
      BaseResp resp = (BaseResp) response.body;
      if(resp == null) {
        // parseBaseResult reads whatever error body exists and closes it, so the error body cannot
        // be used again after this call.
        BaseResult result = BackupNetRepository.parseBaseResult(response);
        ShareCloudTools.logError("BackupNetRepository", "getOnlineApps exception: baseResp is null");
        // When the error body gives no result, 0 is passed as the server code; the outer code is
        // always 11016. For example, a parsed error with code X gives CException(11016, X, ...).
        int errorCode = result != null ? result.getCode() : 0;
        String message;
        if(result != null) {
          message = "checkOnlineApps exception: errorCode: " + result.getCode() + ", msg: " + result.getDesc();
        }
        else {
          message = "checkOnlineApps exception: baseResp is null";
        }

        throw new CException(11016, errorCode, message);
      }

      int code = resp.getCode();
      StringBuilder codeMessage = new StringBuilder();
      codeMessage.append("getOnlineApps code:");
      codeMessage.append(code);
      ShareCloudTools.logInfo("BackupNetRepository", codeMessage.toString());
      if(code != 0) {
        StringBuilder message = new StringBuilder();
        // The message text reused on this path also appears when a body is present but its code is
        // non-zero; only the code and desc tell the two cases apart.
        message.append("checkOnlineApps exception: baseResp is null, error code = ");
        message.append(code);
        message.append(", error msg = ");
        message.append(resp.getDesc());
        throw new CException(code, message.toString());
      }

      return (AppOnlineResult) resp.getData();
    }
    catch(IOException e) {
      ExceptionLogger.logException(e, new StringBuilder("getOnlineApps exception: "), "BackupNetRepository");
      return null;
    }
  }

  /**
   * Fetches upgrade information through a request built by Pack.createRequest(brand). It returns
   * the data on code 0, returns null when the body is null, and throws CException for a non-zero
   * code or a network failure.
   */
  public static UpgradeBean getUpgradeInfo(String brand) throws CException {
    try {
      ShareCloudTools.logInfo("BackupNetRepository", "getUpgradeInfo start");
      ApiCall call = Pack.createRequest(brand);
      UpgradeBean upgradeBean = null;
      try {
        BaseResp resp = (BaseResp) call.execute().body;
        if(resp != null) {
          if(resp.getCode() != 0) {
            StringBuilder message = new StringBuilder();
            message.append("getUpgradeInfo exception: ");
            message.append(resp.getDesc());
            throw new CException(resp.getCode(), message.toString());
          }

          ShareCloudTools.logInfo("BackupNetRepository", "getSpaceManagerDetail success.");
          upgradeBean = (UpgradeBean) resp.getData();
        }
        else {
          ShareCloudTools.logError("BackupNetRepository", "getUpgradeInfo exception: baseResp is null");
        }
      }
      catch(IOException e) {
        // Picks the error code from the network type: type 2 gives 11011, type 4 keeps 11010, and
        // any other type, for example 1, first becomes 0 and is then replaced by 11045.
        ShareCloudTools.logErrorWithThrowable("BackupNetRepository", "getUpgradeInfo exception: ", e);
        int errorCode = 11010;
        int networkType = NetworkUtils.getNetworkType(CommonUtils4.context);
        if(networkType != 2) {
          if(networkType != 4) {
            errorCode = 0;
          }
        }
        else {
          errorCode = 11011;
        }

        if(errorCode == 0) {
          errorCode = 11045;
        }

        StringBuilder message = new StringBuilder();
        message.append("getUpgradeInfo Exception e: ");
        throw new CException(errorCode, CodeUtils.appendErrorMessage(e, message));
      }

      ShareCloudTools.logInfo("BackupNetRepository", "getUpgradeInfo end");
      return upgradeBean;
    }
    catch(Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Turns a response's error body into a BaseResult without throwing. It gives null when there is
   * no error body, when the content is empty, or when any Exception occurs while reading, parsing
   * or closing.
   */
  public static BaseResult parseBaseResult(ApiResponse response) {
    try {
      ResponseBody errorBody = response.errorBody;
      if(errorBody == null) {
        return null;
      }

      BaseResult result;
      try {
        // Read a copy of the buffered body so the original stays unconsumed
        String content = errorBody.source().getBuffer().clone().readString(StandardCharsets.UTF_8);
        // TextUtils.isEmpty covers both a null and an empty string, so Gson is never asked to
        // parse empty content.
        if(TextUtils.isEmpty(content)) {
          result = null;
        }
        else {
          result = GsonUtil.GsonToBean(content, BaseResult.class);
        }
      }
      catch(Throwable e) {
        try {
          errorBody.close();
        }
        catch(Throwable closeError) {
          e.addSuppressed(closeError);
        }

        throw e;
      }

      // The error body is closed here on success as well, so callers must not read it afterwards.
      errorBody.close();
      return result;
    }
    catch(Exception e) {
      ShareCloudTools.logErrorWithThrowable("BackupNetRepository", "isTokenExpired exception", e);
      return null;
    }
  }

  /**
   * Lists devices that have "idleBackup" backups. The list is never null: it stays empty when
   * there is no data, or when there is no body and the error body is missing or does not parse.
   * Server codes and IOException (as 11016) are thrown.
   */
  public static ArrayList<BackupDevice> queryBackupIdleDevices2() throws CException {
    ArrayList devices = new ArrayList<>();
    ApiCall<BaseResp<List<BackupDevice>>> call = Pack.backupApi().getDevices("idleBackup");
    try {
      ApiResponse response = call.execute();
      BaseResp resp = (BaseResp) response.body;
      if(resp != null) {
        if(resp.getCode() != 0) {
          int code = resp.getCode();
          StringBuilder message = new StringBuilder();
          message.append("queryBackupIdleDevices() error code = ");
          message.append(code);
          message.append(", error msg = ");
          message.append(resp.getDesc());
          throw new CException(code, message.toString());
        }

        if(resp.getData() != null) {
          devices.addAll((Collection) resp.getData());
        }
      }
      else {
        ResponseBody errorBody = response.errorBody;
        if(errorBody != null) {
          try {
            String errorString = errorBody.string();
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("queryBackupIdleDevices() exception: ");
            logMessage.append(errorString);
            ShareCloudTools.logError("BackupNetRepository", logMessage.toString());
            BaseResult result = (BaseResult) GsonUtil.GsonToTypeBean(errorString, new TypeToken<BaseResult>() {
            }.getType());
            if(result != null) {
              StringBuilder message = new StringBuilder();
              message.append("queryBackupIdleDevices() error code = ");
              message.append(result.getCode());
              message.append(", error msg = ");
              message.append(result.getDesc());
              throw new CException(result.getCode(), message.toString());
            }
          }
          catch(Throwable e) {
            try {
              errorBody.close();
            }
            catch(Throwable closeError) {
              e.addSuppressed(closeError);
            }

            throw e;
          }
        }

        if(errorBody != null) {
          errorBody.close();
        }
      }
    }
    catch(IOException e) {
      ShareCloudTools.logErrorWithThrowable("BackupNetRepository", "queryBackupIdleDevices() exception: ", e);
      throw new CException(11016, "queryBackupIdleDevices() IOException.");
    }

    // Only the count is logged, which is 0 on every silent failure path above.
    ShareCloudTools.logInfo("BackupNetRepository", "queryBackupIdleDevices deviceList:" + devices.size());
    return devices;
  }

  /**
   * Lists all backup devices. It returns early with the filled list on code 0; the error-body path
   * either throws the parsed server code or falls through to return the still-empty list.
   */
  public static ArrayList queryDevices2() throws CException {
    ArrayList devices = new ArrayList<>();
    ApiCall<BaseResp<List<BackupDevice>>> call = Pack.backupApi().getDeviceList();
    try {
      ApiResponse response = call.execute();
      BaseResp resp = (BaseResp) response.body;
      if(resp != null) {
        if(resp.getCode() != 0) {
          int code = resp.getCode();
          StringBuilder message = new StringBuilder();
          message.append("queryDevices() error code = ");
          message.append(code);
          message.append(", error msg = ");
          message.append(resp.getDesc());
          throw new CException(code, message.toString());
        }

        if(resp.getData() != null) {
          devices.addAll((Collection) resp.getData());
        }
        return devices;
      }

      ResponseBody errorBody = response.errorBody;
      if(errorBody != null) {
        try {
          String errorString = errorBody.string();
          StringBuilder logMessage = new StringBuilder();
          logMessage.append("queryDevices() exception: ");
          logMessage.append(errorString);
          ShareCloudTools.logError("BackupNetRepository", logMessage.toString());
          BaseResult result = (BaseResult) GsonUtil.GsonToTypeBean(errorString, new TypeToken<BaseResult>() {
          }.getType());
          if(result != null) {
            StringBuilder message = new StringBuilder();
            message.append("queryDevices() error code = ");
            message.append(result.getCode());
            message.append(", error msg = ");
            message.append(result.getDesc());
            throw new CException(result.getCode(), message.toString());
          }
        }
        catch(Throwable e) {
          try {
            errorBody.close();
          }
          catch(Throwable closeError) {
            e.addSuppressed(closeError);
          }

          throw e;
        }
      }

      if(errorBody != null) {
        errorBody.close();
      }
    }
    catch(IOException e) {
      ShareCloudTools.logErrorWithThrowable("BackupNetRepository", "queryDevices() exception: ", e);
      throw new CException(11016, "queryDevices() IOException.");
    }

    return devices;
  }

  /**
   * Releases the server-side backup lock for the device. It returns true on code 0 and throws
   * CException with the server code for a non-zero code; a null body or IOException is logged and
   * gives false.
   */
  public static boolean releaseLock(String deviceId) throws CException {
    ApiCall<BaseResult> call = Pack.backupApi().unlockBackup(deviceId, deviceId);
    try {
      BaseResult result = call.execute().body;
      if(result != null) {
        if(result.getCode() != 0) {
          StringBuilder message = new StringBuilder();
          message.append("releaseLock exception: ");
          message.append(result.getDesc());
          throw new CException(result.getCode(), message.toString());
        }

        return true;
      }

      ShareCloudTools.logError("BackupNetRepository", "releaseLock exception: baseResp is null");
    }
    catch(IOException e) {
      StringBuilder message = new StringBuilder();
      message.append("releaseLock exception: ");
      message.append(e);
      ShareCloudTools.logError("BackupNetRepository", message.toString());
    }

    ShareCloudTools.logInfo("BackupNetRepository", "releaseLock end");
    return false;
  }

  /**
   * Uploads the on/off state of the global auto-backup switch and of each app's backup option. It
   * does nothing when there is no account info. The upload is queued and the method returns before
   * the server answers.
   */
  public static void reportBackupSwitch() {
    ShareCloudTools.logInfo("BackupNetRepository", "backup reportBackupSwitch start");
    if(!AccountLoginState.hasAccountInfo(CommonUtils4.context)) {
      ShareCloudTools.logError("BackupNetRepository", "serverToken or AT is empty!");
      return;
    }

    HashMap<String, Object> switchStates = new HashMap<>(10);
    // The global switch uses the fixed key "autoBackupSwitchState_backupSwitch", so it shares the
    // "_backupSwitch" suffix with the per-app keys built below.
    switchStates.put("autoBackupSwitchState_backupSwitch", AppConfigRepository.INSTANCE.isAutoBackupOn());
    AppOptionRepository repository = AppOptionRepository.instance;
    // A null options list skips the per-app entries, and only the global switch is sent.
    List options = (List) repository.execute(new ConfigValueSupplier(repository, 0), null);
    if(options != null) {
      Iterator iterator = options.iterator();
      while(iterator.hasNext()) {
        BackupOptionsInfo info = (BackupOptionsInfo) iterator.next();
        // Keys are the app id plus "_backupSwitch"; only switch state 1 maps to true, so states
        // such as 0 or 2 both send false. A repeated app id overwrites the earlier entry.
        String key = info.getAppId() + "_backupSwitch";
        boolean switchOn = false;
        if(info.getSwitchState() == 1) {
          switchOn = true;
        }

        switchStates.put(key, switchOn);
      }
    }

    // The user API is looked up once and cached in ApiHolder.userApi; later calls reuse the cached
    // instance.
    UserApi userApi = ApiHolder.userApi;
    if(userApi == null) {
      Object service = ServiceProvider.get(UserApi.class);
      Preconditions2.checkNotNull(service, "get(...)");
      userApi = (UserApi) service;
      ApiHolder.userApi = userApi;
    }

    // The map is handed to the cached user API and the response is handled by SharedHelper, so
    // failures do not reach this method's caller.
    userApi.uploadDeviceConfig(switchStates).enqueue(new SharedHelper(6));
    ShareCloudTools.logInfo("BackupNetRepository", "backup reportBackupSwitch end");
  }

  /**
   * Asks the server to create a backup record and returns it. Code 0 returns the data. Code 22002
   * deletes the blocking record and retries. Code 22001 updates AutoBackupManager.lastRunTime and
   * then throws. Any other code throws. A missing or unparseable reply returns null.
   */
  public static BackupRecord requestBackupId(int type, int deviceType, long estimateSize) {
    try {
      ShareCloudTools.logInfo("BackupNetRepository", "requestBackupId start type：" + type + " estimateSize:" + estimateSize + " deviceType:" + deviceType);
      HashMap<String, Object> body = new HashMap<>();
      body.put("type", type);
      // The size sent is padded by ten percent and becomes a double, so an estimate of 1000 is
      // sent as roughly 1100.
      body.put("estimateSize", estimateSize * 1.1);
      body.put("deviceType", deviceType);
      ApiCall<RespWithErrorData<BackupRecord, BackupRecord>> call = Pack.backupApi().createBackup(type, body);
      try {
        ApiResponse response = call.execute();
        RespWithErrorData result = (RespWithErrorData) response.body;
        // With no body, the error body is parsed into the same RespWithErrorData type, so the code
        // checks below apply to both success and error replies.
        if(result == null) {
          ResponseBody errorBody = response.errorBody;
          if(errorBody != null) {
            try {
              result = (RespWithErrorData) GsonUtil.GsonToTypeBean(errorBody.string(), new TypeToken<RespWithErrorData<BackupRecord, BackupRecord>>() {
              }.getType());
            }
            catch(Throwable e) {
              try {
                errorBody.close();
              }
              catch(Throwable closeError) {
                e.addSuppressed(closeError);
              }

              throw e;
            }
          }

          if(errorBody != null) {
            errorBody.close();
          }
        }

        ShareCloudTools.logInfo("BackupNetRepository", "requestBackupId data:" + result);
        if(result == null) {
          return null;
        }

        if(result.getCode() == 0) {
          return (BackupRecord) result.getData();
        }

        // An existing unfinished record blocks the request: delete it and retry
        if(result.getCode() == 22002) {
          BackupRecord blockingRecord = (BackupRecord) result.getErrorData();
          // The blocking record is deleted with type 3 and scene "5"; a false result becomes
          // CException 11035, while a CException from the delete itself propagates as it is. With
          // no error data, nothing is deleted and the request is retried directly.
          if(blockingRecord != null && !BackupNetRepository.deleteBackupRecordById(3, blockingRecord.getBackupId(), "5")) {
            throw new CException(11035, "deleteBackupRecordById exception:" + result);
          }

          // The retry uses the original estimateSize, so each attempt adds only one ten percent
          // padding and it does not compound.
          return BackupNetRepository.requestBackupId(type, deviceType, estimateSize);
        }

        if(result.getCode() != 22001) {
          throw new CException(result.getCode(), "requestBackupId exception: " + result);
        }

        // On 22001 the error data holds the last record; its completion time is copied into
        // AutoBackupManager.lastRunTime before the exception is thrown.
        BackupRecord lastRecord = (BackupRecord) result.getErrorData();
        try {
          // The completion time must be a decimal long such as "12345", which gives 12345; a null
          // record or a non-numeric value falls into the catch below and uses the current time
          // instead.
          AutoBackupManager.lastRunTime = Long.parseLong(lastRecord.getCompletedTime());
        }
        catch(Exception e) {
          ShareCloudTools.logErrorWithThrowable("BackupNetRepository", "record.getCompletedTime() exception: ", e);
          AutoBackupManager.lastRunTime = System.currentTimeMillis();
        }

        // Even after lastRunTime is updated, 22001 still reaches the caller as a CException
        // carrying that code.
        throw new CException(result.getCode(), "requestBackupId exception: " + result);
      }
      catch(IOException e) {
        ShareCloudTools.logErrorWithThrowable("BackupNetRepository", "requestBackupId exception: ", e);
        // Same mapping as in getUpgradeInfo: network type 2 gives 11011, type 4 gives 11010, and
        // any other type gives 11045.
        int errorCode = 11010;
        int networkType = NetworkUtils.getNetworkType(CommonUtils4.context);
        if(networkType != 2) {
          if(networkType != 4) {
            errorCode = 0;
          }
        }
        else {
          errorCode = 11011;
        }

        if(errorCode == 0) {
          errorCode = 11045;
        }

        StringBuilder message = new StringBuilder();
        message.append("requestBackupId e:");
        throw new CException(errorCode, CodeUtils.appendErrorMessage(e, message));
      }
    }
    catch(Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Takes the server-side backup lock for the device and is the counterpart of releaseLock. It
   * returns true on code 0 and throws CException with the server code and desc otherwise; a null
   * body or IOException gives false.
   */
  public static boolean requestLock(String deviceId) throws CException {
    ApiCall<BaseResult> call = Pack.backupApi().lockBackup(deviceId, deviceId);
    try {
      BaseResult result = call.execute().body;
      if(result != null) {
        if(result.getCode() != 0) {
          StringBuilder message = new StringBuilder();
          message.append("requestLock error code = ");
          message.append(result.getCode());
          message.append(", error msg = ");
          message.append(result.getDesc());
          throw new CException(result.getCode(), message.toString());
        }

        return true;
      }

      ShareCloudTools.logError("BackupNetRepository", "requestLock exception: baseResp is null");
    }
    catch(IOException e) {
      StringBuilder message = new StringBuilder();
      message.append("requestLock exception: ");
      message.append(e);
      ShareCloudTools.logError("BackupNetRepository", message.toString());
    }

    ShareCloudTools.logInfo("BackupNetRepository", "requestLock end");
    return false;
  }

  /**
   * Confirms one app's upload in a backup. Codes 0 and 22007 both count as success; any other
   * code, from the body or from a parsed error body, is thrown as 11036 rather than the server
   * code. No body and no error body, or an IOException, gives false.
   */
  public static boolean sureAppOfBackup(String backupId, String deviceId, BackupAppMeta meta) throws CException {
    ShareCloudTools.logInfo("BackupNetRepository", "sureAppOfBackup start");
    HashMap body = new HashMap<>();
    HashMap fileIds = new HashMap<>();
    // Each file id becomes a key mapped to an empty string, so repeated ids collapse to one entry;
    // a null backup detail or file-id list throws NullPointerException here, before any request is
    // made.
    Iterator iterator = meta.getBackupDetail().getFileId().iterator();
    while(iterator.hasNext()) {
      fileIds.put(iterator.next(), "");
    }

    // originSize and calculateSize are both filled from the same cloud size.
    body.put("originSize", meta.getCloudSize());
    body.put("calculateSize", meta.getCloudSize());
    body.put("fidsInfo", fileIds);
    body.put("meta", meta);
    ShareCloudTools.logInfo("BackupNetRepository", "sureAppOfBackup body:" + body);
    ApiCall<BaseResult> call = Pack.backupApi().uploadBackupApp(backupId, deviceId, body, backupId);
    try {
      ApiResponse response = call.execute();
      BaseResult result = (BaseResult) response.body;
      if(result != null) {
        StringBuilder dataMessage = new StringBuilder();
        dataMessage.append("sureAppOfBackup data:");
        dataMessage.append(result);
        ShareCloudTools.logInfo("BackupNetRepository", dataMessage.toString());
        if(result.getCode() != 0 && result.getCode() != 22007) {
          StringBuilder message = new StringBuilder();
          message.append("sureAppOfBackup exception: ");
          message.append(result);
          throw new CException(11036, message.toString());
        }

        return true;
      }

      ResponseBody errorBody = response.errorBody;
      if(errorBody != null) {
        try {
          String errorString = errorBody.string();
          BaseResult errorData = (BaseResult) GsonUtil.GsonToTypeBean(errorString, new TypeToken<BaseResult>() {
          }.getType());
          StringBuilder logMessage = new StringBuilder();
          logMessage.append("sureAppOfBackup errorBody data:");
          logMessage.append(errorData);
          ShareCloudTools.logWarning("BackupNetRepository", logMessage.toString());
          // An error body that does not parse is treated like any code other than 22007 and raises
          // 11036, with the raw error text in the message.
          if(errorData == null || errorData.getCode() != 22007) {
            StringBuilder message = new StringBuilder();
            message.append("sureAppOfBackup exception: ");
            message.append(errorString);
            throw new CException(11036, message.toString());
          }
        }
        catch(Throwable e) {
          try {
            errorBody.close();
          }
          catch(Throwable closeError) {
            e.addSuppressed(closeError);
          }

          throw e;
        }

        // Reached only when the error body parsed with code 22007; the body is closed and the call
        // counts as a success.
        errorBody.close();
        return true;
      }

      if(errorBody != null) {
        errorBody.close();
      }
    }
    catch(IOException e) {
      StringBuilder message = new StringBuilder();
      message.append("sureAppOfBackup exception: ");
      message.append(e);
      ShareCloudTools.logError("BackupNetRepository", message.toString());
    }

    ShareCloudTools.logInfo("BackupNetRepository", "sureAppOfBackup end");
    return false;
  }

  /**
   * Confirms uploaded files by id and returns the reply for the caller to inspect rather than
   * throwing. The result is the body, the parsed error body, or a reply built with code 11033 and
   * the raw error text; it is null when neither body exists or an IOException occurs.
   */
  public static RespWithErrorData sureFilesByIds(String backupId, String deviceId, List fileIds) {
    ShareCloudTools.logInfo("BackupNetRepository", "sureFilesByIds");
    ApiCall<RespWithErrorData<BaseResult, OperateFileResult>> call = Pack.backupApi().uploadBackupFiles(backupId, deviceId, fileIds, backupId);
    RespWithErrorData data = null;
    try {
      ApiResponse response = call.execute();
      data = (RespWithErrorData) response.body;
      if(data == null) {
        ResponseBody errorBody = response.errorBody;
        if(errorBody != null) {
          try {
            String errorString = errorBody.string();
            StringBuilder message = new StringBuilder();
            message.append("sureFilesByIds error: ");
            message.append(errorString);
            ShareCloudTools.logError("BackupNetRepository", message.toString());
            RespWithErrorData errorData = (RespWithErrorData) GsonUtil.GsonToTypeBean(errorString, new TypeToken<RespWithErrorData<BaseResult, OperateFileResult>>() {
            }.getType());
            if(errorData != null) {
              data = errorData;
            }
            else {
              // When the error body does not parse, a reply is built so the caller still sees a
              // non-zero code, 11033, and the raw text as desc.
              data = new RespWithErrorData<>();
              data.setCode(11033);
              data.setDesc(errorString);
            }
          }
          catch(Throwable e) {
            try {
              errorBody.close();
            }
            catch(Throwable closeError) {
              e.addSuppressed(closeError);
            }

            throw e;
          }

          // The error body is closed only after it has been read and turned into data, on the
          // normal path.
          errorBody.close();
        }
      }
    }
    catch(IOException e) {
      ShareCloudTools.logErrorWithThrowable("BackupNetRepository", "sureFilesByIds exception: ", e);
    }

    ShareCloudTools.logInfo("BackupNetRepository", "sureFilesByIds data:" + data);
    return data;
  }

  // Rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so no check happens and the original object is thrown as
    // it is; callers write "throw rethrow(e)" so the compiler treats the statement as ending the
    // method without a checked-exception declaration.
    throw (T) thrown;
  }
}

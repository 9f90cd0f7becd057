/*
 * Reports the end of an automatic backup trigger as an analytics event that carries eventName,
 * status and errorCode as strings. awaitAbort does nothing, since run only sends once.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

import java.util.LinkedHashMap;

// 自动备份触发流程结束上报
public class AutoBackupTriggerEndTask extends AsyncBackupTask {
  final int status;
  final int errorCode;
  public AutoBackupTriggerEndTask(int status, int errorCode) {
    this.status = status;
    this.errorCode = errorCode;
  }

  @Override
  public void run() throws Exception {
    LinkedHashMap map = ErrorLogger.mapOfPair("eventName", "auto_backup_trigger_task_end");
    map.put("status", status+"");
    map.put("errorCode", errorCode+"");
    HiAnalyticsUtil.sendBiEvent("880703100008", map);
  }

  @Override
  public void awaitAbort() {

  }
}

/*
 * Runs one of two actions chosen by the kind given at construction. The target and four arguments
 * are stored untyped and cast only in run(), so the caller must pass objects that match the kind.
 * Kinds 0 and 1 both pass three backup state models and a restore state to
 * BackupTaskManager.notifyTaskInfoChanged. Any other kind runs a Kotlin block, optionally inside a
 * tracer section, and reports SUCCESS or FAILURE to both a MutableLiveData and a future completer.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Tracer;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

public final class DispatchRunnable6
implements Runnable {
  public final int kind;
  public final Object target;
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;
  public final Object arg4;

  public DispatchRunnable6(Object target, Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
    this.arg4 = arg4;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        BackupTaskManager manager = (BackupTaskManager)this.target;
        BackupStateModel first = (BackupStateModel)this.arg1;
        BackupStateModel second = (BackupStateModel)this.arg2;
        BackupStateModel third = (BackupStateModel)this.arg3;
        RestoreState restoreState = (RestoreState)this.arg4;
        manager.notifyTaskInfoChanged(first, second, third, restoreState);
        return;
      }
      case 1: {
        BackupTaskManager manager = (BackupTaskManager)this.target;
        BackupStateModel first = (BackupStateModel)this.arg1;
        BackupStateModel second = (BackupStateModel)this.arg2;
        BackupStateModel third = (BackupStateModel)this.arg3;
        RestoreState restoreState = (RestoreState)this.arg4;
        manager.notifyTaskInfoChanged(first, second, third, restoreState);
        return;
      }
      // Any kind other than 0 or 1 leaves the switch and reaches the tracing path below.
      default: 
    }
    Tracer tracer = (Tracer)this.target;
    String label = (String)this.arg1;
    kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0)this.arg2;
    MutableLiveData liveData = (MutableLiveData)this.arg3;
    CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)this.arg4;
    // The enabled flag is read once, so endSection runs only when beginSection did, even if
    // tracing is switched off mid-run.
    boolean traced = tracer.isEnabled();
    if (traced) tracer.beginSection(label);
    try {
      block.invoke();
      liveData.postValue(androidx.work.Operation.SUCCESS);
      completer.set(androidx.work.Operation.SUCCESS);
    } catch (Throwable t) {
      liveData.postValue(new androidx.work.Operation.State.FAILURE(t));
      completer.setException(t);
    } finally {
      if (traced) tracer.endSection();
    }
  }
}

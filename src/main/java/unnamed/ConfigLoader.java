package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.task.frame.TaskManager;

/**
 * Loads the local app configuration: JsonLoadJob runs on the task pool and reports back here, and
 * the outcome goes to this job's listeners.
 */
public final class ConfigLoader extends AbstractBase2 {
    public ConfigLoader(Context context) {
        Preconditions2.checkNotNull(context, "context");
    }

    @Override
    public void execute() {
        TaskManager.INSTANCE.submitTask(new JsonLoadJob(this), true);
    }

    public void onSuccess(int modules) {
        notifySuccess(modules);
    }

    public void onFailure(Exception e) {
        notifyFailure2(e);
    }
}

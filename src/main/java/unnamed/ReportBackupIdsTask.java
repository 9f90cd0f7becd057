/*
 * Task that, when run, asks BackupUtils2 to delete remote unsuccessful records for the given ids,
 * wrapped in the instrumentation library's pre- and post-run hooks.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class ReportBackupIdsTask extends FixedTask
{
    final String[] backupIds;
    final BackupTaskRepository this$0;

    public ReportBackupIdsTask(BackupTaskRepository backuptaskrepository, String ids[])
    {
        super();
        this$0 = backuptaskrepository;
        backupIds = ids;
    }

    @Override
    public void call()
    {
        NBSRunnableInstrumentation.preRunMethod(this);
        // An empty id array skips the remote call.
        if (CollectionUtils.isNotEmpty(backupIds))
        {
        	BackupUtils2.deleteRemoteUnsuccessfulRecords("11", backupIds);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

/*
 * Runnable that rebuilds the activity's letter indexer from letter index data computed from that
 * activity, bracketed by instrumentation pre-run and post-run hooks.
 */
package unnamed;

import com.hihonor.hncloud.backup.ui.BackupRecordAppsActivity;
import com.hihonor.uikit.hwalphaindexerlistview.widget.HwAlphaIndexerListView;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class IndexerBuildTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final BackupRecordAppsActivity activity;
    
    public IndexerBuildTask(BackupRecordAppsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        HwAlphaIndexerListView letterIndexerView = activity.rvLetter;
        // The rebuild is skipped when the activity has no indexer view, but the post-run hook
        // still runs.
        if (letterIndexerView != null) {
            letterIndexerView.buildIndexer(ScreenLayoutUtils.getLetterIndexData(activity), false);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

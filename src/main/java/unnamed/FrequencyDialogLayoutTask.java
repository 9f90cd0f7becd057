package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.ui.BackupMainActivity;

/**
 * Runs after the auto backup frequency dialog is laid out: one measured row sizes the list to
 * the height of all its rows.
 */
public final class FrequencyDialogLayoutTask implements Runnable {
    final View itemView;
    final BackupMainActivity activity;
    final RecyclerView recyclerView;
    final RecyclerView.Adapter adapter;

    public FrequencyDialogLayoutTask(View itemView, BackupMainActivity activity, RecyclerView recyclerView,
            RecyclerView.Adapter adapter, int kind) {
        this.itemView = itemView;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = itemView.getMeasuredHeight() * adapter.getItemCount();
        recyclerView.setLayoutParams(params);
    }
}

/*
 * Reacts to a change in the restore-start flag by redrawing only the rows now on screen in the
 * restore list, and does nothing while the list data is empty or the adapter or layout manager is
 * not set.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.hncloud.backup.recover.vm.RecoverViewModel;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;

import java.util.List;

public final class RestoreProgressObserver implements Observer
{
    public final RestoreProgressActivity activity;

    public RestoreProgressObserver(RestoreProgressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object isBeginRestoreObj)
    {
        Boolean isBeginRestore = (Boolean)isBeginRestoreObj;
        RestoreProgressActivity context = activity;
        RecoverViewModel viewModel = context.getViewModel();
        List rootBeans = viewModel.rootBeans;
        if (!CollectionUtils.isEmpty(rootBeans))
        {
            // Casts to LinearLayoutManager, so the list must use that layout or this throws.
            LinearLayoutManager layoutManager = (LinearLayoutManager)context.recyclerView.getLayoutManager();
            if (context.adapter != null && layoutManager != null)
            {
                int start = layoutManager.findFirstVisibleItemPosition();
                int end = layoutManager.findLastVisibleItemPosition();
                // Redraws the visible span only when it lies inside the data; example: first 3,
                // last 7 with 10 beans notifies 5 items from position 3.
                if (start <= end && end < rootBeans.size())
                {
                    context.adapter.notifyItemRangeChanged(start, end - start + 1);
                }
            }
        }
    }
}

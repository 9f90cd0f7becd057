/*
 * Wraps a layout manager and load-more module so that one of BaseLoadMoreModule's two static
 * routines, d or c, can be posted and run later. The constructor used fixes the choice: passing
 * the module first selects d, and passing the layout manager first selects c.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.support.adapter.base.module.BaseLoadMoreModule;

public final class LoadMoreRunnable implements Runnable {
    public final int mode;
    public final BaseLoadMoreModule loadMoreModule;
    public final RecyclerView.LayoutManager layoutManager;


    public LoadMoreRunnable(RecyclerView.LayoutManager layoutManager, BaseLoadMoreModule loadMoreModule) {
        this.mode = 1;
        this.layoutManager = layoutManager;
        this.loadMoreModule = loadMoreModule;
    }

    @Override
    public final void run() {
        // mode is final, so each instance always runs the same branch, and any mode other than 0
        // runs c.
        switch (this.mode) {
            case 0:
                BaseLoadMoreModule.d(this.layoutManager, this.loadMoreModule);
                return;
            default:
                BaseLoadMoreModule.c(this.layoutManager, this.loadMoreModule);
        }
    }

    public LoadMoreRunnable(BaseLoadMoreModule loadMoreModule, RecyclerView.LayoutManager layoutManager) {
        this.mode = 0;
        this.loadMoreModule = loadMoreModule;
        this.layoutManager = layoutManager;
    }
}

/*
 * Loads more data into a CustomLoadMoreLayout in response to RecyclerView scroll events, using the
 * layout's own checks to decide.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.vippay.widget.CustomLoadMoreLayout;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final CustomLoadMoreLayout layout;

    public LoadMoreScrollListener(CustomLoadMoreLayout customLoadMoreLayout) {
        this.layout = customLoadMoreLayout;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        CustomLoadMoreLayout customLoadMoreLayout = this.layout;
        // This runs on every scroll state change, not only when scrolling stops; canLoadMore
        // decides whether to load.
        if (customLoadMoreLayout.canLoadMore()) {
            customLoadMoreLayout.loadMoreData();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ShareCloudTools.logDebug("CustomLoadMoreLayout", "onScrolled dy:" + dy);
        CustomLoadMoreLayout customLoadMoreLayout = this.layout;
        // During scrolling, a load starts only if more data remains, the footer is not shown, and
        // isVisibleBottom(3) holds. The same load can also start from onScrollStateChanged.
        if (customLoadMoreLayout.hasMoreData && !customLoadMoreLayout.isFooterViewShown && customLoadMoreLayout.isVisibleBottom(3)) {
            customLoadMoreLayout.loadMoreData();
        }
    }
}

/*
 * Collects values from three different flows of a DriveSearchFragment and applies each one to that
 * fragment's views and adapters. The kind given at construction picks the flow. Kind 0 receives
 * search UI states and switches between the loading tip, the empty layout and the result list.
 * Kind 1 receives Unit ticks and rebinds the list rows' checkboxes. Any other kind receives query
 * text and re-highlights the list. Every branch works directly on the fragment's binding, its
 * listAdapter and gridAdapter fields and its listMode flag, and each returns Unit.
 */
package unnamed;

import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.base.adapter.CloudListAdapter;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.databinding.FragmentDriveSearchBinding;
import com.hihonor.hncloud.drive.ui.DriveSearchFragment;
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DriveSearchCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Selects which branch of emit runs, and so which value type is expected. Each branch casts
     * the value without checking it first, so pairing a kind with the wrong flow throws
     * ClassCastException.
     */
    public final int kind;
    public final DriveSearchFragment p$fragment;

    public DriveSearchCollector(DriveSearchFragment driveSearchFragment, int i) {
        this.kind = i;
        this.p$fragment = driveSearchFragment;
    }

    @Override // unnamed.FlowCollector
    public final Object emit(Object value, kotlin.coroutines.Continuation $completion) {
        DriveFileAdapter submitList;
        switch (this.kind) {
            case 0:
                SearchResultState uiState = (SearchResultState) value;
                DriveConfigConverter.logWarn("DriveSearchFragment", "observeViewModel uiState:" + uiState);
                // LOADING is a shared constant compared by equality. Both adapters are cleared
                // first so that old results are not shown while the new search runs.
                if (Intrinsics.areEqual(uiState, DriveSearchUiStates.LOADING)) {
                    CloudListAdapter listAdapter = this.p$fragment.gridAdapter;
                    if (listAdapter != null) {
                        listAdapter.submitList(null);
                    }
                    CloudListAdapter listAdapter2 = this.p$fragment.listAdapter;
                    if (listAdapter2 != null) {
                        listAdapter2.submitList(null);
                    }
                    HwRecyclerView recyclerView = this.p$fragment.getBinding().recyclerView;
                    // The listener fires DriveSearchPreDrawRunnable once, just before the recycler
                    // view's next draw, and then removes itself.
                    OneShotPreDrawListener.add(recyclerView, new DriveSearchPreDrawRunnable(recyclerView, this.p$fragment));
                    // The setVisibility arguments are the Android View constants: 0 is VISIBLE and
                    // 8 is GONE.
                    this.p$fragment.getBinding().statusLayout.container.setVisibility(0);
                    this.p$fragment.getBinding().statusLayout.content.setText(this.p$fragment.getString(R.string.drive_search_tip));
                    this.p$fragment.getBinding().emptyLayout.container.setVisibility(8);
                    this.p$fragment.getBinding().searchCount.setVisibility(8);
                } else {
                    // Only LOADING and SearchSuccessState are handled; any other state throws, as an
                    // exhaustive Kotlin when would.
                    if (!(uiState instanceof SearchSuccessState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Overscroll is turned on only while the view model reports that scrolling is
                    // not locked.
                    this.p$fragment.getBinding().recyclerView.enableOverScroll(!this.p$fragment.getViewModel().isScrollLocked());
                    SearchUiEntity searchUiEntity = ((SearchSuccessState) uiState).data;
                    List fileList = searchUiEntity.searchResultList;
                    boolean isSearch = searchUiEntity.isSearch;
                    // The count is one less than the list size and never negative. For example, 5
                    // items give 4, 1 item gives 0, and an empty list gives 0.
                    int count = fileList.size() > 0 ? fileList.size() - 1 : 0;
                    // The count is made visible up front, and each branch below may hide it again.
                    this.p$fragment.getBinding().searchCount.setVisibility(0);
                    // In search mode a positive count shows a plural "N results" string; otherwise
                    // the text is cleared and hidden. In browse mode a positive count shows the
                    // recent-documents label instead.
                    if (isSearch) {
                        if (count > 0) {
                            this.p$fragment.getBinding().searchCount.setVisibility(0);
                            this.p$fragment.getBinding().searchCount.setText(CommonUtils2.getQuantityStringById(this.p$fragment.getContext(), R.plurals.drive_search_count, count));
                        } else {
                            this.p$fragment.getBinding().searchCount.setText("");
                            this.p$fragment.getBinding().searchCount.setVisibility(8);
                        }
                    } else if (count > 0) {
                        this.p$fragment.getBinding().searchCount.setVisibility(0);
                        this.p$fragment.getBinding().searchCount.setText(this.p$fragment.getString(R.string.drive_search_recently_document));
                    } else {
                        this.p$fragment.getBinding().searchCount.setVisibility(8);
                    }
                    DriveConfigConverter.logWarn("DriveSearchFragment", "isSearch: " + isSearch + ", fileList size: " + fileList.size());
                    // On an empty list the tip text depends on isSearch, and both the recycler
                    // view and the status layout are hidden.
                    if (fileList.isEmpty()) {
                        if (isSearch) {
                            this.p$fragment.getBinding().emptyLayout.tip.setText(this.p$fragment.getString(R.string.drive_search_empty_tip));
                        } else {
                            this.p$fragment.getBinding().emptyLayout.tip.setText(this.p$fragment.getString(R.string.no_file));
                        }
                        this.p$fragment.getBinding().emptyLayout.container.setVisibility(0);
                        this.p$fragment.getBinding().recyclerView.setVisibility(8);
                        this.p$fragment.getBinding().statusLayout.container.setVisibility(8);
                    } else {
                        this.p$fragment.getBinding().emptyLayout.container.setVisibility(8);
                        // listMode tracks isSearch. The layout manager is rebuilt only when the
                        // mode changes, so repeated emissions in the same mode keep the current
                        // layout.
                        boolean currentListMode = this.p$fragment.listMode;
                        boolean newListMode = isSearch;
                        if (currentListMode != newListMode) {
                            this.p$fragment.listMode = newListMode;
                            this.p$fragment.updateLayoutManager();
                        }
                        // The adapter is read from the recycler view, not from the fragment's
                        // fields, so the list goes to whichever adapter updateLayoutManager
                        // installed. If that adapter is not a DriveFileAdapter, nothing is
                        // submitted.
                        RecyclerView.Adapter adapter = this.p$fragment.getBinding().recyclerView.getAdapter();
                        if (adapter instanceof DriveFileAdapter) {
                            submitList = (DriveFileAdapter) adapter;
                        } else {
                            submitList = null;
                        }
                        if (submitList != null) {
                            submitList.submitList(fileList, new DriveSearchRunnable(submitList, this.p$fragment));
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.Unit it = (kotlin.Unit) value;
                DriveFileAdapter listAdapter3 = this.p$fragment.listAdapter;
                if (listAdapter3 != null) {
                    // Rebinds every row of listAdapter with CheckBoxPayload as a partial-update
                    // payload. gridAdapter is left untouched.
                    listAdapter3.notifyItemRangeChanged(0, listAdapter3.getItemCount(), CheckBoxPayload.INSTANCE);
                }
                return kotlin.Unit.INSTANCE;
            default:
                String text = (String) value;
                // Empty text is ignored, so the previous highlight stays in place. Otherwise the
                // text is stored on listAdapter and every row is rebound with RefreshPayload.
                if (text.length() > 0) {
                    DriveConfigConverter.logWarn("DriveSearchFragment", "setLightText text:" + text);
                    DriveFileAdapter driveFileAdapter = this.p$fragment.listAdapter;
                    if (driveFileAdapter != null) {
                        driveFileAdapter.inputText = text;
                    }
                    DriveFileAdapter driveFileAdapter2 = this.p$fragment.listAdapter;
                    if (driveFileAdapter2 != null) {
                        driveFileAdapter2.notifyItemRangeChanged(0, driveFileAdapter2.getItemCount(), RefreshPayload.INSTANCE);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

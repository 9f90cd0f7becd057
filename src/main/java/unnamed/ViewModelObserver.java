/*
 * One observer class serves three of the option page's streams, chosen by kind, and each change
 * reads the view model's current list and the header flag afresh. Kind 0 builds the list: adapter,
 * alphabet indexer, quick index, select-all box and subtitle, then it swaps the loading view for
 * the list. Kind 1 redraws the check states and kind 2 updates a single row.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.ThirdAppOptionsActivity;
import com.hihonor.uikit.hwalphaindexerlistview.widget.HwQuickIndexController;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app option page's view model streams: 0 the loaded list (builds the adapter and indexer),
 * 1 a check change (redraws visible rows), 2 the data index of an app whose icon arrived.
 */
public final class ViewModelObserver implements Observer {
    public final ThirdAppOptionsActivity activity;
    public final int kind;

    public ViewModelObserver(ThirdAppOptionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ThirdAppOptionsActivity a = activity;
        ArrayList<RecoverBean> beans = a.viewModel.recoverBeans;
        // When startItemType is not 1 the list has a header row first, so a row position is the
        // data index plus one; data index 3 becomes row 4.
        boolean header = a.startItemType != 1;
        if (kind == 1) {
            a.refreshCheckStates();
        } else if (kind == 2) {
            int index = (Integer) value;
            // An index past the end of the current list is ignored.
            if (index < beans.size()) {
                a.updateItemCheckState(header ? index + 1 : index, beans.get(index));
            }
        } else {
            ArrayList alphas = new ArrayList();
            for (RecoverBean bean : beans) {
                HashMap map = new HashMap();
                // The adapter takes one map per app holding its alpha key, in the same order as
                // beans.
                map.put("alpha", bean.getAlpha());
                alphas.add(map);
            }
            a.appAdapter = new RecoverThirdAppAdapter(a, beans, alphas, 2);
            a.appAdapter.setOnItemClickListener((position, bean) -> ThirdAppOptionsActivity.onAppItemClick(a, position, bean));
            a.appListView.setAdapter(a.appAdapter);
            a.indexerListView.buildIndexer(ScreenLayoutUtils.getIndexerAlphabet(a), false);
            new HwQuickIndexController(a.appListView, a.indexerListView).setOnListen();
            // Posted, so the icon check runs later on the UI thread, after the adapter has been
            // set.
            a.appListView.post(() -> a.checkAppIconDownload("init", beans));
            if (a.selectAllCheckBox != null) {
                a.selectAllCheckBox.setChecked(a.viewModel.isAllChecked());
                a.selectAllCheckBox.setOnClickListener(v -> ThirdAppOptionsActivity.onSelectAllClick(a, v));
            }
            ThirdAppOptionsActivity.updateSubtitle(a);
            // The list and the indexer become visible only once everything above is in place.
            a.cardView.setVisibility(View.VISIBLE);
            a.indexerListView.setVisibility(View.VISIBLE);
            a.loadingView.setVisibility(View.GONE);
        }
    }
}

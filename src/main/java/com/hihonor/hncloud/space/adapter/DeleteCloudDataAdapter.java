/*
 * Card-style RecyclerView adapter that shows a DeleteDataItem's name and size per row, using one
 * layout. Every row is placed in group 1, and rows are made non-clickable after each bind.
 */
package com.hihonor.hncloud.space.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import unnamed.DeleteDataItem;

@NBSInstrumented
public class DeleteCloudDataAdapter extends BaseAbsCardRvAdapter<DeleteDataItem, BasicViewHolder> {
    public DeleteCloudDataAdapter(List<DeleteDataItem> list) {
        super(list);
    }

    @Override
    public final boolean isNeedSetInterfaceColor() {
        return false;
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder basicViewHolder, int i, DeleteDataItem deleteDataItem, List list) {
        DeleteDataItem item = deleteDataItem;
        // The name and size fields are bound as they are, with no formatting here.
        basicViewHolder.setText(R.id.tv_appName, item.name);
        basicViewHolder.setText(R.id.tv_appSize, item.size);
        // Recycled holders need the divider reset, so the last row hides it and every other row
        // shows it.
        if (i == getItemCount() - 1) {
            basicViewHolder.getView(R.id.app_devider).setVisibility(8);
        } else {
            basicViewHolder.getView(R.id.app_devider).setVisibility(0);
        }
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup viewGroup, int i) {
        return new BasicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.delete_app_data_detial, viewGroup, false));
    }

    @Override
    public final int getGroupId(int i) {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Tags the row for the NBS instrumentation before the normal bind runs.
        NBSActionInstrumentation.setRowTagForList(viewHolder, i);
        super.onBindViewHolder(viewHolder, i);
        // Clickability is set after super.onBindViewHolder, so it overrides whatever the base bind
        // leaves and every row stays non-clickable.
        viewHolder.itemView.setClickable(false);
    }
}

/*
 * A click listener tied to one row position. It passes that position to the adapter's item-click
 * listener, if one is set, between the NBS enter and exit instrumentation calls.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.oobe.OOBERvAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class OOBEAppClickListener implements View.OnClickListener {
    public final OOBERvAdapter adapter;
    /**
     * Captured when the listener is created, so the value reported is the row position at that
     * time.
     */
    public final int position;

    public OOBEAppClickListener(OOBERvAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        BaseAbsCardRvAdapter.OnAppJumpItemClickListener onAppJumpItemClickListener = this.adapter.onItemClickListener;
        if (onAppJumpItemClickListener != null) {
            onAppJumpItemClickListener.onItemClick(this.position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

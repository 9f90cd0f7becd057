/*
 * Click handler for the manage-space family-sharing row: it opens the space share screen from the
 * state's activity, between the instrumentation's enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/** Click on the manage-space screen's family-sharing row: opens family space sharing. */
public final class FamilyShareRowClickListener implements View.OnClickListener {
    public final SpaceManagerState state;
    public final int kind;

    public FamilyShareRowClickListener(SpaceManagerState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Passes false as the router's flag; the enter and exit calls around it are paired for
        // each click.
        ActivityRouter.openSpaceShare(state.activity, false);
        NBSActionInstrumentation.onClickEventExit();
    }
}

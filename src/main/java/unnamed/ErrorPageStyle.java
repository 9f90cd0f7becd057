package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/** The network error page's button (kind: the page it sits on): opens the system network settings. */
public final class ErrorPageStyle implements View.OnClickListener {
    public final int kind;

    public ErrorPageStyle(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NetworkUtils.openWirelessSettings(view.getContext());
        NBSActionInstrumentation.onClickEventExit();
    }
}

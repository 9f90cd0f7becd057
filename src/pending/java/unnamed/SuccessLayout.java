/*
 * State layout for the success state that only logs attach and detach and returns 0 as its layout
 * id.
 */
package unnamed;

import android.view.View;

public final class SuccessLayout extends BaseStateLayout {
    private static final String TAG = "SuccessLayout";

    @Override
    public final void onAttach(View view) {
        ShareCloudTools.logInfo(TAG, "onAttach");
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void onDetach() {
        ShareCloudTools.logInfo(TAG, "onDetach");
    }
}

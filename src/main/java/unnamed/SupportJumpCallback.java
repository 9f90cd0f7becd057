package unnamed;

import android.content.Context;

import com.hihonor.android.support.callback.JumpCallback;

/** Opens the links the help pages hand out; CallbackAdapter2.openUri does it (routes them through InnerRouterActivity). */
public final class SupportJumpCallback implements JumpCallback {
    @Override
    public void openUri(Context context, String uri) {
        new CallbackAdapter2(0).openUri(context, uri);
    }
}

/*
 * Plays two roles. It serves as a Drawable loader and factory for resource-id image loading. It is
 * also a push token callback that saves the token and submits a follow-up task. The kind field
 * only affects which loader build returns.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.router.push.PushCallBack;

import java.io.InputStream;

public final class PushTokenCallback2 implements Decoder, ResourceLoader, PushCallBack {

    public final Context context;
    public final int kind;

    public PushTokenCallback2(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Class getResourceType() {
        return Drawable.class;
    }

    @Override
    public final void write(Object obj) {
    }

    /**
     * Ignores the passed Resources and resolves the drawable through the stored context.
     */
    @Override
    public final Object loadFromResource(Resources resources, int i, Resources.Theme theme) {
        Context context = this.context;
        return BigIntMath.getDrawableCompat(context, context, i, theme);
    }

    /**
     * Kind 0 builds a loader that uses this object for resource loading. Any other kind wraps the
     * registry's Integer-to-InputStream model loader.
     */
    @Override
    public final ResourceDecoder build(ModelLoaderRegistry modelLoaderRegistry) {
        switch (this.kind) {
            case 0:
                return new ResourceIdLoader(this.context, this);
            default:
                return new ResourceIdLoader(this.context, modelLoaderRegistry.getModelLoader(Integer.class, InputStream.class));
        }
    }

    @Override // com.hihonor.hncloud.router.push.PushCallBack
    public final void onFailure(String str) {
        ShareCloudTools.logError("PushReportHelp", "getPushToken onFailure errorString: " + str);
    }

    /**
     * Expects the result to be a String token. The token is saved to preferences only when a
     * context exists, but the PushTokenCallback task is submitted either way, possibly with a null
     * context.
     */
    @Override // com.hihonor.hncloud.router.push.PushCallBack
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        ShareCloudTools.logInfo("PushReportHelp", "getPushToken success");
        Context context = this.context;
        if (context != null) {
            SpUtils.putString(context, "application_info", "pushToken", str);
        }
        TaskManager.INSTANCE.submitTask(new PushTokenCallback(context), false);
    }
}

/*
 * Click handler for the about screen that chooses one of two actions by the integer it was built
 * with.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hihonor.hncloud.activity.AboutActivity;
import com.hihonor.hncloud.home.R;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class ViewClickListener implements View.OnClickListener {
    public final int actionType;
    public final AboutActivity activity;

    public ViewClickListener(AboutActivity aboutActivity, int i2) {
        this.actionType = i2;
        this.activity = aboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        // Value 0 opens the URL from the url_icp_mgr string resource with an ACTION_VIEW intent,
        // launched through ActivityLauncher.safeStartActivity.
        switch (this.actionType) {
            case 0:
                int i2 = AboutActivity.DEFAULT_FLAG;
                // Each branch wraps its work between the click instrumentation enter and exit
                // calls.
                NBSActionInstrumentation.onClickEventEnter(view);
                String string = aboutActivity.getString(R.string.url_icp_mgr);
                Intent safeIntent = new SafeIntent(new Intent("android.intent.action.VIEW"));
                safeIntent.setData(Uri.parse(string));
                ActivityLauncher.safeStartActivity(aboutActivity, safeIntent);
                NBSActionInstrumentation.onClickEventExit();
                return;
            // Every other value starts a developer screen by explicit package and class name. A
            // failure to start, such as the component not being present, is caught and logged
            // rather than propagated.
            default:
                int i3 = AboutActivity.DEFAULT_FLAG;
                NBSActionInstrumentation.onClickEventEnter(view);
                try {
                    ShareCloudTools.logInfo("Actions_App", "jumpToDeveloperActivity");
                    Intent intent = new Intent();
                    intent.setClassName("com.hihonor.hncloud", "com.hihonor.hncloud.home.dev.DevMainActivity");
                    aboutActivity.startActivity(intent);
                } catch (Exception e2) {
                    ExceptionLogger.logWithMessage(e2, new StringBuilder("跳转Dev页面失败。"), "Actions_App");
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
        }
    }
}

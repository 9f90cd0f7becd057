package unnamed;

import androidx.core.util.Consumer;

import com.hihonor.hm.h5.container.WebViewWrapper;
import com.hihonor.hm.h5.container.js.SupportEvents;
import com.hihonor.hm.h5.container.utils.ScreenShotUtil;

/** Role 5: passes a new screenshot's path to the pages of a web container as an onScreenShot event. */
public final class ScreenshotConsumer implements Consumer<ScreenShotUtil.ScreenShotInfo> {
    public final Object target;
    public final int role;

    public ScreenshotConsumer(Object target, int role) {
        this.target = target;
        this.role = role;
    }

    @Override
    public void accept(ScreenShotUtil.ScreenShotInfo info) {
        if (role == 5) {
            ((WebViewWrapper) target).dispatchEvent(SupportEvents.onScreenShot, info.getPath());
        }
    }
}

/*
 * Drive-module entry points; DrivePushHandler calls pushSync through ThirdShareRouter.driveRouter
 * when set.
 */
package unnamed;

import android.content.Context;

public interface DriveRouter {
    void launchHome(Context context);

    void launchRecycle(Context context);

    void launchShareSelector(Context context);

    void setDriveEnabled(Context context, boolean enable);

    Long getRecycleCount();

    void pushSync();
}

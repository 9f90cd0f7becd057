package unnamed;

import android.content.Context;

/** Opens the cloud drive pages through the registered DriveRouter (the drive module). */
public final class ThirdShareRouter {
    public static final ThirdShareRouter INSTANCE = new ThirdShareRouter();
    public static final DriveRouter driveRouter = (DriveRouter) AppRouter.getService(DriveRouter.class);

    /** Save files shared from another app into the drive. */
    public final void openThirdShare(Context context) {
        if (driveRouter != null) {
            driveRouter.launchShareSelector(context);
        }
    }

    public final void openRecycleBin(Context context) {
        if (driveRouter != null) {
            driveRouter.launchRecycle(context);
        }
    }

    public final void openDriveMain(Context context) {
        if (driveRouter != null) {
            driveRouter.launchHome(context);
        }
    }
}

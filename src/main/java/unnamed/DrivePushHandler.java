package unnamed;

/** Hands a drive push on to the drive module: a sync with the "push" reason. */
public final class DrivePushHandler {
    public static final DrivePushHandler instance = new DrivePushHandler();

    public void handle() {
        DriveRouter router = ThirdShareRouter.driveRouter;
        if (router != null) {
            router.pushSync();
        }
    }
}

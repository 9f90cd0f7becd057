package unnamed;

/** Launch-time flags: checkParallelism is on until the user confirms the start dialog. */
public final class LaunchState {
    public static boolean checkParallelism = true;
}

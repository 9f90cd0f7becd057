package unnamed;

/** Input of SpecialFileRestoreProcessor: the restored data's cache dir, the app's target dir and whether PMS may move instead of copy. */
public final class Restore3rdDataFileParams {
    public final String cacheDir;
    public final String targetDir;
    public final boolean supportPmsMove;

    public Restore3rdDataFileParams(String cacheDir, String targetDir, boolean supportPmsMove) {
        this.cacheDir = cacheDir;
        this.targetDir = targetDir;
        this.supportPmsMove = supportPmsMove;
    }
}

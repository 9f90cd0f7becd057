package unnamed;

/** A row of the app list home: type 0 a group with its restore counts and status, type 1 a tip text. */
public final class AppListItem {
    public final int type;
    public final String title;
    public Long failSize;
    public Long pauseSize;
    public Long progressSize;
    public Long successSize;
    public Integer status;
    public final AppGroup appGroup;

    public AppListItem(int type, String title, Long failSize, Long pauseSize, Long progressSize, Long successSize,
            Integer status, AppGroup appGroup) {
        this.type = type;
        this.title = title;
        this.failSize = failSize;
        this.pauseSize = pauseSize;
        this.progressSize = progressSize;
        this.successSize = successSize;
        this.status = status;
        this.appGroup = appGroup;
    }
}

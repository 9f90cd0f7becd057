package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One row of the delete-backup-data list: an app (or group) and the child app ids it covers. */
public final class AppDeleteEntity {
    public int appType;
    public String appId = "";
    public String appName = "";
    public String appSize = "";
    public List<String> subAppIds = new ArrayList<>();
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One app's backed-up data on the delete-data page; subAppIds are the child modules deleted with it.
 */
public final class AppDeleteEntity {
    public int appType;
    public String appId = "";
    public String appName = "";
    public String appSize = "";
    public List<String> subAppIds = new ArrayList<>();
}

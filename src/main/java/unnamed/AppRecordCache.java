package unnamed;

import java.util.ArrayList;

/** Report records of the apps (AppEventRecord). */
public final class AppRecordCache {
    public final ArrayList records = new ArrayList();
}

package unnamed;

import java.io.IOException;
import java.util.ArrayList;

/** Access to the stat_info table of the report database. */
public interface StatInfoDao {
    void delete(ArrayList list);

    void insert(ArrayList list);

    ArrayList queryNotOnDate(String date, String eventId) throws IOException;

    ArrayList queryOnDate(String date, String eventId) throws IOException;
}

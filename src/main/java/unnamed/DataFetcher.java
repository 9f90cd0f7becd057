package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/** Loads the data of one image request and hands it to the callback. */
public interface DataFetcher {
    void loadData(Priority priority, ResultCallback callback);

    void cleanup();

    void cancel();

    Class getDataClass();

    DataSource getDataSource();
}

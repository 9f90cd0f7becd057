/*
 * Loads one asset synchronously in loadData, keeps the opened object in data, and closes it in
 * cleanup. Subclasses decide the opened type and how it is opened and closed. cleanup acts only on
 * what loadData stored, so it does nothing if no open ever succeeded.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

/** Fetches one asset by path; subclasses choose how it is opened and closed. */
public abstract class AssetPathLoader implements DataFetcher {
    public final int kind;
    public final String assetPath;
    public final AssetManager assetManager;
    public Object data;

    public AssetPathLoader(int kind, String assetPath, AssetManager assetManager) {
        this.kind = kind;
        this.assetPath = assetPath;
        this.assetManager = assetManager;
    }

    public abstract Class getAssetClass();

    public abstract void closeResource(Object data) throws IOException;

    public abstract Object openResource(AssetManager assets, String path) throws IOException;

    @Override
    public void loadData(Priority priority, ResultCallback callback) {
        try {
            // Opening runs on the calling thread. On failure data keeps its previous value and
            // only onFailure2 is called.
            data = openResource(assetManager, assetPath);
        } catch (IOException e) {
            callback.onFailure2(e);
            return;
        }
        callback.onSuccess(data);
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        try {
            closeResource(data);
        } catch (IOException ignored) {
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        return getAssetClass();
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}

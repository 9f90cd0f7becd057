package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

/** Kind 0 (INSTANCE) hands each model on as its own data; kind 2 is the empty loader that accepts nothing. */
public final class StreamLoaderFactory implements ResourceDecoder {
    public static final StreamLoaderFactory INSTANCE = new StreamLoaderFactory(0);
    public final int kind;

    public StreamLoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accepts(Object model) {
        return kind != 2;
    }

    @Override
    public ModelLoadResult decode(Object model, int width, int height, Options options) {
        return kind == 2 ? null : load(model, model);
    }

    /** The key is the model's text; the fetcher hands data over at once. */
    public static ModelLoadResult load(Object model, Object data) {
        return new ModelLoadResult(md -> md.update(model.toString().getBytes(Key.CHARSET)), new DataFetcher() {
            public void loadData(Priority priority, ResultCallback callback) {
                callback.onSuccess(data);
            }

            public void cleanup() {
            }

            public void cancel() {
            }

            public Class getDataClass() {
                return data.getClass();
            }

            public DataSource getDataSource() {
                return DataSource.LOCAL;
            }
        });
    }
}

/*
 * Fetches a resource for Glide by asking a ResourceLoader to load the resource id with the given
 * Resources and Theme. It hands the result to the callback and keeps it so cleanup can pass it
 * back to the loader.
 */
package unnamed;

import android.content.res.Resources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

public final class ResourceDataFetcher implements DataFetcher {
    public final int resId;
    public final ResourceLoader loader;
    public final Resources.Theme theme;
    public final Resources resources;
    public Object data;

    public ResourceDataFetcher(final Resources.Theme theme, final Resources resources, final ResourceLoader loader, final int resId) {
        this.theme = theme;
        this.resources = resources;
        this.loader = loader;
        this.resId = resId;
    }

    @Override
    public final Class getDataClass() {
        return this.loader.getResourceType();
    }

    @Override
    public final void cleanup() {
        final Object data = this.data;
        if (data != null) {
            try {
                // An IOException from the loader is dropped, so cleanup never throws it.
                this.loader.write(data);
            }
            catch (IOException ex) {}
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void loadData(final Priority priority, final ResultCallback resultCallback) {
        try {
            final ResourceLoader loader = this.loader;
            final Resources.Theme theme = this.theme;
            // The result is stored in data before onSuccess runs, so cleanup can reach it even if
            // the callback throws.
            resultCallback.onSuccess(this.data = loader.loadFromResource(this.resources, this.resId, theme));
        }
        catch (Resources.NotFoundException ex) {
            // Only a missing resource becomes a failure callback; any other exception leaves
            // loadData uncaught.
            resultCallback.onFailure2(ex);
        }
    }

    @Override
    public final DataSource getDataSource() {
        // The data is reported as coming from a local source.
        return DataSource.LOCAL;
    }
}

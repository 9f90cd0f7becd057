package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/** Saves the upload rows the server confirmed and their file details; run in one transaction. */
public final class UpdateDetailsAction implements Callable<Object> {
    public final SnapshotDataStore store;
    public final List uploadDetails;
    public final List details;
    public final int kind;

    public UpdateDetailsAction(SnapshotDataStore store, List uploadDetails, List details, int kind) {
        this.store = store;
        this.uploadDetails = uploadDetails;
        this.details = details;
        this.kind = kind;
    }

    @Override
    public Object call() {
        store.uploadDetailDao.update(uploadDetails);
        store.detailDao.update(details);
        return Boolean.TRUE;
    }
}

/*
 * A fetch-jobs response whose request id is always null and whose string form is a fixed text; its
 * only state is a cache built with 8.
 */
package unnamed;

import com.obs.services.model.HeaderResponse;

public final class AsyncJobFetchResult extends HeaderResponse {

    public final DriveConfigConverter cache = new DriveConfigConverter(8);

    @Override
    public final String getRequestId() {
        return null;
    }

    @Override
    public final String toString() {
        return "QueryAsynchFetchJobsResult [requestId=null, err=null, code=null, status=null, wait=0, job url=null, job bucket=null, job key=null, job callbackurl=null, job callbackbody=null]";
    }
}

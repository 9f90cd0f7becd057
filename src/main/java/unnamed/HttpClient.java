package unnamed;

import java.util.Map;

/** Posts a body to a URL; the answer carries the HTTP code (negative on failure), body and headers. */
public interface HttpClient {
    ETagDownloadInBatchMonitor post(String url, byte[] data, Map headers);

    ETagDownloadInBatchMonitor report(String url, byte[] data, Map headers);
}

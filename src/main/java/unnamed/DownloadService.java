package unnamed;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Downloads a file from a full link; range resumes it ("bytes=N-"). */
public interface DownloadService {
    @Streaming
    @GET
    ApiCall<ResponseBody> downloadFile(@Url String url, @Header("Range") String range);
}

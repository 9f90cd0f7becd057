package unnamed;

/** The shared APK link download service, built on the cloud file client's retrofit. */
public final class DownloadServiceHolder {
    public static DownloadService service;

    public static DownloadService create() {
        ApiClientHolder.getApiService();
        return ApiClientHolder.instance.retrofit.getRetrofit().create(DownloadService.class);
    }
}

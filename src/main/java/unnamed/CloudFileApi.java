/*
 * Declares the Retrofit HTTP endpoints for cloud file storage: preparing files and blocks,
 * fetching file and block info, signing, renewal, file operations and a gallery downstream query.
 * Most endpoints come in pairs, one under /cfs and one under /drive/cfs, and the drive reads also
 * take fid and shardId. Each method returns an ApiCall that wraps a BaseResp, and the payload type
 * differs by endpoint. Every method except queryGalleryDownstream sends the caller's trace id in
 * the x-hn-trace-id header, so callers need one ready for each request.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.cfs.bean.BlocksInfo;
import com.hihonor.hncloud.cfs.bean.DriveFilePrePareRes;
import com.hihonor.hncloud.cfs.bean.FileAuthInfos;
import com.hihonor.hncloud.cfs.bean.FilePrePareRes;
import com.hihonor.hncloud.cfs.bean.FileRenewalInfo;
import com.hihonor.hncloud.cfs.bean.SignResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CloudFileApi {
    /**
     * This is the only endpoint without a trace header, and its body can be any object that the
     * configured converter can serialise.
     */
    @POST("/sync/gallery/downstream")
    ApiCall<BaseResp<FileAuthInfos>> queryGalleryDownstream(@Query("type") String type, @Body Object body);

    /**
     * Retrofit expands a List query parameter into one repeated orders parameter per element, so
     * orders [1, 2] is sent as orders=1&orders=2.
     */
    @GET("/drive/cfs/blocks")
    ApiCall<BaseResp<BlocksInfo>> getDriveBlocks(@Query("fid") long fid, @Query("shardId") long shardId, @Query("actionType") String actionType, @Query("orders") List<Integer> orders, @Header("x-hn-trace-id") String traceId);

    @POST("/cfs/blocks")
    ApiCall<BaseResp<FilePrePareRes>> prepareBlocks(@Query("path") String path, @Body Map<String, Object> body, @Header("x-hn-trace-id") String traceId);

    @POST("/cfs/sign")
    ApiCall<BaseResp<SignResult>> sign(@Body Map<String, Object> body, @Header("x-hn-trace-id") String traceId);

    /**
     * The payload is a plain string map rather than the SignResult returned by the non-drive sign
     * endpoint.
     */
    @POST("/drive/cfs/sign")
    ApiCall<BaseResp<Map<String, String>>> signDrive(@Body Map<String, Object> body, @Header("x-hn-trace-id") String traceId);

    /**
     * Here actions is a list of strings, also sent as a repeated query parameter, and authType is
     * an int instead of the drive variant's shardId.
     */
    @GET("/cfs/blocks")
    ApiCall<BaseResp<BlocksInfo>> getBlocks(@Query("fid") long fid, @Query("authType") int authType, @Query("actions") List<String> actions, @Query("orders") List<Integer> orders, @Header("x-hn-trace-id") String traceId);

    @POST("/cfs/files")
    ApiCall<BaseResp<FilePrePareRes>> prepareFile(@Query("path") String path, @Query("dataCategory") String dataCategory, @Query("authType") int authType, @Body Map<String, Object> body, @Header("x-hn-trace-id") String traceId);

    @POST("/drive/cfs/blocks")
    ApiCall<BaseResp<FilePrePareRes>> prepareDriveBlocks(@Query("path") String path, @Body Map<String, Object> body, @Header("x-hn-trace-id") String traceId);

    @POST("/drive/cfs/files")
    ApiCall<BaseResp<DriveFilePrePareRes>> prepareDriveFile(@Body Map<String, Object> body, @Header("x-hn-trace-id") String traceId);

    /**
     * Renewal is a GET, so fid, path and action all travel as query parameters and there is no
     * request body.
     */
    @GET("/cfs/extend")
    ApiCall<BaseResp<FileRenewalInfo>> renewFile(@Query("path") String path, @Query("fid") long fid, @Query("action") String action, @Header("x-hn-trace-id") String traceId);

    @GET("/cfs/files")
    ApiCall<BaseResp<FilePrePareRes>> getFile(@Query("path") String path, @Query("authType") int authType, @Header("x-hn-trace-id") String traceId);

    @GET("/drive/cfs/files")
    ApiCall<BaseResp<DriveFilePrePareRes>> getDriveFile(@Query("fid") long fid, @Query("path") String path, @Query("authType") int authType, @Query("shardId") long shardId, @Header("x-hn-trace-id") String traceId);

    /**
     * opCode and action go in the query string, the operation details go in the map body, and the
     * result comes back as a single Integer.
     */
    @POST("/cfs/operations")
    ApiCall<BaseResp<Integer>> operate(@Query("opCode") int opCode, @Query("action") String action, @Body Map<String, Object> body, @Header("x-hn-trace-id") String traceId);
}

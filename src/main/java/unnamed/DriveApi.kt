package unnamed

import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.drive.data.network.request.BatchDelResBody
import com.hihonor.hncloud.drive.data.network.request.BatchUpdateResBody
import com.hihonor.hncloud.drive.data.network.request.DriveBatchDeleteRequest
import com.hihonor.hncloud.drive.data.network.request.DriveBatchUpdateRequest
import com.hihonor.hncloud.drive.data.network.request.DriveCopyFileListRequest
import com.hihonor.hncloud.drive.data.network.request.DriveCreateFileRequest
import com.hihonor.hncloud.drive.data.network.request.DriveFile
import com.hihonor.hncloud.drive.data.network.request.DriveFileConfirmParam
import com.hihonor.hncloud.drive.data.network.response.DriveAbout
import com.hihonor.hncloud.drive.data.network.response.DriveCloudChangeFiles
import com.hihonor.hncloud.drive.data.network.response.DriveCloudFiles
import com.hihonor.hncloud.drive.data.network.response.DriveCopyFileList
import com.hihonor.hncloud.drive.data.network.response.DriveCreateFileResult
import com.hihonor.hncloud.drive.data.network.response.DriveLockData
import com.hihonor.hncloud.drive.data.network.response.DriveStartCursor

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * description: DriveApi
 */
interface DriveApi {
    /**
     * driveFileList
     * @param scopes
     * @param cursor
     * @param pageSize
     */
    @GET("/drive/v1/files")
    suspend fun listFiles(
        @Query("scopes") scopes: String,
        @Query("cursor") cursor: String,
        @Query("pageSize") pageSize: Int?,
        @Header("x-hn-driveLockType") driveLockType: String
    ): BaseResp<DriveCloudFiles>

    /**
     * Create file
     * @param autoRename
     * @param body request body
     */
    @POST("/drive/v1/files")
    suspend fun createFile(
        @Query("autoRename") autoRename: Boolean,
        @Body body: DriveCreateFileRequest,
        @Header("x-hn-driveLockType") driveLockType: String
    ): BaseResp<DriveCreateFileResult>

    /**
     * copy
     * @param body request body
     */
    @POST("/drive/v1/files/copy")
    suspend fun copyFiles(
        @Body body: DriveCopyFileListRequest,
        @Header("x-hn-driveLockType") driveLockType: String,
        @Query("autoRename") autoRename: Boolean
    ): BaseResp<DriveCopyFileList>

    /**
     * get file metadata based on fileId.
     * @param fileId
     * @param scopes
     * @param scene
     */
    @GET("/drive/v1/files/{fileId}")
    suspend fun getFile(
        @Path("fileId") fileId: Long,
        @Query("scopes") scopes: String,
        @Query("scene") scene: Int
    ): BaseResp<DriveFile>

    /**
     * get root file
     */
    @GET("/drive/v1/files/root")
    suspend fun getRootFile(): BaseResp<DriveFile>

    /**
     * update file metadata based on fileId.
     * @param fileId  file id
     * @param updateType file update type
     * @param autoRename auto rename
     * @param body file update request
     */
    @PATCH("/drive/v1/files/{fileId}")
    suspend fun updateFile(
        @Path("fileId") fileId: Long,
        @Query("updateType") updateType: String,
        @Query("autoRename") autoRename: Boolean,
        @Body body: DriveFile,
        @Header("x-hn-driveLockType") driveLockType: String
    ): BaseResp<DriveFile>

    /**
     * batch update files
     * @param updateType update type
     * @param autoRename auto rename
     * @param file files to update
     */
    @PATCH("/drive/v1/files")
    suspend fun batchUpdateFiles(
        @Query("updateType") updateType: String,
        @Query("autoRename") autoRename: Boolean,
        @Body file: DriveBatchUpdateRequest,
        @Header("x-hn-driveLockType") driveLockType: String
    ): BaseResp<BatchUpdateResBody>

    /**
     * batch delete
     * @param body request body.
     */
    @HTTP(method = "DELETE", path = "/drive/v1/files", hasBody = true)
    suspend fun batchDeleteFiles(
        @Body body: DriveBatchDeleteRequest,
        @Header("x-hn-driveLockType") driveLockType: String
    ): BaseResp<BatchDelResBody>

    /**
     * start lock
     * @param action lock action
     */
    @POST("/drive/v1/lock/lock")
    suspend fun acquireLock(@Query("action") action: String): BaseResp<DriveLockData>

    /**
     * release lock
     */
    @POST("/drive/v1/lock/release")
    suspend fun releaseLock(): BaseResp<DriveLockData>

    /**
     * change list
     * @param cursor
     * @param pageSize
     */
    @GET("/drive/v1/changes")
    suspend fun listChanges(
        @Query("cursor") cursor: String,
        @Query("pageSize") pageSize: Int,
        @Header("x-hn-driveLockType") driveLockType: String
    ): BaseResp<DriveCloudChangeFiles>

    /**
     * get about
     * @param scopes getting properties
     */
    @GET("/drive/v1/about")
    suspend fun getAbout(@Query("scopes") scopes: String): BaseResp<DriveAbout>

    /**
     * confirm file
     * @param fileId fileid
     * @param driveFileConfirm fileConfirm body
     * @param autoRename whether autoRename
     */
    @PUT("/drive/v1/files/{fileId}/confirm")
    suspend fun confirmFile(
        @Path("fileId") fileId: Long,
        @Body driveFileConfirm: DriveFileConfirmParam,
        @Header("x-hn-driveLockType") driveLockType: String,
        @Query("autoRename") autoRename: Boolean
    ): BaseResp<DriveFile>

    /**
     * get start cursor
     */
    @GET("/drive/v1/changes/getStartCursor")
    suspend fun getStartCursor(
        @Header("x-hn-driveLockType") driveLockType: String
    ): BaseResp<DriveStartCursor>

    /**
     * start change notice
     */
    @Headers("x-hn-driveLockType: auto")
    @POST("/drive/v1/changes/notify")
    suspend fun notifyChanges(): BaseResp<String>

    /**
     * start change subscribe
     */
    @POST("/drive/v1/changes/subscribe")
    suspend fun subscribeChanges(): BaseResp<Unit?>

    /**
     * get user key
     * @param keyType key type
     * @param clientEccPublicKey eccPublic key
     */
    @GET("/user/keyDerivation/encryption/userKey")
    suspend fun getUserKey(
        @Header("x-hn-cl-kt") keyType: String,
        @Header("x-hn-cl-eccpbk") clientEccPublicKey: String
    ): BaseResp<String>

    /**
     * get eccPublic key
     * @param keyType key type
     * @param clientRsaPubKey public key
     * @param rsaPubKeySign signature
     */
    @GET("/user/keyDerivation/encryption/eccPubKey")
    suspend fun getEccPublicKey(
        @Header("x-hn-cl-kt") keyType: String,
        @Header("x-hn-cl-pbk") clientRsaPubKey: String,
        @Header("x-hn-cl-pbksign") rsaPubKeySign: String
    ): BaseResp<String>
}

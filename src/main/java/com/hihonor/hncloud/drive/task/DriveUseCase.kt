package com.hihonor.hncloud.drive.task

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import unnamed.CommonUtils4
import unnamed.DriveTaskContext
import unnamed.ShareCloudTools

/**
 * Drive 用例基类
 */
abstract class DriveUseCase {

    protected val driveClient = DriveTaskContext(context = CommonUtils4.context)

    /**
     * Any Exception from doExecute, IOException included, is logged and returned as failure code
     * -1 instead of thrown; a CancellationException is rethrown.
     */
    suspend operator fun invoke(params: Any?): UseCaseResult<Any?> = try {
        UseCaseResult(doExecute(params))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ShareCloudTools.logErrorWithThrowable("DriveUseCase", "execute error = ${e.message}", e)
        UseCaseResult(UseCaseResult.Failure(-1, "", e))
    }

    @Throws(IOException::class)
    protected abstract suspend fun doExecute(params: Any?): Any?
}

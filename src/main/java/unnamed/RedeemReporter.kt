/*
 * Builds the two analytics events of the redeem-code flow and sends both through
 * CommonUtils3.trackPageAlt under the same page name. Each map keeps insertion order, so the
 * fields go out in the order they are added.
 */
package unnamed

/** Reports of the redeem-code flow: the redeem result and the check that the server counted it. */
object RedeemReporter {
    @JvmStatic
    fun reportRedeem(redeemCode: String?, errorCode: String, errorMsg: String?, resultStatus: String) {
        val map = linkedMapOf<String, String?>("redeemCode" to SensitiveUtil.mask(redeemCode), "resultStatus" to resultStatus)
        // Error fields are added only when resultStatus is not "1", the value reportCheck also
        // uses for success.
        if (resultStatus != "1") {
            map["errorCode"] = errorCode
            map["errorMsg"] = errorMsg
        }
        CommonUtils3.trackPageAlt("UpgradeCloudStorageActivity", "880702070105", "UseRedeemCode", map)
    }

    @JvmStatic
    fun reportCheck(queryCount: Int, success: Boolean, e: Exception?) {
        val map = linkedMapOf<String, String?>("queryCount" to queryCount.toString(), "resultStatus" to if (success) "1" else "2")
        if (e != null) {
            val apiException = ApiExceptions.fromThrowable(e)
            map["errorCode"] = apiException.code.toString()
            map["errorMsg"] = apiException.message
        }
        CommonUtils3.trackPageAlt("UpgradeCloudStorageActivity", "880702070106", "RedeemResultQueryCount", map)
    }
}

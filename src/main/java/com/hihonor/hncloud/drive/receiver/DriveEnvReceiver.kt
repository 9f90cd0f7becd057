/*
 * Receives battery and connectivity broadcasts and turns poor conditions into handler messages on
 * the main looper, delayed 5 seconds, which cancel drive transfers. Low battery while not charging
 * posts error 32030, handled by DriveSyncManager.cancelAll. Losing the connection posts 32100, and
 * a mobile-only connection without mobile data allowed posts 32090; both go to
 * CloudDriveManager.cancelAll. Each broadcast first removes the pending message of its kind, so a
 * state that recovers within the delay cancels nothing. networkGeneration drops preference reads
 * that a newer broadcast has made stale.
 */
package com.hihonor.hncloud.drive.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.manager.CloudDriveManager
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import unnamed.BatteryConfig
import unnamed.CommonUtils3
import unnamed.CoroutineScopes
import unnamed.LogUtil2
import unnamed.StringBuilderHelper.logBoolean
import unnamed.StringBuilderHelper.logInt as logValue

class DriveEnvReceiver : BroadcastReceiver() {
    private val networkMessageId = 1
    private val messageDelay = 5000L //5s
    /**
     * The counter is bumped on every connectivity broadcast. It is read only inside handler.post
     * on the main looper.
     */
    private var networkGeneration = 0
    /**
     * The handler is bound to the main looper, so delayed messages and posted checks run on the
     * main thread.
     */
    private val handler = ReceiverHandler(this, Looper.getMainLooper())
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        LogUtil2.logWarn("DriveEnvReceiver", "onReceive start action: $action")
        when {
            Intent.ACTION_BATTERY_CHANGED == action -> {
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // With level 45 and scale 100 this gives 45. A scale of 0 or a missing scale gives
                // -1, which counts as low whenever the limit is -1 or more and the device is not
                // charging.
                val batteryPct = if (scale > 0) (level * 100 / scale.toFloat()).toInt() else -1
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                val lowerLimit = BatteryConfig.batteryLowerLimit
                val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                LogUtil2.logWarn("DriveEnvReceiver", "Battery status: level = $batteryPct%, charging= $isCharging,  batteryLowerLimit = $lowerLimit%")
                // A pending battery message is always removed first. If the device is now charging
                // or above the limit, no new one is sent and the earlier cancellation never fires.
                handler.removeMessages(batteryMessageId)
                if (!isCharging && batteryPct <= BatteryConfig.batteryLowerLimit) {
                    LogUtil2.logWarn("DriveEnvReceiver", "handleLowBattery Low battery")
                    // The extra is 20 for a level in (10, 20] and 10 otherwise: 15 gives 20, while
                    // 8 gives 10. The handler sends this extra on as batteryLowerLimit.
                    sendDelayedMessage(batteryMessageId, 32030, if (batteryPct <= 20 && batteryPct > 10) 20 else 10)
                }
            }

            ConnectivityManager.CONNECTIVITY_ACTION == action -> {
                LogUtil2.logWarn("DriveEnvReceiver", "handleNetworkResult start")
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // A null activeNetworkInfo counts as disconnected, and both type checks are then
                // false.
                val isConnected = activeNetworkInfo?.isConnected ?: false
                val isWifiAvailable = activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
                val isMobileAvailable = activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
                LogUtil2.logWarn("DriveEnvReceiver", "onReceive network status, isConnected: $isConnected, isWifiAvailable: $isWifiAvailable, isMobileAvailable: $isMobileAvailable")
                handler.removeMessages(networkMessageId)
                // The generation is captured before the coroutine starts, so the later check can
                // tell whether another connectivity broadcast came in while the preference was
                // being read.
                val generation = ++networkGeneration
                if (isConnected) {
                    CommonUtils3.startCoroutineWithDefaults(
                        CoroutineScopes.scope,
                        block = {
                            val isMobileEnabled = DrivePreferencesDataSource.getMobileNetworkEnabled()
                            logBoolean("onReceive isMobileEnabled: ", "DriveEnvReceiver", isMobileEnabled)
                            //仅有移动网络且未允许使用流量时，取消传输任务
                            if (!isMobileEnabled && !isWifiAvailable && isMobileAvailable) {
                                // The check runs on the main looper, the same thread that
                                // increments networkGeneration in onReceive.
                                handler.post {
                                    if (generation == networkGeneration) sendDelayedMessage(networkMessageId, 32090, 0)
                                }
                            }
                        }
                    )
                } else {
                    //无连接情况
                    sendDelayedMessage(networkMessageId, 32100, 0)
                }
            }
            else -> {}
        }
    }

    /**
     * Puts the error code under "errorCode" and the extra under "other", then delivers the message
     * after messageDelay (5000 ms).
     */
    private fun sendDelayedMessage(
        messageId: Int,
        errorCode: Int,
        extra: Int
    ) {
        logValue(errorCode, "sendMessageDelayed errorCode: ", "DriveEnvReceiver")
        val msg = handler.obtainMessage(messageId)
        val bundle = Bundle()
        bundle.putInt("errorCode", errorCode)
        bundle.putInt("other", extra)
        msg.data = bundle
        handler.sendMessageDelayed(msg, messageDelay)
    }

    /**
     * Reads the bundle back and launches the cancellation in a coroutine from
     * CoroutineScopes.scope instead of running it directly in handleMessage.
     */
    class ReceiverHandler(private val receiver: DriveEnvReceiver, looper: Looper) :
        Handler(looper) {
        override fun handleMessage(msg: Message) {
            val msgId = msg.what
            val msgData = msg.data
            LogUtil2.logWarn("DriveEnvReceiver", "handleMessage, msgId: $msgId data: $msgData")
            when (msgId) {
                // The bundle's "other" value is passed on in errorInfo under batteryLowerLimit, as
                // a string.
                batteryMessageId -> {
                    LogUtil2.logWarn("DriveEnvReceiver", "batteryCancelTask start")
                    CommonUtils3.startCoroutineWithDefaults(
                        CoroutineScopes.scope,
                        block = {
                            val errorCode = msgData.getInt("errorCode")
                            val batteryLowerLimit = msgData.getInt("other")
                            val errorInfo = LinkedHashMap<String, String>()
                            errorInfo["batteryLowerLimit"] = batteryLowerLimit.toString()
                            DriveSyncManager.instance.cancelAll(errorCode, errorInfo)
                        }
                    )

                }
                // The nested class has no implicit outer reference, so the instance field
                // networkMessageId is reached through receiver.
                receiver.networkMessageId -> {
                    LogUtil2.logWarn("DriveEnvReceiver", "netWorkCancelTask start")
                    CommonUtils3.startCoroutineWithDefaults(
                        CoroutineScopes.scope,
                        block = {
                            val errorCode = msgData.getInt("errorCode")
                            CloudDriveManager.cancelAll(errorCode, LinkedHashMap())
                        }
                    )
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * It is kept in the companion object so the nested ReceiverHandler can name it directly.
         * Its value 0 must stay different from networkMessageId, which is 1.
         */
        val batteryMessageId = 0
    }
}

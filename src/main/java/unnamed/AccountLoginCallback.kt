/*
 * Receives the results of a cloud account sign-in and routes each one onto the shared session:
 * errors, a single account, a bundle, or an account list with a chosen index. Most follow-ups are
 * wrapped in a runnable. The runnable runs at once when the current looper is the main looper, and
 * is otherwise posted to a main-thread Handler, so it runs on the main thread either way. The mode
 * field picks the path: mode 2 passes results straight to dispatch tasks, mode 0 finishes an
 * interactive or silent sign-in, and other modes check the service token first. The session's
 * sessionId serves as a retry counter.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.hihonor.honorid.core.helper.handler.ErrorStatus
import com.hihonor.hm.login.utils.SingleThreadUtil

class AccountLoginCallback(
  val context: CloudAccountSession,
  val listener: ActionCallback,
  val silent: Boolean,
  val fromActivity: Boolean,
  val mode: Int,
) : CloudEventListener {
  companion object {
    @JvmStatic
    fun onContextReady(callback: AccountLoginCallback, config: AnalyticsConfig) {
      val session = callback.context
      if ((session.contextRef.get() as Context?) == null) {
        val task = EventDispatchTask(callback, session, config, 0)
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
          task.run()
        } else {
          Handler(Looper.getMainLooper()).post(task)
        }
      } else {
        if (callback.fromActivity) {
          session.signIn(
            callback.listener,
            (session.contextRef.get() as Context?)!!,
            session.level
          )
        } else {
          val task = EventDispatchTask(callback, session, config, 1)
          if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
          } else {
            Handler(Looper.getMainLooper()).post(task)
          }
        }
      }
    }
  }

  /**
   * Mode 2 passes every error to a dispatch task and leaves the session timeout running. Other
   * modes cancel the timeout first and then branch on the error code. Code 31 calls launchLogin
   * again with the same silent flag. Code 40 opens the login activity with a new mode-0 callback.
   * Code 3002 and all other codes go to separate error runnables.
   */
  override fun onError(errorStatus: ErrorStatus) {
    errorStatus.errorCode
    errorStatus.errorReason
    val currentMode = mode
    val session = context
    if (currentMode == 2) {
      val task = DispatchRunnable(errorStatus, session, 10, this)
      if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
        task.run()
        return
      }
      Handler(Looper.getMainLooper()).post(task)
      return
    }
    session.cancelTimeout()
    val errorCode = errorStatus.errorCode
    val callback = listener
    when (errorCode) {
      31 -> session.launchLogin(callback, false, false, silent)
      40 -> {
        // If the context is gone or is not an Activity, code 40 ends here and the listener is not
        // called.
        if ((session.contextRef.get() as Context?) != null && (session.contextRef.get() as Context?) is Activity) {
          CloudAccountUtils.startLoginActivity(
            (session.contextRef.get() as Context?) as Activity,
            AccountLoginCallback(session, callback, silent, fromActivity, 0),
            GlobalConfig.versionCode,
            session.level
          )
        }
      }
      3002 -> {
        val task = ErrorStatusRunnable(this, errorStatus, 1)
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
          task.run()
        } else {
          Handler(Looper.getMainLooper()).post(task)
        }
      }
      else -> {
        val task = ErrorStatusRunnable(this, errorStatus, 2)
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
          task.run()
        } else {
          Handler(Looper.getMainLooper()).post(task)
        }
      }
    }
  }

  override fun handleEvent(cloudAccount: CloudAccount) {
    cloudAccount.toString()
    val task = TaskRunnable(20, this, cloudAccount)
    if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
      task.run()
    } else {
      Handler(Looper.getMainLooper()).post(task)
    }
  }

  override fun handleBundle(bundle: Bundle?) {
    bundle.toString()
  }

  override fun onAccountsAvailable(accounts: Array<out CloudAccount>?, index: Int) {
    val currentMode = mode
    if (currentMode == 2) {
      if(accounts.isNullOrEmpty() || index == -1){
        return
      }
      val task = TaskRunnable(21, this, accounts)
      if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
        task.run()
      } else {
        Handler(Looper.getMainLooper()).post(task)
      }
      return
    }
    val silentLogin = silent
    val callback = listener
    val session = context
    // Example: with three accounts and index 3, sessionId 0 becomes 1 and login is launched again.
    // On the third such miss, with sessionId at 2, the user is logged out instead.
    if (accounts == null || accounts.size <= index) {
      // Tries the login again up to two times before giving up
      val attempts = session.sessionId
      if (attempts < 2) {
        session.sessionId = attempts + 1
        session.launchLogin(callback, true, false, silentLogin)
      } else {
        session.logOut(callback)
      }
      return
    }
    // Only a non-null array with an index below its size gets here, so the one case left to reject
    // before indexing is a negative index.
    if (index <= -1) {
      session.logOut(callback)
      return
    }
    session.listener = accounts[index]
    session.cancelTimeout()
    if (currentMode != 0) {
      session.listener?.getUserId()
      // A missing or empty service token ends the sign-in with a logout, before either the silent
      // or the interactive branch runs.
      if(TextUtils.isEmpty(session.listener?.getServiceToken())){
        session.logOut(callback)
        return
      }
      // Interactive logins continue on the main thread. Silent ones fetch on the single-thread
      // executor and report to the original listener.
      if (!silentLogin) {
        val task = SessionRunnable(this, session, 2)
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
          task.run()
        } else {
          Handler(Looper.getMainLooper()).post(task)
        }
        return
      }
      val account = session.listener
      if (account != null) {
        SingleThreadUtil.instanceLock.value.executor.submit(DispatchRunnable(account, callback, 9, session))
      }
      return
    } else {
      Thread.currentThread().name
      // With no context left, task variant 0 runs. An interactive login not started from an
      // activity runs variant 1, and one started from an activity signs in directly. A silent
      // login is dispatched on the executor with a result callback that wraps this object.
      if ((session.contextRef.get() as Context?) == null) {
        val task = SessionRunnable(this, session, 0)
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
          task.run()
        } else {
          Handler(Looper.getMainLooper()).post(task)
        }
        return
      }
      if (!silentLogin && !fromActivity) {
        val task = SessionRunnable(this, session, 1)
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
          task.run()
        } else {
          Handler(Looper.getMainLooper()).post(task)
        }
        return
      }
      if (!silentLogin) {
        session.signIn(callback, (session.contextRef.get() as Context?)!!, session.level)
        return
      }
      val resultCallback = ActivityResultCallback2(this, 12)
      val account = session.listener
      if (account != null) {
        SingleThreadUtil.instanceLock.value.executor.submit(
          DispatchRunnable(account, resultCallback, 9, session)
        )
        return
      }
      return

    }
  }
}

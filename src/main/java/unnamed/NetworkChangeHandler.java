/*
 * Handler on a given Looper that turns two message ids into one dispatchNetworkState call on
 * CloudNetworkManager, passing connected, Wi-Fi and mobile flags. Message 1 carries
 * NetworkCapabilities in obj and is judged from them. Message 0 queries the active network again
 * through the manager's ConnectivityManager. Any other id is only logged. NBS instrumentation pre
 * and suf calls wrap every message.
 */
package unnamed;

import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class NetworkChangeHandler extends Handler {
   public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
   final CloudNetworkManager cloudNetworkManager;

   public NetworkChangeHandler(CloudNetworkManager manager, Looper looper) {
      super(looper);
      this.cloudNetworkManager = manager;
   }

   @Override
   public void handleMessage(@NonNull Message message) {
      NBSRunnableInstrumentation.preRunMethod(this);
      int what = message.what;
      LogUtil2.logIntValue(what, "handleMessage, msgId: ", "CloudNetworkManager");
      // For an id other than 0 or 1, neither branch runs, so no state is dispatched.
      if (what != 0) {
         if (what == 1) {
            CloudNetworkManager manager = this.cloudNetworkManager;
            NetworkCapabilities capabilities = (NetworkCapabilities)message.obj;
            boolean isConnected = NetworkUtils.hasInternet(capabilities);
            boolean isWifi;
            // Transport 1 is Android's TRANSPORT_WIFI. Wi-Fi counts only when the capabilities
            // also report internet, so a Wi-Fi network without internet dispatches false, false,
            // false.
            if (NetworkUtils.hasTransport(capabilities, new int[]{1}) && isConnected) {
               isWifi = true;
            } else {
               isWifi = false;
            }

            boolean isMobile;
            // Transport 0 is TRANSPORT_CELLULAR, and like Wi-Fi it is gated on internet
            // capability.
            if (NetworkUtils.hasTransport(capabilities, new int[]{0}) && isConnected) {
               isMobile = true;
            } else {
               isMobile = false;
            }

            LogUtil2.appendAndLog(LogUtil2.buildMessage("notifyNetworkStatusByCapabilities, isNetworkConnect = ",
                    ", isWifiAvailable = ", ", isMobileAvailable = ", isConnected, isWifi), isMobile, "CloudNetworkManager");
            manager.dispatchNetworkState(isConnected, isWifi, isMobile);
         }
      } else {
         CloudNetworkManager manager = this.cloudNetworkManager;
         NetworkInfo activeNetworkInfo = manager.connectivityManager.getActiveNetworkInfo();
         boolean isConnected = false;
         boolean isMobile = false;
         boolean isWifi;
         // A null or disconnected active network leaves all three flags false; types 1 and 0 are
         // ConnectivityManager's TYPE_WIFI and TYPE_MOBILE.
         if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            isConnected = true;
            if (activeNetworkInfo.getType() == 1) {
               isWifi = true;
            } else {
               isWifi = false;
            }

            if (activeNetworkInfo.getType() == 0) {
               isMobile = true;
            }
         } else {
            isWifi = false;
         }

         LogUtil2.appendAndLog(LogUtil2.buildMessage("notifyNetworkStatusByLost, isNetworkConnect = ",
                 ", isWifiAvailable = ", ", isMobileAvailable = ", isConnected, isWifi), isMobile, "CloudNetworkManager");
         manager.dispatchNetworkState(isConnected, isWifi, isMobile);
      }

      NBSRunnableInstrumentation.sufRunMethod(this);
   }
}

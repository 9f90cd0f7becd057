/*
 * Runnable that sends one request through RequestManager and delivers the response Bundle to the
 * handler as message 0, in its obj field. Without a handler, no request is sent at all. Any
 * exception is logged and swallowed, so the handler gets no message when the request fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 该线程用于异步向服务器发送请求
 */
public class RequestThread implements Runnable {
    private BaseRequest request;

    private Context context;

    private String url;

    private Handler handler;

    public RequestThread(Context context, BaseRequest request, Handler handler, String url) {
        this.request = request;
        this.url = url;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            if (handler != null) {
                Bundle responseBundle = RequestManager.sendRequestForResult(context, request, url);
                Message message = handler.obtainMessage(0);
                // The finishing check runs after the request returns, so an Activity that closed
                // during the call is not sent the message.
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        CloudAppUtils.logError("RequestThread", "context is finished !!");
                        return;
                    }
                }
                CloudAppUtils.logError("RequestThread", "RequestThread responseBundle ");
                message.obj = responseBundle;
                handler.sendMessage(message);
            }
        } catch (RuntimeException e) {
            CloudAppUtils.logError("RequestThread", "RuntimeException");
        } catch (Exception ex) {
            CloudAppUtils.logError("RequestThread", "Exception");
        }
    }
}

/*
 * WebView client for a password-check page. Each finished page load hands the URL to a new
 * background thread through StartTaskRunnable. Each load error becomes a Handler message with what
 * -1, whose bundle carries an error code and, when it can be parsed, a description.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hihonor.honorid.lite.activity.ChkUserPwdActivity;
import com.hihonor.honorid.lite.signin.SignInOptions;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChkUserPwdWebViewClient extends WebViewClient {
    /**
     * Both fields must be set before the WebView reports anything: onPageFinished reads
     * configuration and onReceivedError reads handler.
     */
    public SignInOptions configuration;
    public ChkUserPwdActivity.ResultHandler handler;

    @Override
    public final void onPageFinished(WebView webView, String str) {
        LogX.i("ChkUserPwdWebViewClient", "onPageFinished url = " + str + " configuration url = " + this.configuration.getAuthorizeUrl(), true);
        new Thread(new StartTaskRunnable(this, str)).start();
        super.onPageFinished(webView, str);
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        LogX.w("ChkUserPwdWebViewClient", "errorCode=" + i + " description=" + str, true);
        LogX.i("ChkUserPwdWebViewClient", "failingUrl=" + str2, true);
        Handler resultHandler = this.handler;
        Message message = resultHandler.obtainMessage();
        Bundle bundle = new Bundle();
        message.what = -1;
        message.setData(bundle);
        // Codes starting with 4 or 5 are stored as a string errorCode. Other codes, such as the
        // negative WebView errors like -2, take the JSON path: a description of
        // {"sub_error":"31","error_description":"x"} stores int 31 and "x". Readers of the bundle
        // must therefore accept errorCode as either a string or an int.
        if (String.valueOf(i).startsWith("4") || String.valueOf(i).startsWith("5")) {
            bundle.putString("errorCode", String.valueOf(i));
        } else {
            try {
                JSONObject jSONObject = new JSONObject(str);
                bundle.putInt("errorCode", Integer.parseInt(jSONObject.getString("sub_error")));
                bundle.putString("errorDescription", jSONObject.getString("error_description"));
            } catch (JSONException | NumberFormatException e) {
                LogX.e("ChkUserPwdWebViewClient", e.getMessage());
                bundle.putInt("errorCode", -100);
            }
        }
        resultHandler.sendMessage(message);
        super.onReceivedError(webView, i, str, str2);
    }
}

/*
 * Reads the finger_config.json asset through the shared application context and takes the string
 * stored under its syncApp key. It parses that string with Gson into a list of AppBean. call()
 * lets an executor run the load as a Callable and only delegates to loadAppList(). Both methods
 * wrap their work in instrumentation pre- and post-run hooks. A failure is logged and rethrown to
 * the caller, and the asset stream is closed whether the load succeeds or fails.
 */
package com.hihonor.hncloud.config.task.json;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.hihonor.hncloud.bean.AppBean;
import java.util.concurrent.Callable;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonUtils4;
import unnamed.ShareCloudTools;

/**
 * JsonLoadTask
 *
 * Loads the sync app list from the finger_config.json asset.
 */
public class JsonLoadTask implements Callable<List<AppBean>> {

    private static final String TAG = "JsonLoadTask";

    private static final String fileName = "finger_config.json";

    @Override
    public List<AppBean> call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        List<AppBean> appBeans = loadAppList();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return appBeans;
    }

    public List<AppBean> loadAppList() throws JSONException, IOException {
        NBSRunnableInstrumentation.preRunMethod(this);
        ShareCloudTools.logInfo(TAG, "load start");
        List<AppBean> appBeans = null;
        InputStream inputStream = null;
        try {
            AssetManager assetManager = CommonUtils4.context.getAssets();
            inputStream = assetManager.open(fileName);
            // The buffer is sized from available(), filled by one read call and decoded with the
            // platform default charset.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            String result = new String(buffer, Charset.defaultCharset());
            JSONObject jsonObject = new JSONObject(result);
            // getString turns the value under syncApp into text, so a nested array goes back to
            // Gson as its JSON string. If the key is missing, JSONException is thrown.
            result = jsonObject.getString("syncApp");
            Gson gson = new Gson();
            // Gson can return null, for example for the literal null. That is why the log below
            // counts a null result as size 0.
            appBeans = gson.fromJson(result, new AppBeanListTypeToken().getType());

            ShareCloudTools.logInfo(TAG, "load successfully, size=" +
                    (appBeans == null ? 0 : appBeans.size()));
        }  catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "load failed", e);
            NBSRunnableInstrumentation.sufRunMethod(this);
            // Rethrowing passes the failure to the caller of call() or loadAppList(). The finally
            // block still closes the stream.
            throw e;
        } finally {
            // An error while closing is only logged, so it never replaces the parsed list or the
            // exception already being thrown.
            if (inputStream != null) {
                try {
                    inputStream.close();
                }  catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "load input.close failed", e);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        return appBeans;
    }
}

// Stand-in for the Honor GRS route client. Every route answers the base URL of the cloud server,
// taken from the system property hncloud.server.url (default http://127.0.0.1:18080/, this machine);
// key ROUTE_SITE answers the site: the app's route-config country group holding the service country.
package com.hihonor.framework.network.grs;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class GrsClient {
    public static final String SERVER_URL_PROPERTY = "hncloud.server.url";
    private final Context context;
    private final GrsBaseInfo info;

    public GrsClient(Context context, GrsBaseInfo info) {
        this.context = context;
        this.info = info;
    }

    static String baseUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:18080/");
    }

    public String synGetGrsUrl(String serviceName, String key) {
        return serviceName == null || key == null ? "" : "ROUTE_SITE".equals(key) ? site() : baseUrl();
    }

    private String site() {
        String country = info == null ? null : info.getSerCountry() != null ? info.getSerCountry() : info.getIssueCountry();
        try (InputStream in = context.getAssets().open("hihonor/grs_app_global_route_config.json")) {
            JSONArray groups = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("countryOrAreaGroups");
            for (int i = 0; i < groups.length(); i++) {
                if (groups.getJSONObject(i).getJSONArray("countries").toString().contains("\"" + country + "\"")) {
                    return groups.getJSONObject(i).getString("name");
                }
            }
        } catch (Exception e) {
            // no route config: no site
        }
        return "";
    }

    /** The stand-in keeps no route table, so there is no list of keys to hand out. */
    public Map<String, String> synGetGrsUrls(String serviceName) {
        return new HashMap<>();
    }

    public void ayncGetGrsUrl(String serviceName, String key, IQueryUrlCallBack callBack) {
        String url = synGetGrsUrl(serviceName, key);
        if (url.isEmpty()) callBack.onCallBackFail(-6);
        else callBack.onCallBackSuccess(url);
    }

    public void ayncGetGrsUrls(String serviceName, IQueryUrlsCallBack callBack) {
        callBack.onCallBackFail(serviceName == null ? -6 : -1);
    }
}

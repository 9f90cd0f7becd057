// Stand-in for the Honor GRS app settings: the issue country of a plain device.
package com.hihonor.framework.network.grs;

import android.content.Context;

import com.hihonor.framework.network.grs.local.model.CountryCodeBean;

public final class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();
    private String appConfigName = "";

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public String getIssueCountryCode(Context context) {
        return new CountryCodeBean(context, false).countryCode;
    }

    public void setAppConfigName(String name) {
        appConfigName = name;
    }
}

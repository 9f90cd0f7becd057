// Stand-in for the Honor GRS country lookup: the region property, else the locale's country.
package com.hihonor.framework.network.grs.local.model;

import android.content.Context;
import android.os.SystemProperties;

import java.util.Locale;

public class CountryCodeBean {
    public String countryCode;

    public CountryCodeBean(Context context, boolean enhanced) {
        String c = SystemProperties.get("ro.product.locale.region", "");
        if (c.isEmpty()) c = Locale.getDefault().getCountry();
        countryCode = c.toUpperCase(Locale.ROOT);
    }
}

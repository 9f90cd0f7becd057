/*
 * Gson type token for AppBean, used when DbManager parses the extra column.
 */
package com.hihonor.hncloud.config.db;

import com.google.gson.reflect.TypeToken;
import com.hihonor.hncloud.bean.AppBean;

class AppBeanTypeToken extends TypeToken<AppBean> {
    public AppBeanTypeToken() {
    }
}

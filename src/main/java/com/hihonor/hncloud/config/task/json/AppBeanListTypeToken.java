/*
 * Subclasses TypeToken so Gson can read the generic List<AppBean> type at runtime.
 */
package com.hihonor.hncloud.config.task.json;

import com.google.gson.reflect.TypeToken;
import com.hihonor.hncloud.bean.AppBean;

import java.util.List;

class AppBeanListTypeToken extends TypeToken<List<AppBean>> {
    public AppBeanListTypeToken() {}
}

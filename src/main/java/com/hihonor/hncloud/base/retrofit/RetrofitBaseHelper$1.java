/*
 * Gson TypeToken subclass that keeps Map<String, Collection<String>> type information at runtime
 * despite erasure.
 */
package com.hihonor.hncloud.base.retrofit;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.Map;

class RetrofitBaseHelper$1 extends TypeToken<Map<String, Collection<String>>> {

    public RetrofitBaseHelper$1() {

    }
}

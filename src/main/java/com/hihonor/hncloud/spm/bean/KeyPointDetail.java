/*
 * Gson model of one key point: a name under "key_point" and a nested Detail under "point_detail".
 * Detail keeps the request, a single result and a list of results as raw JsonObject trees. The
 * @SerializedName keys fix the JSON names, so renaming the Java fields does not change the parsed
 * or written format.
 */
package com.hihonor.hncloud.spm.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KeyPointDetail {
    @SerializedName("key_point")
    private String keyPoint;
    @SerializedName("point_detail")
    private Detail pointDetail;

    public static class Detail implements Serializable {
        @SerializedName("request")
        private JsonObject request;
        /**
         * result and results are separate keys. Whichever one the JSON lacks stays null after Gson
         * parsing, so readers must check both.
         */
        @SerializedName("result")
        private JsonObject result;
        @SerializedName("results")
        private List<JsonObject> results;

        public JsonObject getRequest() {
            return this.request;
        }

        public JsonObject getResult() {
            return this.result;
        }

        public List<JsonObject> getResults() {
            return this.results;
        }

        public void setRequest(JsonObject jsonObject) {
            this.request = jsonObject;
        }

        public void setResult(JsonObject jsonObject) {
            this.result = jsonObject;
        }

        public void setResults(List<JsonObject> list) {
            this.results = list;
        }
    }

    public String getKeyPoint() {
        return this.keyPoint;
    }

    public Detail getPointDetail() {
        return this.pointDetail;
    }

    public void setKeyPoint(String str) {
        this.keyPoint = str;
    }

    public void setPointDetail(Detail detail) {
        this.pointDetail = detail;
    }
}

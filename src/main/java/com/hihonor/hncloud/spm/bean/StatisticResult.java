/*
 * Generic Gson model for a category name and a list of results of element type T. Because T is
 * erased at runtime, parsing needs a full parameterized type.
 */
package com.hihonor.hncloud.spm.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatisticResult<T> {
    @SerializedName("category")
    private String category;
    @SerializedName("results")
    private List<T> results;

    public String getCategory() {
        return this.category;
    }

    public List<T> getResults() {
        return this.results;
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public void setResults(List<T> list) {
        this.results = list;
    }
}

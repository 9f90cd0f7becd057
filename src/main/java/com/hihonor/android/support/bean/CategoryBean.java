package com.hihonor.android.support.bean;

/** A knowledge category. */
public class CategoryBean {
    public String categoryCode, categoryName;

    @Override
    public String toString() { return categoryName; }
}

package com.hihonor.android.support.bean;

/** A knowledge article: its title and the page that shows it. */
public class ProblemKnowBean {
    public String knowId, knowTitle, url;

    @Override
    public String toString() { return knowTitle; }
}

/*
 * Serializable holder for one banner: an id, an Intent target and two image URLs, one per
 * orientation. The getLandscapePng and getPortraitPng accessors read and write the landscapeImgUrl
 * and portraitImgUrl fields, and toString uses those field names.
 */
package com.hihonor.hncloud.data;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class BannerConfig implements Serializable {
    private String id;
    private Intent intent;
    private String landscapeImgUrl;
    private String portraitImgUrl;

    public String getId() {
        return id;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getLandscapePng() {
        return this.landscapeImgUrl;
    }

    public String getPortraitPng() {
        return this.portraitImgUrl;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setLandscapePng(String str) {
        this.landscapeImgUrl = str;
    }

    public void setPortraitPng(String str) {
        this.portraitImgUrl = str;
    }

    @Override
    @NonNull
    public String toString() {
        // An unset field prints as "null", and intent is rendered through Intent.toString.
        return "Banner{id=" + this.id + ", portraitImgUrl=" + this.portraitImgUrl + ", landscapeImgUrl=" + this.landscapeImgUrl + ", intent=" + this.intent + "}";
    }
}

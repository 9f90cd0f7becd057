/*
 * Parcelable settings for an H5 page: title bar visibility and colors, immersive and navigation
 * bar flags, a forced light or dark theme, the status-bar text color mode, the progress bar look,
 * and the back and close icons. An instance comes from a base URL, from a JSONObject, or from a
 * Parcel, and chainable setters adjust it. The JSONObject fills only the flags, the title, the URL
 * and two ints. writeToParcel and the Parcel constructor must keep the same field order for a
 * round trip.
 */
package com.hihonor.hm.h5.container;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.MultiParcelCreator;

public class H5Config implements Parcelable {
    /**
     * Status-bar text color modes; AUTO is the default.
     */
    public static final int SYS_SAR_TEXT_COLOR_LIGHT = 1;
    public static final int SYS_SAR_TEXT_COLOR_DARK = 2;
    public static final int SYS_SAR_TEXT_COLOR_AUTO = 3;
    public static final Parcelable.Creator<H5Config> CREATOR = new MultiParcelCreator(9);
    boolean showTitleView = false;
    boolean isImmerse = false;
    boolean refreshTitleAfterLoaded = false;
    boolean showNavigationBar = true;
    boolean showCloseIcon = false;
    boolean forceLight = false;
    boolean forceDark = false;
    int sysBarTextColorMode = SYS_SAR_TEXT_COLOR_AUTO;
    int progressBarHeight = 3;
    /**
     * Color and drawable defaults are resource ids. The four *Js ints start at 0 and are set only
     * by their setters or from a parcel.
     */
    int progressBarColorId = R.color.color_h5_page_progress_bar;
    int titleTextColorId = R.color.color_h5_btn_color;
    int titleBackGroundColorId = R.color.color_h5_page_sys_ui;

    int statusBarColorId = R.color.color_h5_page_sys_ui;
    int navigationColorId = R.color.color_h5_page_sys_ui;

    int backDrawableRes = R.drawable.ic_back_selector;
    int closeDrawableRes = R.drawable.ic_close_selector;

    int titleColorJs;
    int backgroundColorJs;
    int darkModeTextColorJs;
    int darkModeBackgroundColorJs;
    String baseUrl;
    /**
     * Both strings may be null: the String constructor leaves titleText unset, and Parcel's
     * writeString and readString carry null through.
     */
    String titleText;

    public H5Config(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * A null object keeps every default and leaves baseUrl null. Missing keys keep the defaults
     * given here; for the two strings, optString yields an empty string rather than null. Resource
     * ids and the *Js ints are never read from JSON.
     */
    public H5Config(JSONObject s) {
        if (s != null) {
            this.baseUrl = s.optString("baseUrl");
            this.titleText = s.optString("titleText");
            this.showTitleView = s.optBoolean("showTitleView", false);
            this.isImmerse = s.optBoolean("isImmerse", false);
            this.refreshTitleAfterLoaded = s.optBoolean("refreshTitleAfterLoaded", false);
            // showNavigationBar is the only flag that defaults to true, matching its field
            // initializer.
            this.showNavigationBar = s.optBoolean("showNavigationBar", true);
            this.showCloseIcon = s.optBoolean("showCloseIcon", false);
            this.forceLight = s.optBoolean("forceLight", false);
            this.forceDark = s.optBoolean("forceDark", false);
            this.sysBarTextColorMode = s.optInt("sysBarTextColorMode", SYS_SAR_TEXT_COLOR_AUTO);
            this.progressBarHeight = s.optInt("progressBarHeight", 3);
        }

    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, seven booleans stored as bytes
     * (any non-zero byte is true), then thirteen ints. A field added on one side only shifts every
     * later value.
     */
    public H5Config(Parcel in) {
        this.baseUrl = in.readString();
        this.titleText = in.readString();
        this.showTitleView = in.readByte() != 0;
        this.isImmerse = in.readByte() != 0;
        this.refreshTitleAfterLoaded = in.readByte() != 0;
        this.showNavigationBar = in.readByte() != 0;
        this.showCloseIcon = in.readByte() != 0;
        this.forceLight = in.readByte() != 0;
        this.forceDark = in.readByte() != 0;
        this.sysBarTextColorMode = in.readInt();
        this.progressBarHeight = in.readInt();
        this.progressBarColorId = in.readInt();
        this.titleTextColorId = in.readInt();
        this.titleBackGroundColorId = in.readInt();

        this.statusBarColorId = in.readInt();
        this.navigationColorId = in.readInt();
        this.backDrawableRes = in.readInt();
        this.closeDrawableRes = in.readInt();
        this.titleColorJs = in.readInt();
        this.backgroundColorJs = in.readInt();
        this.darkModeTextColorJs = in.readInt();
        this.darkModeBackgroundColorJs = in.readInt();
    }

    /**
     * Each flag method only switches its flag on (or off, for hideNavigationBar) and returns this
     * for chaining. Nothing here turns a flag back, and forceDark and forceLight can both end up
     * true.
     */
    public H5Config forceDark() {
        this.forceDark = true;
        return this;
    }

    public H5Config forceLight() {
        this.forceLight = true;
        return this;
    }

    public H5Config hideNavigationBar() {
        this.showNavigationBar = false;
        return this;
    }

    public H5Config isImmerse() {
        this.isImmerse = true;
        return this;
    }

    public H5Config refreshTitleAfterLoaded() {
        this.refreshTitleAfterLoaded = true;
        return this;
    }

    public H5Config setBackDrawableRes(int backDrawableRes) {
        this.backDrawableRes = backDrawableRes;
        return this;
    }

    public H5Config setBackgroundColorJs(int backgroundColorJs) {
        this.backgroundColorJs = backgroundColorJs;
        return this;
    }

    public H5Config setCloseDrawableRes(int closeDrawableRes) {
        this.closeDrawableRes = closeDrawableRes;
        return this;
    }

    public H5Config setDarkModeBackgroundColorJs(int darkModeBackgroundColorJs) {
        this.darkModeBackgroundColorJs = darkModeBackgroundColorJs;
        return this;
    }

    public H5Config setDarkModeTextColorJs(int darkModeTextColorJs) {
        this.darkModeTextColorJs = darkModeTextColorJs;
        return this;
    }

    public H5Config setNavigationColorId(int navigationColorId) {
        this.navigationColorId = navigationColorId;
        return this;
    }

    public H5Config setProgressBarColorId(int progressBarColorId) {
        this.progressBarColorId = progressBarColorId;
        return this;
    }

    /**
     * Stored as given, with no range check here.
     */
    public H5Config setProgressBarHeight(int progressBarHeight) {
        this.progressBarHeight = progressBarHeight;
        return this;
    }

    public H5Config setStatusBarColorId(int statusBarColorId) {
        this.statusBarColorId = statusBarColorId;
        return this;
    }

    public H5Config setSysBarTextColorMode(int sysBarTextColorMode) {
        this.sysBarTextColorMode = sysBarTextColorMode;
        return this;
    }

    public H5Config setTitleBackGroundColorId(int titleBackGroundColorId) {
        this.titleBackGroundColorId = titleBackGroundColorId;
        return this;
    }

    public H5Config setTitleColorJs(int titleColorJs) {
        this.titleColorJs = titleColorJs;
        return this;
    }

    public H5Config setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public H5Config setTitleTextColorId(int titleTextColorId) {
        this.titleTextColorId = titleTextColorId;
        return this;
    }

    public H5Config showCloseIcon() {
        this.showCloseIcon = true;
        return this;
    }

    public H5Config showTitleView() {
        this.showTitleView = true;
        return this;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor field by field; booleans go out as 1 or 0 bytes.
        dest.writeString(this.baseUrl);
        dest.writeString(this.titleText);
        dest.writeByte((byte) (this.showTitleView ? 1 : 0));
        dest.writeByte((byte) (this.isImmerse ? 1 : 0));
        dest.writeByte((byte) (this.refreshTitleAfterLoaded ? 1 : 0));
        dest.writeByte((byte) (this.showNavigationBar ? 1 : 0));
        dest.writeByte((byte) (this.showCloseIcon ? 1 : 0));
        dest.writeByte((byte) (this.forceLight ? 1 : 0));
        dest.writeByte((byte) (this.forceDark ? 1 : 0));
        dest.writeInt(this.sysBarTextColorMode);
        dest.writeInt(this.progressBarHeight);
        dest.writeInt(this.progressBarColorId);
        dest.writeInt(this.titleTextColorId);
        dest.writeInt(this.titleBackGroundColorId);

        dest.writeInt(this.statusBarColorId);
        dest.writeInt(this.navigationColorId);
        dest.writeInt(this.backDrawableRes);
        dest.writeInt(this.closeDrawableRes);
        dest.writeInt(this.titleColorJs);
        dest.writeInt(this.backgroundColorJs);
        dest.writeInt(this.darkModeTextColorJs);
        dest.writeInt(this.darkModeBackgroundColorJs);
    }
}

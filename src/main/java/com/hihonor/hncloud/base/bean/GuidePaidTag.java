/*
 * Describes one tag attached to a plan: a kind code, display text and a language, kept as
 * serializable fields.
 */
package com.hihonor.hncloud.base.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class GuidePaidTag implements Serializable {
    /**
     * Codes for tagType; the field is a plain int, so other values are stored without complaint.
     */
    public interface TagType {
        /** 福利 */
        int BENEFIT = 0;

        /** 图片 */
        int IMAGE = 1;

        /** 折算价格 */
        int CONVERTED_PRICE = 2;
    }

    /**
     * An unset tagType is 0, which reads as TagType.BENEFIT rather than as absent.
     */
    private int tagType;
    private String tagName;
    private String language;

    public String getLanguage() {
        return this.language;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    /**
     * Prints all three fields; a null string shows as 'null'.
     */
    @NonNull
    @Override
    public String toString() {
        return "GuidePaidTag{"
                + "tagType="
                + tagType
                + ", tagName='"
                + tagName
                + '\''
                + ", language='"
                + language
                + '\''
                + '}';
    }
}

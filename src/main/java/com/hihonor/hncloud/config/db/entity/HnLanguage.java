/*
 * Holds one language entry as three strings. @Keep stops shrinking tools from removing or renaming
 * it. The getters for language and name are marked @NonNull, so set both before reading them.
 * value may be null.
 */
package com.hihonor.hncloud.config.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class HnLanguage {
    private String language;
    private String name;
    private String value;

    @NonNull
    public String getLanguage() {
        return language;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setLanguage(@NonNull String language) {
        this.language = language;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

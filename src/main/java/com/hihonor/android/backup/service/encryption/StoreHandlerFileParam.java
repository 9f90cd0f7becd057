/*
 * Immutable holder for the values used to set up a store handler for one file: its location, file
 * name, module, handler type string and a Handler.Callback. All five fields are final and are set
 * once by the constructor. Each getter returns its stored value unchanged. No argument is checked,
 * so null values pass through exactly as given.
 */
package com.hihonor.android.backup.service.encryption;

import android.os.Handler;

/**
 * StoreHandlerFileParam
 *
 */
public class StoreHandlerFileParam {
    private final String location;
    private final String fileName;
    private final String module;
    private final String storeHandlerType;
    private final Handler.Callback callback;

    public StoreHandlerFileParam(String location, String fileName, String module, String storeHandlerType,
        Handler.Callback callback) {
        this.location = location;
        this.fileName = fileName;
        this.module = module;
        this.storeHandlerType = storeHandlerType;
        this.callback = callback;
    }

    public String getLocation() {
        return location;
    }

    public String getFileName() {
        return fileName;
    }

    public String getModule() {
        return module;
    }

    public String getStoreHandlerType() {
        return storeHandlerType;
    }

    public Handler.Callback getCallback() {
        return callback;
    }

}

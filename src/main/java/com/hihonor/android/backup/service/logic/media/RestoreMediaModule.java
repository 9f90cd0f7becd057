/*
 * Parameter object that carries everything one media restore step needs: the Android context, the
 * callback and its opaque data, and either a module name with a source file or a bundle of restore
 * paths, depending on which constructor built it. The media, destination and business type codes
 * and the check-media flag are filled in afterwards, mostly through setOtherInfo, and the target
 * folder through setTarFolder. Until those setters run, the int codes read as 0, needCheckMedia as
 * false and tarFolder as null.
 */
package com.hihonor.android.backup.service.logic.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler.Callback;

public class RestoreMediaModule {
    private Callback callback;
    private Object callbackData;
    private Context context;
    private String moduleName;
    private String srcFile;
    private String tarFolder;
    private int mediaType;
    private int businessType;
    private int destType;
    private boolean needCheckMedia;
    private Bundle restorePathBundle;

    /**
     * Module-name form: restorePathBundle stays null here, so code reading getRestorePathBundle
     * must handle null for objects built this way.
     */
    public RestoreMediaModule(Context context, Callback callback, Object callbackData, String moduleName,
            String srcFile) {
        this.context = context;
        this.callback = callback;
        this.callbackData = callbackData;
        this.moduleName = moduleName;
        this.srcFile = srcFile;
    }

    /**
     * Bundle form: moduleName and srcFile stay null here, the reverse of the other constructor.
     */
    public RestoreMediaModule(Context context, Callback callback, Object callbackData, Bundle restorePathBundle) {
        this.context = context;
        this.callback = callback;
        this.callbackData = callbackData;
        this.restorePathBundle = restorePathBundle;
    }

    public int getBusinessType() {
        return businessType;
    }

    public Callback getCallback() {
        return callback;
    }

    public Object getCallbackData() {
        return callbackData;
    }

    public Context getContext() {
        return context;
    }

    public int getDestType() {
        return destType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Bundle getRestorePathBundle() {
        return restorePathBundle;
    }

    public String getSrcFile() {
        return srcFile;
    }

    public String getTarFolder() {
        return tarFolder;
    }

    public boolean isNeedCheckMedia() {
        return needCheckMedia;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCallbackData(Object callbackData) {
        this.callbackData = callbackData;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDestType(int destType) {
        this.destType = destType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Sets all four follow-up values in one call. Callers must pass destType second and
     * businessType third, since both are plain ints and a swap would compile without error.
     */
    public void setOtherInfo(int mediaType, int destType, int businessType, boolean needCheckMedia) {
        this.mediaType = mediaType;
        this.businessType = businessType;
        this.needCheckMedia = needCheckMedia;
        this.destType = destType;
    }

    public void setSrcFile(String srcFile) {
        this.srcFile = srcFile;
    }

    public void setTarFolder(String tarFolder) {
        this.tarFolder = tarFolder;
    }
}

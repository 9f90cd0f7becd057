/*
 * Keeps a static list of album sync-state callbacks and notifies each one when the state changes,
 * through one instance created by a holder class. notifyGallerySyncPause stores a pause status in
 * the sync repository before notifying, so callbacks that read the state see the new value. No
 * notification is sent when sync is unsupported.
 */
package com.hihonor.android.hncloud.manager;

import com.hihonor.android.hncloud.aidl.SyncLogicService;
import com.hihonor.android.hncloud.bean.SyncStatus;
import com.hihonor.hncloud.sync.core.SyncRepository;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareCloudTools;
import unnamed.SyncCapabilities;

/**
 * 云空间同步，相册回调状态
 *
 */
public class GalleryTipHelper {
    /**
     * Static and shared by all users. Registering the same callback twice means it is notified
     * twice, and each unregister removes one occurrence.
     */
    public static final List<SyncLogicService.GalleryTipCallback> GALLERY_TIP_CALLBACKS = new ArrayList<>();
    private static final String TAG = "GalleryTipHelper";

    /**
     * 单例
     *
     * @return GalleryTipHelper
     */
    public static GalleryTipHelper getInstance() {
        return GalleryTipHelper.Holder.getInstance2();
    }

    /** 同步置为暂停状态并通知相册 */
    public void notifyGallerySyncPause() {
        SyncStatus syncStatus = new SyncStatus();
        syncStatus.setStatus(900); // 同步状态 900-暂停
        SyncRepository.INSTANCE.updateV2SyncStatus(syncStatus);
        // Runs after the status update so that callbacks observe the pause.
        updateGallerySyncState();
    }

    /**
     * 注册相册同步状态回调
     *
     * @param callback callback
     */
    public void registerGalleryTipCallback(SyncLogicService.GalleryTipCallback callback) {
        ShareCloudTools.i(TAG, "registerGalleryTipCallback");
        GALLERY_TIP_CALLBACKS.add(callback);
    }

    /**
     * 注销相册同步状态回调
     *
     * @param callback callback
     */
    public void unRegisterGalleryTipCallback(SyncLogicService.GalleryTipCallback callback) {
        ShareCloudTools.i(TAG, "unRegisterGalleryTipCallback");
        GALLERY_TIP_CALLBACKS.remove(callback);
    }

    /** 更新同步状态 */
    public void updateGallerySyncState() {
        // When sync is unsupported, callbacks stay registered but are not called.
        if (!SyncCapabilities.isSyncSupported()) {
            return;
        }
        for (SyncLogicService.GalleryTipCallback c : GALLERY_TIP_CALLBACKS) {
            c.onGallerySyncStateChanged();
        }
    }

    private GalleryTipHelper() {}

    public static class Holder {
        /**
         * Created when Holder is first initialized; JVM class initialization ensures a single
         * instance.
         */
        private static final GalleryTipHelper INSTANCE = new GalleryTipHelper();

        private Holder() {}

        public static GalleryTipHelper getInstance2() {
            return INSTANCE;
        }
    }
}

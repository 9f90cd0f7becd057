/*
 * ViewModel for the third-party app restore list. It listens for permission readiness and for
 * finished file transfers. When an icon download under the backup root path completes, it finds
 * the matching position in appList and posts that index so the list can redraw that row. It
 * registers both listeners in the constructor and removes them in onCleared.
 */
package com.hihonor.hncloud.backup.recover.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Optional;

import unnamed.BackupPathUtils;
import unnamed.CollectionUtils;
import unnamed.FileInfoHolder;
import unnamed.HomePermissionDelegate;
import unnamed.PermissionListener;
import unnamed.KvSqliteHandler;
import unnamed.SwitchFunction;
import unnamed.ThirdAppIconMatcher;
import unnamed.TransferListener;

public class ThirdAppRecoverViewModel extends ViewModel
        implements PermissionListener, TransferListener {
    public final ArrayList appList;
    public final MutableLiveData indexLiveData;
    public final MutableLiveData readyLiveData;

    public ThirdAppRecoverViewModel() {
        this.indexLiveData = new MutableLiveData<>();
        this.readyLiveData = new MutableLiveData<>();
        this.appList = new ArrayList<>();
        HomePermissionDelegate.getInstance().addListener(this);
        KvSqliteHandler.getListenerHolder().addListener(this);
    }

    @Override
    public final void onPermissionReady() {
        // Posting lets the permission callback arrive on any thread.
        this.readyLiveData.postValue(true);
    }

    @Override
    public final void downloadFinish(FileInfoHolder fileInfo) {
        String path = fileInfo.path;
        String mimeType = fileInfo.mimeType;
        String remoteId = fileInfo.remoteId;
        // 通知下载完成,监听icon文件变化刷新列表icon
        if (CollectionUtils.isNotEmpty(remoteId)
                && remoteId.startsWith(BackupPathUtils.getRootPath())
                && mimeType.endsWith(".icon")) {
            Optional<Integer> indexData =
                    appList.stream()
                            .map(new SwitchFunction(appList, 7))
                            .filter(new ThirdAppIconMatcher(2, this, path))
                            .findAny();
            // When no entry matches, the result is -1 and nothing is posted.
            int index = indexData.orElse(-1);
            if (index != -1) {
                indexLiveData.postValue(index);
            }
        }
    }

    /**
     * Removes both listeners so neither keeps calling this cleared model.
     */
    @Override
    public final void onCleared() {
        HomePermissionDelegate.getInstance().removeListener(this);
        KvSqliteHandler.getListenerHolder().removeListener(this);
    }
}

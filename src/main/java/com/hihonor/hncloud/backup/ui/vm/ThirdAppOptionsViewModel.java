/*
 * Holds the list of RecoverBean entries for an options screen. It exposes LiveData for a title, a
 * list position to refresh and a check signal. The constructor registers the model as a permission
 * listener and a transfer listener, and onCleared removes both, so the listener holders drop it
 * with the screen. A ready permission posts true to checkLiveData. A finished icon download under
 * the backup path posts the matching entry's index to positionLiveData.
 */
package com.hihonor.hncloud.backup.ui.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.BackupPathUtils;
import unnamed.CollectionUtils;
import unnamed.FileInfoHolder;
import unnamed.HomePermissionDelegate;
import unnamed.ThirdAppIconMatcher;
import unnamed.PermissionListener;
import unnamed.KvSqliteHandler;
import unnamed.SwitchFunction;
import unnamed.TransferListener;

public class ThirdAppOptionsViewModel extends ViewModel implements PermissionListener, TransferListener {
    public final MutableLiveData titleLiveData = new MutableLiveData<>();
    public final MutableLiveData positionLiveData = new MutableLiveData<>();
    public final MutableLiveData checkLiveData = new MutableLiveData<>();

    public final ArrayList recoverBeans = new ArrayList<>();
    public final HashMap alphaMap = new HashMap<>();

    public RecoverBean currentBean = null;
    public RecoverBean lastBean = null;

    public ThirdAppOptionsViewModel() {
        HomePermissionDelegate.getInstance().addListener(this);
        KvSqliteHandler.getListenerHolder().addListener(this);
    }


    @Override
    public final void onCleared() {
        HomePermissionDelegate.getInstance().removeListener(this);
        KvSqliteHandler.getListenerHolder().removeListener(this);
    }


    @Override
    public final void onPermissionReady() {
        checkLiveData.postValue(true);
    }

    @Override
    public final void downloadFinish(FileInfoHolder fileInfo) {
        String path = fileInfo.path;
        String contentType = fileInfo.mimeType;
        String remotePath = fileInfo.remoteId;
        // Only icon downloads inside the backup path refresh a list item
        if (!CollectionUtils.isNotEmpty(remotePath) || !remotePath.startsWith(BackupPathUtils.getBackupPath()) || !contentType.endsWith(".icon")) {
            return;
        }
        // The helpers receive the list, this model and the downloaded path. Any element that
        // passes the filter is taken as the position, and -1 if none passes.
        Integer pos = (Integer) this.recoverBeans.stream().map(new SwitchFunction(this.recoverBeans, 7)).filter(new ThirdAppIconMatcher(1, this, path)).findAny().orElse(-1);
        if (pos == -1) {
            return;
        }
        // postValue lets this listener callback run off the main thread.
        positionLiveData.postValue(pos);
    }


    /**
     * Returns true for an empty list and returns false at the first unchecked bean.
     */
    public final boolean isAllChecked() {
        Iterator iterator = this.recoverBeans.iterator();
        do {
            if (!iterator.hasNext()) {
                return true;
            }
        } while (((RecoverBean) iterator.next()).isCheck());
        return false;
    }

    /**
     * Returns the bean's index letter, computed once and cached with setAlpha. A null bean gives
     * "#". Otherwise the first pinyin character is used only if it is an uppercase A to Z: pinyin
     * "WEIXIN" gives "W", and "1abc" or an empty string gives "#".
     */
    public static String resolveAlpha(RecoverBean bean) {
        if (bean == null) {
            return "#";
        }
        if (!TextUtils.isEmpty(bean.getAlpha())) {
            return bean.getAlpha();
        }
        String letter = "#";
        String str = bean.getPinyin();
        if (!str.isEmpty() && str.charAt(0) >= 0x41 && str.charAt(0) <= 0x5A) {
            letter = String.valueOf(str.charAt(0));
        }
        bean.setAlpha(letter);
        return letter;
    }
}

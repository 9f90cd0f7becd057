/*
 * An androidx ViewModel that declares no fields and exposes no data to its observers; it survives
 * configuration changes like any ViewModel.
 */
package com.hihonor.hncloud.backup.backup.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * class BackupDetailViewModel.
 */
public class BackupDetailViewModel extends ViewModel {
    /**
     * BackupDetailViewModel.
     */
    public BackupDetailViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}

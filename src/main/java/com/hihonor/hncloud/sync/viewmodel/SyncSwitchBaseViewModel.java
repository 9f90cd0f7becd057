/*
 * A base AndroidViewModel that keeps the Application and, for each instance, creates two public
 * final helpers: a MultiRoleHandler built with 0x12 and a DismissListener given this view model
 * and 14.
 */
package com.hihonor.hncloud.sync.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import unnamed.DismissListener;
import unnamed.MultiRoleHandler;

public class SyncSwitchBaseViewModel extends AndroidViewModel {

    public final MultiRoleHandler switchState = new MultiRoleHandler(0x12);

    public final DismissListener switchHelper = new DismissListener(this, 14);

    public SyncSwitchBaseViewModel(@NonNull Application application) {
        super(application);
    }
}

/*
 * A ViewModel whose public final fields, two untyped MutableLiveData holders and a
 * SpaceNetRepository built with argument 0, are created once per instance and kept across
 * configuration changes.
 */
package com.hihonor.hncloud.space.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.SpaceNetRepository;

public class SpaceManageViewModel extends ViewModel {
    public final MutableLiveData appDataLiveData = new MutableLiveData<>();
    public final MutableLiveData usageLiveData = new MutableLiveData<>();
    public final SpaceNetRepository dataSource = new SpaceNetRepository(0);
}
